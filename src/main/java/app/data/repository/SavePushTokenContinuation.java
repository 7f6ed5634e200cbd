package app.data.repository;

public final class SavePushTokenContinuation extends c4.c_2 {
    public String id;
    public Object result;
    public int state;
    public SiteRepository repository;
    public final SiteRepository owner;

    public SavePushTokenContinuation(SiteRepository owner, a4.f_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        // The token argument is null; this object is passed back.
        return this.owner.savePushToken(null, this);
    }

}

/*
 * Keeps an id string and the repository across a suspension of SiteRepository.savePushToken; on
 * resume it stores the result, flags the state and calls savePushToken with a null first argument
 * and itself.
 */
package app.data.repository;

public final class SavePushTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String id;
    public Object result;
    public int state;
    public SiteRepository repository;
    public final SiteRepository owner;

    public SavePushTokenContinuation(SiteRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.savePushToken(null, this);
    }

}

/*
 * Keeps the repository across a suspension of SiteRepository.loginWithSocial and, when resumed,
 * saves the result and calls loginWithSocial again with both other arguments null.
 */
package app.data.repository;

public final class LoginWithSocialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public SiteRepository repository;
    public final SiteRepository owner;

    public LoginWithSocialContinuation(SiteRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags this call as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loginWithSocial(null, null, this);
    }

}

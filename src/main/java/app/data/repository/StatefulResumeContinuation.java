/*
 * Resume frame for loadState on PrivacyRepository. invokeSuspend saves the result, ORs
 * Integer.MIN_VALUE into label, and calls loadState with this frame as its only argument.
 */
package app.data.repository;

public final class StatefulResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public PrivacyRepository owner;
    public Object result;
    public final PrivacyRepository this$0;

    public StatefulResumeContinuation(PrivacyRepository privacyRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = privacyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadState(this);
    }
}

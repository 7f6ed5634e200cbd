package app.data.repository;

import com.braronia.app.core.models.User;

/**
 * Keeps the repository and user across a suspension inside updateUserProfile.
 */
public final class UpdateUserProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public User user;
    public Object result;
    public final MerchantRepository this$0;

    public UpdateUserProfileContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes updateUserProfile resume from label with result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateUserProfile(null, this);
    }
}

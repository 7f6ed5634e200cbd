package app.data.repository;

import com.braronia.app.core.models.Address;

/**
 * Keeps address and repository while saveAddress is suspended.
 */
public final class AddressResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Address address;
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public AddressResumeContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set so saveAddress resumes at label with result instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveAddress(null, this);
    }
}

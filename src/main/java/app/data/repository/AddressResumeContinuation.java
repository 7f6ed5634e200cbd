package app.data.repository;

import com.braronia.app.core.models.Address;

/**
 * Keeps address and repository while saveAddress is suspended.
 */
public final class AddressResumeContinuation extends internal.ContinuationImpl {
    public Address address;
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public AddressResumeContinuation(MerchantRepository merchantRepository, coroutines.Continuation continuation) {
        this.this$0 = merchantRepository;
        super(continuation);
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

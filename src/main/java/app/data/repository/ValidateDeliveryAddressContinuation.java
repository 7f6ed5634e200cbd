package app.data.repository;

import app.api.EstimateRequest;

public final class ValidateDeliveryAddressContinuation extends c4.c_2 {
    public Object result;
    public EstimateRequest merchant;
    public int state;
    public boolean enabled;
    public SiteRepository repository;
    public String name;
    public final SiteRepository owner;

    public ValidateDeliveryAddressContinuation(SiteRepository owner, a4.f_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        // The boolean argument is false and the others null; enabled and name travel in this
        // object instead.
        return this.owner.validateDeliveryAddress(null, null, false, null, this);
    }

}

/*
 * Saves a PageRequest and the repository while SiteRepository.runRequest is suspended, and on
 * resume records the result and calls runRequest again with itself after three null arguments.
 */
package app.data.repository;

import entity.PageRequest;

public final class RunRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public PageRequest group;
    public SiteRepository repository;
    public int state;
    public final SiteRepository owner;

    public RunRequestContinuation(SiteRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.runRequest(null, null, null, this);
    }

}

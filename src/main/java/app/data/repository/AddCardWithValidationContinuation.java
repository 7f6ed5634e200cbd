/*
 * Carries SiteRepository.addCardWithValidation across suspensions by saving the PageRequest, path,
 * open FileInputStream and repository in fields; on resume it stores the result and calls that
 * method again with itself.
 */
package app.data.repository;

import entity.PageRequest;

import java.io.FileInputStream;

public final class AddCardWithValidationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PageRequest group;
    public int state;
    public String path;
    public FileInputStream stream;
    public SiteRepository repository;
    public Object result;
    public final SiteRepository owner;

    public AddCardWithValidationContinuation(SiteRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The three other arguments go as null, so the resumed call's data lives only in this
        // object's fields.
        return this.owner.addCardWithValidation(null, null, null, this);
    }

}

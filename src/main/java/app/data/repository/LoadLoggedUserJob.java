/*
 * Coroutine body that asks the repository's user DAO for the user. invoke builds a fresh copy
 * through create and runs it at once, and the body has no suspension point.
 */
package app.data.repository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Bound to one SiteRepository; create copies that binding into each new instance.
 */
public final class LoadLoggedUserJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SiteRepository repository;

    public LoadLoggedUserJob(SiteRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadLoggedUserJob(repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the save jobs, this returns the DAO result itself to the caller.
        return ((LoadLoggedUserJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the DAO is touched.
        ResultKt.throwOnFailure(obj);
        // The argument is always true, so this job never asks getUser for the false case.
        return this.repository.userDao.getUser(true);
    }
}

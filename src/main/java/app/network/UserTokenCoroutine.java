/*
 * Coroutine body that AuthInterceptor runs with runBlocking to read the current user's API token
 * from the database. create builds a fresh instance bound to the same interceptor, and invoke runs
 * that instance.
 */
package app.network;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.braronia.app.core.models.User;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;


public final class UserTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthInterceptor authInterceptor;

    public UserTokenCoroutine(AuthInterceptor authInterceptor, Continuation continuation) {
        super(2, continuation);
        this.authInterceptor = authInterceptor;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UserTokenCoroutine(this.authInterceptor, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserTokenCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure. getUser(true) is then called directly, so
        // the body finishes in one step and returns the token, or null when no user is stored.
        ResultKt.throwOnFailure(obj);
        User user = this.authInterceptor.userDao.getUser(true);
        if (user != null) {
            return user.getApiToken();
        }
        return null;
    }
}

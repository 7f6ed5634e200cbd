/*
 * Creates, in a coroutine, a MerchantApi client scoped to the repository's merchant id, taking the
 * context from the repository and the password and stream captured when the job was made. create
 * rebuilds the job with the same three values and a new continuation. invoke runs that copy
 * immediately and returns the client.
 */
package app.data.repository;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;

import app.network.ApiFactory;
import api.MerchantApi;

public final class CreateMerchantApiJobAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String certifPass;
    public final SiteRepository repository;
    public final InputStream stream;

    public CreateMerchantApiJobAlt(SiteRepository repository, String certifPass, InputStream inputStream, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.certifPass = certifPass;
        this.stream = inputStream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateMerchantApiJobAlt(this.repository, this.certifPass, this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateMerchantApiJobAlt) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MerchantSession merchantSession = this.repository;
        Context context = merchantSession.context;
        String id = merchantSession.getId();
        Intrinsics.checkNotNullParameter(context, "context");
        String certifPass = this.certifPass;
        Intrinsics.checkNotNullParameter(certifPass, "certifPass");
        // The merchant id is appended as a path segment with a trailing slash, e.g. id 7 gives a
        // path ending group-merchants/7/.
        return (MerchantApi) ApiFactory.create(context, MerchantApi.class, "https://api-v2.shop.example/v2/group-merchants/" + id + "/",
                true, certifPass, this.stream);
    }
}

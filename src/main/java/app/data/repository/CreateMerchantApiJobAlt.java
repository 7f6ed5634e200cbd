package app.data.repository;

import android.content.Context;

import java.io.InputStream;

import app.network.ApiFactory;
import api.MerchantApi;

public final class CreateMerchantApiJobAlt extends c4.h_2 implements i4.p_2 {
    public final String certifPass;
    public final SiteRepository repository;
    public final InputStream stream;

    public CreateMerchantApiJobAlt(SiteRepository repository, String certifPass, InputStream inputStream, a4.f_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.certifPass = certifPass;
        this.stream = inputStream;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        // The copy reuses the same InputStream, so all jobs built from this one read from one
        // shared stream.
        return new CreateMerchantApiJobAlt(this.repository, this.certifPass, this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateMerchantApiJobAlt) create((s4.A_2) obj, (a4.f_2) obj2)).invokeSuspend(W3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        // SiteRepository is used here as a MerchantSession, which supplies both the context and
        // the merchant id.
        MerchantSession merchantSession = this.repository;
        Context context = merchantSession.context;
        String id = merchantSession.getId();
        d4.b_2.u(context, "context");
        String certifPass = this.certifPass;
        d4.b_2.u(certifPass, "certifPass");
        // The id goes between fixed path segments with a trailing slash, so id 7 ends the base
        // path in group-merchants/7/.
        return (MerchantApi) ApiFactory.create(context, MerchantApi.class, "https://api-v2.shop.example/v2/group-merchants/" + id + "/",
                true, certifPass, this.stream);
    }
}

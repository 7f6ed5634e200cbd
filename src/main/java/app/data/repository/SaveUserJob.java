package app.data.repository;

import com.braronia.app.core.models.User;
import app.db.dao.MerchantDao;

/**
 * Writes one User through repository.userDao; create() builds a fresh job holding the same
 * repository and user.
 */
public final class SaveUserJob extends c4.h_2 implements i4.p_2 {
    public final SiteRepository repository;
    public final User user;

    public SaveUserJob(SiteRepository repository, User user, a4.f_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        return new SaveUserJob(repository, user, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveUserJob saveUserJob = (SaveUserJob) create((s4.A_2) obj, (a4.f_2) obj2);
        W3.n_2 noOpValue = W3.n_2.a;
        // The value from invokeSuspend is dropped, so callers always receive W3.n_2.a, whatever
        // the insert produced.
        saveUserJob.invokeSuspend(noOpValue);
        return noOpValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        MerchantDao merchantDao = repository.userDao;
        User user = this.user;
        x0.z_2 taggedDatabase = merchantDao.database;
        // Inserts the user inside a database transaction.
        taggedDatabase.b();
        taggedDatabase.c();
        try {
            merchantDao.userInserter.t(user);
            taggedDatabase.n();
        } finally {
            // This sits in finally so k() follows c() even when the insert or n() throws; on a
            // throw n() is skipped.
            taggedDatabase.k();
        }
        return W3.n_2.a;
    }
}

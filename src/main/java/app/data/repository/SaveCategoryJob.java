package app.data.repository;

import app.db.dao.MerchantDao;
import entity.CategoryRecord;

public final class SaveCategoryJob extends c4.h_2 implements i4.p_2 {
    public final CategoryRecord category;
    public final SiteRepository repository;

    public SaveCategoryJob(SiteRepository repository, CategoryRecord categoryRecord, a4.f_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.category = categoryRecord;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        return new SaveCategoryJob(this.repository, this.category, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveCategoryJob saveCategoryJob = (SaveCategoryJob) create((s4.A_2) obj, (a4.f_2) obj2);
        W3.n_2 noOpValue = W3.n_2.a;
        saveCategoryJob.invokeSuspend(noOpValue);
        // The value from invokeSuspend is dropped, so callers always receive W3.n_2.a.
        return noOpValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        // Categories go through the same userDao and its database as users, so both writes use one
        // database object per repository.
        MerchantDao merchantDao = this.repository.userDao;
        CategoryRecord categoryRecord = this.category;
        x0.z_2 taggedDatabase = merchantDao.database;
        // Inserts the category inside a database transaction.
        taggedDatabase.b();
        taggedDatabase.c();
        try {
            merchantDao.categoryInserter.t(categoryRecord);
            taggedDatabase.n();
        } finally {
            // This sits in finally so k() follows c() even when the insert or n() throws; on a
            // throw n() is skipped.
            taggedDatabase.k();
        }
        return W3.n_2.a;
    }
}

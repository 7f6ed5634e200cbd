package app.data.repository;

public final class LoadFlagJob extends c4.h_2 implements i4.p_2 {
    public final SiteRepository repository;

    public LoadFlagJob(SiteRepository repository, a4.f_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        return new LoadFlagJob(repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the save jobs, this returns the DAO result itself to the caller.
        return ((LoadFlagJob) create((s4.A_2) obj, (a4.f_2) obj2)).invokeSuspend(W3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        // The argument is always true, so this job never asks loadFlag for the false case.
        return this.repository.userDao.loadFlag(true);
    }
}

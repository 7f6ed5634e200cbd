/*
 * Looks up the stored entry for one OrderSettings in a coroutine by querying the repository's
 * entryDao with that object's id and returning what the DAO returns. create pairs the same
 * repository and OrderSettings with a new continuation. invoke runs that copy straight away, with
 * no suspension.
 */
package app.data.repository;

import app.api.OrderSettings;

public final class LoadEntriesJob extends c4.h_2 implements i4.p_2 {
    public final SettingsRepository settingsRepository;
    public final OrderSettings entity;

    public LoadEntriesJob(SettingsRepository settingsRepository, OrderSettings menuItem, a4.f_2 continuation) {
        super(2, continuation);
        this.settingsRepository = settingsRepository;
        this.entity = menuItem;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        return new LoadEntriesJob(this.settingsRepository, this.entity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadEntriesJob) create((s4.A_2) obj, (a4.f_2) obj2)).invokeSuspend(W3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        return this.settingsRepository.entryDao.getEntry(this.entity.getId());
    }
}

/*
 * Holds SettingsRepository.fetchAddress's state across suspensions, including an OrderSettings, a
 * Flow and the repository, and on resume records the result and calls fetchAddress again with
 * itself.
 */
package app.data.repository;

import app.api.OrderSettings;

public final class FetchAddressContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public OrderSettings entity;
    public kotlinx.coroutines.flow.Flow flow;
    public int state;
    public SettingsRepository settingsRepository;
    public final SettingsRepository owner;

    public FetchAddressContinuation(SettingsRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption rather than a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchAddress(null, this);
    }

}

/*
 * Carries SettingsRepository.loadSettings through suspensions, keeping an OrderSettings and the
 * repository in fields; on resume it saves the result and calls loadSettings with itself as the
 * only argument.
 */
package app.data.repository;

import app.api.OrderSettings;

public final class LoadSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OrderSettings entity;
    public Object result;
    public int state;
    public SettingsRepository settingsRepository;
    public final SettingsRepository owner;

    public LoadSettingsContinuation(SettingsRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadSettings(this);
    }

}

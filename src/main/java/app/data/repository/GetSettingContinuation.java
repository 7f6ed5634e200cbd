/*
 * Saves the key and repository while SettingsRepository.getSetting is suspended, then on resume
 * stores the result and re-enters getSetting with itself.
 */
package app.data.repository;

public final class GetSettingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public String key;
    public SettingsRepository settingsRepository;
    public final SettingsRepository owner;

    public GetSettingContinuation(SettingsRepository settingsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The first argument is null; the key travels in this object's key field.
        return this.owner.getSetting(null, this);
    }

}

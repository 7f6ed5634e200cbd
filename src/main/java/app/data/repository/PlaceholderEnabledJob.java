/*
 * Decides in a coroutine whether placeholders are enabled, using the settings found through the
 * repository's settingsSource. The category-level flag wins when the whole chain leading to it is
 * non-null. Otherwise the entry's placeholder flag is used, and true if that is missing too.
 * create binds a new continuation to the same repository, and invoke runs it at once.
 */
package app.data.repository;

import com.braronia.app.core.models.CategorySettings;
import app.api.AppSettings;
import app.api.SettingsEntry;
import util.ConfigLookup;

public final class PlaceholderEnabledJob extends c4.h_2 implements i4.p_2 {
    public final SettingsRepository settingsRepository;

    public PlaceholderEnabledJob(SettingsRepository settingsRepository, a4.f_2 continuation) {
        super(2, continuation);
        this.settingsRepository = settingsRepository;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        return new PlaceholderEnabledJob(this.settingsRepository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaceholderEnabledJob) create((s4.A_2) obj, (a4.f_2) obj2)).invokeSuspend(W3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean booleanValue;
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        AppSettings config = ConfigLookup.findSettings(this.settingsRepository.settingsSource);
        SettingsEntry entry;
        CategorySettings settings;
        Boolean placeholderEnabled;
        // Any null link sends control to the fallback. For example, settings present with
        // placeholderEnabled false give false, even when the entry's placeholder is true.
        if (config != null && (entry = config.getEntry()) != null && (settings = entry.getSettings()) != null
                && (placeholderEnabled = settings.getPlaceholderEnabled()) != null) {
            booleanValue = placeholderEnabled;
        } else {
            // Falls back to the entry's own placeholder flag, enabled by default.
            SettingsEntry fallbackEntry;
            Boolean placeholder;
            if (config != null && (fallbackEntry = config.getEntry()) != null) {
                placeholder = fallbackEntry.getPlaceholder();
            } else {
                placeholder = null;
            }
            // No config or no entry gives true.
            booleanValue = placeholder != null ? placeholder.booleanValue() : true;
        }
        return booleanValue;
    }

}

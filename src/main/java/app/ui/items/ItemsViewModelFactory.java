/*
 * Produces the ViewModel factory for a RewardsFragment, chosen by kind: 0 gives a ViewModelFactory
 * bound to the fragment, while 1, 2 and any other value give an AppViewModelFactory with type 21,
 * 0 and 25. Each path reads the Application through requireActivity(), so invoke() throws
 * IllegalStateException unless the fragment is attached to an activity.
 */
package app.ui.items;

import android.app.Application;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import app.factory.AppViewModelFactory;

public final class ItemsViewModelFactory implements Function0 {
    public final RewardsFragment fragment;
    public final int kind;

    public ItemsViewModelFactory(RewardsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Fragment fragment2 = this.fragment;
        switch (kind) {
            case 0:
                Application applicationContext = fragment2.requireActivity().getApplication();
                return new ViewModelFactory(fragment2, applicationContext);
            case 1:
                Application applicationContext2 = fragment2.requireActivity().getApplication();
                return new AppViewModelFactory(applicationContext2, 21);
            case 2:
                Application applicationContext3 = fragment2.requireActivity().getApplication();
                return new AppViewModelFactory(applicationContext3, 0);
            // Any kind other than 0, 1 or 2 lands here, so an unexpected value still yields a
            // factory rather than an error.
            default:
                Application applicationContext4 = fragment2.requireActivity().getApplication();
                return new AppViewModelFactory(applicationContext4, 25);
        }
    }
}

/*
 * A view binding for the biometric sign-in setting. inflate inflates the layout and delegates to
 * bind, which casts the root to FrameLayout. The constructor finds the switch once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_biometric (the biometric sign-in setting). */
public final class BiometricBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwitchCompat biometricSwitch;

    private BiometricBinding(FrameLayout rootView) {
        this.rootView = rootView;
        biometricSwitch = rootView.findViewById(R.id.biometricSwitch);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BiometricBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false applies the parent's layout params while
        // leaving the attaching to the caller.
        View root = inflater.inflate(R.layout.fragment_biometric, parent, attachToParent);
        return bind(root);
    }

    public static BiometricBinding bind(View root) {
        return new BiometricBinding((FrameLayout) root);
    }
}

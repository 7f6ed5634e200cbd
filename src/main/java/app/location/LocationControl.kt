/*
 * Binds a text view to the chosen location. The view is hidden while the location is null and
 * shows its name otherwise. Each tap sets showLocations to true again, even when it already is.
 */
package app.location

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.main.MainViewModel
import com.braronia.app.core.models.Location

/**
 * Home's location control: it names the chosen [location], and a tap posts [MainViewModel.showLocations],
 * on which MainActivity shows the locations (MainActivityObserver kind 20, page 13).
 */
fun bindLocationControl(owner: LifecycleOwner, control: TextView, location: LiveData<Location>, main: MainViewModel) {
    location.observe(owner) {
        control.isVisible = it != null
        control.text = it?.name
    }
    control.setOnClickListener { main.showLocations.value = true }
}

/*
 * Reads the address form's navigation argument from a Bundle under the key "address". A missing
 * key gives a null address.
 */
package newaddress

import android.os.Bundle
import androidx.navigation.NavArgs
import com.braronia.app.core.models.Address

/** The address form's argument: the address to edit, or none to add one. */
class NewAddressFragmentArgs(val address: Address?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewAddressFragmentArgs {
            // The class loader must be set before getParcelable so that the Address parcelable can
            // be recreated from the bundle.
            bundle.classLoader = Address::class.java.classLoader
            return NewAddressFragmentArgs(bundle.getParcelable("address"))
        }
    }
}

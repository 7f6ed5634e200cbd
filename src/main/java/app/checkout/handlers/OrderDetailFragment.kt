/*
 * Shows a completed order: onCreateView fills in the order's date, total and tracking button,
 * wires four click targets to one listener class told apart by index, and observes two
 * BillingViewModel streams through one indexed handler class. Because order is read only there, it
 * must be set before the view is created. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.checkout.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.Order
import base.BaseFragment
import base.CheckoutListener
import app.common.CheckoutRunnable
import app.util.PriceFormatter
import app.billing.BillingViewModel
import com.braronia.app.R
import com.braronia.app.databinding.FragmentOrderDetailBinding
import com.braronia.app.main.MainActivity
import java.text.DateFormat
import java.util.Date
import timber.log.Timber

class OrderDetailFragment : BaseFragment() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    @JvmField var order: Order? = null

    private var _binding: FragmentOrderDetailBinding? = null
    /**
     * Non-null accessor; throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    val orderViewModel: BillingViewModel by viewModels()

    override val rootView: View get() = binding.root

    override fun getListener(): CheckoutListener? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOrderDetailBinding.bind(inflater.inflate(R.layout.fragment_order_detail, container, false))
        isLoading = false
        isCancelable = false
        Timber.d("$order")
        binding.button.setOnClickListener(InfoClickListener(this, 0));
        binding.button1.setOnClickListener(InfoClickListener(this, 1));
        binding.imageView.setOnClickListener(InfoClickListener(this, 2));
        binding.btnTrack.setOnClickListener(InfoClickListener(this, 3));
        // A missing order or time falls back to the current time; a formatting failure is
        // logged and leaves the date blank.
        binding.dateText.text = try {
            val date = order?.time?.let {
                // order.time is taken as epoch milliseconds, as Date(long) expects.
                Date(it)
            } ?: Date(System.currentTimeMillis())
            // getInstance gives the default locale's short date-and-time style.
            DateFormat.getInstance().format(date)
        } catch (ex: Exception) {
            Timber.d(ex)
            ""
        }
        Timber.d("order ${order?.order} isOnDemandDelivery ${order?.onDemandDelivery}")
        // Visible only when onDemandDelivery is exactly true; a null order or null flag hides the
        // button.
        binding.btnTrack.visibility = if(order?.onDemandDelivery == true){ View.VISIBLE } else{ View.GONE}
        binding.totalText.text =
            PriceFormatter.format(order?.total);
        binding.animationView.setAnimation(R.raw.order_success)
        // Tied to viewLifecycleOwner, these observers stop receiving updates once the view is
        // destroyed.
        orderViewModel.orderStatus.observe(viewLifecycleOwner, OrderStatusHandler(this, 0))
        orderViewModel.orderUpdates.observe(viewLifecycleOwner, OrderStatusHandler(this, 1))
        val delayedAction0 = CheckoutRunnable(this, 27)
        handler.postDelayed(delayedAction0, 3000)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference; any binding access after this throws.
        _binding = null
    }

    fun openMainScreen(){
        // requireContext throws if the fragment is not attached.
        val intent = MainActivity.createIntent(requireContext(), null)
        this@OrderDetailFragment.startActivity(intent)
    }
}

/*
 * Runs the final checkout screen. onCreate adds three fragments that share CheckoutManager's
 * singleton, watches step one for a request to leave, and loads the customer into the manager in a
 * coroutine. placeOrder then reads everything from that manager, validates the payment and sends
 * the order through SiteRepository. On success it hands the order back as result extras and resets
 * the manager. Any failure only shows a dialog and leaves the checkout open.
 */
package com.braronia.app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.api.ErrorParser
import app.checkout.CheckoutManager
import app.common.Companions
import app.data.repository.SiteRepository
import app.menu.StepOneViewModel
import com.braronia.app.R
import com.braronia.app.checkout.step_one.StepOneFragment
import com.braronia.app.checkout.summary.SummaryFragment
import com.braronia.app.main.MainActivity
import common.DialogHelper
import databinding.CheckoutBinding
import kotlinx.coroutines.launch
import tips.OrderBody
import java.io.IOException

/**
 * The checkout, started for RC_PAY: step one (order type, address), the summary (tips, coupon,
 * totals), the payment row (PayMethodFragment in payMethodContainer; the default method is cash)
 * and Place order, which posts the order and returns it to the
 * main screen as the RC_PAY result.
 */
class CheckoutActivity : AppCompatActivity() {
    lateinit var binding: CheckoutBinding

    /**
     * The process-wide manager that the fragments also read, so a choice made in one is seen by
     * placeOrder here.
     */
    private val checkoutManager by lazy { CheckoutManager.getInstance(application) }

    private val repository by lazy { SiteRepository(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Step one's add-items (-1) and cancel (-2) ask to leave the checkout.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered with recursive false, so only fragments of this activity's own manager
            // are seen, which is where StepOneFragment is added. The observer is tied to the
            // fragment's view lifecycle and is attached again for each new view.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is StepOneFragment) (f.getViewModel() as StepOneViewModel).confirmState.observe(f.viewLifecycleOwner) {
                    if (it.isFinishActivity) finish()
                }
            }
        }, false)
        // Only on first creation. After a recreation the fragment manager restores the three
        // fragments itself, and adding them again would put duplicates in the containers.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.stepOneContainer, StepOneFragment())
                .add(R.id.summaryContainer, SummaryFragment())
                .add(R.id.payMethodContainer, com.braronia.app.pay_methods.PayMethodFragment())
                .commit()
        }
        binding.placeOrderButton.setOnClickListener { placeOrder() }
        // The signed-in customer orders; setUser also picks the default (cash) payment method, so a
        // method already chosen stays and the checkout only gets the customer.
        lifecycleScope.launch {
            // A user the manager already holds wins over the stored signed-in one. Both can be
            // null, and then the manager gets null.
            val user = checkoutManager.user ?: repository.loggedUser()
            if (checkoutManager.selectedPaymentMethod == null) checkoutManager.setUser(user)
            else {
                checkoutManager.user = user
                checkoutManager.notifyUserChanged()
            }
        }
    }

    /**
     * Checks the payment (CheckoutManager.validatePayment), posts the order (POST checkout) and,
     * once placed, empties the checkout and returns the order; a refusal shows its message.
     */
    fun placeOrder() {
        val check = checkoutManager.validatePayment()
        // An invalid payment stops here with the manager's error text, and nothing is built or
        // sent.
        if (!check.isValid) return showMessage(check.error)
        val manager = checkoutManager
        // Built from the manager's state at tap time. The items are copied into a new list, the
        // address is sent only for delivery, and a missing service fee counts as 0.
        val order = OrderBody(
            manager.checkoutSettings.locationId, ArrayList(manager.priceCalculator.items), manager.selectedOrderType?.id,
            manager.selectedPaymentMethod?.code, manager.coupon?.id, manager.getDeliveryFee(),
            manager.computeServiceFee()?.calculatedValue ?: 0L, manager.getTax(), manager.getTipAmount(), manager.calculateGrandTotal(),
            manager.user?.firstName, manager.user?.lastName, manager.user?.email, manager.user?.phone,
            manager.address.takeIf { manager.isDelivery() }, manager.specialInstructions
        )
        manager.orderBody = order
        lifecycleScope.launch {
            // Only IOException, such as no connection or a timeout, is caught here and shown with
            // its message. An HTTP error still arrives as a response and is handled below.
            val response = try {
                repository.execute(repository.api.checkout(false, order))
            } catch (e: IOException) {
                return@launch showMessage(e.message)
            }
            val placed = response.body()
            // A refusal or an empty body shows ErrorParser's text and leaves the checkout as it
            // was, so the order can be placed again.
            if (!response.isSuccessful || placed == null) return@launch showMessage(ErrorParser.parse(response))
            // The main screen reads these extras. The total falls back to the sent total when the
            // server's placed order has none.
            setResult(Activity.RESULT_OK, Intent()
                .putExtra("extra_action", MainActivity.ACTION_SHOW_ORDER)
                .putExtra("extra_time", System.currentTimeMillis())
                .putExtra("extra_total", placed.total ?: order.total)
                .putExtra("extra_order", placed.order)
                .putExtra("extra_on_demand_delivery", false))
            // Reset only after a placed order and before finish, so the next checkout starts from
            // an empty manager.
            manager.reset()
            finish()
        }
    }

    private fun showMessage(message: String?) =
        DialogHelper.showDialog(this, null, message, null, getString(android.R.string.ok), null, null, null, 0)

    /** The merged companion's id, 24, is the one MainActivityObserver opens this screen by. */
    companion object : Companions(24)
}

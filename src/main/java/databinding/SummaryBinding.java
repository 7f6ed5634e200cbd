/*
 * Gives typed access to the checkout summary layout: the tip choices, a coupon field with its
 * apply button and message, and the subtotal, tax, tip and total texts. inflate creates
 * R.layout.fragment_summary and passes the root to bind, which casts it to LinearLayout; the
 * constructor resolves every id once. The fields are final, so a binding always refers to the tree
 * it was built from, and a new tree needs a new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_summary (the checkout summary: tips, coupon and totals). */
public final class SummaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutTips;
    public final RecyclerView tipsRecycler;
    public final TextView layoutCustomTip;
    public final TextView tvOnlyCashTip;
    public final EditText couponCode;
    public final Button applyCoupon;
    public final TextView couponMessage;
    public final TextView subtotal;
    public final TextView tax;
    public final TextView tip;
    public final TextView total;

    private SummaryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's whole subtree, so a view nested at any depth is found.
        // An id that is absent leaves its field null.
        layoutTips = rootView.findViewById(R.id.layoutTips);
        tipsRecycler = rootView.findViewById(R.id.tipsRecycler);
        layoutCustomTip = rootView.findViewById(R.id.layoutCustomTip);
        tvOnlyCashTip = rootView.findViewById(R.id.tvOnlyCashTip);
        couponCode = rootView.findViewById(R.id.couponCode);
        applyCoupon = rootView.findViewById(R.id.applyCoupon);
        couponMessage = rootView.findViewById(R.id.couponMessage);
        subtotal = rootView.findViewById(R.id.subtotal);
        tax = rootView.findViewById(R.id.tax);
        tip = rootView.findViewById(R.id.tip);
        total = rootView.findViewById(R.id.total);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent true makes inflate return parent instead of the summary root, so
        // bind would cast parent.
        View root = inflater.inflate(R.layout.fragment_summary, parent, attachToParent);
        return bind(root);
    }

    public static SummaryBinding bind(View root) {
        return new SummaryBinding((LinearLayout) root);
    }
}

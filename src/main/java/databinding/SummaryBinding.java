package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_summary (the checkout summary's tips section). */
public final class SummaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutTips;
    public final RecyclerView tipsRecycler;
    public final TextView layoutCustomTip;
    public final TextView tvOnlyCashTip;

    private SummaryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutTips = rootView.findViewById(R.id.layoutTips);
        tipsRecycler = rootView.findViewById(R.id.tipsRecycler);
        layoutCustomTip = rootView.findViewById(R.id.layoutCustomTip);
        tvOnlyCashTip = rootView.findViewById(R.id.tvOnlyCashTip);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_summary, parent, attachToParent);
        return bind(root);
    }

    public static SummaryBinding bind(View root) {
        return new SummaryBinding((LinearLayout) root);
    }
}

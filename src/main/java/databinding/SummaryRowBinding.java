/*
 * Wraps one included summary row. bind casts the row's root to LinearLayout, and the constructor
 * finds the layout, the edit text and the edit button inside that root only. Because the lookups
 * stay within the row, StepOneBinding can bind two copies of this row that use the same ids.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of step_one_summary_row (step one's pickup and order summaries). */
public final class SummaryRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout summaryLayout;
    public final TextView editRow;
    public final Button editButton;

    private SummaryRowBinding(LinearLayout rootView) {
        this.rootView = rootView;
        summaryLayout = rootView.findViewById(R.id.summaryLayout);
        editRow = rootView.findViewById(R.id.editRow);
        editButton = rootView.findViewById(R.id.editButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryRowBinding bind(View root) {
        return new SummaryRowBinding((LinearLayout) root);
    }
}

/*
 * Holds the article row's root and its two text views, looked up once by id when built; inflate
 * creates the row from its layout and passes it to bind.
 */
package rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of row_article (one article of the articles list). */
public final class RowBinding implements ViewBinding {
    public final ConstraintLayout view;
    public final TextView title;
    public final TextView description;

    private RowBinding(ConstraintLayout view) {
        this.view = view;
        title = view.findViewById(R.id.articleTitle);
        description = view.findViewById(R.id.articleDescription);
    }

    @Override
    public ConstraintLayout getRoot() {
        return view;
    }

    public static RowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed even when not attaching, so the root's layout params are resolved
        // against it.
        return bind(inflater.inflate(R.layout.row_article, parent, attachToParent));
    }

    public static RowBinding bind(View root) {
        // The root must be a ConstraintLayout, or the cast throws.
        return new RowBinding((ConstraintLayout) root);
    }
}

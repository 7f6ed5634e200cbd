/*
 * A view binding for the article screen, giving typed access to its WebView inside a FrameLayout
 * root. inflate and bind both end in the private constructor, which does the single lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_article (the article screen). */
public final class ArticleBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final WebView webView;

    private ArticleBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Stays null if the layout has no view with this id; nothing here checks for that.
        webView = rootView.findViewById(R.id.webView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_article, parent, attachToParent);
        return bind(root);
    }

    public static ArticleBinding bind(View root) {
        return new ArticleBinding((FrameLayout) root);
    }
}

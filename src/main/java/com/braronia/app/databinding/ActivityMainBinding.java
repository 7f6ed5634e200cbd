/*
 * Wraps the inflated main activity layout and exposes its views as fields. inflate inflates the
 * layout without a parent and hands the root to bind. bind checks that every required view exists
 * before building the binding, so a layout change that drops one fails at bind time rather than
 * later with a null field.
 */
package com.braronia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.braronia.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of activity_main for MainActivity (SplashActivity uses only the nav host). */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final BottomNavigationView bottomNavView;
    public final EditText edtSearch;
    public final View navHost;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    private ActivityMainBinding(LinearLayout rootView, AppBarLayout appBar, BottomNavigationView bottomNavView,
            EditText edtSearch, View navHost, Toolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomNavView = bottomNavView;
        this.edtSearch = edtSearch;
        this.navHost = navHost;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View root) {
        // The ids are checked before any field is read, and the first missing one throws with its
        // resource name. An id added to the constructor must be added here too, or its absence
        // goes unnoticed and the field is null.
        int[] ids = {R.id.appBar, R.id.bottomNavView, R.id.edtSearch, R.id.nav_host_fragment_content_main, R.id.toolbar, R.id.viewPager};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // The root itself must be a LinearLayout, or the cast throws; navHost is kept as a plain
        // View.
        return new ActivityMainBinding((LinearLayout) root, root.findViewById(R.id.appBar), root.findViewById(R.id.bottomNavView),
                root.findViewById(R.id.edtSearch), root.findViewById(R.id.nav_host_fragment_content_main),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.viewPager));
    }
}

package app.cart;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleFragment;
import app.main.PageNavigator;
import app.ui.items.ArticlesFragment;
import app.ui.items.ItemListFragment;
import app.ui.items.ItemsFragment;
import app.ui.items.OrderDetailsFragment;
import app.ui.items.RewardsFragment;
import com.braronia.app.main.MainActivity;

public final class OrderPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public boolean ready;

    private final androidx.fragment.app.FragmentActivity activity;

    @Override
    public final int getItemCount() {
        // The page count is fixed, so positions run from 0 to 18.
        return 19;
    }

    public OrderPagerAdapter(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The screen the code names for each position: 0 the articles, 1 home, 2 the orders, 9 one order, 5 the item
     * list of the chosen location's menu, 7 the catalogue of a category, 12 the rewards, 13 the
     * locations, 15 the cart, 18 the article; any other position is a bare page.
     */
    @Override
    public androidx.fragment.app.Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ArticlesFragment();
            case 1:
                return new OrderDetailsFragment();
            case 2:
                return new app.ui.items.OrdersFragment();
            case 3:
                return new app.address.ProfileFragment();
            case 5:
                return new ItemListFragment();
            case 7:
                return new ItemsFragment();
            case 9:
                return new app.ui.items.OrderFragment();
            case 12:
                return new RewardsFragment();
            case 13:
                return new app.location.LocationsFragment();
            case 15:
                return new CartFragment();
            case 18:
                return new ArticleFragment();
            default:
                return new androidx.fragment.app.Fragment();
        }
    }

    /** The pages find the pager's NavController, whose destinations show other pages. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Navigation.setViewNavController(recyclerView, PageNavigator.controller((MainActivity) activity));
    }
}

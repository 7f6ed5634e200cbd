package app.cart;

public final class OrderPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public boolean ready;

    @Override
    public final int getItemCount() {
        // The page count is fixed, so positions run from 0 to 18.
        return 19;
    }

    public OrderPagerAdapter(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
    }

    /** The page at this position; ready (the store was open when last seen) is passed on. */
    @Override
    public androidx.fragment.app.Fragment createFragment(int position) {
        return com.braronia.app.main.MainPageFragment.newInstance(position, ready);
    }
}

package app.cart;

public final class OrderPagerAdapter extends N0.e_2 {
    public boolean ready;

    @Override
    public final int getItemCount() {
        // The page count is fixed, so positions run from 0 to 18.
        return 19;
    }

    public OrderPagerAdapter(androidx.fragment.app.J_2 activity) {
        super(activity);
    }
}

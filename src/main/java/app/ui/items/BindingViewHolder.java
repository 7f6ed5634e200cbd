/*
 * Adapts two row bindings to one view holder: the RowBinding constructor sets kind 0 and casts the
 * row's view to ConstraintLayout, the PriceRowBinding one sets kind 1 and uses root(); binding is
 * kept as an Object, so callers read kind before casting it back.
 */
package app.ui.items;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.db.dao.PriceRowBinding;
import rows.RowBinding;

public final class BindingViewHolder extends BaseViewHolder {
    public final Object binding;
    public final int kind;
    public final ArticlesFragment fragment;

    public BindingViewHolder(ArticlesFragment fragment, RowBinding rowBinding) {
        super((ConstraintLayout) rowBinding.view);
        this.kind = 0;
        this.fragment = fragment;
        this.binding = rowBinding;
    }

    public BindingViewHolder(ArticlesFragment fragment, PriceRowBinding priceRowBinding) {
        super(priceRowBinding.root());
        this.kind = 1;
        this.fragment = fragment;
        this.binding = priceRowBinding;
    }
}

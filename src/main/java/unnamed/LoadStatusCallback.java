/*
 * Maps a value from a mediated source to a UiState and hands it to the owning view model's
 * postStatus, with the tag chosen at construction deciding which state is built.
 */
package unnamed;

import kotlin.Unit;

import state.UiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoadStatusCallback implements Function1 {
    public final int tag;
    public final ReactiveViewModel owner;

    public LoadStatusCallback(ReactiveViewModel reactiveViewModel, int i) {
        this.tag = i;
        this.owner = reactiveViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        UiState.Companion companion = UiState.Companion;
        ReactiveViewModel reactiveViewModel = this.owner;
        // Tag 1 posts loading(value) while a fetch is pending; tags 0, 2, 3 and any other tag post
        // success(value), and only tags 0 and 1 check the owner for null first.
        switch (tag) {
            case 0:
                Intrinsics.checkNotNullParameter(reactiveViewModel, "this$0");
                reactiveViewModel.postStatus(companion.success(obj));
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(reactiveViewModel, "this$0");
                reactiveViewModel.postStatus(companion.loading(obj));
                return unit;
            case 2:
                reactiveViewModel.postStatus(companion.success(obj));
                return unit;
            default:
                reactiveViewModel.postStatus(companion.success(obj));
                return unit;
        }
    }
}

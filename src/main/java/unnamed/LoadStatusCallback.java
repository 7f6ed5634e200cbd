package unnamed;

import W3.n_2;

import result.UiState;

import resource.Resource;

import i4.l_2;

/**
 * Posts the emitted value through the owner, as loading for tag 1 and as success for every other
 * tag. Tags 2 and 3 skip the owner check.
 */
public final class LoadStatusCallback implements l_2 {
    public final int tag;
    public final ReactiveViewModel owner;

    public LoadStatusCallback(ReactiveViewModel reactiveViewModel, int i) {
        this.tag = i;
        this.owner = reactiveViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        n_2 noOpValue = n_2.a;
        Resource companion = UiState.Companion;
        ReactiveViewModel reactiveViewModel = this.owner;
        switch (tag) {
            case 0:
                d4.b_2.u(reactiveViewModel, "this$0");
                reactiveViewModel.postStatus(Resource.success(2, companion, obj));
                return noOpValue;
            case 1:
                d4.b_2.u(reactiveViewModel, "this$0");
                reactiveViewModel.postStatus(Resource.loading(2, obj));
                return noOpValue;
            case 2:
                reactiveViewModel.postStatus(Resource.success(2, companion, obj));
                return noOpValue;
            default:
                reactiveViewModel.postStatus(Resource.success(2, companion, obj));
                return noOpValue;
        }
    }
}

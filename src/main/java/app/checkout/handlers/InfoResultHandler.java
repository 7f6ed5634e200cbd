/*
 * Observer callback for InfoActivity whose constructor index decides what input it expects. Index
 * 0 receives a UiStateEvent and may send the user to the login screen. Any other index receives a
 * User and hands it back to the calling screen. Each branch finishes the activity when it acts and
 * leaves it open otherwise.
 */
package app.checkout.handlers;

import android.content.Intent;

import com.braronia.app.checkout.InfoActivity;
import com.braronia.app.core.models.User;

import app.ui.UiStateEvent;
import app.ui.items.LoginIntentFactory;

public final class InfoResultHandler implements kotlin.jvm.functions.Function1 {
    public final InfoActivity $this_apply;
    public final int $tmp0_rcvr;

    public InfoResultHandler(InfoActivity infoActivity, int i) {
        this.$tmp0_rcvr = i;
        this.$this_apply = infoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.$tmp0_rcvr;
        InfoActivity infoActivity = this.$this_apply;
        switch (i) {
            case 0:
                UiStateEvent event = (UiStateEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                // Open the login screen once for an unhandled event carrying true
                if (!event.handled && kotlin.jvm.internal.Intrinsics.areEqual(event.getContent(), Boolean.TRUE)) {
                    // An event that was already handled, or whose content is false or null, leaves
                    // the activity open.
                    infoActivity.startActivityForResult(LoginIntentFactory.createIntent(infoActivity, true, 4), 111);
                    infoActivity.finish();
                    break;
                }
                break;
            default:
                User user = (User) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                // A null user leaves the activity open with no result set.
                if (user != null) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_user", user);
                    // -1 is Activity.RESULT_OK, so the caller receives the user under the
                    // "extra_user" key of the result intent.
                    infoActivity.setResult(-1, intent);
                    infoActivity.finish();
                    break;
                }
                break;
        }
        return unit;
    }
}

/*
 * Routes splash-screen clicks to one action fixed by kind at construction. Kind 0 reloads the
 * splash URL through the view model, 1 starts login through LoginIntentFactory, 2 starts
 * LoginActivity in sign-up mode, and any other value opens home.
 */
package splash;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braronia.app.splash.bapp.SplashFragment;
import com.braronia.app.user.login.LoginActivity;

import app.ui.items.LoginIntentFactory;

public final class SplashClickHandler implements View.OnClickListener {
	public final int kind;
	public final SplashFragment fragment;

	public SplashClickHandler(SplashFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View p0) {
		switch (kind) {
			case 1: {
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Context context = fragment.requireContext();
				Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
				fragment.startActivity(LoginIntentFactory.create(context, false, 6));
				break;
			}
			case 2: {
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Context context = fragment.requireContext();
				Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
				// The sign-up intent carries the "action_sign_up" action and extra_request_result
				// set to false.
				Bundle bundle = new Bundle();
				bundle.putBoolean("extra_request_result", false);
				Intent intent = new Intent(context, LoginActivity.class);
				intent.setAction("action_sign_up");
				intent.putExtras(bundle);
				fragment.startActivity(intent);
				break;
			}
			// default is written before case 0, but Java matches case labels first, so kind 0
			// still reaches its own branch.
			default: {
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.openHome();
				break;
			}
			case 0: {
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.getViewModel().loadSplashUrl();
			}
		}
	}
}

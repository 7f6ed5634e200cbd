package splash;

import W3.n_2;

import android.content.Context;
import android.content.SharedPreferences;

import i4.p_2;

/**
 * Writes the URL under the same file and key that LoadSplashUrlTask reads. apply() updates memory
 * at once and writes to disk in the background.
 */
public final class SaveSplashUrlTask extends c4.h_2 implements p_2 {
	public final ThemeViewModel viewModel;
	public final String splashBgUrl;

	public SaveSplashUrlTask(ThemeViewModel viewModel, String splashBgUrl, a4.f_2 continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.splashBgUrl = splashBgUrl;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((SaveSplashUrlTask) create(p1, (a4.f_2) p2)).invokeSuspend(n_2.a);
	}

	@Override
	public final a4.f_2 create(Object value, a4.f_2 completion) {
		return new SaveSplashUrlTask(viewModel, splashBgUrl, completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		b4.a suspended = b4.a.COROUTINE_SUSPENDED;

		O1.j_2.l0(result);
		Context context = viewModel.app;
		d4.b_2.u(context, "app");
		d4.b_2.u(splashBgUrl, "splashBgUrl");
		SharedPreferences prefs = context.getSharedPreferences("secret_shared_prefs", 0);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				SharedPreferences.Editor updated = editor.putString("splash_bg_url", splashBgUrl);
				if (updated != null) {
					updated.apply();
				}
			}
		}
		return n_2.a;
	}
}

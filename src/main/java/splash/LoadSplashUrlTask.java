package splash;

import W3.n_2;

import android.app.Application;
import android.content.SharedPreferences;

import i4.p_2;

/**
 * Reads the stored splash background URL into viewModel.splashBgUrl, which is null if nothing was
 * saved. The file name and key must match SaveSplashUrlTask.
 */
public final class LoadSplashUrlTask extends c4.h_2 implements p_2 {
	public final Application app;
	public final ThemeViewModel viewModel;

	public LoadSplashUrlTask(ThemeViewModel viewModel, Application app, a4.f_2 continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.app = app;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((LoadSplashUrlTask) create(p1, (a4.f_2) p2)).invokeSuspend(n_2.a);
	}

	@Override
	public final a4.f_2 create(Object value, a4.f_2 completion) {
		return new LoadSplashUrlTask(viewModel, app, completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		b4.a suspended = b4.a.COROUTINE_SUSPENDED;

		O1.j_2.l0(result);

		d4.b_2.u(app, "app");
		SharedPreferences prefs = app.getSharedPreferences("secret_shared_prefs", 0);
		String splashBgUrl = prefs != null ? prefs.getString("splash_bg_url", null) : null;
		viewModel.splashBgUrl = splashBgUrl;
		T4.c_2.a.c(H2.h_2.t("Splash Url ", viewModel.splashBgUrl));
		return n_2.a;
	}
}

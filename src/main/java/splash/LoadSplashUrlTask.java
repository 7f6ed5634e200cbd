/*
 * Runs as a coroutine body that reads the stored splash background URL from the app's
 * SharedPreferences into viewModel.splashBgUrl and logs it. It never suspends, so it finishes
 * within a single invokeSuspend call.
 */
package splash;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;


import android.app.Application;
import android.content.SharedPreferences;


public final class LoadSplashUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Application app;
	public final ThemeViewModel viewModel;

	public LoadSplashUrlTask(ThemeViewModel viewModel, Application app, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.app = app;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Each invocation builds a fresh task bound to the given completion and runs it at once.
		return ((LoadSplashUrlTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new LoadSplashUrlTask(viewModel, app, completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

		ResultKt.throwOnFailure(result);

		Intrinsics.checkNotNullParameter(app, "app");
		SharedPreferences prefs = app.getSharedPreferences("secret_shared_prefs", 0);
		// An absent key leaves splashBgUrl null. Mode 0 is Context.MODE_PRIVATE.
		String splashBgUrl = prefs != null ? prefs.getString("splash_bg_url", null) : null;
		viewModel.splashBgUrl = splashBgUrl;
		Timber.Forest.d(Intrinsics.stringPlus("Splash Url ", viewModel.splashBgUrl));
		return Unit.INSTANCE;
	}
}

/*
 * Runs as a coroutine body that stores a splash background URL under the same preference file and
 * key that LoadSplashUrlTask reads, using the view model's application context. It never suspends
 * and completes within a single invokeSuspend call.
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


import android.content.Context;
import android.content.SharedPreferences;


public final class SaveSplashUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ThemeViewModel viewModel;
	public final String splashBgUrl;

	public SaveSplashUrlTask(ThemeViewModel viewModel, String splashBgUrl, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.splashBgUrl = splashBgUrl;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// As with the load task, invoking builds a fresh copy bound to the completion and runs it
		// immediately.
		return ((SaveSplashUrlTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new SaveSplashUrlTask(viewModel, splashBgUrl, completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

		ResultKt.throwOnFailure(result);
		Context context = viewModel.app;
		Intrinsics.checkNotNullParameter(context, "app");
		// A null URL throws here, before any preference is touched.
		Intrinsics.checkNotNullParameter(splashBgUrl, "splashBgUrl");
		SharedPreferences prefs = context.getSharedPreferences("secret_shared_prefs", 0);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				SharedPreferences.Editor updated = editor.putString("splash_bg_url", splashBgUrl);
				if (updated != null) {
					// apply() updates the in-memory preferences at once and writes to disk in the
					// background, so no success or failure is reported here.
					updated.apply();
				}
			}
		}
		return Unit.INSTANCE;
	}
}

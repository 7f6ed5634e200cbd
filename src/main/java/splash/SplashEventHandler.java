/*
 * Reacts to splash-screen observer events, with each instance bound to one event type. The
 * settings event shows the slug, picks a splash background URL by configuration or screen density,
 * loads it or falls back to a local animation, reveals the logo and slug, and saves the chosen URL
 * through SaveSplashUrlTask. Kind 0 maps a loading state onto the progress, content and status
 * views. Kind 1 chooses between going home and revealing the sign-in prompts, and kinds 2 and 3
 * start a theme update or a splash URL reload when their flag is true. View access goes through
 * fragment.binding, which must be non-null whenever events arrive.
 */
package splash;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.ActionOnlyNavDirections;
import timber.log.Timber;


import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.braronia.app.R;
import com.braronia.app.core.models.SplashBgImage;
import com.braronia.app.splash.bapp.SplashFragment;

import databinding.SplashBinding;
import images.ImageLoader;
import app.api.AppSettings;
import settings.SettingsStatus;
import state.UiState;
import strings.StringChecks;

/**
 * One callback for several splash observers. kind, fixed at construction, selects the branch.
 * Every branch returns Unit.INSTANCE.
 */
public final class SplashEventHandler implements Function1<Object, Unit> {
	public final int kind;
	public final SplashFragment fragment;

	public SplashEventHandler(SplashFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Unit invoke(Object p0) {
		switch (kind) {
			case 1: {
				// p0 must be a Pair of two non-null Booleans: the first chooses home, the second
				// chooses which of two subtitle strings appears.
				Pair pair = (Pair) p0;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				if ((Boolean) pair.getFirst()) {
					// After opening home, the hosting activity is finished.
					fragment.openHome();
					fragment.requireActivity().finish();
				} else {
					// One Animation instance is started on all three views, so they slide in
					// together; they are made visible right after their animations start.
					Animation inAnimation = AnimationUtils.makeInChildBottomAnimation(fragment.requireContext());
					SplashBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.titleView.startAnimation(inAnimation);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.actionButton.startAnimation(inAnimation);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.subtitleView.startAnimation(inAnimation);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.titleView.setVisibility(View.VISIBLE);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.actionButton.setVisibility(View.VISIBLE);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.subtitleView.setVisibility(View.VISIBLE);
					String subtitleText = (Boolean) pair.getSecond() ? fragment.getString(2132017397) : fragment.getString(2132017239);
					Intrinsics.checkNotNull(subtitleText);
					SplashBinding binding2 = fragment.binding;
					Intrinsics.checkNotNull(binding2);
					binding2.subtitleView.setText(subtitleText);
				}
				break;
			}
			case 2: {
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// p0 must be a non-null Boolean, and false does nothing. The task runs in
				// viewModelScope, so clearing the view model cancels it.
				if ((Boolean) p0) {
					ThemeViewModel viewModel = fragment.getViewModel();
					BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeUpdateTask(viewModel, null));
				}
				break;
			}
			case 3: {
				// Unboxing here throws on a null p0 before any other check.
				boolean b = (boolean) p0;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				if ((Boolean) p0) {
					fragment.getViewModel().loadSplashUrl();
				}
				break;
			}
			case 0: {
				UiState status = (UiState) p0;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// The branch follows the enum's ordinal, so reordering that enum changes which
				// branch runs. Ordinals other than 0 to 2 leave the views as they are.
				switch (status.status.ordinal()) {
					case 0: {
						// The progress bar slides out and becomes INVISIBLE, keeping its layout
						// space. Blocked settings are checked before pending ones, and null data
						// skips navigation.
						Animation fadeOut = AnimationUtils.makeOutAnimation(fragment.requireContext(), true);
						SplashBinding binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.progressBar.startAnimation(fadeOut);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.progressBar.setVisibility(View.INVISIBLE);
						AppSettings appSettings = (AppSettings) status.data;
						if (appSettings != null) {
							if (SettingsStatus.isBlocked(appSettings)) {
								fragment.navigate(new ActionOnlyNavDirections(2131361977));
							} else if (SettingsStatus.isPending(appSettings)) {
								fragment.navigate(new ActionOnlyNavDirections(2131361975));
							}
						}
						break;
					}
					case 1: {
						// Shows content and status text, using a string resource when the state
						// carries no message.
						SplashBinding binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.progressBar.setVisibility(View.GONE);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.contentView.setVisibility(View.VISIBLE);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.statusText.setVisibility(View.VISIBLE);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						String string = status.message;
						if (string == null) {
							string = fragment.getString(2132018029);
							Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
						}
						binding.statusText.setText(string);
						break;
					}
					case 2: {
						// Shows progress and removes content and status text from the layout.
						SplashBinding binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.progressBar.setVisibility(View.VISIBLE);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.contentView.setVisibility(View.GONE);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.statusText.setVisibility(View.GONE);
						break;
					}
				}
				break;
			}
			default: {
				AppSettings appSettings = (AppSettings) p0;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Null settings or a slug without text leave tvSlug's text untouched, though the
				// view is still shown below.
				if (StringChecks.hasText(appSettings != null ? appSettings.getSlug() : null)) {
					SplashBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					String slug = appSettings != null ? appSettings.getSlug() : null;
					binding.tvSlug.setText(slug);
				}
				Context context = fragment.requireContext();
				Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
				String splashUrl;
				// When this boolean resource is true, the public image is used whatever the screen
				// density.
				if (context.getResources().getBoolean(2131034114)) {
					SplashBgImage image;
					if (appSettings != null && (image = appSettings.getSplashBgImage()) != null) {
						splashUrl = image.getPublic();
					} else {
						splashUrl = null;
					}
				} else {
					// Pick the image for the screen density bucket
					int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
					int densityBucket;
					// 160 dpi or less maps to mdpi, up to 240 to hdpi, up to 320 to xhdpi, up to
					// 480 to xxhdpi, and anything higher to xxxhdpi. For example, 420 dpi gives
					// bucket 480 and getXxhdpi(). Null settings or a null image give a null URL.
					if (densityDpi <= 160) {
						densityBucket = 160;
					} else if (161 <= densityDpi && densityDpi < 241) {
						densityBucket = 240;
					} else if (241 <= densityDpi && densityDpi < 321) {
						densityBucket = 320;
					} else if (321 <= densityDpi && densityDpi < 481) {
						densityBucket = 480;
					} else {
						densityBucket = 640;
					}
					if (densityBucket != 160) {
						if (densityBucket != 240) {
							if (densityBucket != 320) {
								if (densityBucket != 480) {
									if (densityBucket != 640) {
										if (appSettings != null) {
											SplashBgImage image = appSettings.getSplashBgImage();
											if (image != null) {
												splashUrl = image.getXxxhdpi();
											} else {
												splashUrl = null;
											}
										} else {
											splashUrl = null;
										}
									} else if (appSettings != null) {
										SplashBgImage image = appSettings.getSplashBgImage();
										if (image != null) {
											splashUrl = image.getXxxhdpi();
										} else {
											splashUrl = null;
										}
									} else {
										splashUrl = null;
									}
								} else {
									SplashBgImage image;
									if (appSettings != null && (image = appSettings.getSplashBgImage()) != null) {
										splashUrl = image.getXxhdpi();
									} else {
										splashUrl = null;
									}
								}
							} else {
								SplashBgImage image;
								if (appSettings != null && (image = appSettings.getSplashBgImage()) != null) {
									splashUrl = image.getXhdpi();
								} else {
									splashUrl = null;
								}
							}
						} else {
							SplashBgImage image;
							if (appSettings != null && (image = appSettings.getSplashBgImage()) != null) {
								splashUrl = image.getHdpi();
							} else {
								splashUrl = null;
							}
						}
					} else {
						SplashBgImage image;
						if (appSettings != null && (image = appSettings.getSplashBgImage()) != null) {
							splashUrl = image.getMdpi();
						} else {
							splashUrl = null;
						}
					}
				}
				Timber.Forest logger = Timber.Forest;
				// Logs the whole settings object as JSON, including when it is null.
				logger.d(Intrinsics.stringPlus("appSettings ", new Gson().toJson(appSettings)));
				logger.d("loadSplash " + splashUrl);
				// A non-empty URL is loaded into lottieBg. Otherwise boolean resource 2131034119
				// chooses between a drawable background with a one-shot animator and a colored
				// background playing the bundled Lottie animation.
				if (splashUrl != null && splashUrl.length() != 0) {
					SplashBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					LottieAnimationView lottieBg = binding.lottieBg;
					Intrinsics.checkNotNullExpressionValue(lottieBg, "lottieBg");
					ImageLoader.load(lottieBg, splashUrl, null, false);
				} else if (fragment.getResources().getBoolean(2131034119)) {
					SplashBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					View lottieBg = binding.lottieBg;
					Resources resources = fragment.getResources();
					lottieBg.setBackground(ResourcesCompat.getDrawable(resources, 2131230989, null));
					// The animator runs from 0.7 to 1.0 once over 1000 ms with an accelerating
					// curve. It is kept in fragment.bgAnimator, and SplashAnimatorListener kind 2
					// receives its updates. Each following step rereads bgAnimator and is skipped
					// if it is null.
					ValueAnimator animator = ValueAnimator.ofFloat(0.7F, 1.0F);
					fragment.bgAnimator = animator;
					if (animator != null) {
						animator.setDuration(1000L);
					}
					ValueAnimator listenerTarget = fragment.bgAnimator;
					if (listenerTarget != null) {
						listenerTarget.addUpdateListener(new SplashAnimatorListener(fragment, 2));
					}
					ValueAnimator repeatTarget = fragment.bgAnimator;
					if (repeatTarget != null) {
						repeatTarget.setRepeatCount(0);
					}
					ValueAnimator interpolatorTarget = fragment.bgAnimator;
					if (interpolatorTarget != null) {
						interpolatorTarget.setInterpolator(new AccelerateInterpolator());
					}
					ValueAnimator startTarget = fragment.bgAnimator;
					if (startTarget != null) {
						startTarget.start();
					}
				} else {
					SplashBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					View lottieBg = binding.lottieBg;
					Resources resources = fragment.getResources();
					lottieBg.setBackgroundColor(ResourcesCompat.getColor(resources, 2131100570, null));
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.lottieBg.setAnimation(R.raw.splash_lottie);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					// Plays at 1.5 times speed and stops at 70% of its length, while the logo
					// slides in.
					binding.lottieBg.setSpeed(1.5F);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.lottieBg.setMaxProgress(0.7F);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.lottieBg.playAnimation();
					Animation logoAnimation = AnimationUtils.makeInChildBottomAnimation(fragment.requireActivity());
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.logoImage.startAnimation(logoAnimation);
				}
				// Whichever background path ran, the slug and logo slide in and become visible.
				Animation animation = AnimationUtils.makeInChildBottomAnimation(fragment.requireActivity());
				SplashBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.tvSlug.startAnimation(animation);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				View logo = binding.logoImage;
				Intrinsics.checkNotNullExpressionValue(logo, "logo");
				logo.setVisibility(View.VISIBLE);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				View tvSlug = binding.tvSlug;
				Intrinsics.checkNotNullExpressionValue(tvSlug, "tvSlug");
				tvSlug.setVisibility(View.VISIBLE);
				// Any non-null URL is saved, an empty one included, and the save runs in the view
				// model's scope.
				if (splashUrl != null) {
					ThemeViewModel viewModel = fragment.getViewModel();
					logger.d("saveSplashUrl ".concat(splashUrl));
					BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveSplashUrlTask(viewModel, splashUrl, null));
				}
				break;
			}
		}
		return Unit.INSTANCE;
	}
}

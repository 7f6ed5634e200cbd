package splash;

import W3.n_2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.p0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.braronia.app.core.models.SplashBgImage;
import com.braronia.app.splash.bapp.SplashFragment;

import databinding.SplashBinding;
import images.ImageLoading;
import app.api.Settings2;
import settings.SettingsStatus;
import state.UiState;
import strings.StringChecks;

/**
 * One callback for several splash observers. kind, fixed at construction, selects the branch.
 * Every branch returns n_2.a.
 */
public final class SplashEventHandler implements i4.l_2 {
	public final int kind;
	public final SplashFragment fragment;

	public SplashEventHandler(SplashFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object p0) {
		switch (kind) {
			// If the first value of the pair is true, home opens and the activity finishes.
			// Otherwise the title, button and subtitle are shown using one shared Animation
			// instance, and the second value picks the subtitle string.
			case 1: {
				W3.g_2 pair = (W3.g_2) p0;
				int flags = SplashFragment.NO_FLAGS;
				d4.b_2.u(fragment, "this$0");
				if ((Boolean) pair.a) {
					fragment.openHome();
					fragment.requireActivity().finish();
				} else {
					Animation inAnimation = AnimationUtils.makeInChildBottomAnimation(fragment.requireContext());
					SplashBinding binding = fragment.binding;
					d4.b_2.p(binding);
					binding.titleView.startAnimation(inAnimation);
					binding = fragment.binding;
					d4.b_2.p(binding);
					((Button) binding.actionButton).startAnimation(inAnimation);
					binding = fragment.binding;
					d4.b_2.p(binding);
					binding.subtitleView.startAnimation(inAnimation);
					binding = fragment.binding;
					d4.b_2.p(binding);
					binding.titleView.setVisibility(View.VISIBLE);
					binding = fragment.binding;
					d4.b_2.p(binding);
					((Button) binding.actionButton).setVisibility(View.VISIBLE);
					binding = fragment.binding;
					d4.b_2.p(binding);
					binding.subtitleView.setVisibility(View.VISIBLE);
					String subtitleText = (Boolean) pair.b ? fragment.getString(2132017397) : fragment.getString(2132017239);
					d4.b_2.p(subtitleText);
					SplashBinding binding2 = fragment.binding;
					d4.b_2.p(binding2);
					binding2.subtitleView.setText(subtitleText);
				}
				break;
			}
			// Only true starts ThemeUpdateTask; false does nothing.
			case 2: {
				Boolean b = (Boolean) p0;
				int flags = SplashFragment.NO_FLAGS;
				d4.b_2.u(fragment, "this$0");
				if ((Boolean) p0) {
					ThemeViewModel viewModel = fragment.getViewModel();
					d4.b_2.g0(p0_2.f(viewModel), null, 0, new ThemeUpdateTask(viewModel, null), 3);
				}
				break;
			}
			// p0 is unboxed here, so a null value throws before the check.
			case 3: {
				boolean b = (boolean) p0;
				int flags = SplashFragment.NO_FLAGS;
				d4.b_2.u(fragment, "this$0");
				if ((Boolean) p0) {
					fragment.getViewModel().loadSplashUrl();
				}
				break;
			}
			// Branches on the enum ordinal, so reordering the status constants changes which
			// branch runs. Other ordinals do nothing.
			case 0: {
				UiState status = (UiState) p0;
				int flags = SplashFragment.NO_FLAGS;
				d4.b_2.u(fragment, "this$0");
				switch (status.status.ordinal()) {
					// The progress bar becomes INVISIBLE, so it keeps its layout space. Blocked
					// settings take precedence over pending ones, and null settings leave the
					// screen as it is.
					case 0: {
						Animation fadeOut = AnimationUtils.makeOutAnimation(fragment.requireContext(), true);
						SplashBinding binding = fragment.binding;
						d4.b_2.p(binding);
						((ProgressBar) binding.progressBar).startAnimation(fadeOut);
						binding = fragment.binding;
						d4.b_2.p(binding);
						((ProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
						Settings2 appSettings = (Settings2) status.data;
						if (appSettings != null) {
							if (SettingsStatus.isBlocked(appSettings)) {
								fragment.navigate(new o0.a(2131361977));
							} else if (SettingsStatus.isPending(appSettings)) {
								fragment.navigate(new o0.a(2131361975));
							}
						}
						break;
					}
					// A null message falls back to a string resource.
					case 1: {
						SplashBinding binding = fragment.binding;
						d4.b_2.p(binding);
						((ProgressBar) binding.progressBar).setVisibility(View.GONE);
						binding = fragment.binding;
						d4.b_2.p(binding);
						binding.contentView.setVisibility(View.VISIBLE);
						binding = fragment.binding;
						d4.b_2.p(binding);
						binding.statusText.setVisibility(View.VISIBLE);
						binding = fragment.binding;
						d4.b_2.p(binding);
						String string = status.message;
						if (string == null) {
							string = fragment.getString(2132018029);
							d4.b_2.t(string, "getString(...)");
						}
						binding.statusText.setText(string);
						break;
					}
					case 2: {
						SplashBinding binding = fragment.binding;
						d4.b_2.p(binding);
						((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
						binding = fragment.binding;
						d4.b_2.p(binding);
						binding.contentView.setVisibility(View.GONE);
						binding = fragment.binding;
						d4.b_2.p(binding);
						binding.statusText.setVisibility(View.GONE);
						break;
					}
				}
				break;
			}
			// Any kind outside 0–3 lands here with settings that may be null. The slug is set only
			// when it has text.
			default: {
				Settings2 appSettings = (Settings2) p0;
				int flags = SplashFragment.NO_FLAGS;
				d4.b_2.u(fragment, "this$0");
				if (StringChecks.hasText(appSettings != null ? appSettings.getSlug() : null)) {
					SplashBinding binding = fragment.binding;
					d4.b_2.p(binding);
					String slug = appSettings != null ? appSettings.getSlug() : null;
					binding.tvSlug.setText(slug);
				}
				Context context = fragment.requireContext();
				d4.b_2.t(context, "requireContext(...)");
				String splashUrl;
				// This boolean resource chooses the single public image instead of a
				// density-specific one.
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
					// Density buckets: up to 160 gives mdpi, 161–240 hdpi, 241–320 xhdpi, 321–480
					// xxhdpi, and anything higher xxxhdpi. For example, 420 dpi picks xxhdpi.
					int densityBucket;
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
				T4.a logger = T4.c_2.a;
				logger.c(H2.h_2.t("appSettings ", new Gson().toJson(appSettings)));
				logger.c("loadSplash " + splashUrl);
				// A non-empty URL is loaded into lottieBg. Otherwise a resource flag chooses
				// between a drawable with a one-second 0.7 to 1.0 animator that plays once, and a
				// coloured background with the bundled Lottie at 1.5× speed stopping at 70 % plus
				// a logo slide-in.
				if (splashUrl != null && splashUrl.length() != 0) {
					SplashBinding binding = fragment.binding;
					d4.b_2.p(binding);
					LottieAnimationView lottieBg = (LottieAnimationView) binding.lottieBg;
					d4.b_2.t(lottieBg, "lottieBg");
					ImageLoading.load(lottieBg, splashUrl, null, false);
				} else if (fragment.getResources().getBoolean(2131034119)) {
					SplashBinding binding = fragment.binding;
					d4.b_2.p(binding);
					View lottieBg = (LottieAnimationView) binding.lottieBg;
					Resources resources = fragment.getResources();
					ThreadLocal typedValue = C.r_2.a;
					lottieBg.setBackground(C.j_2.a(resources, 2131230989, null));
					ValueAnimator animator = ValueAnimator.ofFloat(0.7F, 1.0F);
					fragment.bgAnimator = animator;
					// The animator is kept in bgAnimator, and each setup step re-reads that field
					// and skips if it is null.
					if (animator != null) {
						animator.setDuration(1000L);
					}
					ValueAnimator listenerTarget = fragment.bgAnimator;
					if (listenerTarget != null) {
						listenerTarget.addUpdateListener(new com.google.android.material.motion.a(fragment, 2));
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
					d4.b_2.p(binding);
					View lottieBg = (LottieAnimationView) binding.lottieBg;
					Resources resources = fragment.getResources();
					ThreadLocal typedValue = C.r_2.a;
					lottieBg.setBackgroundColor(C.k_2.a(resources, 2131100570, null));
					binding = fragment.binding;
					d4.b_2.p(binding);
					((LottieAnimationView) binding.lottieBg).setAnimation(2131951622);
					binding = fragment.binding;
					d4.b_2.p(binding);
					((LottieAnimationView) binding.lottieBg).setSpeed(1.5F);
					binding = fragment.binding;
					d4.b_2.p(binding);
					((LottieAnimationView) binding.lottieBg).setMaxProgress(0.7F);
					binding = fragment.binding;
					d4.b_2.p(binding);
					((LottieAnimationView) binding.lottieBg).e();
					Animation logoAnimation = AnimationUtils.makeInChildBottomAnimation(fragment.requireActivity());
					binding = fragment.binding;
					d4.b_2.p(binding);
					binding.logo.startAnimation(logoAnimation);
				}
				// The logo and slug become visible on every path, even when no slug text was set.
				Animation animation = AnimationUtils.makeInChildBottomAnimation(fragment.requireActivity());
				SplashBinding binding = fragment.binding;
				d4.b_2.p(binding);
				binding.tvSlug.startAnimation(animation);
				binding = fragment.binding;
				d4.b_2.p(binding);
				View logo = binding.logo;
				d4.b_2.t(logo, "logo");
				logo.setVisibility(View.VISIBLE);
				binding = fragment.binding;
				d4.b_2.p(binding);
				View tvSlug = binding.tvSlug;
				d4.b_2.t(tvSlug, "tvSlug");
				tvSlug.setVisibility(View.VISIBLE);
				// This only checks for null, so an empty URL is saved even though it was not
				// loaded.
				if (splashUrl != null) {
					ThemeViewModel viewModel = fragment.getViewModel();
					logger.c("saveSplashUrl ".concat(splashUrl));
					d4.b_2.g0(p0_2.f(viewModel), null, 0, new SaveSplashUrlTask(viewModel, splashUrl, null), 3);
				}
				break;
			}
		}
		return n_2.a;
	}
}

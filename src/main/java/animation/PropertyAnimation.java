/*
 * Advances a keyframe property animation by one frame and writes the results onto a target object.
 * animateFrame fixes the start time on its first call, turns elapsed time into a fraction, handles
 * a repeat or the final clamp, mirrors the fraction when reversing, and eases it with the
 * interpolator. It then evaluates every holder's float keyframes at that point and, in a second
 * pass, pushes each value to the target through an accessor or a reflective setter. setValues
 * supplies the holders beforehand and indexes them by property name. animateFrame reads holders,
 * interpolator and target through a cast to TargetAnimation, so subclasses must be TargetAnimation
 * and holders FloatValuesHolder.
 */
package animation;

import android.animation.TimeInterpolator;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import accessors.FloatAccessor;
import accessors.ValueAccessor;
import evaluators.TypeEvaluator;
import helpers.AnimationHelpers;
import pools.Pool;

public abstract class PropertyAnimation extends Animator {
    public static final ThreadLocal localState = new ThreadLocal();
    public static final Pool activePool = new Pool(4);
    public static final Pool nanPool = new Pool(5);
    public static final Pool delayedPool = new Pool(6);
    public static final Pool endingPool = new Pool(7);
    public static final Pool readyPool = new Pool(8);
    /**
     * Time at which the current iteration began; each repeat moves it forward by one duration.
     */
    public long startTime;
    /**
     * Elapsed time to resume from when the animation starts; a negative value means there is none.
     */
    public long pendingStartTime;
    public long duration;
    /**
     * A negative value means repeats are still pending; animateFrame moves it toward zero.
     */
    public int iterationCount;
    public boolean reversing;
    public PropertyValuesHolder[] valueHolders;
    public HashMap valueHoldersByName;
    /**
     * 0 means not yet started, and animateFrame turns it into 1 on the first frame. Only 1 and 2
     * do any work; any other value makes animateFrame return false without touching the target.
     */
    public int playState;
    public boolean started;
    public boolean ended;
    public boolean valuesDirty;
    public ArrayList listeners;
    public static final long DEFAULT_DURATION = 10;
    public static final AccelerateDecelerateInterpolator defaultInterpolator = new AccelerateDecelerateInterpolator();
    public AccelerateDecelerateInterpolator interpolator;
    public long lastFrameTime;

    public abstract void initialize();

    /**
     * Returns true only on the frame that reaches the end of the final iteration, after that
     * frame's values have been applied; every other call returns false.
     */
    public final boolean animateFrame(long currentTime) {
        // On the first frame, startTime is backdated by any pending offset: currentTime 1000 with
        // pendingStartTime 300 gives startTime 700, so the fraction starts at 300 / duration.
        // Setting the offset back to -1 keeps it from being applied twice.
        if (playState == 0) {
            playState = 1;
            long pendingStart = pendingStartTime;
            if (pendingStart < 0) {
                startTime = currentTime;
            } else {
                startTime = currentTime - pendingStart;
                pendingStartTime = -1;
            }
        }

        switch (playState) {
            case 1:
            case 2:
                // A zero or negative duration yields 1 at once, so the animation jumps straight to
                // its end. Example: startTime 700, currentTime 1200 and duration 400 give 1.25.
                float fraction = duration > 0 ? (float) (currentTime - startTime) / duration : 1f;
                final boolean newIteration = fraction >= 1f;
                boolean lastIteration = false;
                if (newIteration) {
                    // While iterationCount is negative, each wrap adds the whole iterations passed
                    // and the fraction keeps only its remainder. Continuing 1.25: the count grows
                    // by 1, the fraction becomes 0.25 and startTime moves from 700 to 1100, one
                    // duration only, however many iterations passed. Once the count reaches zero
                    // or more, the next fraction of 1 or more takes the final branch.
                    if (iterationCount < 0) {
                        ArrayList repeatListeners = startListeners;
                        if (repeatListeners != null && repeatListeners.size() > 0) {
                            AnimationHelpers.requireListener(startListeners.get(0));
                            throw null;
                        }
                        // Time to repeat
                        iterationCount += (int) fraction;
                        fraction = fraction % 1f;
                        startTime += duration;
                    } else {
                        // No repeat is left: the fraction is clamped to 1 so values land on the
                        // end keyframe, and the frame is marked final.
                        lastIteration = true;
                        fraction = Math.min(fraction, 1f);
                    }
                }
                // Mirroring happens after the repeat step, so a wrapped 0.25 plays as 0.75.
                if (reversing) {
                    fraction = 1f - fraction;
                }
                TargetAnimation targetAnimation = (TargetAnimation) this;
                float interpolated = targetAnimation.interpolator.getInterpolation(fraction);

                // Evaluate the keyframes of every holder at the interpolated fraction
                int holderCount = targetAnimation.valueHolders.length;
                for (int index = 0; index < holderCount; index++) {
                    FloatValuesHolder holder = (FloatValuesHolder) targetAnimation.valueHolders[index];
                    FloatKeyframes keyframes = holder.keyframes;
                    ArrayList keyframeList = keyframes.keyframeList;
                    int count = keyframes.count;
                    float animatedValue;
                    evaluate:
                    {
                        // With exactly two keyframes, the end values and their difference are
                        // cached on first use. firstTime then stays false, so later edits to those
                        // keyframes are not picked up. Without an evaluator the value is
                        // firstValue + keyFraction * deltaValue: 10 to 30 at 0.25 gives 15.
                        if (count == 2) {
                            if (keyframes.firstTime) {
                                keyframes.firstTime = false;
                                keyframes.firstValue = ((FloatKeyframe) keyframeList.get(0)).value;
                                keyframes.deltaValue = (keyframes.lastValue = ((FloatKeyframe) keyframeList.get(1)).value) - keyframes.firstValue;
                            }
                            TimeInterpolator keyframesInterpolator = keyframes.interpolator;
                            float keyFraction;
                            if (keyframesInterpolator != null) {
                                keyFraction = keyframesInterpolator.getInterpolation(interpolated);
                            } else {
                                keyFraction = interpolated;
                            }
                            Evaluator evaluator = keyframes.evaluator;
                            if (evaluator == null) {
                                float firstValue = keyframes.firstValue;
                                animatedValue = keyFraction * keyframes.deltaValue + firstValue;
                            } else {
                                Float firstValue = keyframes.firstValue;
                                Float lastValue = keyframes.lastValue;
                                animatedValue = ((TypeEvaluator) evaluator).evaluate(keyFraction, firstValue, lastValue).floatValue();
                            }
                        } else if (interpolated <= 0.0F) {
                            FloatKeyframe prev = (FloatKeyframe) keyframeList.get(0);
                            FloatKeyframe next = (FloatKeyframe) keyframeList.get(1);
                            float prevValue = prev.value;
                            float nextValue = next.value;
                            float prevFraction = prev.fraction;
                            float nextFraction = next.fraction;
                            TimeInterpolator nextInterpolator = next.interpolator;
                            float intervalFraction = ((nextInterpolator != null ? nextInterpolator.getInterpolation(interpolated) : interpolated) - prevFraction) / (nextFraction - prevFraction);
                            Evaluator evaluator = keyframes.evaluator;
                            if (evaluator == null) {
                                animatedValue = AnimationHelpers.lerp(nextValue, prevValue, intervalFraction, prevValue);
                            } else {
                                Float startValue = prevValue;
                                Float endValue = nextValue;
                                animatedValue = ((TypeEvaluator) evaluator).evaluate(intervalFraction, startValue, endValue).floatValue();
                            }
                        } else if (!(interpolated >= 1.0F)) {
                            FloatKeyframe prev = (FloatKeyframe) keyframeList.get(0);
                            int position = 1;
                            while (position < count) {
                                FloatKeyframe next = (FloatKeyframe) keyframeList.get(position);
                                if (interpolated < next.fraction) {
                                    TimeInterpolator nextInterpolator = next.interpolator;
                                    float eased = nextInterpolator != null ? nextInterpolator.getInterpolation(interpolated) : interpolated;
                                    float prevFraction = prev.fraction;
                                    float intervalFraction = (eased - prevFraction) / (next.fraction - prevFraction);
                                    float prevValue = prev.value;
                                    float nextValue = next.value;
                                    Evaluator evaluator = keyframes.evaluator;
                                    if (evaluator == null) {
                                        animatedValue = AnimationHelpers.lerp(nextValue, prevValue, intervalFraction, prevValue);
                                        break evaluate;
                                    }
                                    Float startValue = prevValue;
                                    Float endValue = nextValue;
                                    animatedValue = ((TypeEvaluator) evaluator).evaluate(intervalFraction, startValue, endValue).floatValue();
                                    break evaluate;
                                }
                                position++;
                                prev = next;
                            }
                            // No later keyframe matched, so the last keyframe's value is used.
                            // count is a local copy, so decrementing it leaves keyframes.count
                            // unchanged.
                            count--;
                            animatedValue = ((FloatKeyframe) (Keyframe) keyframeList.get(count)).value;
                        } else {
                            // At or past the end, the last interval (keyframes count-2 and
                            // count-1) is extended forward.
                            FloatKeyframe prev = (FloatKeyframe) keyframeList.get(count - 2);
                            count--;
                            FloatKeyframe next = (FloatKeyframe) keyframeList.get(count);
                            float prevValue = prev.value;
                            float nextValue = next.value;
                            float prevFraction = prev.fraction;
                            float nextFraction = next.fraction;
                            TimeInterpolator nextInterpolator = next.interpolator;
                            float intervalFraction = ((nextInterpolator != null ? nextInterpolator.getInterpolation(interpolated) : interpolated) - prevFraction) / (nextFraction - prevFraction);
                            Evaluator evaluator = keyframes.evaluator;
                            if (evaluator == null) {
                                animatedValue = AnimationHelpers.lerp(nextValue, prevValue, intervalFraction, prevValue);
                            } else {
                                Float startValue = prevValue;
                                Float endValue = nextValue;
                                animatedValue = ((TypeEvaluator) evaluator).evaluate(intervalFraction, startValue, endValue).floatValue();
                            }
                        }
                    }
                    // Values are only stored here; a separate pass applies them, so every holder
                    // is computed before any setter runs.
                    holder.animatedValue = animatedValue;
                }

                ArrayList updateListeners = targetAnimation.listeners;
                if (updateListeners != null && updateListeners.size() > 0) {
                    AnimationHelpers.requireListener(targetAnimation.listeners.get(0));
                    throw null;
                }

                // Apply the computed values to the target
                int setCount = targetAnimation.valueHolders.length;
                // Each holder uses the first of floatAccessor, accessor or reflective setter that
                // is present; a holder with none is skipped. Reflection failures are logged and
                // the loop moves on to the next holder.
                for (int index = 0; index < setCount; index++) {
                    FloatValuesHolder holder = (FloatValuesHolder) targetAnimation.valueHolders[index];
                    Object[] setterArgs = holder.setterArgs;
                    Object target = targetAnimation.target;
                    FloatAccessor floatAccessor = holder.floatAccessor;
                    if (floatAccessor != null) {
                        floatAccessor.setFloat(target, holder.animatedValue);
                    } else {
                        ValueAccessor accessor = holder.accessor;
                        if (accessor != null) {
                            accessor.set(target, holder.animatedValue);
                        } else if (holder.setter != null) {
                            try {
                                // The holder's own argument array is reused every frame, with slot
                                // 0 overwritten by the boxed new value.
                                setterArgs[0] = holder.animatedValue;
                                holder.setter.invoke(target, setterArgs);
                            } catch (InvocationTargetException e) {
                                Log.e("PropertyValuesHolder", e.toString());
                            } catch (IllegalAccessException e) {
                                Log.e("PropertyValuesHolder", e.toString());
                            }
                        }
                    }
                }
                if (lastIteration) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sets the values, per property, being animated between.
     *
     * @param values The set of values, per property, being animated between.
     */
    public final void setValues(PropertyValuesHolder... values) {
        // The array itself is kept as valueHolders. Holders that share a propertyName all stay in
        // the array and all animate, but only the last is reachable through valueHoldersByName. A
        // null array fails on length before anything is stored.
        int numValues = values.length;
        this.valueHolders = values;
        this.valueHoldersByName = new HashMap(numValues);
        for (int i = 0; i < numValues; ++i) {
            PropertyValuesHolder valuesHolder = values[i];
            this.valueHoldersByName.put(valuesHolder.propertyName, valuesHolder);
        }
        valuesDirty = false;
    }
}

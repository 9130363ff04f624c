/*
 * Abstract drag callback that subclasses complete by supplying the capture, clamp, position,
 * release, drag-state and motion hooks. The edge and capture events get no-op defaults, and both
 * range getters default to 0. Alongside these hooks sit independent static helpers for lenient
 * JSON parsing, drawable tint preparation, directly solving a widget's position against a
 * fixed-size container, layout suppression, font weight adjustment, bit flag tests and theme
 * attribute lookup. The only shared mutable state the methods use is the static
 * suppressLayoutAllowed flag.
 */
package agentweb.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.fonts.FontStyle;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.math.MathUtils;
import androidx.core.view.u6e6u6d9u6d6_2;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

public abstract class ViewDragCallback implements u6e6u6d9u6d6_2{
    /**
     * The flag is static and is only ever cleared, so after one NoSuchMethodError every later
     * call, for any parent, skips suppression.
     */
    public static boolean suppressLayoutAllowed = true;
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final boolean[] FLAGS = new boolean[3];

    /**
     * Forces lenient mode for the whole parse and restores the caller's setting in the finally
     * block, even when parsing throws. Very deep nesting (StackOverflowError) or an oversized
     * input (OutOfMemoryError) is rethrown as JsonParsingException with the reader in the message.
     */
    public static jsontree.JsonNode parseReader(jsonstream.JsonStreamReader jsonReader) {
        boolean lenient = jsonReader.lenient;
        jsonReader.lenient = true;
        try {
            return jsontree.Streams.parse(jsonReader);
        } catch (StackOverflowError e) {
            throw new jsontree.JsonParsingException("Failed parsing JSON source: " + jsonReader + " to Json", e);
        } catch (OutOfMemoryError e2) {
            throw new jsontree.JsonParsingException("Failed parsing JSON source: " + jsonReader + " to Json", e2);
        } finally {
            jsonReader.lenient = lenient;
        }
    }
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // True only below API 23, where the drawable is mutated in place when no color list is
        // given.
        boolean shouldTintSelf = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (drawable == null) {
            return null;
        }
        if (colorStateList != null) {
            // The drawable is wrapped and then mutated so that a later tint change does not spread
            // to other drawables sharing the same constant state. Only the tint mode is set here,
            // and only when a mode is given.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
                return drawable;
            }
            return drawable;
        } else if (!shouldTintSelf) {
            return drawable;
        } else {
            drawable.mutate();
            return drawable;
        }
    }

    /**
     * 父容器对应方向的行为不是 2、而控件该方向的行为是 4 时，
     * 直接按父容器的宽/高求出控件的位置与尺寸，并写入求解器<p/><p/>
     * 尺寸不会小于控件的最小宽/高
     */
    public static void computeLayout(layoutwidgets.WidgetContainer container, layoutsolver.LayoutSolver solver, layoutwidgets.LayoutWidget widget) {
        // Both resolutions are reset to -1 first, so any direction not handled below stays
        // unresolved.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        if (container.dimensionBehaviours[0] != 2 && widget.dimensionBehaviours[0] == 4) {
            layoutwidgets.WidgetAnchor left = widget.left;
            layoutwidgets.WidgetAnchor right = widget.right;
            int startPadding = left.margin;
            // For example, a container width of 1000 with margins 16 and 24 pins the left anchor
            // at 16 and the right anchor at 976.
            int endPadding = container.getWidth() - right.margin;
            left.solverVariable = solver.createVariable(left);
            right.solverVariable = solver.createVariable(right);
            solver.addEquality(left.solverVariable, startPadding);
            solver.addEquality(right.solverVariable, endPadding);
            widget.horizontalResolution = 2;
            widget.x = startPadding;
            // Continuing the example, x is 16 and width is 960. With a minWidth of 1200, width
            // becomes 1200 while the anchors stay at 16 and 976.
            int measuredWidth = endPadding - startPadding;
            widget.width = measuredWidth;
            if (measuredWidth < widget.minWidth) {
                widget.width = widget.minWidth;
            }
        }
        // The vertical direction follows the same rule as the horizontal one. For example, height
        // 800 with top margin 10 and bottom margin 20 gives y 10 and height 770.
        if (container.dimensionBehaviours[1] != 2) {
            if (widget.dimensionBehaviours[1] == 4) {
                layoutwidgets.WidgetAnchor top = widget.top;
                layoutwidgets.WidgetAnchor bottom = widget.bottom;
                int topPadding = top.margin;
                int bottomPadding = container.getHeight() - bottom.margin;
                top.solverVariable = solver.createVariable(top);
                bottom.solverVariable = solver.createVariable(bottom);
                solver.addEquality(top.solverVariable, topPadding);
                solver.addEquality(bottom.solverVariable, bottomPadding);
                // The baseline is pinned at top + baselineDistance when there is a baseline
                // distance or the widget is GONE.
                if (widget.baselineDistance > 0 || widget.visibility == View.GONE) {
                    layoutwidgets.WidgetAnchor baseline = widget.baseline;
                    baseline.solverVariable = solver.createVariable(baseline);
                    // For example, a baseline distance of 30 under a top margin of 10 pins the
                    // baseline at 40. A GONE widget with distance 0 has its baseline at the top.
                    solver.addEquality(widget.baseline.solverVariable, widget.baselineDistance + topPadding);
                }
                // A resolution of 2 marks a direction whose anchors were written straight into the
                // solver.
                widget.verticalResolution = 2;
                widget.y = topPadding;
                int measuredHeight = bottomPadding - topPadding;
                widget.height = measuredHeight;
                if (measuredHeight < widget.minHeight) {
                    widget.height = widget.minHeight;
                }
            }
        }
    }


    /**
     * 调用 ViewGroup.suppressLayout；低版本上如果该方法不存在，之后就不再尝试
     */
    public static void setLayoutSuppressed(ViewGroup parent, boolean suppress) {
        // suppressLayout is public from API 29, so no guard is needed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parent.suppressLayout(suppress);
        } else if (suppressLayoutAllowed) {
            try {
                parent.suppressLayout(suppress);
            } catch (NoSuchMethodError unused) {
                // Only NoSuchMethodError is caught; any other error from the call propagates.
                suppressLayoutAllowed = false;
            }
        }
    }

    /**
     * Parses the string through parseReader, so leniency applies, then rejects leftover input. A
     * null result fails in requireNonNull. Unless the result is a JSON null node, a peek other
     * than 10 throws "Did not consume the entire document", for example when a second value
     * follows the first. Format, I/O and number errors are all rethrown as JsonParsingException.
     */
    public static jsontree.JsonNode parseJson(String json) {
        StringReader stringReader = new StringReader(json);
        try {
            jsonstream.JsonStreamReader jsonReader = new jsonstream.JsonStreamReader(stringReader);
            jsontree.JsonNode element = parseReader(jsonReader);
            Objects.requireNonNull(element);
            if (!(element instanceof jsontree.JsonNullNode)) {
                if (jsonReader.peek() != 10) {
                    throw new jsontree.JsonParsingException("Did not consume the entire document.");
                }
            }
            return element;
        } catch (jsonstream.JsonFormatException e) {
            throw new jsontree.JsonParsingException(e);
        } catch (IOException e2) {
            throw new jsontree.JsonParsingException(e2);
        } catch (NumberFormatException e3) {
            throw new jsontree.JsonParsingException(e3);
        }
    }

    /**
     * 基于配置和预期
     * 字体度粗调整指定的字体
     * @param config 当前的配置
     * @param tf 预期的/基本字体
     */
    public static Typeface adjustTypefaceWeight(Configuration config, Typeface tf) {
        // Returns null unless on API 31+ with a set adjustment. A zero adjustment also returns
        // null.
        if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (config.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED)) && (config.fontWeightAdjustment != 0)) {
            // A null typeface yields null even when an adjustment is set. Otherwise the new
            // typeface keeps the italic style, and a sum such as 800 + 300 = 1100 is clamped to
            // 1000.
            if (tf != null) {
                // The summed weight, e.g. 400 + 300 = 700, is kept within the Typeface weight
                // range.
                return Typeface.create(tf, MathUtils.clamp(tf.getWeight() + config.fontWeightAdjustment, FontStyle.FONT_WEIGHT_MIN, FontStyle.FONT_WEIGHT_MAX), tf.isItalic());
            }
            return null;
        }
        return null;
    }

    /**
     * 返回一个值，该值指示传入值是否包含specified标志进行测试
     * <p/>
     * @param value 要测试的值
     * @param flag  要检查的标志
     * @return 一个布尔值，该值指示该值是否包含该标志
     */
    public static final boolean hasFlags(int value, int flag) {
        // Every bit of flag must be set in value. For example, value 0b0110 with flag 0b0010 gives
        // true, while flag 0b1010 gives false. A flag of 0 always gives true.
        return (value & flag) == flag;
    }

    /**
     * 在当前主题中解析attribute属性，或者引发IllegalArgumentException
     */
    public static TypedValue resolveAttributeOrThrow(int attrRes, Context context, String error) {
        // The message combines the caller's error label with the attribute's resource name.
        // Resources.getResourceName throws NotFoundException for an unknown id.
        TypedValue result = resolveAttribute(context, attrRes);
        if (result == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", error, context.getResources().getResourceName(attrRes)));
        }
        return result;
    }

    public static boolean resolveBoolean(Context context, int attrRes, boolean fallback) {
        TypedValue value = resolveAttribute(context, attrRes);
        // An unresolved attribute or any other type yields the fallback.
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return fallback;
    }

    public static TypedValue resolveAttribute(Context context, int attrRes) {
        TypedValue tempTypedValue = new TypedValue();
        // Passing true follows references, so an attribute pointing at another resource resolves
        // to its final value. A fresh TypedValue is made on each call, and null is returned when
        // the theme lacks the attribute.
        if (context.getTheme().resolveAttribute(attrRes, tempTypedValue, true)) {
            return tempTypedValue;
        }
        return null;
    }

    /**
     * Subclasses must implement the clamp, release, position, drag-state, motion and capture
     * hooks; the remaining callbacks below have empty defaults.
     */
    public abstract int clampHorizontal(View child, int left);

    public abstract void onReleased(View child, float xVelocity, float yVelocity);

    public void onEdgeDragStarted(int edges) {}

    public void onCaptured(int pointerId, View child) {}

    public void onEdgeTouched(int edges) {}

    public abstract void onPositionChanged(View child, int left, int top);

    public abstract void onDragStateChanged(int state);

    public abstract int clampVertical(View child, int top);

    /**
     * Both range getters return 0 unless a subclass overrides them.
     */
    public int getHorizontalRange(View child) {
        return 0;
    }

    public int getDragRange() {
        return 0;
    }

    public abstract void applyMotion(float start, float end, motion.MotionTarget target);

    /**
     * The two interface methods are implemented as no-ops here, so subclasses need not override
     * them.
     */
    @Override
    public void ۦۖۨ(View view) {}

    @Override
    public void ۦۖ۬() {}

    public abstract boolean tryCapture(int pointerId, View child);

}

/*
 * Robolectric tests of ViewDragCallback's static helpers: parsing JSON text and streams into
 * JsonNode trees, tinting drawables, fitting a widget to its container through a LayoutSolver,
 * adjusting typeface weight, testing flags, looking up theme attributes and suppressing layout.
 * Each test calls the helpers directly and checks their results or side effects.
 */
package agentweb.core

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import jsonstream.JsonStreamReader
import jsontree.JsonNullNode
import jsontree.JsonParsingException
import layoutsolver.LayoutSolver
import layoutwidgets.LayoutWidget
import layoutwidgets.WidgetContainer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class ViewDragCallbackTest {
    /**
     * True only when parsing throws JsonParsingException; success or any other exception gives
     * false.
     */
    private fun fails(json: String) = runCatching { ViewDragCallback.parseJson(json) }.exceptionOrNull() is JsonParsingException

    @Test
    fun jsonTextBecomesTreeAndBadInputIsRejected() {
        val tree = ViewDragCallback.parseJson("""{"a":[1,2],"b":null}""").value.asJsonObject
        assertEquals(2, tree.getAsJsonArray("a").size())
        assertTrue(tree.get("b").isJsonNull)
        // A top-level null must come back as the JsonNullNode subtype.
        assertTrue(ViewDragCallback.parseJson("null") is JsonNullNode)
        // Trailing text after a complete value, and a value cut short, must both be rejected.
        assertTrue(fails("""{"a":1} x"""))
        assertTrue(fails("""{"a":"""))
        // Parsing from a stream must leave the reader strict afterwards.
        val reader = JsonStreamReader(StringReader("[1]"))
        ViewDragCallback.parseReader(reader)
        assertFalse(reader.lenient)
    }

    @Test
    fun tintDrawableSetsModeOnlyWithTintList() {
        // A null drawable gives null; without a tint list, the same drawable comes back untouched.
        assertNull(ViewDragCallback.tintDrawable(null, ColorStateList.valueOf(1), PorterDuff.Mode.SRC_IN))
        val plain = ColorDrawable(0)
        assertSame(plain, ViewDragCallback.tintDrawable(plain, null, PorterDuff.Mode.SRC_IN))
        var mode: PorterDuff.Mode? = null
        // Overrides setTintMode to record the mode that tintDrawable passes.
        val drawable = object : ColorDrawable(0) {
            override fun setTintMode(tintMode: PorterDuff.Mode?) { mode = tintMode }
        }
        assertSame(drawable, ViewDragCallback.tintDrawable(drawable, ColorStateList.valueOf(1), PorterDuff.Mode.SRC_IN))
        assertEquals(PorterDuff.Mode.SRC_IN, mode)
    }

    @Test
    fun computeLayoutFillsParentWithinMargins() {
        // Worked numbers: width 500 minus margins of 10 and 20 leaves 470 starting at x 10, so the
        // right variable is 480. Height 300 minus 5 and 5 leaves 290 starting at y 5, so bottom is
        // 295.
        val container = WidgetContainer().apply { width = 500; height = 300 }
        val widget = LayoutWidget().apply {
            dimensionBehaviours[0] = 4; dimensionBehaviours[1] = 4
            left.margin = 10; right.margin = 20; top.margin = 5; bottom.margin = 5
        }
        val solver = LayoutSolver()
        ViewDragCallback.computeLayout(container, solver, widget)
        assertEquals(listOf(10, 470, 5, 290), listOf(widget.x, widget.width, widget.y, widget.height))
        assertEquals(10, solver.equalities[widget.left.solverVariable])
        assertEquals(480, solver.equalities[widget.right.solverVariable])
        assertEquals(295, solver.equalities[widget.bottom.solverVariable])
        // A minimum of 480 beats the 470 that the margins leave, so the width becomes 480.
        widget.minWidth = 480
        ViewDragCallback.computeLayout(container, LayoutSolver(), widget)
        assertEquals(480, widget.width)
        // With behaviour 2 on the container, the widget must end with both resolutions at -1.
        container.dimensionBehaviours[0] = 2; container.dimensionBehaviours[1] = 2
        ViewDragCallback.computeLayout(container, LayoutSolver(), widget)
        assertEquals(-1, widget.horizontalResolution)
        assertEquals(-1, widget.verticalResolution)
    }

    /**
     * Native graphics mode, so that weighted Typeface creation behaves as it does on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun typefaceFlagsThemeAndSuppressHelpers() {
        val config = Configuration()
        val regular = Typeface.create(Typeface.DEFAULT, 400, false)
        config.fontWeightAdjustment = 300
        // Weight 400 plus an adjustment of 300 gives 700.
        assertEquals(700, ViewDragCallback.adjustTypefaceWeight(config, regular).weight)
        config.fontWeightAdjustment = 900
        // 400 plus 900 is 1300, capped at 1000.
        assertEquals(1000, ViewDragCallback.adjustTypefaceWeight(config, regular).weight)
        config.fontWeightAdjustment = 0
        // An adjustment of zero, or an undefined one, gives null instead of a typeface.
        assertNull(ViewDragCallback.adjustTypefaceWeight(config, regular))
        config.fontWeightAdjustment = Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
        assertNull(ViewDragCallback.adjustTypefaceWeight(config, regular))
        // 6 is binary 110, so it holds bit 2. 3 also needs bit 1, which 6 lacks.
        assertTrue(ViewDragCallback.hasFlags(6, 2))
        assertFalse(ViewDragCallback.hasFlags(6, 3))

        // The app theme must be a Material theme whose colorPrimary resolves to the given colour.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.ralmelio.wechatprice.R.style.AppTheme)
        val materialTheme = com.google.android.material.R.attr.isMaterialTheme
        assertTrue(ViewDragCallback.resolveBoolean(context, materialTheme, false))
        assertEquals(0xFF07C160.toInt(), ViewDragCallback.resolveAttribute(context, androidx.appcompat.R.attr.colorPrimary).data)
        // No exception is thrown when the attribute is present. The platform theme lacks it, and
        // the error must name it.
        ViewDragCallback.resolveAttributeOrThrow(materialTheme, context, "Test")
        val plain = ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme)
        val error = runCatching { ViewDragCallback.resolveAttributeOrThrow(materialTheme, plain, "Test") }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException && error.message!!.contains("isMaterialTheme"))

        val group = FrameLayout(context)
        // Suppressing layout on a plain FrameLayout must show through isLayoutSuppressed.
        ViewDragCallback.setLayoutSuppressed(group, true)
        assertTrue(group.isLayoutSuppressed)
    }
}

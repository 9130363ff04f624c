/*
 * Plain data for one widget: its behaviour and resolution per axis, its five anchors, position,
 * size, minimums, baseline distance and visibility.
 */
package layoutwidgets;

/**
 * A widget's place and size. A dimension behaviour of 4 matches the parent; a resolution of 2
 * means that the axis is resolved and -1 that it is not.
 */
public class LayoutWidget {
    public final int[] dimensionBehaviours = new int[2];
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    /**
     * Each anchor starts with solver variable -1 until a solver numbers it.
     */
    public final WidgetAnchor left = new WidgetAnchor();
    public final WidgetAnchor right = new WidgetAnchor();
    public final WidgetAnchor top = new WidgetAnchor();
    public final WidgetAnchor bottom = new WidgetAnchor();
    public final WidgetAnchor baseline = new WidgetAnchor();
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
}

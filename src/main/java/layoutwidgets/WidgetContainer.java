/*
 * A widget that exposes its width and height through getters.
 */
package layoutwidgets;

/** A widget that holds others. */
public class WidgetContainer extends LayoutWidget {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

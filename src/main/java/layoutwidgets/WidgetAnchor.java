/*
 * Two plain fields; solverVariable stays -1 until a solver assigns one.
 */
package layoutwidgets;

/** One side of a widget: its margin and its solver variable. */
public final class WidgetAnchor {
    public int margin;
    public int solverVariable = -1;
}

/*
 * Collects anchors as numbered variables and records one value per variable. An anchor's index in
 * the list is its variable number.
 */
package layoutsolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layoutwidgets.WidgetAnchor;

/**
 * Keeps the layout's variables, one an anchor, and the values they are held equal to.
 */
public final class LayoutSolver {
    public final List<WidgetAnchor> variables = new ArrayList<>();
    public final Map<Integer, Integer> equalities = new HashMap<>();

    /** A new variable for the anchor: its index. */
    public int createVariable(WidgetAnchor anchor) {
        variables.add(anchor);
        // Numbers start at 0: the third anchor gets 2.
        return variables.size() - 1;
    }

    public void addEquality(int variable, int value) {
        // A later value for the same variable replaces the earlier one.
        equalities.put(variable, value);
    }
}

/*
 * Declares two callbacks: one is given a view and one is given nothing.
 */
package androidx.core.view;

import android.view.View;

/** Callbacks of a drag helper, as ViewDragCallback implements them. */
public interface u6e6u6d9u6d6_2 {
    void ۦۖۨ(View view);

    void ۦۖ۬();
}

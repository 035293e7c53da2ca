/*
 * Holds the view as a public final field, fixed at construction.
 */
package widget;

import android.view.View;

// The view an input connection edits.
public final class ConnectionContext {
    public final View view;

    public ConnectionContext(View view) {
        this.view = view;
    }
}

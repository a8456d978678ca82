/*
 * Lets callers obtain a View from any implementer through one method.
 */
package app.ui;

import android.view.View;

public interface ViewProvider {

    View getView();
}

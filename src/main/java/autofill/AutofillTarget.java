package autofill;

import android.view.View;

/**
 * A view whose autofill importance can be set.
 */
public final class AutofillTarget {
    public final View view;

    public AutofillTarget(View view) {
        this.view = view;
    }

    public void setImportantForAutofill(int mode) {
        view.setImportantForAutofill(mode);
    }
}

/*
 * Click listener whose onClick does nothing, so every click is ignored.
 */
package app.billing;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View v) {

    }

}

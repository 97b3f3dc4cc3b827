// Stand-in for Material Components' MaterialButton: a plain framework Button with a checked flag.
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

public class MaterialButton extends Button {
    public boolean checked;

    public MaterialButton(Context context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    public void setInternalBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }
}

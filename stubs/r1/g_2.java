// Stand-in for Material's MaterialShapeDrawable: fills its bounds with the tint colour and strokes them.
package r1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class g_2 extends Drawable implements v_2 {
    public final f g = new f();
    public k_2 shape;
    public Context context;
    public float elevation;
    public ColorStateList tint;
    public PorterDuff.Mode tintMode;
    public int fillColor;
    public int strokeColor;
    public int alpha = 255;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public g_2(k_2 shape) {
        this.shape = shape;
    }

    public void j(Context context) {
        this.context = context;
    }

    public void k(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void setShapeAppearanceModel(k_2 model) {
        this.shape = model;
        invalidateSelf();
    }

    // Picks the fill (tint) and stroke (g.d) colours for the state; true when either changed.
    @Override
    public boolean onStateChange(int[] state) {
        int fill = tint == null ? 0 : tint.getColorForState(state, tint.getDefaultColor());
        int stroke = g.d == null ? 0 : g.d.getColorForState(state, g.d.getDefaultColor());
        boolean changed = fill != fillColor || stroke != strokeColor;
        fillColor = fill;
        strokeColor = stroke;
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        return (tint != null && tint.isStateful()) || (g.d != null && g.d.isStateful());
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        onStateChange(getState());
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withAlpha(fillColor));
        canvas.drawRect(getBounds(), paint);
        if (g.k > 0) {
            float half = g.k / 2f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(g.k);
            paint.setColor(withAlpha(strokeColor));
            canvas.drawRect(getBounds().left + half, getBounds().top + half,
                    getBounds().right - half, getBounds().bottom - half, paint);
        }
    }

    // Scales the colour's own alpha by the drawable's alpha.
    private int withAlpha(int color) {
        int a = (color >>> 24) * alpha / 255;
        return (a << 24) | (color & 0xFFFFFF);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

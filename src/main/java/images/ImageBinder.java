package images;

import android.view.View;
import android.widget.ImageView;

import app.model.AnswerOption;
import app.theme.IconRevealClickListener;
import app.theme.ThemeResources;
import model.Question;
import session.BillingSession;

import java.util.Map;

public final class ImageBinder {

    /**
     * Shows the icon named by a Question's img or an AnswerOption's icon, tapping it zooms into
     * the holder's views; an unknown or missing name hides the view. w and h are unused.
     */
    public static void bind(ImageView v, Object item, BillingSession zoom, int w, int h) {
        String name = item instanceof Question ? ((Question) item).img : ((AnswerOption) item).icon;
        if (name != null) {
            for (Map.Entry<String, Integer> entry : ThemeResources.iconResourceMap.entrySet()) {
                if (name.equals(entry.getKey())) {
                    v.setImageResource(entry.getValue());
                    v.setVisibility(View.VISIBLE);
                    v.setOnClickListener(new IconRevealClickListener(zoom, v, entry));
                    return;
                }
            }
        }
        v.setVisibility(View.GONE);
    }
}

package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Something an image can be shown on.
 */
public interface DisplayTarget {
    void setImageDrawable(Drawable drawable);
}

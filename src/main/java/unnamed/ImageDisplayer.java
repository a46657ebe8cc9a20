package unnamed;

import android.graphics.Bitmap;

/**
 * Shows a loaded bitmap on a target.
 */
public interface ImageDisplayer {
    void display(Bitmap bitmap, DisplayTarget imageAware, ImageSource loadedFrom);
}

/*
 * Passes each drawable straight on to the wrapped ImageView, so an image displayer can draw on a
 * plain view through the DisplayTarget interface.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * {@link DisplayTarget} that wraps an {@link ImageView}.
 */
public class ImageViewTarget implements DisplayTarget {
    public final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}

/*
 * Shows a bitmap with rounded corners by wrapping it in a drawable that paints through a bitmap
 * shader instead of copying pixels. The displayer accepts only image-view targets. The drawable
 * keeps the bitmap's rectangle inset by the margin. Whenever its bounds change, it maps that
 * rectangle onto the inset bounds with a matrix, so draw only has to fill a rounded rectangle with
 * the shader-backed paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Displays bitmap with rounded corners. <b>NOTE:</b> This implementation doesn't modify original bitmap; it is
 * drawn through a rounded drawable.
 */
public class RoundedBitmapDisplayer implements ImageDisplayer {

    public final int cornerRadius;
    public final int margin;

    /**
     * @param cornerRadius Radius of rounded corner (in pixels)
     */
    public RoundedBitmapDisplayer(int cornerRadius) {
        this(cornerRadius, 0);
    }

    /**
     * @param cornerRadius Radius of rounded corner (in pixels)
     * @param margin       Margin between bitmap and ImageView bounds.
     */
    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, DisplayTarget imageAware, ImageSource loadedFrom) {
        // Other target kinds are rejected with an exception instead of being drawn.
        if (!(imageAware instanceof ImageViewTarget)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedDrawable extends Drawable {

        public final float cornerRadius;
        public final int margin;

        /**
         * Holds the inset drawable bounds and is reused on every bounds change. It stays empty
         * until onBoundsChange runs, so nothing is drawn before then.
         */
        public final RectF bounds = new RectF();

        public final BitmapShader shader;
        public final Paint paint;

        /**
         * Holds the source area of the bitmap, which the shader matrix stretches onto bounds.
         */
        public final RectF destRect;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;

            // CLAMP extends the edge pixels outside the bitmap instead of tiling it.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // For example, a 100x80 bitmap with margin 4 gives a source rect from (4,4) to
            // (96,76), so the bitmap's outer 4 pixels are cropped away.
            destRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);
        }

        @Override
        public void draw(Canvas canvas) {
            // Equal x and y radii give circular corners, and the shader fills the rounded shape
            // with the mapped bitmap.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Only the width and height of the new bounds are used, so bounds offset from (0,0)
            // are laid out as if they started at zero.
            this.bounds.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            Matrix matrix = new Matrix();
            // FILL scales each axis on its own, so aspect ratio is not kept. For example, a 92x72
            // source onto 192x92 scales x by about 2.09 and y by about 1.28.
            matrix.setRectToRect(destRect, this.bounds, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
        }
    }
}

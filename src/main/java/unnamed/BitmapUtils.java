package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Draws the bitmap into a new one of the given size and pixel format.
     */
    public static Bitmap scale(Bitmap src, int width, int height, Bitmap.Config config) {
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
        new Canvas(out).drawBitmap(src, null, new Rect(0, 0, out.getWidth(), out.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}

package com.fenravo.oa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a line of text (time and user name) at the bottom left of a photo.
 */
public class WatermarkUtil {

    /** The photo at path with the text on it; null when the file is no image. */
    public static Bitmap addWatermark(String path, String text, Context context) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        Bitmap marked = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(Math.max(12, marked.getWidth() / 25f));
        new Canvas(marked).drawText(text, paint.getTextSize() / 2, marked.getHeight() - paint.getTextSize() / 2, paint);
        return marked;
    }
}

package com.telnelia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class RoundUtitls {

    /**
     * A size x size circular copy of the bitmap (scaled to cover the circle, centred) inside a ring
     * of the given colour, borderWidth px wide. Used for the round marker icons of the map.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int size, int borderWidth, int color) {
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float centre = size / 2f;
        float inner = centre - borderWidth;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(centre, centre, centre, paint);
        if (bitmap != null && inner > 0) {
            float scale = 2 * inner / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(centre - bitmap.getWidth() * scale / 2f, centre - bitmap.getHeight() * scale / 2f);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            Paint image = new Paint(Paint.ANTI_ALIAS_FLAG);
            image.setShader(shader);
            canvas.drawCircle(centre, centre, inner, image);
        }
        return output;
    }
}

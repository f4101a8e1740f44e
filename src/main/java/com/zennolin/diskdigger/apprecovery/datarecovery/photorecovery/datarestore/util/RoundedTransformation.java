package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that redraws the image inside a rounded rectangle the same size as the
 * source.
 */
public class RoundedTransformation implements Transformation {
     public final int radius;
     public final int inset;
     public final String cacheKey;

    public RoundedTransformation() {
        this.radius = 15;
         this.inset = 0;
        // Picasso caches by this key, so it must differ for every distinct output. With radius 15
        // the key is "rounded_150".
        this.cacheKey = "rounded_" + radius * 10;
    }

    @Override
    public final String key() {
        return cacheKey;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Create a BitmapShader from the source image
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Create an empty bitmap to draw the rounded bitmap
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // With inset 0 the rectangle spans the whole bitmap.
        RectF rect = new RectF(inset, inset, source.getWidth() - inset, source.getHeight() - inset);
        // Draw rounded rectangle on the canvas
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Recycle the source bitmap because it's no longer needed
        if (source != output) {
            // Picasso expects the input recycled when a different bitmap is returned. The
            // comparison keeps the returned bitmap from being recycled.
            source.recycle();
        }
        return output;
    }
}

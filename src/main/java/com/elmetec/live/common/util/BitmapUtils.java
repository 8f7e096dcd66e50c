/*
 * Turns a view into a bitmap, stores a bitmap in the system image collection, and fetches a
 * decoded image through the Fresco pipeline.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.elmetec.live.common.BaseApplication;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class BitmapUtils {
    /**
     * Draws the view as laid out now.
     */
    public static Bitmap captureView(View view) {
        // Bitmap.createBitmap rejects a zero size, so a view that is not yet laid out gives a
        // blank 1x1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Puts the bitmap into the phone's pictures; the saved image's address, or null.
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The title is "image" plus the current milliseconds, so repeated saves get distinct
        // titles. No description is set.
        return MediaStore.Images.Media.insertImage(BaseApplication.appContext.getContentResolver(), bitmap, "image" + System.currentTimeMillis(), null);
    }

    public static void loadBitmap(String url, Context context, BaseDataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        // The subscriber's callbacks run on the main thread, so it may touch views directly.
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), context)
                .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }
}

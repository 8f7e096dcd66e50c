/*
 * Holds up to nine image paths and rebuilds its three-column grid of square cells after every
 * change.
 */
package com.elmetec.live.common.widget.ninegird;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in three columns, followed by an add cell while there is room; the add cell
 * asks NineAddCall for at most the number of images still allowed.
 */
public class NineGridView extends GridLayout {
    private static final int MAX = 9;
    /**
     * Kept in insertion order. addImages drops paths beyond the ninth.
     */
    private final List<String> images = new ArrayList<>();
    private NineAddCall nineAddCall;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        // Draws the empty state at once, which is just the add cell.
        show();
    }

    public void setNineAddCall(NineAddCall call) {
        nineAddCall = call;
    }

    public void addImages(List<String> paths) {
        for (String path : paths) {
            if (images.size() < MAX) images.add(path);
        }
        show();
    }


    private void show() {
        removeAllViews();
        // Each cell is a quarter of the screen width, for example 270 px on a 1080 px screen.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (String path : images) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageURI(Uri.parse(path));
            addView(image, size, size);
        }
        // Once nine images are held, no add cell is drawn.
        if (images.size() < MAX) {
            ImageView add = new ImageView(getContext());
            add.setImageResource(android.R.drawable.ic_input_add);
            add.setOnClickListener(v -> {
                // The remaining count is read at click time, so with four images the callback is
                // told 5. The callback is also passed this view.
                if (nineAddCall != null) nineAddCall.onAdd(this, MAX - images.size());
            });
            addView(add, size, size);
        }
    }

    public interface NineAddCall {
        void onAdd(NineGridView view, int max);
    }
}

// Stand-in for the photo picker's SelectResultListener
package com.rain.photopicker.listener;

import com.rain.photopicker.bean.MediaData;

import java.util.ArrayList;

public interface SelectResultListener {
    void selectResult(ArrayList<MediaData> result);
}

// Stand-in for the photo picker's PhotoPick: the system picker needs no set-up, so init does nothing
package com.rain.photopicker;

import android.content.Context;

public class PhotoPick {
    public static void init(Context context) {
    }
}

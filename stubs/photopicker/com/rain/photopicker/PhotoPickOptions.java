// Stand-in for the photo picker's PhotoPickOptions (theme colour; the system picker draws its own screen)
package com.rain.photopicker;

public class PhotoPickOptions {
    public static PhotoPickOptions DEFAULT = new PhotoPickOptions();

    public int photoPickThemeColor;
}

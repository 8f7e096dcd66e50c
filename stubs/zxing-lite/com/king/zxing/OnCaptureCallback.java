// Stand-in for zxing-lite 1.x's OnCaptureCallback (the served 2.1.1/3.2.0 lack it; their CaptureFragment needs CameraX)
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}

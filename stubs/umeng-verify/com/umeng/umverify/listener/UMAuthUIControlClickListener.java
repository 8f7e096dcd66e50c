// Stand-in for Umeng one-key verify's UMAuthUIControlClickListener
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}

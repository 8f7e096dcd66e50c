// Stand-in for the camera scan (zxing-lite's CaptureFragment needs CameraX, not served): the code is typed and handed to the activity's OnCaptureCallback
package com.mellaro.merchant.android.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmetec.live.common.R;
import com.king.zxing.OnCaptureCallback;

/**
 * The hosting activity must implement OnCaptureCallback, or the cast in the click listener throws
 * ClassCastException.
 */
public class CaptureFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the view itself.
        View view = inflater.inflate(R.layout.fragment_capture, container, false);
        EditText code = view.findViewById(R.id.etCode);
        // Each tap sends the field's current text as it stands, even when it is empty.
        view.findViewById(R.id.btnScan).setOnClickListener(v ->
                ((OnCaptureCallback) requireActivity()).onResultCallback(code.getText().toString()));
        return view;
    }
}

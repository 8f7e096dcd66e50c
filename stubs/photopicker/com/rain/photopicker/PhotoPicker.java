// Stand-in for the photo picker (com.rain.photopicker): the system picker (ACTION_GET_CONTENT), results copied to files
package com.rain.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rain.photopicker.bean.MediaData;
import com.rain.photopicker.listener.SelectResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPicker {

    public static void pick(Activity activity, int maxCount, SelectResultListener listener) {
        PickFragment fragment = new PickFragment();
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PickFragment.class.getName()).commitNowAllowingStateLoss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        fragment.startActivityForResult(intent, 1);
    }

    public static class PickFragment extends Fragment {
        SelectResultListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<MediaData> result = new ArrayList<>();
            for (Uri uri : uris) {
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
                if (path != null) {
                    result.add(new MediaData(path));
                }
            }
            if (!result.isEmpty()) {
                listener.selectResult(result);
            }
        }

        private String copy(Uri uri) {
            File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}

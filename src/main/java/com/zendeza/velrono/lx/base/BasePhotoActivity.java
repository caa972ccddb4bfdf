package com.zendeza.velrono.lx.base;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A screen that picks an image with the system picker; the picked file's path comes to showImg. */
public abstract class BasePhotoActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1001;

    public abstract void showImg(String image);

    /** The system picker needs no set-up. */
    public void headPic(Activity activity) {
    }

    public void openImageSelect() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picker hands back a content Uri: copy it to a file so the callers get a path.
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return;
        }
        showImg(file.getAbsolutePath());
    }
}

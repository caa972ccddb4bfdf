/*
 * Builds its content in onCreate from the name and image URL given at construction. It fills the
 * text, loads the picture or hides it, and wires a copy button and a close button.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callemex.ccyui.utli.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.velrono.lx.R;

/** Customer service's WeChat: its id, to copy, and its QR code when there is one. */
public class SelfKeFuDialog extends Dialog {
    /**
     * Held only for the copy action, which passes it to StringUtils.setCopy as its second
     * argument.
     */
    private final Activity activity;
    private final String name;
    private final String img;

    public SelfKeFuDialog(Activity activity, String name, String img) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.name = name;
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kefu);
        ((TextView) findViewById(R.id.name)).setText(name);
        SimpleDraweeView image = findViewById(R.id.img);
        // A null or empty URL hides the image view with GONE, so the view takes no space in the
        // layout instead of leaving an empty frame.
        if (img == null || img.isEmpty()) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageURI(img);
        }
        findViewById(R.id.copy).setOnClickListener(v -> StringUtils.setCopy(name, activity));
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }
}

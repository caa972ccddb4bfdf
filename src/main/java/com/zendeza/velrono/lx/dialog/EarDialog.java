/*
 * Shows a full-size styled dialog with a title, HTML content and a go button that by default just
 * closes it. onCreate inflates the layout, sizes the root to the app-wide width and height, and
 * caches the text views. setContext, setTitle and setGoClick write to those cached views, so they
 * work only after the dialog has been created, for example after show().
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendeza.velrono.lx.App;
import com.zendeza.velrono.lx.R;

public class EarDialog extends Dialog {
    Context context;
    TextView go,content;
    TextView title;
    int option = 0;

    public EarDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public EarDialog(@NonNull Context context, int option) {
        super(context,R.style.MyDialog);
        this.context = context;
        this.option = option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ear);
        LinearLayout all = findViewById(R.id.all);
        go = findViewById(R.id.go);
        content = findViewById(R.id.content);
        title = findViewById(R.id.title);
        // Both dimensions come from App, so this dialog's root covers the same area as the other
        // dialogs that use these values.
        all.getLayoutParams().width = App.Companion.getWidth();
        all.getLayoutParams().height = App.Companion.getHeight();
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Parses the text as HTML, so tags in it render as formatting and are not shown literally.
     */
    public void setContext(String text) {
        content.setText(Html.fromHtml(text));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Replaces the default listener that only dismisses, so the new handler must dismiss the
     * dialog itself if it should close.
     */
    public void setGoClick(View.OnClickListener onClick) {
        go.setOnClickListener(onClick);
    }
}

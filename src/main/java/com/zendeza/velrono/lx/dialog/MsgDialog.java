/*
 * Shows a full-size message dialog with a title and an HTML-formatted body given to the
 * constructor. The single button only closes it. Both values are applied in onCreate.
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

public class MsgDialog extends Dialog {
    Context context;
    TextView go, tv_title, tv_content;
    String msg, title;

    public MsgDialog(@NonNull Context context, String title, String msg) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.msg = msg;
    }

    /**
     * Writes to tv_title, which is assigned only in onCreate, so this must be called after the
     * dialog has been created. It then overrides the constructor's title.
     */
    public void setTitle(String text) {
        tv_title.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg);
        LinearLayout all = findViewById(R.id.all);
        all.getLayoutParams().width = App.Companion.getWidth();
        all.getLayoutParams().height = App.Companion.getHeight();
        go = findViewById(R.id.go);
        tv_title = findViewById(R.id.title);
        tv_content = findViewById(R.id.content);
        tv_title.setText(title);
        // The message is parsed as HTML, so markup in it is rendered as formatting.
        tv_content.setText(Html.fromHtml(msg));
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}

/*
 * Loading dialog whose optional message replaces the layout's title text, and which can notify a
 * listener each time it starts.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zendeza.velrono.lx.R;

public class LoadDialog extends Dialog {
    /**
     * An empty string keeps the layout's default title. The value must not be null, because
     * onCreate calls msg.equals on it.
     */
    String msg = "";

    private final Context context;

    public LoadDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public LoadDialog(Context context, String msg) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.msg = msg;
    }

    public onStartLintener lintener;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the listener fires each time the dialog is shown and not
        // only the first time.
        if (lintener != null)
            lintener.onStart();
    }

    public void setLintener(onStartLintener lintener) {
        this.lintener = lintener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_load);
        //点击外部可取消dialog
        setCanceledOnTouchOutside(true);
        TextView title = findViewById(R.id.title);
        // Only a non-empty message overrides the title; the first constructor leaves it empty.
        if (!msg.equals("")) {
            title.setText(msg);
        }
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
    }

    public interface onStartLintener {
        void onStart();
    }
}

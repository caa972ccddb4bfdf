/*
 * Shows a full-screen two-button prompt whose title and button labels can be replaced, and reports
 * the user's choice to an OnClick callback. Each button first dismisses the dialog and then calls
 * the matching callback method. The text setters only work once show() has run onCreate and looked
 * up the views.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendeza.velrono.lx.App;
import com.zendeza.velrono.lx.R;

public class RegDialog extends Dialog {

    TextView go;
    Context context;
    OnClick lis;
    TextView close;
    TextView title;

    public RegDialog(@NonNull Context context, OnClick lis) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.lis = lis;
    }

    /**
     * Throws NullPointerException if called before show(), because the title view is only assigned
     * in onCreate; the same holds for setClose and setGo.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setClose(String close) {
        this.close.setText(close);
    }

    public void setGo(String go) {
        this.go.setText(go);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialag_reg);
        LinearLayout all = findViewById(R.id.all);
        // Sizes the root layout to the width and height reported by App, so the prompt fills that
        // area.
        all.getLayoutParams().width = App.Companion.getWidth();
        all.getLayoutParams().height = App.Companion.getHeight();
        go = findViewById(R.id.go);
        close = findViewById(R.id.clos);
        title = findViewById(R.id.title);
        findViewById(R.id.clos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This is the callback's own dismiss method, not Dialog.dismiss, so the caller
                // learns that the prompt was declined.
                lis.dismiss();
            }
        });
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                lis.go();
            }
        });

    }

    public interface OnClick {
        void go();

        void dismiss();
    }


}

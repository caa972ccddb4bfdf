/*
 * A dialog that fills the app's reported screen size, shows agreement pages in a WebView, and
 * reports the user's choice through an OnClick listener passed to the constructor. onCreate sizes
 * the views and loads the getYONGHU() page first. Tapping txt switches between the two pages.
 * Tapping close or go dismisses the dialog and then calls the matching listener method.
 */
package com.callemex.ccyui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callemex.ccyui.CApp;
import com.callemex.ccyui.R;

public class AgreeDialog extends Dialog {
    OnClick listener;
    Context context;

    public AgreeDialog(@NonNull Context context, OnClick listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_agree);
        LinearLayout all = findViewById(R.id.all);
        TextView title = findViewById(R.id.title);
        TextView txt = findViewById(R.id.txt);
        WebView webView = findViewById(R.id.webview);
        title.setText("欢迎来到" + context.getResources().getString(R.string.app_name));
        all.getLayoutParams().width = CApp.INSTANCE.getWidth();
        all.getLayoutParams().height = CApp.INSTANCE.getHeight();
        // The WebView gets two-thirds of the app height, truncated to int; for example, a height
        // of 1920 gives 1280.
        webView.getLayoutParams().height = (int) (CApp.INSTANCE.getHeight() / 1.5);
        webView.loadUrl(CApp.INSTANCE.getYONGHU());
        // Toggles between the user agreement and the privacy policy
        findViewById(R.id.txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text itself stores the toggle state and must match this exact string,
                // including the trailing " >". Any other text takes the else branch.
                if (txt.getText().equals("《隐私协议》 >")) {
                    txt.setText("《用户协议》 >");
                    webView.loadUrl(CApp.INSTANCE.getYINSI());
                } else {
                    txt.setText("《隐私协议》 >");
                    webView.loadUrl(CApp.INSTANCE.getYONGHU());
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreeDialog.this.dismiss();
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // already closed.
                AgreeDialog.this.listener.dismiss();
            }
        });
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreeDialog.this.dismiss();
                AgreeDialog.this.listener.go();
            }
        });
    }

    public interface OnClick {
        void dismiss();

        void go();
    }
}

/*
 * Dialog with a single button that first dismisses the dialog and then calls WifiLintener.wifi(),
 * so the caller acts only after the dialog is gone.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zendeza.velrono.lx.R;

/** No-network notice; its retry closes the dialog and calls the listener. */
public class WifiDialog extends Dialog {
    private final WifiLintener lintener;

    public WifiDialog(Context context, WifiLintener lintener) {
        super(context, R.style.MyDialog);
        this.lintener = lintener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi);
        findViewById(R.id.go).setOnClickListener(v -> {
            // Dismissing before the callback means a listener that opens a new WifiDialog does not
            // stack it over this one.
            dismiss();
            lintener.wifi();
        });
    }

    public interface WifiLintener {
        void wifi();
    }
}

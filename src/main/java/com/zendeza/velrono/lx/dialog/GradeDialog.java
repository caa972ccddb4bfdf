/*
 * Shows a full-size dialog whose button label and type label depend on option, and reports the
 * user's choice through the OnClick callback. The close and go buttons both dismiss the dialog
 * first and then call lis.dismiss() or lis.go(), so the caller learns which one was pressed.
 * setContext writes to the content view found in onCreate, so it must be called only after the
 * dialog has been created.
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

public class GradeDialog extends Dialog {
    Context context;
    TextView content;
    int option = 0;
    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    OnClick lis;

    public GradeDialog(@NonNull Context context, int option, OnClick lis) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.lis = lis;
        this.option = option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade);
        LinearLayout all = findViewById(R.id.all);
        TextView go = findViewById(R.id.go);
        TextView type = findViewById(R.id.type);
        content = findViewById(R.id.content);
        // Sizes the root to the app-wide width and height, like the other dialogs here.
        all.getLayoutParams().width = App.Companion.getWidth();
        all.getLayoutParams().height = App.Companion.getHeight();
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                lis.dismiss();
            }
        });
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                lis.go();
            }
        });
        // Options 1, 2 and 3 each set their own pair of labels. Any other value, including the
        // default 0, keeps the layout's own text.
        if (option == 1) {
            go.setText("去邀请");
            type.setText("方式一");
        }
        if (option == 2) {
            go.setText("去赚佣");
            type.setText("方式二");
        }
        if (option == 3) {
            go.setText("去支付");
            type.setText("方式三");
        }
    }

    public void setContext(String text) {
        content.setText(text);
    }

    public interface OnClick {
        void dismiss();

        void go();
    }
}

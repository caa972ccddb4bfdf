/*
 * Shows a full-size dialog that summarises amounts from a BaseBean.ResultBean. It shows one
 * own-rate line and three tiered money lines, and each tier is paired with its percentage from the
 * setting. For example, self_rate 10 and self_money 5 display as "10%(5元)". onCreate reads
 * getFormData() and getSetting() directly, so both must be non-null when the dialog is created,
 * and the setters use views cached in onCreate, so they work only after that.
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
import com.zendeza.velrono.lx.bean.BaseBean;

public class MatchingDialog extends Dialog {
    Context context;
    TextView go, content;
    TextView title;
    int option = 0;
    /**
     * Supplies every amount and percentage shown; it is read only in onCreate, so later changes to
     * it are not displayed.
     */
    BaseBean.ResultBean resultBean;

    public MatchingDialog(@NonNull Context context, BaseBean.ResultBean resultBean) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.resultBean = resultBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_matching);
        LinearLayout all = findViewById(R.id.all);
        go = findViewById(R.id.go);
        content = findViewById(R.id.content);
        title = findViewById(R.id.title);
        all.getLayoutParams().width = App.Companion.getWidth();
        all.getLayoutParams().height = App.Companion.getHeight();

        ((TextView) findViewById(R.id.tv1)).setText(resultBean.getFormData().getSelf_rate() + "%(" + resultBean.getFormData().getSelf_money() + "元)");
        ((TextView) findViewById(R.id.tv2)).setText(resultBean.getFormData().getMoney() + "元");
        ((TextView) findViewById(R.id.tv3)).setText(resultBean.getFormData().getFirst_money() + "元(" + resultBean.getSetting().getRe1() + "%)");
        ((TextView) findViewById(R.id.tv4)).setText(resultBean.getFormData().getSecond_money() + "元(" + resultBean.getSetting().getRe2() + "%)");
        ((TextView) findViewById(R.id.tv5)).setText(resultBean.getFormData().getThird_money() + "元(" + resultBean.getSetting().getRe3() + "%)");
        // By default the go button only closes the dialog; setGoClick can replace this.
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Parses the text as HTML, so tags render as formatting.
     */
    public void setContext(String text) {
        content.setText(Html.fromHtml(text));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Replaces the default dismiss-only listener, so the new handler must close the dialog itself
     * if needed.
     */
    public void setGoClick(View.OnClickListener onClick) {
        go.setOnClickListener(onClick);
    }
}

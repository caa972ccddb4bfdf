/*
 * Shows one fan record in a dialog. onCreate fills the layout's text views from the
 * FansListBean.ResultBean passed to the constructor, loads the avatar through AdapterUtil, and
 * wires a close button and a copy button. The record must be non-null when the dialog is created,
 * because every value is read straight from it. The Activity is kept for the copy action, which
 * hands the invitation string to StringUtils.setCopy.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendeza.velrono.lx.R;
import com.zendeza.velrono.lx.adapter.AdapterUtil;
import com.zendeza.velrono.lx.bean.FansListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.callemex.ccyui.utli.DateUtils;
import com.callemex.ccyui.utli.StringUtils;

public class FansInfoDialog extends Dialog {

    Activity context;
    FansListBean.ResultBean result;

    public FansInfoDialog(@NonNull Activity activity, FansListBean.ResultBean result) {
        super(activity, R.style.MyDialog);
        this.context = activity;
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fans);
        RelativeLayout all = findViewById(R.id.all);
        ((TextView) findViewById(R.id.name)).setText(result.getNickname());
        ((TextView) findViewById(R.id.code)).setText(result.getGroup_name());
        ((TextView) findViewById(R.id.invitation)).setText(result.getInvitation());
        TextView contr = findViewById(R.id.contr);
        // A null or empty weixin_user shows the placeholder text 未填写 instead of a blank field.
        if (result.getWeixin_user() == null || result.getWeixin_user().equals(""))
            contr.setText("未填写");
        else contr.setText(result.getWeixin_user());
        ((TextView) findViewById(R.id.fans)).setText(result.getFans_num());
        ((TextView) findViewById(R.id.month_money)).setText(result.getAll_money() + "元");
        ((TextView) findViewById(R.id.all_money)).setText(result.getAll_money() + "元");
        ((TextView) findViewById(R.id.time)).setText("注册时间：" + DateUtils.Companion.time(result.getCreatetime()));
        // The avatar URL is loaded into the face view by the shared AdapterUtil helper.
        AdapterUtil.INSTANCE.setImgB((SimpleDraweeView) findViewById(R.id.face), result.getAvatar());
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same invitation value shown above, with the stored Activity as
                // context.
                StringUtils.setCopy(result.getInvitation(), context);
            }
        });
    }
}

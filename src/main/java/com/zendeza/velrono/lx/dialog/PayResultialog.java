/*
 * Shows the outcome of a payment for a given amount on top of an Activity, choosing the icon,
 * colour and status text from a string type code. Any dismissal also finishes the Activity passed
 * in, so the result dialog and the screen hosting it close together.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.velrono.lx.R;

public class PayResultialog extends Dialog {
    String type;
    private onYesOnclickListener listener;//确定按钮被点击了的监听器
    private final Activity context;
    private final String money;
    private EditText et;
    private TextView txt,tv2;


    public PayResultialog(Activity context, String money, String type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.money = money;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_pay_result);
        //按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {
        ImageView img = findViewById(R.id.img);
        TextView txt = findViewById(R.id.txt1);
        TextView txt2 = findViewById(R.id.txt2);
        txt.setText("支付金额：" + money + "元");
        // "1" keeps the layout's defaults, "2" only changes the status text to failure, and "3"
        // and "4" switch to the weixin image with green text, "4" also showing failure; any other
        // code keeps the defaults.
        switch (type) {
            case "1":
                break;
            case "2"://支付失败
                ((TextView) findViewById(R.id.txt2)).setText("支付失败");
                break;
            case "3"://确认支付成功
                img.setImageResource(R.mipmap.weixin);
                txt.setTextColor(Color.parseColor("#5FAD47"));
                txt2.setTextColor(Color.parseColor("#5FAD47"));
                break;
            case "4"://确认支付失败
                img.setImageResource(R.mipmap.weixin);
                txt.setTextColor(Color.parseColor("#5FAD47"));
                txt2.setTextColor(Color.parseColor("#5FAD47"));
                txt2.setText("支付失败");
                break;
        }
        findViewById(R.id.clos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 回调
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    /**
     * Finishes the host Activity before the normal dismiss, so the close button, the back key and
     * any call to dismiss() all end that screen.
     */
    @Override
    public void dismiss() {
        context.finish();
        super.dismiss();
    }

    private void initData() {

    }


}

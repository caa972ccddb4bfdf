/*
 * Shows a single-field text-entry dialog built from dialog_email, whose title, prompt and buttons
 * change with an option value passed at construction. Callers register yes/no listeners, call
 * show() so onCreate can look up the views, and then read the trimmed input with getTxt(). The
 * cancel button notifies its listener and then closes the dialog, while the confirm button only
 * notifies and leaves closing to its listener.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.velrono.lx.R;

public class NickNameDialog extends Dialog {
    private Button yes;//确定按钮
    private Button no;//取消按钮

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private EditText pwEv;
    /**
     * Chooses the text variant in initView: 1 asks for a WeChat ID, 2 turns the dialog into a
     * cash-code upgrade form, and any other value, including the default 0, keeps the layout's own
     * text.
     */
    int option = 0;

    public NickNameDialog(Context context) {
        super(context, R.style.MyDialog);
    }
    public NickNameDialog(Context context, int option) {
        super(context, R.style.MyDialog);
        this.option=option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_email);
        //按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        // initView must run first because initEvent attaches listeners to the buttons that
        // initView looks up.
        initView();
        initEvent();
    }


    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    private void initEvent() {
        //确定按钮被点击了的时候
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //取消按钮被点击了的时候
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                dismiss();

            }
        });
    }

    //初始化界面控件
    private void initView() {
        yes = findViewById(R.id.dialogPw_OK);
        no = findViewById(R.id.dialogPw_NO);
        // The close control only dismisses, so the cancel listener is not told about this way of
        // closing.
        findViewById(R.id.clos).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        pwEv= findViewById(R.id.pw_ev);

        if (option==1){
            ((TextView)findViewById(R.id.title)).setText("添加微信号");
        ((TextView)findViewById(R.id.content1)).setText("请添加微信号，方便下级沟通");
        }else if (option==2){
            ((TextView)findViewById(R.id.title)).setText("现金码升级");
            pwEv.setHint("请输入现金码升级");
            // With cancel hidden, the confirm button and the close control are the only buttons
            // left in this mode.
            no.setVisibility(View.GONE);
            // This id is taken from the com.callemex.ccyui R class and must still resolve to a view
            // in dialog_email.
            findViewById(com.callemex.ccyui.R.id.linear).setVisibility(View.GONE);
        }

    }


    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * Reads the view assigned in onCreate, so calling this before show() throws
     * NullPointerException; leading and trailing spaces are removed from the result.
     */
    public String getTxt(){
        return pwEv.getText().toString().trim();
    }

    /**
     * Replaces any hint set in initView, including the option 2 hint, so it has to be called after
     * show().
     */
    public void setPwEv(String hint) {
        pwEv.setHint(hint);
    }
}

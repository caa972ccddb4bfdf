/*
 * Shows a payment-password sheet for a given amount, with an on-screen keypad whose digit order is
 * shuffled each time the dialog is created. Keys tapped in the grid are appended to a
 * CustomerCodeView whose own text field cannot take focus, so the system keyboard stays hidden.
 * When the code view reports that input is complete, the entered code goes to the PayListener and
 * the dialog closes. A separate link opens a password-reset screen by class name.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendeza.velrono.lx.App;
import com.zendeza.velrono.lx.R;
import com.callemex.ccyui.adapter.CommonBaseAdapter;
import com.callemex.ccyui.adapter.CommonViewHolder;
import com.callemex.ccyui.view.CustomerCodeView;

import java.util.ArrayList;
import java.util.Collections;

public class PayDialog extends Dialog {
    /**
     * Displayed as given with 元 appended, so "12.50" appears as "12.50元".
     */
    String money;
    private final Context context;
    PayListener lintener;
    CustomerCodeView editCode;

    public PayDialog(Context context, String money, PayListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.money = money;
        this.lintener = listener;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.popup_pay);
        RelativeLayout all = findViewById(R.id.all);
        RelativeLayout all2 = findViewById(R.id.all2);
        // Stretches both panels to the width reported by App, and the outer panel to App's height
        // as well, so the outer panel covers that full area.
        all.getLayoutParams().width = App.Companion.getWidth();
        all2.getLayoutParams().width = App.Companion.getWidth();
        all.getLayoutParams().height = App.Companion.getHeight();
        ((TextView)findViewById(R.id.name)).setText(money+"元");
        findViewById(R.id.clos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The class is loaded by name, so if it cannot be found the exception is only
                    // logged and the tap does nothing.
                    context.startActivity(new Intent(context, Class.forName("com.zendeza.velrono.lx.activity.LoginPwActivity")).putExtra("LoginPwActivity1", 6));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        editCode = findViewById(R.id.editCode);
        //禁止弹出软键盘
        editCode.editText.setFocusable(false);
        editCode.editText.setFocusableInTouchMode(false);
        editCode.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The listener is called without a null check, so a PayDialog must be built with a
                // non-null PayListener.
                lintener.OnPay(editCode.getEditContent());
                dismiss();
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });

        editCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(new CommonBaseAdapter<String>(context, data(), R.layout.item_paypass) {

            @Override
            protected void convert(CommonViewHolder holder, String key, int position) {
                holder.setTextView(R.id.txt, key).setOnClickListener(R.id.all, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // Digit keys append one character; the blank "*" key does nothing, and the "$"
                    // key clears everything typed instead of removing a single character.
                    if (!key.equals("*") && !key.equals("$")){
                        editCode.addTxt(key);
                    }

                        if (key.equals("$")){
                            editCode.clearEditText();
                        }

                    }
                });

                // Both special keys show no label and take the bean background colour; only "$"
                // also shows its icon.
                if (key.equals("*") || key.equals("$")) {
                    holder.setTextView(R.id.txt, "");
                    RelativeLayout all = (RelativeLayout) holder.getView(R.id.all);
                    all.setBackgroundColor(context.getResources().getColor(R.color.bean));
                }
                if (key.equals("$")){
                    holder.getView(R.id.img).setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Builds the twelve keypad labels: the ten digits are shuffled, then "*" is inserted at index
     * 9, pushing the tenth digit to index 10, and "$" is appended at index 11. For a shuffle of
     * 4,1,7,0,9,2,8,3,6,5 the result is 4,1,7,0,9,2,8,3,6,*,5,$, so positions 9 to 11 hold the
     * blank key, one digit and the clear key.
     */
    ArrayList<String> data() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            data.add(i + "");
        }
        Collections.shuffle(data);
        data.add(9, "*");
        data.add(11, "$");
        return data;
    }


    public interface PayListener {
        void OnPay(String code);
    }
}

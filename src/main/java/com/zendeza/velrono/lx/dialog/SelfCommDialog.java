/*
 * Shows a comment dialog with a five-star rating row, a text field and confirm and cancel buttons.
 * Tapping a star sets the rating through setImg, and callers read it back with getStars along with
 * the raw text from getTxt. Neither button closes the dialog on its own, so the listeners decide
 * when to dismiss. A title given through setTitle is applied only when onCreate runs.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.velrono.lx.R;

import java.util.ArrayList;
import java.util.List;

public class SelfCommDialog extends Dialog {

    public static int LOGIN = 2;
    public static int MEMORY = 0;
    public static int TEL = 1;
    int option = 0;
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    private TextView yes;//确定按钮
    private TextView no;//取消按钮

    private TextView tel;

    private String telMsg;

    private final Context context;
    private List<ImageView> list;
    /**
     * Starts at 0 and stays there until a star is tapped or setImg is called, so getStars returns
     * 0 for an unrated dialog.
     */
    private int stars;
    private TextView titleTv;
    private String titleStr;
    private int finalI;
    EditText pw_ev;

    public SelfCommDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_comm);

        //按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        initView();
        initData();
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
            }
        });
    }

    private void initData() {
        // Null means no title was set, so the layout's own text stays; calling setTitle after
        // show() stores the string but never reaches the view.
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
    }


    //初始化界面控件和星级点击监听
    private void initView() {

        yes = findViewById(R.id.dialog_OK);
        no = findViewById(R.id.dialog_NO);
        titleTv = findViewById(R.id.dialog_msg);
        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        pw_ev = findViewById(R.id.pw_ev);
        list = new ArrayList<>();
        list.add(img1);
        list.add(img2);
        list.add(img3);
        list.add(img4);
        list.add(img5);

        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so each listener keeps its own index instead of the loop
            // variable; tapping the third image calls setImg(3).
            final int position = i;
            list.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImg(position + 1);
                }
            });
        }


    }

    /**
     * Fills stars from the left: images before index stars get liv2 and the rest get liv1, so
     * setImg(3) marks indices 0 to 2 and clears 3 and 4. Values above 5 mark all five and 0 or
     * below clears all of them; the list exists only after onCreate, so earlier calls throw
     * NullPointerException.
     */
    public void setImg(int stars) {

        this.stars = stars;
        for (int i = 0; i < 5; i++) {

            if (i >= stars) {
                list.get(i).setImageResource(R.mipmap.liv1);
            } else {
                list.get(i).setImageResource(R.mipmap.liv2);
            }
        }

    }

    public void setTel(String telMsg) {
        this.telMsg = telMsg;

    }

    public int getStars() {
        return stars;
    }

    /**
     * Unlike NickNameDialog.getTxt, the text is returned untrimmed.
     */
    public String getTxt() {

        return pw_ev.getText().toString();
    }

    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }


    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

}

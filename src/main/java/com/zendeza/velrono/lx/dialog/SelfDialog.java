/*
 * Shows a general confirm dialog from one layout that holds two panels, and the type string chosen
 * at construction decides which panel and buttons appear. The first panel's confirm and cancel
 * buttons only call the registered listeners. The second panel's button dismisses the dialog
 * unless setYes2 redirects it to finish an Activity. Most setters store text for initData to apply
 * during onCreate, while setTitle also updates a view that already exists.
 */
package com.zendeza.velrono.lx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.velrono.lx.R;

 public class SelfDialog extends Dialog {
	public static int LOGIN = 2;
	public static int LOGOUT = 0;
	public static int TEL = 1;
	int option=0;
	/**
	 * Defaults to "0", which shows the first panel with both of its buttons.
	 */
	String type="0";
 private LinearLayout set_dialog;
 private LinearLayout set_dialog2;
	private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器  
 private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器  

 private TextView yes;//确定按钮  
 private TextView no;//取消按钮  
 private TextView yes2;//确定按钮

 private TextView tel;

	private String telMsg;
 private TextView titleTv;
 private String titleStr;
 private String content2;
	private TextView dialog_msg2;
	private TextView tvTitle2;
	private String title;


 public SelfDialog(Context context) {
  super(context, R.style.MyDialog);
 }
 public SelfDialog(Context context,int option) {
  super(context, R.style.MyDialog);
  this.option=option;
 }

	public SelfDialog(Context context,String type) {
		super(context, R.style.MyDialog);
		this.type=type;
	}

	public SelfDialog(Context context,String type,String content2) {
		super(context, R.style.MyDialog);
		this.type=type;
		this.content2=content2;
	}

 @Override  
 protected void onCreate(Bundle savedInstanceState) {  
  setContentView(R.layout.dialog);  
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

  yes2.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    SelfDialog.this.dismiss();
   }
  });
 }

 public void initData() {
  if (titleStr != null) {
   titleTv.setText(titleStr);
  }

  // TextUtils.isEmpty treats null and "" alike, so an unset or empty second message or title keeps
  // the layout's text.
  if (!TextUtils.isEmpty(content2)){
   dialog_msg2.setText(content2);
  }

  if (!TextUtils.isEmpty(title)){
   tvTitle2.setText(title);
  }
 }

 //初始化界面控件，并按类型切换显示的布局
 private void initView() {  
 yes = findViewById(R.id.dialog_OK); 
 no = findViewById(R.id.dialog_NO); 
 titleTv = findViewById(R.id.dialog_msg); 
 yes2 = findViewById(R.id.dialog_OK2);
 set_dialog = findViewById(R.id.set_dialog);
 set_dialog2 = findViewById(R.id.set_dialog2);
 dialog_msg2 = findViewById(R.id.dialog_msg2);
 tvTitle2 = findViewById(R.id.tvTitle2);
  // Only "0", "1" and "3" change visibility; any other value, such as "2", leaves both panels as
  // the layout declares them.
  switch (type){
   case "0":
    set_dialog2.setVisibility(View.GONE);
    set_dialog.setVisibility(View.VISIBLE);

    break;
   case "1":
    set_dialog2.setVisibility(View.VISIBLE);
    set_dialog.setVisibility(View.GONE);
    break;
   case "3":
    set_dialog2.setVisibility(View.GONE);
     no.setVisibility(View.GONE);
    set_dialog.setVisibility(View.VISIBLE);
    break;
  }

 }  

 /**
  * 点击第二个确定按钮时关闭传入的Activity
  */
 public void setYes2(Activity activity){
  // yes2 is assigned in onCreate, so this does nothing before show(); after show() it replaces the
  // dismiss listener set in initEvent, so that button finishes the Activity instead of dismissing
  // the dialog.
  if (yes2!=null){
   yes2.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     activity.finish();
    }
   });
  }
 }

 public void setTel(String telMsg) {
	 this.telMsg=telMsg;
 }

 public void setTitle(String titleStr) {
  this.titleStr = titleStr;
  // Works both before and after show(): before, initData applies the stored text during onCreate;
  // after, the view is updated here.
  if (titleTv!=null){
   titleTv.setText(titleStr);
  }
 }

 public void setContent2(String content2) {
  // Only stored, and initData applies it during onCreate, so calling this or setTitle2 after
  // show() changes nothing on screen unless initData is called again.
  this.content2=content2;
 }

 public void setTitle2(String title) {
  this.title=title;
 }

 public interface onYesOnclickListener {  
  public void onYesClick();  
 }  
 public interface onNoOnclickListener {  
  public void onNoClick();  
 }  
}

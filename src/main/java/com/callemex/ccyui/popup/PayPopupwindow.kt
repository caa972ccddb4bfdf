/*
 * Shows a full-screen payment-password popup that displays the amount and collects a code through
 * a shuffled on-screen keypad. getData builds the key labels for the grid adapter, which is also
 * handed this popup. Taps feed the CustomerCodeView, whose own text field cannot take focus. When
 * input completes, PayListener receives the entered text and the popup dismisses. Every dismissal,
 * whether from completion or the close button, goes through the override that clears the code
 * first.
 */
package com.callemex.ccyui.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.PopupWindow
import android.widget.TextView

import com.callemex.ccyui.CApp
import com.callemex.ccyui.R
import com.callemex.ccyui.utli.Logger
import com.callemex.ccyui.view.CustomerCodeView

import java.util.ArrayList
import java.util.Collections

class PayPopupwindow(context: Activity, money: String,payListener : PayListener) : PopupWindow(context) {

    private val mMenuView:View
    private var data: List<String>? = null
    var editCode: CustomerCodeView? = null

    init{
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.popup_pay, null)
        // The root view is sized to the stored CApp width and height rather than to its layout
        // values.
        mMenuView.findViewById<View>(R.id.all).layoutParams.width = CApp.width
        mMenuView.findViewById<View>(R.id.all).layoutParams.height = CApp.height
        // Appends the yuan unit to the amount exactly as passed in; no number formatting is done.
        mMenuView.findViewById<TextView>(R.id.money).text = money + "元"
        mMenuView.findViewById<View>(R.id.close).setOnClickListener { this.dismiss() }
        mMenuView.findViewById<View>(R.id.forget).setOnClickListener {

            // The target activity is resolved by name at tap time, so Class.forName throws
            // ClassNotFoundException if that class is not in the app.
            context.startActivity(Intent(context, Class.forName("com.zendeza.velrono.lx.activity.LoginPwActivity"))
                    .putExtra("LoginPwActivity1",6))
        }
        editCode = mMenuView.findViewById<CustomerCodeView>(R.id.editCode)

        // With focus disabled, the system keyboard cannot type into the field, so only the grid
        // keys supply input.
        editCode!!.editText.isFocusable = false
        editCode!!.editText.isFocusableInTouchMode = false
        editCode!!.setInputCompleteListener(object : CustomerCodeView.InputCompleteListener{
            override fun inputComplete() {
                Logger.e("HttpClientdddd","ffffff")
                // The content must be read before dismiss, because the overridden dismiss clears
                // the field.
                payListener!!.OnPay(editCode!!.editContent)
                this@PayPopupwindow.dismiss()
            }

            override fun deleteContent(isDelete: Boolean) {
            }

        })

        editCode!!.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)

        val grid = mMenuView.findViewById<GridView>(R.id.grid)

        // Digit order is reshuffled each time a popup is built, because getData runs here.
        grid.adapter = PayPassAdapter(this, context, context, getData(), R.layout.item_paypass)
        contentView = mMenuView
        //设置宽高
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体可获取焦点
        isFocusable = true
        // 设置弹出窗体动画效果
        animationStyle = R.style.popupAnimation
        // 设置一个透明颜色背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    fun setData(data: List<String>?) {
        this.data = data
    }

    fun getData(): List<String>? {
        // Ten digits are shuffled, then "*" goes to index 9 (size 11) and "$" to index 11, the new
        // end (size 12). The inserts must run in this order, since index 11 is only valid after
        // the first insert. The result is nine shuffled digits, then "*", the last digit, then
        // "$".
        val data = ArrayList<String>()
        for (i in 0..9) {
            data.add(i.toString() + "")
        }
        Collections.shuffle(data) //随机排序
        data.add(9, "*")
        data.add(11, "$")
        return data
    }

    override fun dismiss() {
        // Clearing here means a reopened popup starts with an empty code.
        editCode!!.clearEditText()
        super.dismiss()
    }

    public interface PayListener{
        fun OnPay(pass: String)
    }



}

/*
 * Runs one screen in two modes chosen by the POSITION extra. With 1 it submits a recharge voucher,
 * made of one picture and an amount; with any other value it sends feedback text with up to three
 * pictures. Picked pictures arrive through showImg, which either previews the single voucher
 * picture or inserts it into the grid adapter. Pressing the button shows the loading dialog, then
 * uploads pictures one at a time through CPresenter.upUserImg, and once the uploads succeed it
 * posts the form. The shared param map and img_id carry the upload results into the final request.
 */
package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BasePhotoActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.UserMessageBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.Logger
import com.squareup.picasso.Picasso

import java.io.File

class IdeaActivity : BasePhotoActivity() {
    /**
     * Holds the last picked picture. uploadVoucher needs it non-null; in feedback mode it is also
     * set, but the grid items carry their own File.
     */
    var file: File? = null
    var adapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? = null
    /**
     * Grid index where the next picked picture is inserted, set by the item click in initAdapter.
     */
    var imgOption = 0
    /**
     * Screen mode read from the intent in onCreate: 1 means voucher mode, and any other value
     * means feedback mode.
     */
    var position: Int = 0

    /**
     * In voucher mode the picture only replaces the preview. In feedback mode it is inserted at
     * imgOption, so tapping the placeholder at index 1 of [A, +] gives [A, B, +] and the
     * placeholder stays last.
     */
    override fun showImg(image: String) {
        file = File(image)
        if (position == 1) {
            Picasso.get().load(file!!).into(findViewById<ImageView>(R.id.img))
        } else {
            if (imgOption>adapter!!.itemCount){
                adapter!!.remove(imgOption)
            }
            adapter!!.addData(imgOption, HomeCateBean.ResultBean("0", file))
        }
    }

    var listData = ArrayList<HomeCateBean.ResultBean>()
    // Starts as the placeholder "a"; uploaded image ids are appended after commas
    var img_id = "a"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idea)
        // Defaults to 0, so an intent without the extra opens feedback mode.
        position = intent.getIntExtra(POSITION, 0)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        if (position == 1) {
            findViewById<TextView>(R.id.tvTitle).text = "提交充值凭据"
            findViewById<EditText>(R.id.content).hint = "请填写充值凭据备注"
            findViewById<TextView>(R.id.btn).text = "提交充值凭据"
            // Voucher mode hides the text, the grid and the counter and shows the amount field
            // instead; tapping the preview image opens the picker.
            findViewById<EditText>(R.id.content).visibility = View.GONE
            findViewById<RecyclerView>(R.id.img_recy).visibility = View.GONE
            findViewById<TextView>(R.id.txt_num).visibility = View.GONE
            findViewById<EditText>(R.id.money).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img).setOnClickListener { openImageSelect() }
        } else {
            findViewById<TextView>(R.id.tvTitle).text = "意见反馈"
            findViewById<EditText>(R.id.content).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Shows the current length over 100; for example, 37 characters display 37/100.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s == null) {
                        findViewById<TextView>(R.id.txt_num).text = "0/100"
                    } else {
                        findViewById<TextView>(R.id.txt_num).text = s.length.toString() + "/100"
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            adapter = initAdapter()
            // With three columns, three pictures plus the placeholder fill one row and one cell of
            // the next.
            findViewById<RecyclerView>(R.id.img_recy).layoutManager = GridLayoutManager(this, 3)
            findViewById<RecyclerView>(R.id.img_recy).adapter = adapter
            // The placeholder (type "1", null file) stays last and can't be deleted, and uploadImg
            // relies on it to stop.
            adapter!!.addData(HomeCateBean.ResultBean("1", null))
        }
        // Created after the views are set up. The click handler and every upload callback below
        // dereference it with !!, so it must exist before the button can be pressed.
        cPresenter = CPresenter(this)
        findViewById<TextView>(R.id.btn).setOnClickListener {
            cPresenter!!.mLoadingDialog!!.show()
            // Reset on each press so that ids from an earlier, interrupted attempt are not sent
            // again.
            img_id = "a"
            if (position == 1){
                // Only an exactly empty field is rejected. The dialog shown above is dismissed
                // before the toast so it does not stay open.
                if (findViewById<EditText>(R.id.money).text.toString() ==""){
                    cPresenter!!.mLoadingDialog!!.dismiss()
                    ToastUtils.toast("请输入打款金额")
                }else{
                    uploadVoucher()
                }


            }else{
                if (findViewById<EditText>(R.id.content).text.toString() == ""){
                    cPresenter!!.mLoadingDialog!!.dismiss()
                    ToastUtils.toast("提交意见不能为空")
                }else{
                    // Starts the upload chain at the first grid item; with no pictures that item
                    // is the placeholder, and commit runs at once.
                    uploadImg(0)
                }
            }
        }
    }

    /**
     * Uploads the picture at index and, only on success, moves on to index + 1, so uploads run
     * strictly one after another. For example, [A, B, +] uploads A, then B, then reaches the
     * placeholder and calls commit with img_id "a,idA,idB". A non-200 code stops the chain with a
     * toast of the server message; error() only dismisses the dialog.
     */
    fun uploadImg(index: Int) {
        val file = adapter!!.getItem(index)!!.file
        if (file == null) {
            commit()
        } else {
            cPresenter!!.upUserImg(file!!, object : BaseView<UserMessageBean> {
                override fun error() {
                    try {
                        cPresenter!!.mLoadingDialog!!.dismiss()
                    } catch (e: Exception) {
                    }
                }

                override fun result(bean: UserMessageBean) {
                    if (bean.code == 200) {
                        img_id += "," + bean.result!!.pic_image
                        uploadImg(index + 1)
                    } else {
                        cPresenter!!.mLoadingDialog!!.dismiss()
                        ToastUtils.toast(bean.msg)
                    }
                }
            })
        }
    }
    /**
     * Request body shared by uploadVoucher and commit. commit clears it first, while uploadVoucher
     * overwrites both of its keys.
     */
    var param = HashMap<String, String>()
    /**
     * Voucher path: one upload of file, then commitPingJu with the returned image name under
     * images and the amount text under money.
     */
    fun uploadVoucher(){
        if (file == null) {
            cPresenter!!.mLoadingDialog!!.dismiss()
            ToastUtils.toast("请上传打款凭据")
            return
        }
        cPresenter!!.upUserImg(file!!, object : BaseView<UserMessageBean> {
            override fun error() {
                try {
                    cPresenter!!.mLoadingDialog!!.dismiss()
                } catch (e: Exception) {
                }
            }

            override fun result(bean: UserMessageBean) {
                if (bean.code == 200) {
                    param["images"] = bean.result!!.pic_image!!
                    param["money"] = findViewById<EditText>(R.id.money).text.toString()
                    cPresenter!!.commitPingJu(param, object :BaseView<BaseBean>{
                        override fun error() {
                            try {
                                cPresenter!!.mLoadingDialog!!.dismiss()
                            } catch (e: Exception) {
                            }
                        }

                        override fun result(bean: BaseBean) {
                            try {
                                cPresenter!!.mLoadingDialog!!.dismiss()
                            } catch (e: Exception) {
                            }
                            // Only a 200 code shows the toast and closes the screen; any other
                            // code leaves the dialog dismissed and the screen open.
                            if (bean.code == 200){
                                ToastUtils.toast("提交完成，请勿重复提交")
                                finish()
                            }
                        }

                    })
                } else {
                    cPresenter!!.mLoadingDialog!!.dismiss()
                    ToastUtils.toast(bean.msg)
                }
            }
        })


    }

    /**
     * Builds the feedback request. When img_id still equals "a", no picture was uploaded and
     * pict_images is left out; otherwise stripping "a," turns "a,idA,idB" into "idA,idB".
     */
    private fun commit() {
        param!!.clear()
        if (img_id != "a") {
            img_id = img_id.replace("a,", "")
            param!!.set("pict_images", img_id)
        }
        param!!.set("content", findViewById<EditText>(R.id.content).text.toString())
        cPresenter!!.commitIdea(param, object : BaseView<BaseBean> {
            override fun error() {
                try {
                    cPresenter!!.mLoadingDialog!!.dismiss()
                } catch (e: Exception) {
                }
            }

            override fun result(bean: BaseBean) {
                try {
                    cPresenter!!.mLoadingDialog!!.dismiss()
                } catch (e: Exception) {
                }
                // As in the voucher path, a non-200 code neither closes the screen nor shows a
                // message.
                if (bean.code == 200) {
                    ToastUtils.toast("提交完成，请勿重复提交")
                    finish()
                }
            }
        })
    }

    /**
     * Adapter for the picture grid. Placeholder items (type "1") show the add icon with the delete
     * button hidden; other items load their File scaled to 100 by 100.
     */
    fun initAdapter(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return object : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(R.layout.item_img){
            override fun convert(holder: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int){
                // Delete is made visible again on every bind because holders are recycled and may
                // have hidden it for a placeholder.
                holder!!.setVisible(R.id.del, true)
                if (item!!.type == "1") {
                    holder.setImageResource(R.id.img, R.mipmap.addorder2)
                    holder.setVisible(R.id.del, false)
                } else {
                    val image = holder.getView<SimpleDraweeView>(R.id.img)
                    Picasso.get().load(item.file).resize(100, 100).into(image)
                }
                holder.setOnClickListener(
                        R.id.del
                ) { remove(item) }.setOnClickListener(
                        R.id.img
                ) {
                    Logger.d("hhhhhhhhh", "position: $position")
                    // This position is convert's parameter, not the activity's mode field, and
                    // showImg inserts the next picture there.
                    imgOption = position
                    // Four items means three pictures plus the placeholder, the most allowed, so
                    // the picker is not opened.
                    if (itemCount == 4) {
                        ToastUtils.toast("最多上传传3张图")
                    } else {
                        openImageSelect()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key of the intent extra that holds the mode.
         */
        val POSITION = "IdeaActivity"

        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, IdeaActivity::class.java)
            intent.putExtra(POSITION, position)
            // Required when context is not an Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

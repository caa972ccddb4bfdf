/*
 * Runs a two-step recharge screen whose mode comes from the integer extra read in onCreate. In
 * mode 0 the typed amount either gets a random fraction added and reopens the activity in mode 1,
 * or is matched against the server's pay-type ranges and handed to ReMoney2Activity. In mode 1 the
 * amount is fixed, a non-scrolling list of bank entries is fetched through CPresenter, and the
 * selected entry's id is submitted with the amount, with the button disabled until a callback or a
 * CountDown re-enables it. Tapping a list entry loads its image with Picasso and, once storage
 * permission is granted, saveImage writes it to Constants.IMAGE_DIR and registers it with
 * MediaStore.
 */
package com.zendeza.velrono.lx.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.OnItemListener
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.TaskBean
import com.zendeza.velrono.lx.activity.chong.ReMoney2Activity
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.Constants
import com.callemex.ccyui.utli.CountDown
import com.callemex.ccyui.utli.Logger
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import kotlin.random.Random

class ReBankActivity : BaseActivity() {

    /**
     * setPermission checks each entry and, if any one is missing, requests the whole array at
     * once.
     */
    private val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE )

    /**
     * Screen mode from the intent: 0 is amount entry, 1 is bank selection and submission; any
     * other value sets up only the shared header.
     */
    var position = 0
    /**
     * In mode 0 this holds the latest text from userMoney. In mode 1 it holds the adjusted amount
     * passed in the extra, which commitPingJu sends.
     */
    var money = ""
    var adapter :  BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? = null
    /**
     * The pay type whose min..max range contains the entered amount. It is reset to null on each
     * btnQr tap so an earlier match cannot carry over.
     */
    var dataBean: TaskBean.PayType? = null

    companion object{
        /**
         * The extras use this key for the mode and this key plus "1" for the amount string.
         */
        val POSITION = "ReBankActivity"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. The mode-0 button
         * calls this from the activity itself, so a mode-1 instance opens on top of it.
         */
        fun openMain(context: Context, position: Int, money: String){
            val intent = Intent(context, ReBankActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.putExtra(POSITION + "1", money)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to mode 0 when the extra is absent.
        position = intent.getIntExtra(POSITION, 0)

        setContentView(R.layout.activity_re_bank)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // cPresenter is assigned here, before either branch sends requests through it.
        cPresenter = CPresenter(this)

        findViewById<TextView>(R.id.tvTitle).setText("银行卡充值")

        findViewById<TextView>(R.id.right_txt).setText("充值记录")
        findViewById<TextView>(R.id.userId).setText("系统自动匹配对应用户id：${MainToken.userId}")
        findViewById<TextView>(R.id.userPhone).setText("系统自动匹配对应手机号：${MainToken.phone}")
        findViewById<TextView>(R.id.right_txt).setOnClickListener {
            RecyActivity.openMain(this@ReBankActivity, 18)
        }
        // Scrolling is turned off in both directions, so the list lays out as a fixed block of the
        // page.
        findViewById<RecyclerView>(R.id.review).layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
        when(position){
            0-> {
                findViewById<RecyclerView>(R.id.review).visibility = View.GONE
                findViewById<Button>(R.id.btn).setOnClickListener {
                    money = findViewById<EditText>(R.id.userMoney).text.toString()
                    // Empty or non-numeric text such as "abc" shows the toast; "12.5" passes.
                    if(money.toDoubleOrNull() == null){
                        ToastUtils.toast("请输入充值金额")
                        return@setOnClickListener
                    }
                    // Random.nextDouble() is in [0,1), so the amount grows by less than one unit.
                    // For example, 100 + 0.4567 = 100.4567, which the ROUND_DOWN to two places
                    // below turns into "100.45", the string passed to mode 1.
                    val amount = money.toDouble() + Random.nextDouble()

                    val dialog = EarDialog(this@ReBankActivity)
                    dialog.show()
                    dialog.setTitle("提示")
                    dialog.setContext("请根据系统专属为您匹配的银行账户,\n\n进行打款充值")
                    dialog.setGoClick {
                        dialog.dismiss()
                        findViewById<EditText>(R.id.userMoney).setText("")
                        ReBankActivity.openMain(this@ReBankActivity, 1, BigDecimal(amount)!!.setScale(2, BigDecimal.ROUND_DOWN)!!.toString())
                    }
                }

                // The pay-type request starts as soon as mode 0 opens. btnQr gets no click
                // listener until a code-200 result arrives, and error() leaves it unchanged.
                cPresenter?.getReTypeList(object :BaseView<TaskBean>{
                    override fun error() {

                    }

                    override fun result(bean: TaskBean) {
                        if(bean.code == 200){
                            // Stored on MainToken, so the click handler reads the list from the
                            // latest result. The cast and the !! calls throw if result, yfPay or
                            // payType is null or not an ArrayList.
                            MainToken.payList =  bean.result!!.yfPay!!.payType as ArrayList<TaskBean.PayType>
                            findViewById<Button>(R.id.btnQr).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btnQr).setOnClickListener {
                                money = findViewById<EditText>(R.id.userMoney).text.toString()
                                if(money.toDoubleOrNull() == null){
                                    ToastUtils.toast("请输入提现金额")
                                    return@setOnClickListener
                                }
                                dataBean = null
                                MainToken.payList.forEach {
                                    it.setMoney(money)
                                    val min = it.min.toDouble()
                                    val max = it.max.toDouble()
                                    val rmb = money.toDouble()
                                    if(rmb >= min && rmb <= max){
                                        dataBean = it
                                    }
                                }
                                if(dataBean == null){
                                    ToastUtils.toast("充值金额不在服务范围内，请选择另一通道")
                                    return@setOnClickListener
                                }
                                val dialog = EarDialog(this@ReBankActivity)
                                dialog.show()
                                dialog.setTitle("提示")
                                dialog.setContext("请根据系统提供的支付通道充值,\n\n充值完成后，请提交充值信息")
                                dialog.setGoClick {
                                    dialog.dismiss()
                                    findViewById<EditText>(R.id.userMoney).setText("")
                                    ReMoney2Activity.openMain(this@ReBankActivity, dataBean!!)
                                }
                            }
                        }else{
                            findViewById<Button>(R.id.btnQr).visibility = View.GONE
                        }
                    }
                })
            }
            1 -> {
                findViewById<RecyclerView>(R.id.review).visibility = View.VISIBLE
                // The !! means mode 1 expects the amount extra that openMain supplies. The amount
                // is shown in userMoney but cannot be focused.
                money = intent.getStringExtra(POSITION + "1")!!
                findViewById<Button>(R.id.btn).setText("提交")
                findViewById<EditText>(R.id.userMoney).setText(money)
                findViewById<EditText>(R.id.userMoney).isFocusable = false
                // Captured by the submit listener and cleared on every tap.
                var bankId = ""


                // An item click supplies an image URL string, which Picasso loads into an
                // anonymous Target.
                adapter = Adapter2.geReType(this@ReBankActivity, object : OnItemListener<String>{
                    override fun onClick(bean: String?, pos: Int) {
                        Picasso.get().load(bean!!).into(object: Target {
                            override fun onBitmapLoaded(bitmap2: Bitmap?, from: Picasso.LoadedFrom?) {
                                // The bitmap is kept in the field before the permission check.
                                // setPermission returns false right after it requests permission,
                                // so this load is not saved.
                                bitmap = bitmap2
                                if(setPermission()){
                                    saveImage(bitmap!!)
                                }
                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                            }

                            // A failed load is ignored, and nothing is saved or shown.
                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            }
                        })
                    }
                })
                findViewById<RecyclerView>(R.id.review).adapter = adapter
                // The bank entries replace the adapter data only on code 200. Any other code
                // toasts the server message.
                cPresenter!!.getBankList(object :BaseView<HomeCateBean>{
                    override fun error() {

                    }

                    override fun result(bean: HomeCateBean) {
                        if(bean.code == 200){
                            adapter?.setNewData(bean.result)
                        }else{
                            ToastUtils.toast(bean.msg)
                        }
                    }
                })
                findViewById<Button>(R.id.btn).setOnClickListener {
                    // Disabling and deselecting the button at once blocks repeat taps while the
                    // submission is in flight.
                    findViewById<Button>(R.id.btn).isClickable = false
                    findViewById<Button>(R.id.btn).setSelected(false)
                    bankId = ""
                    Logger.e("HttpClient","commitPingJu  3333")
                    // If several entries have isSel set, the last one wins. If none is selected,
                    // bankId stays empty and the button is re-enabled below.
                    adapter!!.data!!.forEach {
                        if(it.isSel){
                            bankId = it.id
                        }
                    }
                    if(bankId == ""){
                        ToastUtils.toast("请选择充值方式")
                        findViewById<Button>(R.id.btn).isClickable = true
                        findViewById<Button>(R.id.btn).setSelected(true)
                        return@setOnClickListener
                    }
                    val maps: HashMap<String, String> = HashMap<String, String>()
                    maps["money"] =  money
                    maps["bank_id"] =  bankId
                    // The CountDown, started with 3 and 1, re-enables the button in onFinish. The
                    // request callbacks below re-enable it too, whichever fires first.
                    CountDown(3L, 1L, object : CountDown.CountDownCallback{
                        override fun onFinish() {
                            findViewById<Button>(R.id.btn).isClickable = true
                            findViewById<Button>(R.id.btn).setSelected(true)
                        }

                        override fun ongoingCallback(time: Long) {

                        }
                    }).start()
                    cPresenter!!.commitPingJu(maps,object :BaseView<BaseBean>{
                        override fun error() {
                            findViewById<Button>(R.id.btn).isClickable = true
                            findViewById<Button>(R.id.btn).setSelected(true)
                            // Any exception thrown while dismissing the presenter's loading dialog
                            // is swallowed, so the callback keeps running.
                            try {
                                cPresenter?.mLoadingDialog?.dismiss()
                            }catch (e:Exception){

                            }
                        }

                        override fun result(bean: BaseBean) {
                            findViewById<Button>(R.id.btn).isClickable = true
                            findViewById<Button>(R.id.btn).setSelected(true)
                            try {
                                cPresenter?.mLoadingDialog?.dismiss()
                            }catch (e:Exception){

                            }
                            // On code 200 the activity finishes. Otherwise it stays open with the
                            // button enabled, so the user can submit again.
                            if(bean!!.code == 200){
                                ToastUtils.toast("提交完成，请勿重复提交")
                                finish()
                            }else{
                                ToastUtils.toast(bean!!.msg)
                            }
                        }

                    })
                }
            }
        }
    }


    /**
     * Holds the last bitmap Picasso delivered.
     */
    var  bitmap : Bitmap? =  null
    /**
     * The file from the most recent save attempt. After the try block it is used for the log line
     * and as the MediaStore title.
     */
    var mFile: File? = null
    // 将图片保存到 Constants.IMAGE_DIR，高版本系统再登记到媒体库
    fun saveImage(viewBit: Bitmap) {
        Logger.e("qqqqqqqqqq"," viewSaveToImage3 $viewBit")
        try {
            // Unmounted storage throws, and the generic catch below returns, so nothing is written
            // or added to MediaStore.
            if (Environment.getExternalStorageState() !=  Environment.MEDIA_MOUNTED ) {
                ToastUtils.toast("创建文件失败")
                throw  Exception("创建文件失败!")
            }
            // The result of mkdirs is not checked. If it fails, opening the stream below throws
            // FileNotFoundException.
            if(!Constants.IMAGE_DIR.exists()){
                Constants.IMAGE_DIR.mkdirs()
            }

            // The name uses the current time in milliseconds, so saves made in different
            // milliseconds get separate files.
            mFile = File(  Constants.IMAGE_DIR , System.currentTimeMillis().toString() + ".png")
            val fout =  FileOutputStream(mFile!!)
            // This toast appears once the stream opens, before compress runs. PNG is lossless, so
            // the quality value 90 has no effect.
            ToastUtils.toast("保存成功")
            viewBit.compress(Bitmap.CompressFormat.PNG, 90, fout)
            fout.flush()
            // If compress or flush throws, close is skipped and the matching catch handles the
            // error.
            fout.close()
        } catch (e:  FileNotFoundException) {
            Logger.e("qqqqqqqqqq"," FileNotFoundException ==  " + e)
            e.printStackTrace()
        } catch (e:  IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Runs after a failed write too: insertImage below stores the bitmap itself, not the file.
        Logger.e("qqqqqqqqqq"," getImageUri3 Uri " + Uri.fromFile(mFile))
        // On API 25 and above, the saved image is added to MediaStore so it shows in the device's
        // image collection.
        if  (Build.VERSION.SDK_INT > 24) {
            // The file name is used as the MediaStore title, and the description is null.
            val photoUri = MediaStore.Images.Media.insertImage(contentResolver, viewBit, mFile!!.name, null)
            Logger.e("qqqqqqqqqq","getImageUri3 uri ==${photoUri!!}")
        }
    }


    // 缺少存储权限时发起申请
    private fun setPermission() : Boolean {
        // The first missing permission triggers a request for all of them with request code 321
        // and returns false. The method returns true only if every entry is already granted.
        for (permission in PERMISSIONS_STORAGE) {
            if (ContextCompat.checkSelfPermission(this@ReBankActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@ReBankActivity, PERMISSIONS_STORAGE, 321)
                return  false
            }
        }
        return  true
    }
}

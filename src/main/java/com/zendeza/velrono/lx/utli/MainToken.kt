/*
 * Holds the app's session and user state in one process-wide object. Most properties are thin
 * wrappers over SpUtils: each get reads and each set writes one named key, with no caching, so a
 * read always sees the latest write. The rest are plain in-memory fields that return to their
 * defaults when the process restarts. Several histories are kept as JSON string lists through
 * Gson, ordered most-recent-first without duplicates by the add functions and emptied by the
 * matching close functions. login writes account fields from a server result and logout blanks
 * them, while isLogin and isLoginActivity treat an empty stored token as signed out.
 */
package com.zendeza.velrono.lx.utli

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.activity.LoginActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.TaskBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.callemex.ccyui.utli.Logger
import com.callemex.ccyui.utli.SpUtils
import java.util.ArrayList

/**
 * As a Kotlin object there is one shared instance per process, and every persisted property goes
 * through SpUtils.getInstance(App.Companion.application), so that application must be available
 * before any of them is touched.
 */
object MainToken {
    /**
     * The plain fields from here to store_logo live only in memory: any caller in the process can
     * change them, and nothing here saves them, so they restart from these defaults.
     */
    var POSITION = 0

    /**
     * Reads true when "agree" has never been stored, so a fresh install counts as agreed until
     * false is written.
     */
    var agree: Boolean?
        get() = SpUtils.getInstance(App.Companion.application).getBoolean("agree", true)
        set(agent) {
            // Assigning null throws NullPointerException before anything is written; every
            // nullable-typed setter below that uses !! behaves the same way.
            SpUtils.getInstance(App.Companion.application).putBoolean("agree", agent!!)
        }
    var is_shop = "0"
    var serial = ""
    var shantu = ""
    var ggImage = 0
    var gold_mamey = ""
    var yue_mamey = ""
    var all_mamey = ""
    var meImage = ArrayList<HomeCateBean.ResultBean>()
    var logo = ""
    var captcha = ""
    var common_problem = ""
    /**
     * Starts as an empty ShareGradeBean rather than null, so callers can read it before any task
     * data arrives.
     */
    var shareBean = TaskBean.ResultBean.ShareGradeBean()
    /**
     * Stays null until a caller assigns a category, so readers must handle the null case.
     */
    var matchingData: HomeCateBean.ResultBean? = null

    var contribution = "" //公会贡献度
    var livenessGeneralize = "" //公会推广度
    var livenessBase = ""
    var msg_all = true
    var msg_ear = true
    var matchShow = true
    var msg_fans = true
    var withraw_plan = ArrayList<String>()
    var payList = ArrayList<TaskBean.PayType>()
    var cateList = ArrayList<HomeCateBean.ResultBean>()
    var jdUrl = ""
    var xiaomi = true
    var store_name = ""
    var store_url = ""
    var store_logo = ""
    /**
     * The custom getter never reads the backing field, so assigning this property has no effect on
     * what it returns; the result is true exactly when the stored "TOKEN" entry is not the empty
     * string.
     */
    var isLogin: Boolean? = null
        get() {
            return !token.equals("", ignoreCase = false)
        }
    /**
     * Same pattern as isLogin, but derived from the stored payPass entry rather than the token.
     */
    var isPayPass: Boolean? = null
        get() {
            return !payPass.equals("", ignoreCase = false)
        }

    /**
     * Both branches of the getter read the same "TOKEN" entry with "" as the default, so the
     * returned value is identical whether Logger.LOG_ENABLE is on or off.
     */
    var token: String?
        get() {
            val value = SpUtils.getInstance(App.Companion.application).getString("TOKEN", "")
            return if (!Logger.LOG_ENABLE) {
                SpUtils.getInstance(App.Companion.application).getString("TOKEN", "")
            } else value
        }
        set(token) {
            SpUtils.getInstance(App.Companion.application).putString("TOKEN", token!!)
        }

    /**
     * Defaults to the string "0.0" when no location has been saved; lng below does the same.
     */
    var lat: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("lat", "0.0")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("lat", value!!)
        }
    var invitation: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("invitation", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("invitation", value!!)
        }
    var kefu: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("kefu", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("kefu", value!!)
        }

    /**
     * Compares [key] with the stored version, then stores [key] as the new version.
     */
    fun isVersion(key: String): Boolean {
        // Returns true only when key equals the previously stored value, and then always
        // overwrites it. With nothing stored, isVersion("2") returns false and saves "2", and a
        // second isVersion("2") returns true. Each call therefore both tests and updates.
        val version =
                SpUtils.getInstance(App.Companion.application).getString("version", "")
        val flag = key == version!!
        SpUtils.getInstance(App.Companion.application).putString("version", key)
        return flag
    }

    var sharefriends: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("Sharefriends", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("Sharefriends", value!!)
        }
    var appDownload: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("appDownloadAddress", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("appDownloadAddress", value!!)
        }
    var level: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("level", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("level", value!!)
        }
    var upgrade_member: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("Upgrade_member", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("Upgrade_member", value!!)
        }
    var weixin_user: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("weixin_user", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("weixin_user", value!!)
        }
    var relation_id: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("relation_id", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("relation_id", value!!)
        }
    var payPass: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("payPass", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("payPass", value!!)
        }
    var payment_password: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("payment_password", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("payment_password", value!!)
        }
    var sharing_tab: Boolean?
        get() = SpUtils.getInstance(App.Companion.application).getBoolean("sharing_tab", false)
        set(value) {
            SpUtils.getInstance(App.Companion.application).putBoolean("sharing_tab", value!!)
        }
    var nickName: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("nickName", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("nickName", value!!)
        }
    var weixin_erweima: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("weixin_erweima", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("weixin_erweima", value!!)
        }
    var wechat: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("wechat", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("wechat", value!!)
        }
    var address: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("address", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("address", value!!)
        }
    /**
     * Defaults to "0" rather than "" when no user type has been saved.
     */
    var userType: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("userType", "0")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("userType", value!!)
        }
    var task_open: Boolean?
        get() = SpUtils.getInstance(App.Companion.application).getBoolean("task_open", false)
        set(value) {
            SpUtils.getInstance(App.Companion.application).putBoolean("task_open", value!!)
        }
    var lng: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("lng", "0.0")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("lng", value!!)
        }
    var realName: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("realName", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("realName", value!!)
        }
    var id_code: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("id_code", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("id_code", value!!)
        }
    var ali_account: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("ali_account", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("ali_account", value!!)
        }
    var phone: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("phone", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("phone", value!!)
        }
    /**
     * The stripping happens only on read, so the stored value keeps whatever text was set.
     */
    var city: String?
        get() {
            val city = SpUtils.getInstance(App.Companion.application)
                    .getString("city", "")
            // drop the "市" (city) character from the stored name
            return city!!.replace("市", "")
        }
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("city", value!!)
        }
    var province: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("province", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("province", value!!)
        }
    var district: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("district", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("district", value!!)
        }
    var district2: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("district2", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("district2", value!!)
        }
    /**
     * Gson returns null when parsing an empty string, which is the default and also what
     * historyColse writes, so the null check turns a missing or cleared history into an empty
     * list. Each read builds a fresh list, so changing it has no effect until it is serialised
     * back.
     */
    val history: ArrayList<String>
        get() {
            val stored = SpUtils.getInstance(App.Companion.application)
                    .getString("HISTORY", "")
            var list = Gson().fromJson<ArrayList<String>>(stored,
                    object : TypeToken<ArrayList<String>>() {}.type)
            if (list == null) list = ArrayList()
            return list
        }
    /**
     * The setter saves the whole list as JSON and the getter parses it back into new objects, so
     * edits to a returned list persist only when the list is assigned again; a missing entry reads
     * as an empty list.
     */
    var listTab1: ArrayList<HomeCateBean.ResultBean>
        get() {
            val listTab1 = SpUtils.getInstance(App.Companion.application)
                    .getString("listTab1", "")!!
            var list = Gson().fromJson<ArrayList<HomeCateBean.ResultBean>>(listTab1,
                    object : TypeToken<ArrayList<HomeCateBean.ResultBean>>() {}.type)
            if (list == null) list = ArrayList()
            return list
        }
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("listTab1", Gson().toJson(value))
        }
    var listTab2: ArrayList<HomeCateBean.ResultBean>
        get() {
            val listTab2 = SpUtils.getInstance(App.Companion.application)
                    .getString("listTab2", "")!!
            var list = Gson().fromJson<ArrayList<HomeCateBean.ResultBean>>(listTab2,
                    object : TypeToken<ArrayList<HomeCateBean.ResultBean>>() {}.type)
            if (list == null) list = ArrayList()
            return list
        }
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("listTab2", Gson().toJson(value))
        }
    var face: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("face", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("face", value!!)
        }
    /**
     * Both version properties are stored as strings, with "1" and "1.0.0" as their defaults.
     */
    var versionCode: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("versionCode", "1")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("versionCode", value!!)
        }
    var versionName: String?
        get() = SpUtils.getInstance(App.Companion.application)
                .getString("versionName", "1.0.0")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("versionName", value!!)
        }
    var isStore: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("isStore", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("isStore", value!!)
        }
    var yqm: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("yqm", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("yqm", value!!)
        }
    var userId: String?
        get() = SpUtils.getInstance(App.Companion.application).getString("userId", "")
        set(value) {
            SpUtils.getInstance(App.Companion.application).putString("userId", value!!)
        }
    /**
     * Typed as a read-only List, so addSendHistory copies it into an ArrayList before editing.
     */
    val historySend: List<String>
        get() {
            val stored = SpUtils.getInstance(App.Companion.application)
                    .getString("SendHistory", "")
            var list = Gson().fromJson<List<String>>(stored,
                    object : TypeToken<List<String>>() {}.type)
            if (list == null) list = ArrayList()
            return list
        }
    val historyStore: ArrayList<String>
        get() {
            val stored = SpUtils.getInstance(App.Companion.application)
                    .getString("historyStore", "")
            var list = Gson().fromJson<ArrayList<String>>(stored,
                    object : TypeToken<ArrayList<String>>() {}.type)
            if (list == null) list = ArrayList()
            return list
        }

    /**
     * Keeps the list most-recent-first without duplicates: the first matching entry is removed and
     * the key is reinserted at index 0. For example, ["a","b"] with key "b" becomes ["b","a"]. An
     * empty key is only removed, never added, and the list has no size limit.
     */
    fun addHistoryStore(key: String) {
        var historyStore = historyStore
        if (historyStore == null) historyStore = ArrayList()
        historyStore!!.remove(key)
        if (!"".equals(key)) {
            historyStore!!.add(0, key)
        }
        val json = Gson().toJson(historyStore)
        SpUtils.getInstance(App.Companion.application).putString("historyStore", json)
    }

    /**
     * Writing "" means the next historyStore read parses to null and returns an empty list.
     */
    fun storeHistoryColse() {
        SpUtils.getInstance(App.Companion.application).putString("historyStore", "")
    }

    /**
     * 添加
     *
     * @param key
     */
    fun addHistory(key: String) {
        // Same dedup-and-prepend rule as addHistoryStore, applied to the "HISTORY" entry read by
        // history.
        var history = history
        if (history == null) history = ArrayList()
        history!!.remove(key)
        if (!"".equals(key, ignoreCase = true)) {
            history!!.add(0, key)
        }
        val json = Gson().toJson(history)
        SpUtils.getInstance(App.Companion.application).putString("HISTORY", json)
    }

    /**
     * 关闭历史
     */
    fun historyColse() {
        SpUtils.getInstance(App.Companion.application).putString("HISTORY", "")
    }

    /**
     * 添加
     *
     * @param key
     */
    fun addSendHistory(key: String) {
        // The copy gives a mutable ArrayList, because historySend is exposed only as List.
        var history = ArrayList(historySend)
        if (history == null) history = ArrayList()
        history!!.remove(key)
        if (!"".equals(key)) {
            history!!.add(0, key)
        }
        val json = Gson().toJson(history)
        SpUtils.getInstance(App.Companion.application).putString("SendHistory", json)
    }

    val historyOrder: ArrayList<String>
        get() {
            val stored = SpUtils.getInstance(App.Companion.application)
                    .getString("historyOrder", "")
            var list = Gson().fromJson<ArrayList<String>>(stored,
                    object : TypeToken<ArrayList<String>>() {}.type)
            if (list == null) list = ArrayList()
            return list
        }

    /**
     * 添加
     *
     * @param key
     */
    fun addHistoryOrder(key: String) {
        // Same rule as addHistoryStore, applied to "historyOrder".
        var historyOrder = historyOrder
        if (historyOrder == null) historyOrder = ArrayList()
        historyOrder!!.remove(key)
        if (!"".equals(key)) {
            historyOrder!!.add(0, key)
        }
        val json = Gson().toJson(historyOrder)
        SpUtils.getInstance(App.Companion.application).putString("historyOrder", json)
    }

    val historyFans: ArrayList<String>
        get() {
            val stored = SpUtils.getInstance(App.Companion.application)
                    .getString("historyFans", "")
            var list = Gson().fromJson<ArrayList<String>>(stored,
                    object : TypeToken<ArrayList<String>>() {}.type)
            if (list == null) list = ArrayList()
            return list
        }

    /**
     * 添加
     *
     * @param key
     */
    fun addHistoryFans(key: String) {
        // Same rule as addHistoryStore, applied to "historyFans".
        var historyFans = historyFans
        if (historyFans == null) historyFans = ArrayList()
        historyFans!!.remove(key)
        if (!"".equals(key)) {
            historyFans!!.add(0, key)
        }
        val json = Gson().toJson(historyFans)
        SpUtils.getInstance(App.Companion.application).putString("historyFans", json)
    }

    fun fansHistoryColse() {
        SpUtils.getInstance(App.Companion.application).putString("historyFans", "")
    }

    /**
     * 关闭历史
     */
    fun orderHistoryColse() {
        SpUtils.getInstance(App.Companion.application).putString("historyOrder", "")
    }

    fun sendHistoryColse() {
        SpUtils.getInstance(App.Companion.application).putString("SendHistory", "")
    }

    /**
     * 添加
     *
     * @param key
     */
    fun addHistorySend(key: String) {
        // Writes the same "SendHistory" entry as addSendHistory and gives the same result, but
        // parses the stored JSON itself and casts it to a mutable list instead of copying it.
        val stored = SpUtils.getInstance(App.Companion.application)
                .getString("SendHistory", "")
        // When the entry is empty, Gson yields null, so the cast gives null and the next line
        // substitutes an empty list.
        var list = Gson().fromJson<List<String>>(stored,
                object : TypeToken<List<String>>() {}.type) as MutableList<String>?
        if (list == null) list = ArrayList()
        list.remove(key)
        if (!"".equals(key, ignoreCase = true)) {
            list.add(0, key)
        }
        val json = Gson().toJson(list)
        SpUtils.getInstance(App.Companion.application).putString("SendHistory", json)
    }

    fun isColse() {
        // Empties the system clipboard text and the "isBCopy" entry together, then logs the value
        // read back.
        val clipboard =
                App.Companion.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = ""
        SpUtils.getInstance(App.Companion.application).putString("isBCopy", "")
        Logger.d("dddddd",
                "ss==isColse =" + SpUtils.getInstance(App.Companion.application).getString("isBCopy", ""))
    }

    /** Keeps a signed-in account's token and details (login and registration answer with the same result). */
    fun login(result: BaseBean.ResultBean) {
        // The fields are written one at a time, each through a non-null setter, so a null field in
        // result throws at that point and leaves later fields with their old values; token is
        // written first, so isLogin turns true even then.
        token = result.token
        face = result.avatar
        phone = result.mobile
        relation_id = result.relation_id
        payment_password = result.payment_password
        userId = result.id
        invitation = result.invitation
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Blanks the session keys directly in storage; the next lines also reset store_name in
        // memory and the identity fields through their setters.
        SpUtils.getInstance(App.Companion.application).putString("TOKEN", "")
        SpUtils.getInstance(App.Companion.application).putString("face", "")
        SpUtils.getInstance(App.Companion.application).putString("userId", "")
        SpUtils.getInstance(App.Companion.application).putString("yqm", "")
        SpUtils.getInstance(App.Companion.application).putString("phone", "")
        SpUtils.getInstance(App.Companion.application).putString("relation_id", "")
        SpUtils.getInstance(App.Companion.application).putString("realName", "")
        SpUtils.getInstance(App.Companion.application).putString("invitation", "")
        store_name = ""
        realName = ""
        id_code = ""
        ali_account = ""
    }

    fun isLoginActivity(context: Context): Boolean {
        // Compares the stored token with ""; when it is empty, this opens LoginActivity from the
        // given context and returns false so the caller can stop, and otherwise returns true
        // without side effects.
        if (token == "") {
            context.startActivity(Intent(context, LoginActivity::class.java))
            return false
        }
        return true
    }
}

/*
 * Combines two shapes in one class. The constructor sets a selectable image entry (sel, imgBit,
 * imgUrl), and getters and setters carry the response fields code, msg, down_link, qianggeng and
 * qianggeng_info.
 */
package com.zendeza.velrono.lx.bean;

import android.graphics.Bitmap;

public class VerBean {
    public boolean sel=false;
    public Bitmap imgBit=null;
    public String imgUrl;

    /**
     * This is the only constructor, so even response-style uses must supply the three image
     * values.
     */
    public VerBean(boolean sel, Bitmap imgBit, String imgUrl) {
        this.sel = sel;
        this.imgBit = imgBit;
        this.imgUrl = imgUrl;
    }

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private String down_link;

    public String getDown_link() {
        return down_link;
    }

    public void setDown_link(String down_link) {
        this.down_link = down_link;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String qianggeng,qianggeng_info;

    public String getQianggeng() {
        // Returns an empty string instead of null, so callers can compare or display it without a
        // null check. The other getters return null when unset.
        return qianggeng == null ? "" : qianggeng;
    }

    public void setQianggeng(String qianggeng) {
        this.qianggeng = qianggeng;
    }

    public String getQianggeng_info() {
        return qianggeng_info;
    }

    public void setQianggeng_info(String qianggeng_info) {
        this.qianggeng_info = qianggeng_info;
    }
}

/*
 * Holds only a reply's msg text, for replies read just for their message.
 */
package com.callemex.ccyui.bean;

public class StrBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

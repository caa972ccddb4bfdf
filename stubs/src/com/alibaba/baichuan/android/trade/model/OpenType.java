// Stands in for Alibaba Baichuan's OpenType: open in the Taobao app, or let the SDK choose.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native, Auto
}

// Stands in for Alibaba Baichuan's AlibcBasePage: a Taobao page to open.
package com.alibaba.baichuan.android.trade.page;

public class AlibcBasePage {
}

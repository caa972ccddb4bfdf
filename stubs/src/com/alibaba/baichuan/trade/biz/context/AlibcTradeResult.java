// Stands in for Alibaba Baichuan's AlibcTradeResult: the result of a completed trade (never produced here).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}

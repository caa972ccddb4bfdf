/*
 * Holds a response made of an int code, a message string and a list of result entries, with a
 * plain getter and setter for each. The list is typed with TaskCBean.ResultBean, not with the
 * nested ResultBean declared here, so the nested class is a separate record shape. Each nested
 * entry can hold its own list of further entries and one nested userCouponData entry, which makes
 * it a tree. Apart from the list, the flag and the nested entry, every field of the nested class
 * is a String, so values such as scores, counts or rates must be parsed by callers before any
 * arithmetic.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

public class TaskC1Bean {

    private int code;
    private String msg;

    public List<TaskCBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<TaskCBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * Public and also exposed through getResult and setResult, so callers may read or write it
     * either way; it is null until set.
     */
    public List<TaskCBean.ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }



    /**
     * Nested entry type with its own fields; it is not the element type of result above.
     */
    public static class ResultBean {

        private String contribution,contribution_rate;
        private String conversion;
        private String liveness;
        private String min_liveness;
        private String max_num;
        /**
         * Child entries of the same type, which allows any depth of nesting; null when absent.
         */
        private List<ResultBean> list;
        /**
         * Defaults to false, so an entry that never sets it reads as not received.
         */
        private boolean is_receive=false;
        private String receive_num;
        private String period;
        private String name;
        private String score,scores;
        private String coupon_id,underwayCount;
        private String extend;
        /**
         * A single nested entry of the same type, held apart from list.
         */
        private ResultBean userCouponData;


        public List<ResultBean> getList() {
            return list;
        }

        public void setList(List<ResultBean> list) {
            this.list = list;
        }



        public ResultBean getUserCouponData() {
            return userCouponData;
        }

        public void setUserCouponData(ResultBean userCouponData) {
            this.userCouponData = userCouponData;
        }

        public String getUnderwayCount() {
            return underwayCount;
        }

        public void setUnderwayCount(String underwayCount) {
            this.underwayCount = underwayCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * The accessor name adds the boolean "is" prefix to the field name is_receive, which gives
         * isIs_receive.
         */
        public boolean isIs_receive() {
            return is_receive;
        }

        public void setIs_receive(boolean is_receive) {
            this.is_receive = is_receive;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        public String getContribution() {
            return contribution;
        }

        public void setContribution(String contribution) {
            this.contribution = contribution;
        }

        public String getLiveness() {
            return liveness;
        }

        public void setLiveness(String liveness) {
            this.liveness = liveness;
        }

        public String getMin_liveness() {
            return min_liveness;
        }

        public void setMin_liveness(String min_liveness) {
            this.min_liveness = min_liveness;
        }

        public String getMax_num() {
            return max_num;
        }

        public void setMax_num(String max_num) {
            this.max_num = max_num;
        }

        public String getReceive_num() {
            return receive_num;
        }

        public void setReceive_num(String receive_num) {
            this.receive_num = receive_num;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getConversion() {
            return conversion;
        }

        public void setConversion(String conversion) {
            this.conversion = conversion;
        }

        public String getContribution_rate() {
            return contribution_rate;
        }

        public void setContribution_rate(String contribution_rate) {
            this.contribution_rate = contribution_rate;
        }
    }
}

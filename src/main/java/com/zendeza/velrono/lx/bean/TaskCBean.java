/*
 * Maps a coupon reply into code, msg and a result whose ResultBean type nests itself.
 * userCouponData is another ResultBean, and list holds ResultBean rows. One class thus describes
 * the wrapper, that nested entry and each row, and each instance fills only the keys its part of
 * the reply carries.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

public class TaskCBean {
    private int code;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Gson handles a type that contains itself as long as the reply nests to a finite depth.
         * Parsing stops where the reply stops nesting, and the deeper fields are left null.
         */
        private ResultBean userCouponData;
        // the coupon rows are of this same type
        private List<ResultBean> list;
        private String coupon_id;
        private String name;
        private String conversion;
        private String liveness;
        /**
         * max_num, receive_num, scores, conversion, liveness and output are Strings, so counts
         * must be parsed before comparing. As text "10" sorts before "9", so comparing receive_num
         * with max_num as strings can give the wrong order.
         */
        private String max_num;
        private String period;
        private String receive_num;
        private String scores;
        private String output;
        /**
         * start_time and end_time are kept as the reply's text; this class neither parses nor
         * orders them.
         */
        private String start_time;
        private String end_time;
        /**
         * is_receive reads false when the key is absent. Its accessors are named isIs_receive and
         * setIs_receive, and Gson does not use them because it binds the field directly.
         */
        private boolean is_receive;

        public ResultBean getUserCouponData() {
            return userCouponData;
        }

        public void setUserCouponData(ResultBean userCouponData) {
            this.userCouponData = userCouponData;
        }

        public List<ResultBean> getList() {
            return list;
        }

        public void setList(List<ResultBean> list) {
            this.list = list;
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

        public String getConversion() {
            return conversion;
        }

        public void setConversion(String conversion) {
            this.conversion = conversion;
        }

        public String getLiveness() {
            return liveness;
        }

        public void setLiveness(String liveness) {
            this.liveness = liveness;
        }

        public String getMax_num() {
            return max_num;
        }

        public void setMax_num(String max_num) {
            this.max_num = max_num;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getReceive_num() {
            return receive_num;
        }

        public void setReceive_num(String receive_num) {
            this.receive_num = receive_num;
        }

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public boolean isIs_receive() {
            return is_receive;
        }

        public void setIs_receive(boolean is_receive) {
            this.is_receive = is_receive;
        }
    }
}

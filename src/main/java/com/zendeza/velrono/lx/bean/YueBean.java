/*
 * Holds one response as plain mutable data: an int code and a result carrying three summary
 * strings and a list of record entries. Apart from code, every value is a string or a list that
 * stays null until set. Nothing is parsed or checked, so numeric-looking fields such as money,
 * rate and days must be converted by the caller. Readers go from getResult() to getData() and then
 * into each DataBean, checking for null at each step.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

public class YueBean {
    /**
     * Stays 0 until setCode runs; elsewhere in this document a response code of 200 is the success
     * test.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String total;
        private String returned;
        private String expired;
        /**
         * The setter stores the list reference and the getter returns that same reference. Changes
         * made through getData() are therefore seen by every holder of this bean, and the value is
         * null, not empty, until it is set.
         */
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getReturned() {
            return returned;
        }

        public void setReturned(String returned) {
            this.returned = returned;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            /**
             * state and state_text are independent strings; nothing here keeps them consistent, so
             * code that sets one must set the other itself.
             */
            private String state;
            private String state_text;
            private String money;
            private String rate;
            private String days;
            private String getmoney;
            /**
             * Times are raw strings with no format enforced here, so any date parsing or ordering
             * is left to the caller.
             */
            private String create_time;
            private String end_time;
            private String expire_text;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getState_text() {
                return state_text;
            }

            public void setState_text(String state_text) {
                this.state_text = state_text;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getGetmoney() {
                return getmoney;
            }

            public void setGetmoney(String getmoney) {
                this.getmoney = getmoney;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getExpire_text() {
                return expire_text;
            }

            public void setExpire_text(String expire_text) {
                this.expire_text = expire_text;
            }
        }
    }
}

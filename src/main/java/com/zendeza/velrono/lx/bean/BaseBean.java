/*
 * Holds one server reply as plain mutable fields: a top-level code, code2, msg and detail, plus a
 * nested ResultBean whose many optional fields and nested Rate, DataBean, SettingBean and
 * FormDataBean objects are read through getters. No accessor validates or converts anything, so an
 * unset field keeps its Java default: 0 for the two ints, false for Rate.isSel, and null for every
 * other reference except Rate's three strings, which start as an empty string. Lists are stored
 * and returned by reference, never copied, so a caller that edits a returned list edits the bean
 * itself.
 */
package com.zendeza.velrono.lx.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One type covers every reply that uses it, so a caller must check the code it cares about before
 * reading result, and must expect null for any result field the reply did not fill.
 */
public class BaseBean {
    /**
     * Stays 0 when never set, so through getCode alone a caller cannot tell an unset code from an
     * explicit 0.
     */
    private int code;
    // login replies are checked on code2 (LoginPwActivity), the others on code
    private int code2;
    /**
     * msg and detail are both optional text that may be null, so callers that show them need a
     * null guard first.
     */
    private String msg;
    private String detail;
    /**
     * Null until setResult is called; a chain such as getResult().getToken() throws
     * NullPointerException on a reply with no result, so test it first.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Like getCode, this returns 0 when code2 was never set; the two codes are independent, so
     * setting one never changes the other.
     */
    public int getCode2() {
        return code2;
    }

    public void setCode2(int code2) {
        this.code2 = code2;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A flat bag of fields with no link between them: each getter returns null when its field was
     * never set. Apart from the two lists and the three nested objects, every field here is a
     * String, so any numeric use needs the caller to parse it and to cope with null or text that
     * does not parse.
     */
    public static class ResultBean {
        /**
         * Every setter below stores its argument as given, with no trimming, format check or null
         * check, and the matching getter returns exactly that reference.
         */
        private String token;
        private String avatar;
        private String mobile;
        private String relation_id;
        private String payment_password;
        private String id;
        private String invitation;
        private String ifshow;
        private String title;
        private String con;
        private String card_number;
        private String name;
        private String opening_bank;
        private String item_id;
        private String good_type;
        private String time;
        private String payurl;
        private String money_yuezhang;
        private String yuebao;
        private String zidong_pipei_jine;
        /**
         * Null, not an empty list, when unset, so iterate only after a null check; the list
         * getYzInterestrate returns is the stored one, so adding, removing or toggling a Rate
         * through it changes this bean.
         */
        private List<Rate> yzInterestrate;
        /**
         * data, setting and formData stay null when unset, and each must be checked before its own
         * getters are called.
         */
        private DataBean data;
        private SettingBean setting;
        private FormDataBean formData;
        private String fans_num;
        private String one_fans_num;
        private String total_recharge;
        private String total_withdraw;
        private String total_grab_sheet_commission;
        private String commission;
        private String upgrade_member;
        /**
         * Declared as ArrayList rather than List, so setWithraw_plan accepts only an ArrayList; a
         * caller holding another List type has to wrap it first.
         */
        private ArrayList<String> withraw_plan;
        private String kefu;
        private String sharefriends;
        private String appDownloadAddress;
        private String common_problem;
        private String userAgreement;
        private String privacyAgreement;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public String getPayment_password() {
            return payment_password;
        }

        public void setPayment_password(String payment_password) {
            this.payment_password = payment_password;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvitation() {
            return invitation;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public String getIfshow() {
            return ifshow;
        }

        public void setIfshow(String ifshow) {
            this.ifshow = ifshow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpening_bank() {
            return opening_bank;
        }

        public void setOpening_bank(String opening_bank) {
            this.opening_bank = opening_bank;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getGood_type() {
            return good_type;
        }

        public void setGood_type(String good_type) {
            this.good_type = good_type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPayurl() {
            return payurl;
        }

        public void setPayurl(String payurl) {
            this.payurl = payurl;
        }

        public String getMoney_yuezhang() {
            return money_yuezhang;
        }

        public void setMoney_yuezhang(String money_yuezhang) {
            this.money_yuezhang = money_yuezhang;
        }

        public String getYuebao() {
            return yuebao;
        }

        public void setYuebao(String yuebao) {
            this.yuebao = yuebao;
        }

        public String getZidong_pipei_jine() {
            return zidong_pipei_jine;
        }

        public void setZidong_pipei_jine(String zidong_pipei_jine) {
            this.zidong_pipei_jine = zidong_pipei_jine;
        }

        public List<Rate> getYzInterestrate() {
            return yzInterestrate;
        }

        public void setYzInterestrate(List<Rate> yzInterestrate) {
            this.yzInterestrate = yzInterestrate;
        }

        /**
         * Null when unset; the returned DataBean is the stored object, so setters called on it
         * change this bean.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public FormDataBean getFormData() {
            return formData;
        }

        public void setFormData(FormDataBean formData) {
            this.formData = formData;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getOne_fans_num() {
            return one_fans_num;
        }

        public void setOne_fans_num(String one_fans_num) {
            this.one_fans_num = one_fans_num;
        }

        public String getTotal_recharge() {
            return total_recharge;
        }

        public void setTotal_recharge(String total_recharge) {
            this.total_recharge = total_recharge;
        }

        public String getTotal_withdraw() {
            return total_withdraw;
        }

        public void setTotal_withdraw(String total_withdraw) {
            this.total_withdraw = total_withdraw;
        }

        public String getTotal_grab_sheet_commission() {
            return total_grab_sheet_commission;
        }

        public void setTotal_grab_sheet_commission(String total_grab_sheet_commission) {
            this.total_grab_sheet_commission = total_grab_sheet_commission;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getUpgrade_member() {
            return upgrade_member;
        }

        public void setUpgrade_member(String upgrade_member) {
            this.upgrade_member = upgrade_member;
        }

        /**
         * Returns the stored list itself, not a copy, or null when unset.
         */
        public ArrayList<String> getWithraw_plan() {
            return withraw_plan;
        }

        public void setWithraw_plan(ArrayList<String> withraw_plan) {
            this.withraw_plan = withraw_plan;
        }

        public String getKefu() {
            return kefu;
        }

        public void setKefu(String kefu) {
            this.kefu = kefu;
        }

        public String getSharefriends() {
            return sharefriends;
        }

        public void setSharefriends(String sharefriends) {
            this.sharefriends = sharefriends;
        }

        public String getAppDownloadAddress() {
            return appDownloadAddress;
        }

        public void setAppDownloadAddress(String appDownloadAddress) {
            this.appDownloadAddress = appDownloadAddress;
        }

        public String getCommon_problem() {
            return common_problem;
        }

        public void setCommon_problem(String common_problem) {
            this.common_problem = common_problem;
        }

        public String getUserAgreement() {
            return userAgreement;
        }

        public void setUserAgreement(String userAgreement) {
            this.userAgreement = userAgreement;
        }

        public String getPrivacyAgreement() {
            return privacyAgreement;
        }

        public void setPrivacyAgreement(String privacyAgreement) {
            this.privacyAgreement = privacyAgreement;
        }

        /**
         * One entry of the yzInterestrate list, with a selection flag kept next to its three
         * string values; it is the only type within BaseBean whose reference fields start
         * non-null.
         */
        public static class Rate {
            /**
             * False on a new Rate, so nothing is selected until setSel(true); with a getter named
             * isSel and a setter named setSel, JavaBeans introspection sees the property as sel
             * while the field itself is isSel.
             */
            private boolean isSel;
            // "" so that a Rate made when no row is selected (YueActivity.commit) can be sent
            private String id = "";
            /**
             * Like id, days and rate start as an empty string, so getDays and getRate return null
             * only if a caller explicitly passes null to a setter, and code that displays or
             * concatenates a freshly made Rate needs no null check.
             */
            private String days = "";
            private String rate = "";

            public boolean isSel() {
                return isSel;
            }

            /**
             * Touches only this Rate: selecting one entry does not clear the flag on the others,
             * so a caller that wants a single selection across the list must reset the rest
             * itself.
             */
            public void setSel(boolean isSel) {
                this.isSel = isSel;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }
        }

        /**
         * Seven String fields, all null until set; commission here is separate from ResultBean's
         * own commission, so setting one leaves the other unchanged.
         */
        public static class DataBean {
            private String maxAmount;
            private String total_number;
            private String surplus_number;
            private String commission;
            private String lower_first_commission;
            private String secondary_commission;
            private String lower_third_commission;

            /**
             * maxAmount is a String like the rest, so a limit check needs the caller to parse it
             * first and handle null.
             */
            public String getMaxAmount() {
                return maxAmount;
            }

            public void setMaxAmount(String maxAmount) {
                this.maxAmount = maxAmount;
            }

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }

            public String getSurplus_number() {
                return surplus_number;
            }

            public void setSurplus_number(String surplus_number) {
                this.surplus_number = surplus_number;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getLower_first_commission() {
                return lower_first_commission;
            }

            public void setLower_first_commission(String lower_first_commission) {
                this.lower_first_commission = lower_first_commission;
            }

            public String getSecondary_commission() {
                return secondary_commission;
            }

            public void setSecondary_commission(String secondary_commission) {
                this.secondary_commission = secondary_commission;
            }

            public String getLower_third_commission() {
                return lower_third_commission;
            }

            public void setLower_third_commission(String lower_third_commission) {
                this.lower_third_commission = lower_third_commission;
            }
        }

        /**
         * Three unrelated String fields, each null until its setter runs.
         */
        public static class SettingBean {
            private String re1;
            private String re2;
            private String re3;

            public String getRe1() {
                return re1;
            }

            public void setRe1(String re1) {
                this.re1 = re1;
            }

            public String getRe2() {
                return re2;
            }

            public void setRe2(String re2) {
                this.re2 = re2;
            }

            public String getRe3() {
                return re3;
            }

            public void setRe3(String re3) {
                this.re3 = re3;
            }
        }

        /**
         * Six String fields with no link between them; nothing here sums or cross-checks the money
         * values, so any total is left to the caller.
         */
        public static class FormDataBean {
            private String self_rate;
            private String self_money;
            private String money;
            private String first_money;
            private String second_money;
            private String third_money;

            public String getSelf_rate() {
                return self_rate;
            }

            public void setSelf_rate(String self_rate) {
                this.self_rate = self_rate;
            }

            public String getSelf_money() {
                return self_money;
            }

            public void setSelf_money(String self_money) {
                this.self_money = self_money;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getFirst_money() {
                return first_money;
            }

            public void setFirst_money(String first_money) {
                this.first_money = first_money;
            }

            public String getSecond_money() {
                return second_money;
            }

            public void setSecond_money(String second_money) {
                this.second_money = second_money;
            }

            public String getThird_money() {
                return third_money;
            }

            public void setThird_money(String third_money) {
                this.third_money = third_money;
            }
        }
    }
}

/*
 * Holds a reply whose ResultBean is used at two depths: the outer ResultBean carries the data
 * list, and each entry of that list is again a ResultBean holding the per-row fields. Because both
 * depths share one type, the row fields on the outer object and the data list on each row simply
 * stay null when unused, and nothing stops a row from carrying its own nested list. code defaults
 * to 0 when unset.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

public class FansListBean {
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
        /**
         * id has a getter but no setter, unlike every other field of ResultBean, so code outside
         * the class cannot change it and it stays null unless filled by reflection.
         */
        private String id;
        private String remarks;

        public String getId() {
            return id;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        // the rows are of this same type
        private List<ResultBean> data;
        private String nickname;
        private String group_name;
        private String invitation;
        private String weixin_user;
        private String fans_num;
        /**
         * all_money, fans_num, share and contribution are Strings, so summing or sorting by them
         * needs the caller to parse each value and handle null.
         */
        private String all_money;
        /**
         * createtime and create_time are two separate fields with separate accessors; setting one
         * leaves the other unchanged, so a caller must read whichever one the reply fills.
         */
        private String createtime;
        private String avatar;
        private String mobile;
        private String money_yuezhang;
        private String create_time;
        private String memo;
        private String share;
        private String contribution;

        /**
         * Returns the stored list itself, or null when unset; a caller that appends rows to it
         * changes this bean's list directly.
         */
        public List<ResultBean> getData() {
            return data;
        }

        public void setData(List<ResultBean> data) {
            this.data = data;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getInvitation() {
            return invitation;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public String getWeixin_user() {
            return weixin_user;
        }

        public void setWeixin_user(String weixin_user) {
            this.weixin_user = weixin_user;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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

        public String getMoney_yuezhang() {
            return money_yuezhang;
        }

        public void setMoney_yuezhang(String money_yuezhang) {
            this.money_yuezhang = money_yuezhang;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getContribution() {
            return contribution;
        }

        public void setContribution(String contribution) {
            this.contribution = contribution;
        }
    }
}

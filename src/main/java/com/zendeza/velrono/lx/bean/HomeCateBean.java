/*
 * Serves two shapes with one class: a local tile built from an int image, an option number and a
 * name, and a server reply with code, msg and a list of ResultBean rows. ResultBean is a wide row
 * type whose many String fields cover several kinds of reply, so each reply fills only the keys it
 * carries and leaves the rest null. A row can also hold a picked File, which stays out of both
 * JSON and Java serialization.
 */
package com.zendeza.velrono.lx.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class HomeCateBean {
    // img, option and name: the local tiles of MeFragment
    private int img;
    private int option;
    private String name;
    /**
     * code and msg come only from a parsed reply. A tile built with the three-argument constructor
     * keeps code at 0 and leaves msg and result null.
     */
    private int code;
    private String msg;
    private List<ResultBean> result;

    /**
     * Fills only the tile fields. Nothing here limits the range of option, so the meaning of each
     * option number is up to the caller.
     */
    public HomeCateBean(int img, int option, String name) {
        this.img = img;
        this.option = option;
        this.name = name;
    }

    /**
     * Declaring the tile constructor removes Java's implicit no-arg constructor, so this empty one
     * keeps new HomeCateBean() available for reply objects.
     */
    public HomeCateBean() {
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable lets a row go through Java serialization. Every field except file is a String
     * or a boolean, so the row is written whole, and after a round trip getFile returns null.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        private String type;
        private String pic_image;
        private String image;
        private String url;
        private String title;
        private String time;
        private String h5;
        private String maincontent;
        private String memo;
        private String type_text;
        private String yinhang;
        private String bank_card_number;
        private String bank_name;
        /**
         * money, amount, total_profit and score are Strings stored exactly as the reply sent them.
         * Arithmetic or sorting needs a parse first, because as text "10.00" sorts before "9.00".
         */
        private String money;
        private String state_text;
        private String card_number;
        /**
         * create_time and createtime are separate fields bound to different keys. A reply that
         * sends only one leaves the other null, so a reader must use whichever key that reply
         * fills.
         */
        private String create_time;
        private String createtime;
        private String score;
        private String matching_time;
        private String amount;
        private String total_profit;
        private String category_name;
        private String shop_title;
        private String user_id;
        private String pict_url;
        /**
         * isSel is a flag held on the row object itself. It starts false, and setSel changes it in
         * place, so every holder of the same row sees the change.
         */
        private boolean isSel;
        // a picked image (IdeaActivity); transient keeps it out of Gson and Serializable
        private transient File file;

        /**
         * Builds a row with only type and file set. All server fields stay null, so such a row
         * carries no id, url or other reply data.
         */
        public ResultBean(String type, File file) {
            this.type = type;
            this.file = file;
        }

        /**
         * Needed alongside the two-argument constructor, which would otherwise remove Java's
         * implicit no-arg one.
         */
        public ResultBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPic_image() {
            return pic_image;
        }

        public void setPic_image(String pic_image) {
            this.pic_image = pic_image;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public String getMaincontent() {
            return maincontent;
        }

        public void setMaincontent(String maincontent) {
            this.maincontent = maincontent;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getYinhang() {
            return yinhang;
        }

        public void setYinhang(String yinhang) {
            this.yinhang = yinhang;
        }

        public String getBank_card_number() {
            return bank_card_number;
        }

        public void setBank_card_number(String bank_card_number) {
            this.bank_card_number = bank_card_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getState_text() {
            return state_text;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getMatching_time() {
            return matching_time;
        }

        public void setMatching_time(String matching_time) {
            this.matching_time = matching_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getShop_title() {
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean isSel) {
            this.isSel = isSel;
        }

        /**
         * Null for every row parsed from JSON or read back through serialization, because file is
         * transient. Only the two-argument constructor or setFile fills it.
         */
        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }
}

/*
 * Holds the detail data for one offline room as three lists. zhanshi holds ZhanshiBean image
 * entries, lunbo holds LunboBean items, and shujuxinxi holds ShujuxinxiBean text records. Every
 * field is public and also has a getter and setter, so code may use either and both see the same
 * value. Nothing here fills, copies or checks the lists, and each stays null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class OfflineRoomDeatilBean {

    public List<ZhanshiBean> zhanshi;
    /**
     * LunboBean is not nested here and has no import, so it resolves from this package.
     */
    public List<LunboBean>lunbo;
    public List<ShujuxinxiBean>shujuxinxi;

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public List<ShujuxinxiBean> getShujuxinxi() {
        return shujuxinxi;
    }

    public List<ZhanshiBean> getZhanshi() {
        return zhanshi;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public void setShujuxinxi(List<ShujuxinxiBean> shujuxinxi) {
        this.shujuxinxi = shujuxinxi;
    }

    public void setZhanshi(List<ZhanshiBean> zhanshi) {
        this.zhanshi = zhanshi;
    }

    /**
     * One image entry; imgurl is a plain String with no URL check and is null until set.
     */
    public static class ZhanshiBean{
        public String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }

    /**
     * One text record for the room. Every value, including price and id, is a String, so numeric
     * use needs parsing by the caller, and an unset field reads as null rather than zero.
     */
    public static class ShujuxinxiBean{
        /**
         * The underscore names are part of both the field and accessor names, so any mapper that
         * matches on names would stop filling a field that gets renamed.
         */
        public String details_address;
        public String open_time;
        public String price;
        public String telephone;
        public String id;
        public String brand_jianjie;
        public String product_price_jianjie;
        public String study_room_title;

        public String getBrand_jianjie() {
            return brand_jianjie;
        }

        public String getDetails_address() {
            return details_address;
        }

        public String getId() {
            return id;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_price_jianjie() {
            return product_price_jianjie;
        }

        public String getStudy_room_title() {
            return study_room_title;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setBrand_jianjie(String brand_jianjie) {
            this.brand_jianjie = brand_jianjie;
        }

        public void setDetails_address(String details_address) {
            this.details_address = details_address;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_price_jianjie(String product_price_jianjie) {
            this.product_price_jianjie = product_price_jianjie;
        }

        public void setStudy_room_title(String study_room_title) {
            this.study_room_title = study_room_title;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

}

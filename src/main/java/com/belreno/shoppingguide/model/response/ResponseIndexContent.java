/*
 * Gson fills Data from index/content's data object by matching field names. All four fields are
 * text, and a key missing from the answer leaves its field null.
 */
package com.belreno.shoppingguide.model.response;

/**
 * Answer of index/content: the home header's logo, hot-search text and float ad.
 */
public class ResponseIndexContent extends BaseResponse<ResponseIndexContent.Data> {

    /**
     * Static, so it can be created without a ResponseIndexContent instance.
     */
    public static class Data {

        private String logo;
        private String hot_search_desc;
        /**
         * Image of the float ad; float_ad_tag says which category the ad opens.
         */
        private String float_ad_pic;
        /**
         * Category tag the float ad opens, as the `tag` of goods/list.
         */
        private String float_ad_tag;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getHot_search_desc() {
            return hot_search_desc;
        }

        public void setHot_search_desc(String hot_search_desc) {
            this.hot_search_desc = hot_search_desc;
        }

        public String getFloat_ad_pic() {
            return float_ad_pic;
        }

        public void setFloat_ad_pic(String float_ad_pic) {
            this.float_ad_pic = float_ad_pic;
        }

        public String getFloat_ad_tag() {
            return float_ad_tag;
        }

        public void setFloat_ad_tag(String float_ad_tag) {
            this.float_ad_tag = float_ad_tag;
        }
    }
}

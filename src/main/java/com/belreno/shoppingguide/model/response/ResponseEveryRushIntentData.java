package com.belreno.shoppingguide.model.response;

/**
 * Answer of ddq/miu: the page of one goods.
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.Data> {

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Gson fills Data from app/version's data object by matching field names. version_code is the only
 * number and the rest are text; a missing key leaves null, or 0 for version_code.
 */
package com.belreno.shoppingguide.model.response;

/**
 * Answer of app/version: the latest release of the app.
 */
public class ResponseVersion extends BaseResponse<ResponseVersion.Data> {

    public static class Data {

        private String version_name;
        /**
         * Whole number compared as such, unlike version_name, which is only text; 0 when the key
         * is absent.
         */
        private int version_code;
        /**
         * Address of the release, kept as text.
         */
        private String download_url;
        private String description;

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}

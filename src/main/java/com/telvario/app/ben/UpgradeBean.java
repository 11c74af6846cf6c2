/*
 * Version config response: data.config carries android_build and apk_url, and there are no code or
 * msg getters.
 */
package com.telvario.app.ben;

/**
 * 版本配置
 */
public class UpgradeBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private ConfigObject config;

        public ConfigObject getConfig() {
            return config;
        }

        public static class ConfigObject {

            /**
             * android_build is a String, so any numeric comparison needs parsing first.
             */
            private String android_build;
            private String apk_url;

            public String getAndroid_build() {
                return android_build;
            }

            public String getApk_url() {
                return apk_url;
            }
        }
    }
}

/*
 * Models the push-setting reply, nested as data, then setting. Its jpush_status is an int that
 * reads as 0 when absent, and its values are not interpreted here.
 */
package com.telvario.app.ben.jpush;

import com.telvario.app.ben.BaseBean;

/**
 * 推送设置
 */
public class GetSettingPushBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private SettingObject setting;

        public SettingObject getSetting() {
            return setting;
        }

        public static class SettingObject {

            private int jpush_status;

            public int getJpush_status() {
                return jpush_status;
            }
        }
    }
}

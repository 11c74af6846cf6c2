/*
 * Models the unread-count reply: data holds separate int counts for activity and system messages,
 * each 0 when absent. HuodongFragment sums the two to decide whether to show its badge.
 */
package com.telvario.app.ben.message;

import com.telvario.app.ben.BaseBean;

/**
 * 未读消息数（活动消息、系统消息）
 */
public class MessageNumberBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private int activity;
        private int system;

        public int getActivity() {
            return activity;
        }

        public int getSystem() {
            return system;
        }
    }
}

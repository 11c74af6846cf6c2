/*
 * Models one message's detail reply, nested as data, then message, and gives the message title and
 * description as strings. Each getter along the chain returns null when the reply lacks its key.
 */
package com.telvario.app.ben.message;

import com.telvario.app.ben.BaseBean;

/**
 * 消息详情
 */
public class MessageContentBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private MessageObject message;

        public MessageObject getMessage() {
            return message;
        }

        public static class MessageObject {

            private String message_title;
            private String message_desc;

            public String getMessage_title() {
                return message_title;
            }

            public String getMessage_desc() {
                return message_desc;
            }
        }
    }
}

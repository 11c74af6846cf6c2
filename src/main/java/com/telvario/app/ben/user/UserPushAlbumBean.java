/*
 * Models the reply to an album image upload: data holds the stored image's key and its url, both
 * as strings the way the server returns them.
 */
package com.telvario.app.ben.user;

import com.telvario.app.ben.BaseBean;

/**
 * 上传相册图片的返回
 */
public class UserPushAlbumBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private String key;
        private String url;

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }
    }
}

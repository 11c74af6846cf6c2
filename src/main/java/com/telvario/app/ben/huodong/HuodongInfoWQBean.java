/*
 * Models a past activity's photo album reply: data, then detail, then a list of albums in which
 * each entry holds one image url. A missing albums key leaves the list null rather than empty, so
 * readers must check it before iterating.
 */
package com.telvario.app.ben.huodong;

import com.telvario.app.ben.BaseBean;

import java.util.List;

/**
 * 往期活动详情（相册）
 */
public class HuodongInfoWQBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private DetailObject detail;

        public DetailObject getDetail() {
            return detail;
        }

        public static class DetailObject {

            private List<AlbumsList> albums;

            public List<AlbumsList> getAlbums() {
                return albums;
            }

            public static class AlbumsList {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}

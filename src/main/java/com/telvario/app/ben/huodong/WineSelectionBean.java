/*
 * Models a list of wines for an activity, used for both choosing wines and favourites, nested as
 * data, then list. Each WineSelect is Serializable, which holds because every field is a String.
 * Each entry carries an id, a wine number, two image addresses and a selection marker.
 */
package com.telvario.app.ben.huodong;

import com.telvario.app.ben.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动酒款列表（选酒、我的收藏）
 */
public class WineSelectionBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private List<WineSelect> list;

        public List<WineSelect> getList() {
            return list;
        }

        public static class WineSelect implements Serializable {

            /**
             * Starts as an empty string, so when the key is absent and the object comes from its
             * no-argument constructor, the getter returns "" instead of null.
             */
            private String activity_wine_id = "";
            private String wine_no;
            private String img;
            private String detail_img;
            private String isselect;

            public String getActivity_wine_id() {
                return activity_wine_id;
            }

            public String getWine_no() {
                return wine_no;
            }

            public String getImg() {
                return img;
            }

            public String getDetail_img() {
                return detail_img;
            }

            /**
             * isselect has a setter but no getter here, and it is the only field that can change
             * after parsing.
             */
            public void setIsselect(String isselect) {
                this.isselect = isselect;
            }
        }
    }
}

/*
 * Holds the constellation choices, each a code paired with a display name.
 */
package com.telvario.app.ben.user;

import java.util.List;

/**
 * 星座（assets/constellation.json）
 */
public class ConstellationBean {

    private List<ConstellationList> constellation;

    public List<ConstellationList> getConstellation() {
        return constellation;
    }

    public static class ConstellationList {

        private String dic_code;
        private String dic_name;

        public String getDic_code() {
            return dic_code;
        }

        public String getDic_name() {
            return dic_name;
        }

        @Override
        public String toString() {
            // Returning the name lets widgets that call toString, such as an ArrayAdapter, show
            // the entry directly; the result is null when the name is missing.
            return dic_name;
        }
    }
}

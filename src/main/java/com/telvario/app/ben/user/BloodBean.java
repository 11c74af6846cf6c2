/*
 * Holds the blood-type choices, each a code paired with a display name.
 */
package com.telvario.app.ben.user;

import java.util.List;

/**
 * 血型（assets/blood.json）
 */
public class BloodBean {

    private List<BloodList> blood;

    public List<BloodList> getBlood() {
        return blood;
    }

    public static class BloodList {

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
            // Returning the name lets widgets that call toString, such as an ArrayAdapter, show it
            // directly; the result is null when the name is missing.
            return dic_name;
        }
    }
}

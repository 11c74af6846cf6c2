/*
 * Holds a push notification's link, which is empty rather than null when absent.
 */
package com.telvario.app.ben.jpush;

/**
 * 极光通知的 param
 */
public class JPNotityMessageBean {

    private String link = "";

    public String getLink() {
        return link;
    }
}

/*
 * Event holding five string flags, each with a getter and a setter; a sender sets the flag it
 * means, and each subscriber reads the getters it cares about.
 */
package com.telvario.app.ben;

/**
 * EventBus 事件：每次只设置其中一个字段为 "yes"（或 "save"），订阅者按字段判断要刷新什么
 */
public class ExitAppCallbackBean {

    /**
     * Every flag starts as an empty string, so a getter returns null only if its setter was passed
     * null.
     */
    private String refreshRBhome = "";
    private String refreshMessage = "";
    private String user = "";
    private String headImage = "";
    private String quit = "";

    public String getRefreshRBhome() {
        return refreshRBhome;
    }

    public void setRefreshRBhome(String refreshRBhome) {
        this.refreshRBhome = refreshRBhome;
    }

    public String getRefreshMessage() {
        return refreshMessage;
    }

    public void setRefreshMessage(String refreshMessage) {
        this.refreshMessage = refreshMessage;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getQuit() {
        return quit;
    }

    public void setQuit(String quit) {
        this.quit = quit;
    }
}

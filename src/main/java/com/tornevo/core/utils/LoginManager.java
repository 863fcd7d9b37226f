/*
 * Holds the signed-in user's ID, token and app category as plain mutable strings on one eagerly
 * created instance that every caller shares and overwrites.
 */
package com.tornevo.core.utils;

/**
 * The signed-in user, kept in memory by one shared instance.
 */
public class LoginManager {

    private static final LoginManager mInstance = new LoginManager();
    /**
     * -2 is the signed-out ID; the test expects RetrofitClient to build a new client on each call
     * while it is set.
     */
    private String userId = "-2";
    private String token = "";
    private String appCategory = "-1";

    public static LoginManager getInstance() {
        return mInstance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppCategory() {
        return appCategory;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }
}

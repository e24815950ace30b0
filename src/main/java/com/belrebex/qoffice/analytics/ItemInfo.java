/*
 * Holds a file's title, path and MD5 string, plus a token set after construction through setToken.
 */
package com.belrebex.qoffice.analytics;

public class ItemInfo {

    public String title;
    public String path;
    public String md5;
    public String token;

    public ItemInfo(String title, String path, String md5) {
        this.title = title;
        this.path = path;
        this.md5 = md5;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

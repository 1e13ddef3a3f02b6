/*
 * Carries the title, text, image links and page link for sharing a team; isSuccess is true only
 * when result equals 1.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class TeamShareData {
    public int result;
    public String imageURL;
    public String text;
    public String thumbImageURL;
    public String title;
    public String webURL;

    public boolean isSuccess() {
        return result == 1;
    }
}

/*
 * Card photo-upload options whose own face field, which hides PicComData.face, decides
 * isCardFront; an unset face is 0, which counts as front.
 */
package com.alretia.jidao.iov.app.webview.data;

public class IdCard extends PicComData {

    public int face;

    // 判断是否是正面
    public boolean isCardFront() {
        return face == FRONT;
    }
    
}

/*
 * Adds a title and a no_pic flag to PicComData, read through two accessors.
 */
package com.alretia.jidao.iov.app.webview.data;

import com.alretia.jidao.iov.app.util.MyTextUtils;

public class UploadPicData extends PicComData {

    private String title;

    private int no_pic;

    public boolean hasPic() {
        // A no_pic of 0 means a picture is present; any other value means none.
        return no_pic == 0;
    }

    public String getTitle() {
        // A title that MyTextUtils.isEmpty reports as empty comes back as "".
        return MyTextUtils.isEmpty(title) ? "" : title;
    }
}

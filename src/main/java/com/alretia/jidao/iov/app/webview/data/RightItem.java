/*
 * Header update data for one right-side item with text, image, colour and child entries; select
 * equals SELECT when the item is chosen.
 */
package com.alretia.jidao.iov.app.webview.data;

import java.util.ArrayList;

public class RightItem extends HeaderUpdateData {

    public String txt;

    public String img;

    public String txtColor;

    public ArrayList<RightChild> child;

    public String select; //1 选择中

    public static final String SELECT = "1";

    public class RightChild {

        public String txt;

        public String img;

        public String txtColor;

        public String call;

        public String params;
    }
}

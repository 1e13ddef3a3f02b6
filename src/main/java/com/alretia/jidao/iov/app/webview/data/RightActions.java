/*
 * Header update data carrying a list of RightAction entries.
 */
package com.alretia.jidao.iov.app.webview.data;

import java.util.ArrayList;

public class RightActions extends HeaderUpdateData{

    public ArrayList<RightAction> actions;

}

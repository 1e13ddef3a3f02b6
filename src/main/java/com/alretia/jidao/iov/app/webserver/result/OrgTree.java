/*
 * Recursive tree node: children holds nested OrgTree nodes and stays null until assigned.
 */
package com.alretia.jidao.iov.app.webserver.result;

import java.util.ArrayList;

public class OrgTree {
    public String id;
    public boolean disabled;
    public boolean expand;
    public String title;
    public ArrayList<OrgTree> children;
}

/*
 * Names one group of workbench entries and holds its WorkItem list.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class WorkTable {
    public String groupName;

    public String groupId;

    public ArrayList<WorkItem> items;
}

/*
 * Describes one workbench entry with its icon, name, paths and jump type. SubInfo lets an entry
 * carry a titled list of further WorkItems, so entries can nest.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class WorkItem {
    public String appPath;

    public String configId;

    public String jumpType;

    public String settingType;

    public String tabIcon;

    public String tabId;

    public String tabName;

    public String tabPath;

    public SubInfo subInfo;

    public static class SubInfo {
        public ArrayList<WorkItem> subItemList;

        public String subDesc;

        public String subTitle;
    }

    public WorkItem() {

    }

    /**
     * Sets six fields; configId, settingType and subInfo stay null.
     */
    public WorkItem(String appPath, String jumpType, String tabIcon, String tabId, String tabName, String tabPath) {
        this.appPath = appPath;
        this.jumpType = jumpType;
        this.tabIcon = tabIcon;
        this.tabId = tabId;
        this.tabName = tabName;
        this.tabPath = tabPath;
    }
}

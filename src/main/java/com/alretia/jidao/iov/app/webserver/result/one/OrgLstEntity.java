/*
 * Holds organization data as a flat OrgArrs list and an OrgTree list, reached only through
 * getters; either may be null when it is not set.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.result.OrgTree;

import java.util.ArrayList;

/**
 * 公安与保险
 */
public class OrgLstEntity {
    private ArrayList<OrgArrs> orgArrsDto;
    private ArrayList<OrgTree> orgTreeDto;

    public ArrayList<OrgArrs> getOrgArrsDto() {
        return orgArrsDto;
    }

    public ArrayList<OrgTree> getOrgTreeDto() {
        return orgTreeDto;
    }
}

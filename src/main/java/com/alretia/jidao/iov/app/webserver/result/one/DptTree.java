/*
 * A recursive department tree; each node nests its children in dpts and has expand and disabled
 * flags.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class DptTree {
    public String dptId;
    public String dptName;
    public ArrayList<DptTree> dpts;
    public boolean expand;
    public boolean disabled;
}

// Stand-in for XXPermissions (old API), which no registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: some permission is denied for good, so no dialog can ask for it again. */
    void noPermission(List<String> denied, boolean quick);
}

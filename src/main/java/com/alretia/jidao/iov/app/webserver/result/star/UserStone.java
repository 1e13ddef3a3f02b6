package com.alretia.jidao.iov.app.webserver.result.star;

/**
 * One energy stone the user owns: its type (0 normal, 1 addition, 2 reward) and whether it is
 * still growing.
 */
public class UserStone {
    private int type;
    private boolean growing;

    public int getType() {
        return type;
    }

    public boolean isGrowing() {
        return growing;
    }
}

/*
 * Marks the clear-history row; mIsEmpty picks whether that row shows the clear control or the
 * cannot-clear view.
 */
package com.alretia.jidao.iov.app.navigation.entity;

public class ClearHistoryEntity {
    public boolean mIsEmpty = false; //历史记录是否为空

    public ClearHistoryEntity(boolean isEmpty) {
        mIsEmpty = isEmpty;
    }
}

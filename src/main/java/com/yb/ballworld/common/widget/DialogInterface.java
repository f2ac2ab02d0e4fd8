/*
 * One callback, generic over the item type T, receiving the clicked item and its index.
 */
package com.yb.ballworld.common.widget;

/**
 * Item click callback of list dialogs.
 */
public interface DialogInterface<T> {
    void onItemClick(T entity, int pos);
}

package com.alretia.jidao.iov.app.picturegallery;

/**
 * What a picture viewer asks of its pages.
 */
public interface IPictureViewActivity {

    /**
     * One page of a picture pager.
     */
    interface OnScreenListener {
        /**
         * The page became the current one; it drops any zoom and pan.
         */
        void onViewActivated();

        /**
         * Whether the page's picture can still pan left for a drag starting at this point, so the
         * pager must leave the drag to it.
         */
        boolean onInterceptMoveLeft(float startX, float startY);

        boolean onInterceptMoveRight(float startX, float startY);
    }
}

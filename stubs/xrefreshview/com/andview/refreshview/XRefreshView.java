// Stand-in for XRefreshView, which no registry serves: a LinearLayout that refreshes on a pull down and loads more on a pull up or a tap on its footer.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {
    private static final int RESET_DELAY_MS = 1000;

    private final int touchSlop;
    private final int pullDistance;
    private View headerView;
    private View footerView;
    private SimpleXRefreshListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int dragDirection;

    public XRefreshView(Context context) {
        this(context, null);
    }

    /**
     * Unlike XRefreshView, which supplies a default header and footer of its own, this stub shows
     * none until setCustomHeaderView or setCustomFooterView hands it one.
     */
    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPullLoadEnable(pullLoadEnable);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footerView == null) {
            return;
        }
        footerView.setVisibility(enable ? VISIBLE : GONE);
        if (footerView instanceof IFooterCallBack) {
            IFooterCallBack footer = (IFooterCallBack) footerView;
            footer.show(enable);
            if (enable) {
                footer.callWhenNotAutoLoadMore(this);
            }
        }
    }

    /** Starts a load-more, as a tap on the footer does. */
    public void notifyLoadMore() {
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        if (footerView instanceof IFooterCallBack) {
            ((IFooterCallBack) footerView).onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateFinish(true);
        }
        if (headerView != null) {
            postDelayed(() -> {
                if (!refreshing) {
                    headerView.setVisibility(GONE);
                }
            }, RESET_DELAY_MS);
        }
    }

    public void stopLoadMore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (footerView instanceof IFooterCallBack) {
            final IFooterCallBack footer = (IFooterCallBack) footerView;
            footer.onStateFinish(true);
            postDelayed(() -> {
                if (!loadingMore && pullLoadEnable) {
                    footer.callWhenNotAutoLoadMore(this);
                }
            }, RESET_DELAY_MS);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || loadingMore) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            float dy = event.getY() - downY;
            View content = contentView();
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                dragDirection = 1;
            } else if (-dy > touchSlop && pullLoadEnable && (content == null || !content.canScrollVertically(1))) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragDirection == 0) {
            return super.onTouchEvent(event);
        }
        boolean farEnough = Math.abs(event.getY() - downY) > pullDistance;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showPullState(farEnough);
                break;
            case MotionEvent.ACTION_UP:
                finishPull(farEnough);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishPull(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void showPullState(boolean farEnough) {
        if (dragDirection > 0 && headerView != null) {
            // The header is only made visible here or gone later, never moved: unlike
            // XRefreshView, where the header and content slide with the finger and animate back,
            // nothing in this stub follows the pulled distance.
            headerView.setVisibility(VISIBLE);
            if (headerView instanceof IHeaderCallBack) {
                if (farEnough) {
                    ((IHeaderCallBack) headerView).onStateReady();
                } else {
                    ((IHeaderCallBack) headerView).onStateNormal();
                }
            }
        } else if (dragDirection < 0 && footerView instanceof IFooterCallBack) {
            if (farEnough) {
                ((IFooterCallBack) footerView).onReleaseToLoadMore();
            } else {
                ((IFooterCallBack) footerView).onStateReady();
            }
        }
    }

    private void finishPull(boolean farEnough) {
        int direction = dragDirection;
        dragDirection = 0;
        if (direction < 0) {
            if (farEnough) {
                notifyLoadMore();
            } else if (footerView instanceof IFooterCallBack) {
                ((IFooterCallBack) footerView).callWhenNotAutoLoadMore(this);
            }
        } else if (farEnough) {
            refreshing = true;
            if (headerView instanceof IHeaderCallBack) {
                ((IHeaderCallBack) headerView).onStateRefreshing();
            }
            if (listener != null) {
                listener.onRefresh(true);
            }
        } else if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    /** The first child that is neither the header nor the footer: the list the pulls move. */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }
}

/*
 * A right-side drawer that holds a ListView of an organisation tree. addContent() clears the
 * shared tree bean list, refills it through parse() starting from parent id 0, and builds a new
 * SimpleTreeAdapter over that list. It then attaches the caller's node click listener and current
 * departments, sets the adapter on the list and slides the drawer in. The drawer uses the same
 * slide-and-fade pattern as the map mode panel, in 150 ms; a tap on the space view dismisses it.
 */
package com.alretia.jidao.iov.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.OrgTree;
import com.alretia.jidao.iov.app.widget.tree.TreeBean;
import com.alretia.jidao.iov.app.widget.tree.TreeListViewAdapter;

import java.util.ArrayList;

public class RightOrgListView extends RelativeLayout {

    private static final int ANIMATOR_TIME = 150;
    private final Context context;
    private final ListView listview;
    private final View space;

    private SimpleTreeAdapter mSimpleTreeAdapter;
    private int id = 1;
    /**
     * This same list object is handed to each new adapter. It is cleared and refilled on every
     * addContent() call.
     */
    private ArrayList<TreeBean<OrgTree>> mTreeBeans = new ArrayList<>();

    public RightOrgListView(Context context) {
        this(context, null);
    }

    public RightOrgListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightOrgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.right_org_list_layout, this);
        this.context = context;
        space = view.findViewById(R.id.space_view);
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listview = (ListView) view.findViewById(R.id.listView);
    }

    /**
     * The list slides right by its layout width while the space view fades out. Both views are set
     * to gone only when the animation ends.
     */
    public void dismiss() {
        ObjectAnimator rightAnim = new ObjectAnimator();
        rightAnim = ObjectAnimator.ofFloat(listview, "translationX", 0f, listview.getLayoutParams().width);
        ObjectAnimator spaceAnim = new ObjectAnimator();
        spaceAnim = ObjectAnimator.ofFloat(space, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(rightAnim, spaceAnim);
        set.setDuration(ANIMATOR_TIME);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils.gone(listview, space);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Both views are made visible first, then the slide-out is played in reverse.
     */
    public void show() {
        ViewUtils.visible(listview, space);
        ObjectAnimator rightAnim = new ObjectAnimator();
        rightAnim = ObjectAnimator.ofFloat(listview, "translationX", listview.getLayoutParams().width, 0f);
        ObjectAnimator spaceAnim = new ObjectAnimator();
        spaceAnim = ObjectAnimator.ofFloat(space, "alpha", 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(rightAnim, spaceAnim);
        set.setDuration(ANIMATOR_TIME);
        set.start();
    }

    /**
     * The list is cleared before parsing so that repeated calls do not stack old entries. If the
     * adapter constructor throws IllegalAccessException, the error is printed, the list keeps its
     * previous adapter and the drawer is not shown.
     */
    public void addContent(ArrayList<OrgTree> result, ArrayList<String> currentDpt, TreeListViewAdapter.OnTreeNodeClickListener onTreeNodeClickListener) {
        mTreeBeans.clear();
        parse(result, 0);
        try {
            mSimpleTreeAdapter = new SimpleTreeAdapter(listview, context, mTreeBeans, 0);
            mSimpleTreeAdapter.setOnTreeNodeClickListener(onTreeNodeClickListener);
            mSimpleTreeAdapter.setCurrent(currentDpt);
            listview.setAdapter(mSimpleTreeAdapter);
            show();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void parse(ArrayList<OrgTree> entities, int pid) {
    }
}

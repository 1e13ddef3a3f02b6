/*
 * Loads a tree of dpt nodes from CarWebService, shows it as a checkable list, and returns the
 * checked dptIds to the screen that opened it. onCreate reads the caller's preselected ids into
 * currentDptId and starts getOrgData. On success, getOrgData picks MapDpt.list, or else the single
 * dptTree, as the root nodes and hands them to addContent. addContent flattens the nested
 * AppCar.dpts into TreeBean rows through parse, checking each row whose dptId the caller
 * preselected, and installs a new SimpleTreeAdapter whose click listener toggles rows.
 * onBackBtnClick, also reached from the hardware back key, rebuilds currentDptId from the
 * adapter's checked nodes and finishes with RESULT_OK carrying that list.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.AppCar;
import com.alretia.jidao.iov.app.webserver.result.one.MapDpt;
import com.alretia.jidao.iov.app.widget.SimpleTreeAdapter;
import com.alretia.jidao.iov.app.widget.tree.Node;
import com.alretia.jidao.iov.app.widget.tree.TreeBean;
import com.alretia.jidao.iov.app.widget.tree.TreeHelper;
import com.alretia.jidao.iov.app.widget.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 机构树选择
 */
public class MapDptChooseActivity extends BaseActivity {
    /**
     * Adapter made by the latest successful addContent; it is used raw, without a type argument.
     * It stays null until a SimpleTreeAdapter has been constructed, and onBackBtnClick and the
     * click listener both read it. If a later construction throws, the field keeps the previous
     * adapter rather than becoming null.
     */
    private SimpleTreeAdapter mSimpleTreeAdapter;
    /**
     * Flat, depth-first list of rows that parse fills and the adapter is built from. addContent
     * clears it before each parse, so a reload replaces the old rows instead of appending to them.
     * The same list object is passed to the SimpleTreeAdapter constructor, so it must not be
     * cleared while that adapter is in use without rebuilding the adapter.
     */
    private ArrayList<TreeBean<AppCar>> mTreeBeans = new ArrayList<>();
    /**
     * Running row-id counter for parse. It starts at 1, so no row has id 0 and 0 can serve as the
     * parent id of top-level rows. It is never reset, so a second load numbers its rows on from
     * where the first stopped. Parent links still line up, because each child's pid is read from
     * this counter during the same pass.
     */
    private int id = 1;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    /**
     * Inner layout that ViewTipModule switches between its loading, success, no-data and fail
     * states. It is passed in together with mMainLayout.
     */
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    /**
     * List that receives a fresh SimpleTreeAdapter on every successful load. The adapter
     * constructor also receives this view as its first argument.
     */
    @BindView(R.id.listView)
    ListView mListView;

    /**
     * State switcher for the data area, created in onCreate. Its retry callback re-runs
     * getOrgData, so every load, first or retried, passes through the same success, no-data and
     * fail branches.
     */
    private ViewTipModule mViewTipModule;
    /**
     * The caller's preselected dptIds on the way in and the checked dptIds on the way out.
     * onCreate guarantees it is non-null. Between those two points only parse reads it, through
     * contains, so a reload re-checks exactly the caller's original selection and not the user's
     * later clicks.
     */
    private ArrayList<String> currentDptId;
    /**
     * dptIds checked in this screen, in click order. It starts empty whatever was preselected, and
     * it is only written to the log; onBackBtnClick returns currentDptId.
     */
    private ArrayList<String> clickDptId = new ArrayList<>();

    /**
     * Builds the screen in a fixed order. Inflate the layout, set up the header, bind the views,
     * read the caller's ids, create the state module and start the first load. Each step needs the
     * one before it to have run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks the @BindView ids up in the inflated
        // layout. Binding first would leave mMainLayout, mDataLayout and mListView null.
        setContentView(R.layout.activity_org_choose);
        bindHeaderView();
        // Binding has to happen before ViewTipModule is constructed, because that constructor
        // receives mMainLayout and mDataLayout and would otherwise get nulls.
        ButterKnife.bind(this);

        // Reads the preselected dpt id list that the launching Intent carries through IntentExtra.
        // It may be null when the caller sent no list.
        currentDptId = IntentExtra.getDptIdList(getIntent());
        // A missing list becomes an empty one. Otherwise parse's dptIds.contains, and
        // onBackBtnClick's clear and add, would throw NullPointerException. It also means the
        // returned result is an empty list, never null, when nothing is checked.
        if (currentDptId == null) {
            currentDptId = new ArrayList<>();
        }

        // The anonymous Callback is the retry path: whatever triggers getData inside ViewTipModule
        // runs the whole load again from the loading state.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                // A retry repeats the full request and, on success, builds a brand-new adapter.
                // Nothing from the previous attempt is reused except currentDptId and the id
                // counter.
                getOrgData();
            }
        });

        // The first load starts at once. Until its callback arrives, mSimpleTreeAdapter is null,
        // so a back press in that window returns the caller's list unchanged.
        getOrgData();
    }

    /**
     * Called from onCreate and from the ViewTipModule retry callback. Each call shows the loading
     * state and issues one getDptCar request. Then exactly one of onSucceed, onError or onFailed
     * decides the final view state, and only onSucceed touches the list.
     */
    public void getOrgData() {
        // The loading state is set before the request, so every callback outcome below replaces it
        // with success, no-data or fail.
        mViewTipModule.showLodingState();

        // Passes the literal arguments true and null and receives a MapDpt through
        // MyAppServerCallBack. No request state is kept here, so overlapping calls, such as a
        // retry while a request is still pending, would each run their own callback.
        CarWebService.getInstance().getDptCar(true, null, new MyAppServerCallBack<MapDpt>() {
            // Receives the decoded MapDpt. It first sets the view state, then always calls
            // addContent when data is non-null, even in the no-data case.
            @Override
            public void onSucceed(MapDpt data) {
                // A null payload, or one with neither list nor dptTree, is mapped to the no-data
                // state.
                if (data != null) {
                    // Roots handed to parse. This new list either holds the single dptTree or
                    // receives data.list's elements through addAll, so parse never iterates
                    // data.list itself.
                    ArrayList<AppCar> list = new ArrayList<>();
                    // list takes precedence over dptTree, and dptTree is used only when list is
                    // null or empty. If both are absent, the no-data state is set and addContent
                    // still runs with an empty list.
                    if (data.list == null || data.list.isEmpty()) {
                        // The fallback root. A MapDpt with an empty list and a dptTree whose dpts
                        // hold two children gives three rows: the tree root with pid 0, then its
                        // two children, each with the root's id as pid.
                        if (data.dptTree != null) {
                            mViewTipModule.showSuccessState();
                            // Wrapping the single tree root in a list lets parse treat it like any
                            // other top-level entry, with pid 0.
                            list.add(data.dptTree);
                        } else {
                            // Besides setting the no-data state, this branch leaves list empty.
                            // The addContent call below then clears the previous rows and installs
                            // an adapter over zero rows, so a reload that returns nothing shows no
                            // stale rows.
                            mViewTipModule.showNoDataState();
                        }
                    } else {
                        mViewTipModule.showSuccessState();
                        // Every element of data.list becomes its own top-level row with pid 0, in
                        // list order, and parse walks each one's subtree before moving to the
                        // next.
                        list.addAll(data.list);
                    }
                    // Passes currentDptId, not clickDptId, as the preselection. A reload therefore
                    // restores the caller's original checks and drops any toggles made before it,
                    // while clickDptId keeps the ids logged from earlier clicks.
                    addContent(list, currentDptId, new TreeListViewAdapter.OnTreeNodeClickListener() {
                        // Runs on each row tap that the adapter reports. It flips that node,
                        // mirrors the change into clickDptId for logging, and then asks the
                        // adapter to redraw.
                        @Override
                        public void onClick(Node node, int position) {
                            // Sets the node to the opposite of its current state through
                            // TreeHelper. From here on, node.isChecked() returns the new state,
                            // which the branch below relies on.
                            TreeHelper.setNodeChecked(node, !node.isChecked());
                            Object bean = node.getBean();
                            // The bean is tested before the cast. A node whose bean is not an
                            // AppCar is still toggled and redrawn but never enters clickDptId.
                            if (bean instanceof AppCar) {
                                if (node.isChecked()) {
                                    // Checking appends the dptId, so the list keeps click order.
                                    // Two rows that share a dptId, as the nested sample data below
                                    // does, both add it, giving for example ["1", "1"].
                                    clickDptId.add(((AppCar) bean).dptId);
                                } else {
                                    // Unchecking calls ArrayList.remove(Object), which drops only
                                    // the first equal string. In the ["1", "1"] example,
                                    // unchecking one row leaves ["1"]. Removing an id that is
                                    // absent leaves the list unchanged.
                                    clickDptId.remove(((AppCar) bean).dptId);
                                }
                            }
                            // Logs the whole running list after every click, so the log shows the
                            // order in which ids were checked and unchecked.
                            Log.e("dev-dpt-手指点击", clickDptId.toString());

                            // 收集所有选中的节点
                            List<Node> checkNods = new ArrayList<>();
                            // Reads the field mSimpleTreeAdapter. This is the adapter that
                            // delivered the click, because addContent assigns the field before it
                            // registers this listener. The loop then copies every node whose
                            // isChecked is true into the local checkNods.
                            List<Node> allNodes = mSimpleTreeAdapter.getAllNodes();
                            for (Node n : allNodes) {
                                if (n.isChecked()) {
                                    checkNods.add(n);
                                }
                            }

                            // Refreshes the ListView after the toggle. Without it, rows already on
                            // screen would not be rebound and would keep their old check marks.
                            mSimpleTreeAdapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    // A null payload takes the same no-data state as an empty one, but unlike that
                    // case addContent is not called, so any rows from an earlier load stay in the
                    // list.
                    mViewTipModule.showNoDataState();
                }
            }

            // Called with a code and message from the service layer. Neither is passed on; the
            // view only shows the fixed string "1001".
            @Override
            public void onError(int code, String message) {
                mViewTipModule.showFailState("1001");
            }

            // Called with a Throwable when the request itself fails. The throwable is not passed
            // on and the view shows the fixed string "1002", which is how this path is told apart
            // from onError.
            @Override
            public void onFailed(Throwable t) {
                mViewTipModule.showFailState("1002");
            }
        });
    }

    //解析数据并设置树形列表的适配器
    public void addContent(ArrayList<AppCar> result, ArrayList<String> dptIds, TreeListViewAdapter.OnTreeNodeClickListener listener) {
        //先解析
        mTreeBeans.clear();
        // Top-level rows get pid 0, which no row id equals because the counter starts at 1.
        // Parsing runs before the adapter is built, since the constructor receives the already
        // filled mTreeBeans.
        parse(result, 0, dptIds);

        //再设置适配器
        try {
            // Constructor arguments are the list view, the activity, the rows, and a literal 0. If
            // it throws IllegalAccessException, the assignment does not happen. The field then
            // keeps the previous adapter or null, and the ListView keeps its old adapter, while
            // mTreeBeans already holds the new rows.
            mSimpleTreeAdapter =
                    new SimpleTreeAdapter<>(mListView, mActivity, mTreeBeans, 0);
            // The listener is registered before setAdapter, so the list never shows rows whose
            // taps would go unhandled.
            mSimpleTreeAdapter.setOnTreeNodeClickListener(listener);
            // Replaces whatever adapter the list had, so each successful load fully swaps out the
            // previous tree and its check state.
            mListView.setAdapter(mSimpleTreeAdapter);
        } catch (IllegalAccessException e) {
            // The exception is only printed. No ViewTipModule state is changed here, so the
            // success state set in onSucceed stays on screen.
            e.printStackTrace();
        }
    }

    //解析
    private void parse(ArrayList<AppCar> entities, int pid, ArrayList<String> dptIds) {
        // Depth-first, pre-order walk: each entity gets its row, and its whole subtree is written
        // before the next sibling. The top-level list from getOrgData is never null, and recursive
        // calls happen only for non-empty dpts, so entities is never null here.
        for (AppCar entity : entities) {
            // The row label is dptName followed by the size of the cars list, not the carNums
            // value. An entity named X with one entry in cars and carNums 500 is labelled "X(1辆)".
            // A null cars list throws NullPointerException here. The row starts checked when
            // dptIds contains this dptId, compared with String.equals.
            TreeBean<AppCar> dptNode = new TreeBean<>(id, pid, entity.dptName + "(" + entity.cars.size() + "辆)", entity, dptIds.contains(entity.dptId));
            // The parent row is added before any child, so in mTreeBeans every child comes after
            // its parent. The adapter receives them in that order.
            mTreeBeans.add(dptNode);
            // After this increment, id - 1 is the id just given to this entity, and that is what
            // the recursive call below uses as the children's pid.
            id++;

            // A null or empty dpts list makes this entity a leaf. The size() > 0 test also covers
            // a non-null, zero-length list, so both shapes end the recursion.
            if (entity.dpts != null && entity.dpts.size() > 0) {
                // Worked example, starting at id 1: roots [A{dpts:[B, C]}, D] give A id 1 pid 0, B
                // id 2 pid 1, C id 3 pid 1, D id 4 pid 0, and the counter ends at 5. Siblings
                // deeper in the tree still get the right pid, because the argument is computed
                // once per recursive call.
                parse(entity.dpts, id - 1, dptIds);
            }
        }
    }

    /**
     * Overrides BaseActivity's back hook and is also called by onKeyDown for the hardware back
     * key. It rebuilds the result from the adapter's checked nodes, logs it next to clickDptId,
     * and finishes with RESULT_OK.
     */
    @Override
    protected void onBackBtnClick() {
        // With no adapter, because no load has succeeded yet or adapter construction threw,
        // currentDptId is left as it arrived, so the caller gets its own preselection back.
        if (mSimpleTreeAdapter != null) {
            // Cleared first so the result holds only nodes checked right now. Without it, a
            // preselected id the user unchecked would still be returned, and ids that stay checked
            // would appear twice.
            currentDptId.clear();
            // getCheckNods comes from the adapter. The loop still tests isChecked and the bean
            // type for each node, so only checked AppCar nodes contribute ids.
            List<Node> checkNods = mSimpleTreeAdapter.getCheckNods();
            for (Node n : checkNods) {
                if (n.isChecked()) {
                    Object obj = n.getBean();
                    if (obj instanceof AppCar) {
                        // Ids are appended in the order getCheckNods returns them. No duplicates
                        // are removed, so two checked rows with the same dptId put it in the
                        // result twice.
                        currentDptId.add(((AppCar) obj).dptId);

                    }
                }
            }
        }
        // Logs the rebuilt result next to the click log on the following line, so the two lists
        // can be compared in the log on every exit.
        Log.e("dev-dpt-应该选中dpt", currentDptId.toString());
        Log.e("dev-dpt-手指选中dpt", clickDptId.toString());

        // A new Intent carries only the dpt id list, which IntentExtra.setDptIdList writes below.
        Intent intent = new Intent();
        // The result carries currentDptId, rebuilt above from the checked nodes. clickDptId, the
        // ids toggled in this screen, is only written to the log.
        IntentExtra.setDptIdList(intent, currentDptId);
        // RESULT_OK is set on every exit, including when the data never loaded and the list is the
        // unchanged preselection. The caller cannot tell those cases apart from a real choice by
        // the result code.
        setResult(RESULT_OK, intent);
        finish();
        // Runs right after finish so that this exit uses the slide-in-left and slide-out-right
        // animations instead of the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Sends the hardware back key through onBackBtnClick, so that key, like the header button,
     * returns the checked ids with RESULT_OK. Other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs the whole result-and-finish sequence when the back key goes down, before the
            // superclass sees the event.
            onBackBtnClick();
        }
        // Every key event, including back after onBackBtnClick has already finished the activity,
        // is still passed to Activity.onKeyDown, and its return value is returned as is.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sample payload text in the same shape MapDpt is read from: a dptTree object and a list
     * array. Its keys match the AppCar fields that parse reads (dptId, dptName, cars, dpts). The
     * dptTree is a single chain of ids 1, 2, 3 and 4, each with one cars entry whose fields are
     * empty strings or zero, and the list repeats that same chain under dptId 1.
     */
    String json = "{\n" +
            "\t\"dptTree\": {\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t\"list\": [{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";


    /**
     * Sample payload shaped like the one above, except that the first list entry's dpts holds two
     * branches. Each branch reuses dptIds 2, 3 and 4 under different names. Read through parse,
     * those repeated ids would produce several rows sharing one dptId. A preselected id would
     * check all of them, and each row's click would add its own copy to clickDptId.
     */
    String json2 = "{\n" +
            "\t\"dptTree\": {\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t\"list\": [{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-001\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-CCC\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-DDD\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";

    /**
     * Sample payload whose dptTree root has carNums 500 but a single cars entry. parse would label
     * it with a count of 1, since the label uses cars.size(), not carNums. The root's children
     * carry dptIds 2, 5, 6, 7, 10 and 11, and the entry with id 7 has the longest dptName in the
     * sample and nests ids 8 and 9. The list part repeats the branching layout of json2.
     */
    String json3 = "{\n" +
            "\t\"dptTree\": {\n" +
            "\t\t\"carNums\": 500,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团总部\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 5,\n" +
            "\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 6,\n" +
            "\t\t\t\"dptName\": \"行政部\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 27,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 7,\n" +
            "\t\t\t\"dptName\": \"分公司名称分公司名如若超长分公司名称分公司名如若超长\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 8,\n" +
            "\t\t\t\t\t\"dptName\": \"技术部\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 9,\n" +
            "\t\t\t\t\t\"dptName\": \"数据部\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 10,\n" +
            "\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 11,\n" +
            "\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t\"list\": [{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-001\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-CCC\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-DDD\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";

    /**
     * Sample payload with the same ids, names and counts as json3, written with different
     * indentation. Here the children of id 7 appear as a plain array of two objects. Leaf dpts
     * hold a single object with no keys rather than nothing, so a leaf's dpts is an array of
     * length one.
     */
    String json4 = "{\n" +
            "\t\"dptTree\": {\n" +
            "\t\t\"carNums\": 500,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团总部\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 5,\n" +
            "\t\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 6,\n" +
            "\t\t\t\t\"dptName\": \"行政部\",\n" +
            "\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 27,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 7,\n" +
            "\t\t\t\t\"dptName\": \"分公司名称分公司名如若超长分公司名称分公司名如若超长\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 8,\n" +
            "\t\t\t\t\t\t\"dptName\": \"技术部\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 9,\n" +
            "\t\t\t\t\t\t\"dptName\": \"数据部\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t]\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 10,\n" +
            "\t\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 11,\n" +
            "\t\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}\n" +
            "\t\t]\n" +
            "\t},\n" +
            "\t\"list\": [{\n" +
            "\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 1,\n" +
            "\t\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-001\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-CCC\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"样例集团-DDD\",\n" +
            "\t\t\t\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 1,\n" +
            "\t\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 1,\n" +
            "\t\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";

    /**
     * Sample payload with json3's tree and list layout, but every leaf's dpts is an empty array.
     * In parse, an empty dpts list meets the size() > 0 guard and the node becomes a leaf, the
     * same way a null list does.
     */
    String json5 = "{\n" +
            "\t\"dptTree\": {\n" +
            "\t\t\"carNums\": 500,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团总部\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 5,\n" +
            "\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\"dpts\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 6,\n" +
            "\t\t\t\"dptName\": \"行政部\",\n" +
            "\t\t\t\"dpts\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 27,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 7,\n" +
            "\t\t\t\"dptName\": \"分公司名称分公司名如若超长分公司名称分公司名如若超长\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 8,\n" +
            "\t\t\t\t\t\"dptName\": \"技术部\",\n" +
            "\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 9,\n" +
            "\t\t\t\t\t\"dptName\": \"数据部\",\n" +
            "\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t}\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 10,\n" +
            "\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\"dpts\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 11,\n" +
            "\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\"dpts\": []\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t\"list\": [{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-001\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-CCC\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-DDD\",\n" +
            "\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"carNums\": 100,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";
    /**
     * Sample payload combining json4's layout, with id 7's children as a plain array, and json5's
     * empty dpts arrays at every leaf. Names, ids and carNums values match json3 and json4, and
     * the list part repeats the same branching structure with dptIds reused across branches.
     */
    String json6 = "{\n" +
            "\t\"dptTree\": {\n" +
            "\t\t\"carNums\": 500,\n" +
            "\t\t\"cars\": [{\n" +
            "\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\"carId\": 0,\n" +
            "\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\"picPath\": \"\"\n" +
            "\t\t}],\n" +
            "\t\t\"dptId\": 1,\n" +
            "\t\t\"dptName\": \"样例集团总部\",\n" +
            "\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 5,\n" +
            "\t\t\t\t\"dptName\": \"财务部\",\n" +
            "\t\t\t\t\"dpts\": []\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 6,\n" +
            "\t\t\t\t\"dptName\": \"行政部\",\n" +
            "\t\t\t\t\"dpts\": []\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 27,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 7,\n" +
            "\t\t\t\t\"dptName\": \"分公司名称分公司名如若超长分公司名称分公司名如若超长\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 8,\n" +
            "\t\t\t\t\t\t\"dptName\": \"技术部\",\n" +
            "\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 9,\n" +
            "\t\t\t\t\t\t\"dptName\": \"数据部\",\n" +
            "\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t]\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 10,\n" +
            "\t\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\t\"dpts\": []\n" +
            "\t\t\t},\n" +
            "\t\t\t{\n" +
            "\t\t\t\t\"carNums\": 10,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 11,\n" +
            "\t\t\t\t\"dptName\": \"部门名称\",\n" +
            "\t\t\t\t\"dpts\": []\n" +
            "\t\t\t}\n" +
            "\t\t]\n" +
            "\t},\n" +
            "\t\"list\": [{\n" +
            "\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 1,\n" +
            "\t\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-001\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-CCC\",\n" +
            "\t\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"样例集团-DDD\",\n" +
            "\t\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 1,\n" +
            "\t\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"dptId\": 1,\n" +
            "\t\t\t\"dptName\": \"样例集团\",\n" +
            "\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\"carNums\": 50,\n" +
            "\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"dptId\": 2,\n" +
            "\t\t\t\t\"dptName\": \"样例集团-000\",\n" +
            "\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\"dptId\": 3,\n" +
            "\t\t\t\t\t\"dptName\": \"样例集团-AAA\",\n" +
            "\t\t\t\t\t\"dpts\": [{\n" +
            "\t\t\t\t\t\t\"carNums\": 100,\n" +
            "\t\t\t\t\t\t\"cars\": [{\n" +
            "\t\t\t\t\t\t\t\"carAge\": \"\",\n" +
            "\t\t\t\t\t\t\t\"carId\": 0,\n" +
            "\t\t\t\t\t\t\t\"carTypeName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"dptName\": \"\",\n" +
            "\t\t\t\t\t\t\t\"isBind\": 0,\n" +
            "\t\t\t\t\t\t\t\"lisence\": \"\",\n" +
            "\t\t\t\t\t\t\t\"picPath\": \"\"\n" +
            "\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\"dptId\": 4,\n" +
            "\t\t\t\t\t\t\"dptName\": \"样例集团-BBB\",\n" +
            "\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";
}

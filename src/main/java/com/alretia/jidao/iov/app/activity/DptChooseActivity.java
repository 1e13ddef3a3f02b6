/*
 * Shows the department hierarchy from the car-list response as a tree list and hands the chosen
 * department's id and name back to the calling screen. onCreate reads the preselected department
 * id from the intent and starts getDptTree. That method loads data through CarWebService, lets
 * CarControlData turn it into a DptTree root, and passes it to addContent. addContent has parse
 * flatten the tree into TreeBeans with sequential ids and parent links, then builds the
 * SimpleTreeAdapter on them. A node click keeps a single checked node, stores that department in
 * currentDptId and currentDptName, and ends through onBackBtnClick, which returns both as the
 * activity result.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.data.CarControlData;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DptTree;
import com.alretia.jidao.iov.app.webserver.task.CarListTask;
import com.alretia.jidao.iov.app.widget.SimpleTreeAdapter;
import com.alretia.jidao.iov.app.widget.tree.Node;
import com.alretia.jidao.iov.app.widget.tree.TreeBean;
import com.alretia.jidao.iov.app.widget.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DptChooseActivity extends BaseActivity {
    /**
     * Replaced by a new instance on every successful load; the click listener reads its checked
     * nodes, so it must be the adapter currently attached to mListView.
     */
    private SimpleTreeAdapter mSimpleTreeAdapter;
    /**
     * Flattened, parent-before-children list of every department node; addContent clears and
     * refills it before each new adapter is built on it.
     */
    private ArrayList<TreeBean<DptTree>> mTreeBeans = new ArrayList<>();
    /**
     * Next node id handed out by parse. It starts at 1, so no node gets id 0, which parse uses as
     * the parent of top-level nodes. It is never reset, so a reload keeps counting: if the first
     * load used ids 1 to 5, the next one starts at 6. Ids stay unique, and parent links stay
     * consistent because they come from the same counter.
     */
    private int id = 1;

    /**
     * Holder that parses the raw appCar payload and exposes the resulting department tree; set in
     * onCreate before the first load.
     */
    private CarControlData mCarControlData;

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
            "\t\t\"dptName\": \"示例集团总部\",\n" +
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
            "\t\t\t\t\t\"dptName\": \"示例集团-AAA\",\n" +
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
            "\t\t\t\t\t\t\"dptName\": \"示例集团-BBB\",\n" +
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
            "\t\t\t\"dptName\": \"示例集团\",\n" +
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
            "\t\t\t\t\t\"dptName\": \"示例集团-000\",\n" +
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
            "\t\t\t\t\t\t\"dptName\": \"示例集团-AAA\",\n" +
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
            "\t\t\t\t\t\t\t\"dptName\": \"示例集团-BBB\",\n" +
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
            "\t\t\t\t\t\"dptName\": \"示例集团-001\",\n" +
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
            "\t\t\t\t\t\t\"dptName\": \"示例集团-CCC\",\n" +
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
            "\t\t\t\t\t\t\t\"dptName\": \"示例集团-DDD\",\n" +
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
            "\t\t\t\"dptName\": \"示例集团\",\n" +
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
            "\t\t\t\t\"dptName\": \"示例集团-000\",\n" +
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
            "\t\t\t\t\t\"dptName\": \"示例集团-AAA\",\n" +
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
            "\t\t\t\t\t\t\"dptName\": \"示例集团-BBB\",\n" +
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
            "\t\t\t\"dptName\": \"示例集团\",\n" +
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
            "\t\t\t\t\"dptName\": \"示例集团-000\",\n" +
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
            "\t\t\t\t\t\"dptName\": \"示例集团-AAA\",\n" +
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
            "\t\t\t\t\t\t\"dptName\": \"示例集团-BBB\",\n" +
            "\t\t\t\t\t\t\"dpts\": []\n" +
            "\t\t\t\t\t}]\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t}]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";


    /**
     * Starts as the intent's department id, or "" when there is none, and is overwritten by
     * whichever node is clicked. onBackBtnClick writes back whatever value it holds at that
     * moment.
     */
    private String currentDptId;
    /**
     * Only a node click assigns this, so leaving without clicking passes null to
     * IntentExtra.setDptName.
     */
    private String currentDptName;

    /**
     * main_layout and data_layout are handed to ViewTipModule so it can switch between loading,
     * data, empty and failure views; listView hosts the tree.
     */
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Drives the loading, success, empty and failure states, and calls back into getDptTree when
     * the user asks to retry.
     */
    private ViewTipModule mViewTipModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the bound fields below cannot
        // be found.
        setContentView(R.layout.activity_org_choose);
        // 头部导航
        bindHeaderView();
        ButterKnife.bind(this);

        // A missing extra becomes "" so that the defDptId.equals call in parse never runs on null.
        String dptId = IntentExtra.getDptId(getIntent());
        currentDptId = dptId == null ? "" : dptId;

        // Created only after ButterKnife.bind, because it is given the bound layouts; its getData
        // callback reruns the whole load, which rebuilds the adapter from scratch.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getDptTree();
            }
        });
        // Fetched before the first getDptTree call, so onSucceed finds it set even if the callback
        // were to run synchronously.
        mCarControlData = CarControlData.getInstance(mActivity);
        getDptTree();
    }

    /**
     * Shows the loading state, requests the car list, and on success builds the tree UI; the three
     * callback paths each leave ViewTipModule in a matching state.
     */
    public void getDptTree() {
        mViewTipModule.showLodingState();
        CarWebService.getInstance().carList(true, true, new MyAppServerCallBack<CarListTask.ResJO>() {
            @Override
            public void onSucceed(CarListTask.ResJO result) {

                // A null result shows the empty state instead of a tree; a non-null one switches
                // to the data view before the list is filled.
                if (result != null) {
                    mViewTipModule.showSuccessState();
                    // The response is parsed into the shared holder first; the root DptTree read
                    // back from it is wrapped in a one-element list so it becomes the only
                    // top-level node, with parent id 0.
                    mCarControlData.parseData(result.appCar);
                    DptTree dptTree = mCarControlData.getDptTree();
                    ArrayList<DptTree> dptTreeArrayList = new ArrayList<>();
                    dptTreeArrayList.add(dptTree);
                    // currentDptId is passed as the default, so the department matching it starts
                    // out checked; on a retry the value current at that moment is used.
                    addContent(dptTreeArrayList, currentDptId, new TreeListViewAdapter.OnTreeNodeClickListener() {
                        @Override
                        public void onClick(Node node, int position) {
                            // Keeps a single checked department. Example: node 3 is preselected
                            // and node 5 is clicked, so getCheckNods returns node 3, the ids
                            // differ, node 3 is unchecked and node 5 is toggled on. Clicking node
                            // 3 itself leaves the checks unchanged, and with nothing checked the
                            // clicked node is simply toggled.
                            if (node.getBean() instanceof DptTree) {
                                List<Node> checkNods = mSimpleTreeAdapter.getCheckNods();
                                if (!checkNods.isEmpty()) {
                                    // Only the first entry of the checked list is cleared, which
                                    // is enough while at most one node is checked.
                                    if (checkNods.get(0).getId() != node.getId()) {
                                        checkNods.get(0).setChecked(false);
                                        node.setChecked(!node.isChecked());
                                    }
                                } else {
                                    node.setChecked(!node.isChecked());
                                }
                            }
                            // Redraws the rows so the changed check marks show before the activity
                            // closes.
                            mSimpleTreeAdapter.notifyDataSetChanged();
                            // Any click, whether or not the check changed, records the node's
                            // department and leaves the screen with it as the result.
                            DptTree dptTree = (DptTree) node.getBean();
                            currentDptId = dptTree.dptId;
                            currentDptName = dptTree.dptName;
                            onBackBtnClick();
                        }
                    });
                } else {
                    mViewTipModule.showNoDataState();
                }
            }

            @Override
            public void onError(int code, String message) {
                // A server-reported error and a request failure each pass their own fixed code to
                // the failure view; the server's code and message are not forwarded.
                mViewTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable t) {
                mViewTipModule.showFailState("1002");
            }
        });
    }

    /**
     * Rebuilds mTreeBeans from the given roots, marking the node whose dptId equals defDptId as
     * checked, then attaches a fresh adapter and click listener to the list view.
     */
    public void addContent(ArrayList<DptTree> result, String defDptId, TreeListViewAdapter.OnTreeNodeClickListener onTreeNodeClickListener) {
        mTreeBeans.clear();
        // The beans must be complete before the adapter is constructed, since the adapter is built
        // over this list.
        parse(result, 0, defDptId);
        try {
            // If the constructor throws IllegalAccessException, the stack trace is printed and the
            // list view keeps its previous adapter, or none on a first load.
            mSimpleTreeAdapter = new SimpleTreeAdapter<>(mListView, mActivity, mTreeBeans, 0);
            mSimpleTreeAdapter.setOnTreeNodeClickListener(onTreeNodeClickListener);
            mListView.setAdapter(mSimpleTreeAdapter);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Depth-first, parent-before-children flattening. Each department takes the current id, its
     * parent is parendId, and its children recurse with that same id as their parent. Example
     * starting at id 1: root A gets 1 (parent 0); child B gets 2 (parent 1); B's child C gets 3
     * (parent 2); A's next child D gets 4 (parent 1), since the counter has already moved past B's
     * subtree.
     */
    private void parse(ArrayList<DptTree> entities, int parendId, String defDptId) {
        for (DptTree entity : entities) {
            // The last argument marks the node as checked when its dptId equals defDptId; a null
            // dptId simply compares unequal.
            TreeBean<DptTree> treeBean = new TreeBean<>(id, parendId, entity.dptName, entity, defDptId.equals(entity.dptId));
            mTreeBeans.add(treeBean);
            id++;
            // Each entity's dpts must be non-null, because isEmpty is called on it directly; an
            // empty list ends the recursion for that branch.
            if (!entity.dpts.isEmpty()) {
                // id has already been incremented, so id - 1 is the id just given to this entity,
                // which makes it the parent of the children.
                parse(entity.dpts, id - 1, defDptId);
            }
        }
    }

    /**
     * Every exit through this method returns RESULT_OK with the current department id and name,
     * whether it comes from a node click or the back action.
     */
    @Override
    protected void onBackBtnClick() {
        Intent intent = new Intent();
        IntentExtra.setDptId(intent, currentDptId);
        IntentExtra.setDptName(intent, currentDptName);
        setResult(RESULT_OK, intent);
        finish();
        // The slide animation is applied after finish, so the closing screen slides out to the
        // right while the previous one slides in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}

/*
 * Shows cloud storage files in two child fragments, video and image, switched by a radio group,
 * with a used/total storage label and a date button. After ButterKnife binds the views,
 * onViewCreated runs initView, which sets the tab listener and requests storage usage, and then
 * initFragment, which creates both children and puts the video child in child_content. nowFragment
 * tracks the visible child: changeFragment updates it, and the date button forwards to that
 * child's showPv. The byte counts saved from a successful storage request are passed on when the
 * size label is tapped.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.GetStorageSpaceTask;

import java.util.ArrayList;

public class YunFileFragment extends BaseFragment {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.video)
    RadioButton mVideoButton;
    @BindView(R.id.size)
    TextView mSizeTv;
    @BindView(R.id.date_text)
    TextView mDateTv;

    /**
     * Created in initFragment. The tab listener and date() compare nowFragment with these by
     * reference.
     */
    private YunVideoFileFragment mYunVideoFileFragment;
    private YunImgFileFragment mYunImgFileFragment;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private Fragment nowFragment;

    private TimePickerView pvTime;

    /**
     * Byte counts filled in by the storage request. They stay 0 if the request fails or has not
     * returned, and size() passes them on as they are.
     */
    private long totalSpaceSize;     //总空间
    private long videoUseSpaceSize;      //视频使用空间
    private long imageUseSpaceSize;      //图片使用空间
    private long totalUseSpaceSize;   //总使用空间

    public static YunFileFragment newInstance() {
        return new YunFileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yun_file, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        initFragment();
    }

    private void initFragment() {
        mYunVideoFileFragment = YunVideoFileFragment.newInstance();
        mYunImgFileFragment = YunImgFileFragment.newInstance();

        fragmentList.add(mYunVideoFileFragment);
        fragmentList.add(mYunImgFileFragment);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace puts the video child into child_content first; the image child is added only on
        // its first tab switch, in changeFragment.
        transaction.replace(R.id.child_content, mYunVideoFileFragment);
        transaction.commit();
        nowFragment = mYunVideoFileFragment;
    }

    private void initView() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.video:
                        changeFragment(nowFragment, mYunVideoFileFragment);
                        break;

                    case R.id.img:
                        changeFragment(nowFragment, mYunImgFileFragment);
                        break;

                    default:
                        break;
                }
            }
        });

        mVideoButton.setChecked(true);

        // The host activity must be a CloudEyeAllActivity, or this cast throws ClassCastException;
        // its getDin() value is sent with the storage request.
        CarWebService.getInstance().getStorageSpace(true, ((CloudEyeAllActivity) mActivity).getDin(), new MyAppServerCallBack<GetStorageSpaceTask.ResJO>() {
            @Override
            public void onSucceed(GetStorageSpaceTask.ResJO data) {

                // A null payload leaves both the label and the stored sizes untouched.
                if (data != null) {
                    // The used total is video bytes plus image bytes: for example, 300 and 200
                    // give 500, which is shown against spaceTotalBytes.
                    totalUseSpaceSize = data.useVideoBytes + data.useImgBytes;
                    videoUseSpaceSize = data.useVideoBytes;
                    imageUseSpaceSize = data.useImgBytes;
                    totalSpaceSize = data.spaceTotalBytes;

                    String spaceText;
                    // A total of zero or less shows the literal 0G instead of a formatted size.
                    if (data.spaceTotalBytes > 0) {
                        spaceText = MyTextUtils.getSizeStorage(totalSpaceSize, true);
                    } else {
                        spaceText = "0G";
                    }

                    // The label reads used/total, for example the formatted 500 bytes, a slash,
                    // then the formatted total.
                    mSizeTv.setText(String.format("%s/%s", MyTextUtils.getSizeStorage(totalUseSpaceSize, false), spaceText));
                }
            }

            // Errors and failures are ignored, so the label keeps its layout text and the sizes
            // stay 0.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    /**
     * Hides from and then adds to on its first use, or shows to after that. Each child is
     * therefore created once and keeps its view state across tab switches.
     */
    private void changeFragment(Fragment from, Fragment to) {

        if (nowFragment != to) {
            nowFragment = to;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 隐藏当前的fragment，add下一个
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.child_content, to).commit();
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(from).show(to).commit();
        }
    }

    @OnClick(R.id.date)
    void date() {
        // Delegates to whichever child is current; if nowFragment is neither child, nothing
        // happens.
        if (nowFragment == mYunVideoFileFragment) {
            mYunVideoFileFragment.showPv();
        } else if (nowFragment == mYunImgFileFragment) {
            mYunImgFileFragment.showPv();
        }
    }

    @OnClick(R.id.size)
    void size() {
        // Opens the storage screen with the three stored byte counts.
        ActivityNav.car().startStorageSpaceActivity(mActivity, totalSpaceSize, videoUseSpaceSize, imageUseSpaceSize);
    }

    /**
     * Sets the date label to the chosen text, "日期已选" (date selected), or back to the plain "日期"
     * (date).
     */
    public void chooseDate(boolean choose) {
        if (choose) {
            mDateTv.setText("日期已选");
        } else {
            mDateTv.setText("日期");
        }
    }
}

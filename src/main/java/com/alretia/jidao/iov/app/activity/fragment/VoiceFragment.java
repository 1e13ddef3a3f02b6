/*
 * Inflates the voice tab's layout and caches its title and banner views. Once the view exists, it
 * fills them from the host activity, but only when that host is a CloudEyeAllActivity: the title
 * names the car by its license, and the service-end banner is shown or hidden from the activity's
 * service state.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.util.ViewUtils;

/**
 * The voice tab of the cloud eye screen: names the car it talks to and shows the service-end
 * banner when the car's service has ended.
 */
public class VoiceFragment extends BaseFragment {
    private TextView mTitle;
    private View mServiceEnd;

    public static VoiceFragment newInstance() {
        return new VoiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager. The two lookups below
        // are stored so that onViewCreated can fill them without searching again.
        View view = inflater.inflate(R.layout.fragment_voice, container, false);
        mTitle = (TextView) view.findViewById(R.id.title);
        mServiceEnd = view.findViewById(R.id.service_end);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // instanceof is false for a null mActivity as well as for any other host, so in both cases
        // the title and banner keep their layout state.
        if (mActivity instanceof CloudEyeAllActivity) {
            CloudEyeAllActivity activity = (CloudEyeAllActivity) mActivity;
            // For a license value of A123 the title reads 车辆【A123】语音.
            mTitle.setText(String.format("车辆【%s】语音", activity.getLicense()));
            if (activity.isServiceEnd()) {
                ViewUtils.visible(mServiceEnd);
            } else {
                ViewUtils.gone(mServiceEnd);
            }
        }
    }
}

/*
 * Holds two text fields for a device ID and a serial number so that a host screen can read them,
 * prefill them and dismiss the keyboard. onCreateView inflates the layout and binds the fields, so
 * the getters and setters work only after the view exists. Values read back are trimmed.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class GetDeviceCodeFragment extends Fragment {
    private Activity mActivity;
    EditText mCarDeviceID;
    EditText mCarDeviceSN;

    public GetDeviceCodeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for hiddenKeyboard, which needs the Activity to hide the soft input.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.get_device_code_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    public String getID() {
        // Removes leading and trailing whitespace, so input made only of spaces is returned as an
        // empty string.
        return mCarDeviceID.getText().toString().trim();
    }

    public String getSN() {
        return mCarDeviceSN.getText().toString().trim();
    }

    public void setID(String carDeviceID) {
        if (carDeviceID != null) {
            mCarDeviceID.setText(carDeviceID);
            // Puts the cursor at the end of the filled text; a null argument leaves both the text
            // and the cursor unchanged.
            mCarDeviceID.setSelection(carDeviceID.length());
        }
    }

    public void setSN(String carDeviceSN) {
        if (carDeviceSN != null) {
            mCarDeviceSN.setText(carDeviceSN);
            mCarDeviceSN.setSelection(carDeviceSN.length());
        }
    }

    public void hiddenKeyboard() {
        ViewUtils.hideSoftInput(mActivity);
    }
}

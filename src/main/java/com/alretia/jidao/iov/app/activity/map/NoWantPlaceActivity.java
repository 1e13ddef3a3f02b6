package com.alretia.jidao.iov.app.activity.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.LocationSearchEvent;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;

/**
 * For a place the search did not find: the address is typed in (up to MAX_LENGTH characters,
 * counted under the field) and chosen as it is. It is posted as a non-marking LocationSearchEvent,
 * which ends the search and hands the address to the screen that asked for a place.
 */
public class NoWantPlaceActivity extends BaseActivity {

    private static final int MAX_LENGTH = 50;

    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.edit_num)
    TextView editNum;
    @BindView(R.id.choose)
    Button choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_want_place);
        bindHeaderView();
        ButterKnife.bind(this);

        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        showCount();
    }

    private void showCount() {
        int length = mEditText.getText().toString().trim().length();
        editNum.setText(String.format("%d/%d", mEditText.getText().length(), MAX_LENGTH));
        choose.setEnabled(length > 0);
    }

    @OnClick(R.id.choose)
    void choose() {
        String address = mEditText.getText().toString().trim();
        if (address.length() == 0) {
            return;
        }
        EventBusManager.global().post(new LocationSearchEvent(false, address));
        finish();
    }
}

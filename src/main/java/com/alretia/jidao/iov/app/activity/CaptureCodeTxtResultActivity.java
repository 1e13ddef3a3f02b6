/*
 * Displays the text passed in the launching intent's content extra in one TextView under the
 * shared header; nothing is editable and no result is returned.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;

public class CaptureCodeTxtResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_code_txt_result);
        bindHeaderView();

        TextView txt = findViewById(R.id.txt);
        txt.setText(IntentExtra.getContent(getIntent()));
    }
}

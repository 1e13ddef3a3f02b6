package com.alretia.jidao.iov.app.homepage;

import android.os.Bundle;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.homepage.fragment.MessageFragment;

/**
 * The message center on its own screen: the home screen's message tab, hosted full screen, for
 * pages that open it outside the home screen.
 */
public class MessageActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_message);
        if (getFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.message_container, MessageFragment.newInstance(), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected boolean getTranslate() {
        // The fragment pads its own content below the status bar.
        return true;
    }
}

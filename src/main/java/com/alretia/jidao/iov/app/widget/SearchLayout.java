/*
 * Builds its row in code: one single-line EditText takes the full width, and a text watcher passes
 * every edit to the callback, including edits made through setText on the field that getEditText
 * returns. Nothing else triggers a search.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search box: every change of its text is handed to the search callback, trimmed.
 */
public class SearchLayout extends LinearLayout {

    public interface SearchCallback {
        void search(String data);
    }

    private final EditText mEditText;
    private SearchCallback mSearchCallback;

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setHint("搜索");
        // This only changes the keyboard's action key; there is no editor action listener, so
        // pressing it does not search.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a callback is set are dropped and are not replayed later.
                if (mSearchCallback != null) {
                    // "  abc " arrives as "abc"; text that is only spaces arrives as an empty
                    // string, which is still delivered.
                    mSearchCallback.search(s.toString().trim());
                }
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setSearchCallback(SearchCallback searchCallback) {
        mSearchCallback = searchCallback;
    }
}

package com.alretia.jidao.iov.app.config;

import android.content.Context;

import com.alretia.jidao.R;

import java.util.ArrayList;

/**
 * What the app sets up for its first screens at start: the welcome pages that IntroduceActivity
 * shows, one layout each, in order.
 */
public final class InitManager {

    private static final InitManager sInstance = new InitManager();

    private final ArrayList<Integer> mIntroduceResIds = new ArrayList<>();

    private InitManager() {
    }

    public static InitManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mIntroduceResIds.clear();
        mIntroduceResIds.add(R.layout.introduce_page_1);
        mIntroduceResIds.add(R.layout.introduce_page_2);
        mIntroduceResIds.add(R.layout.introduce_page_3);
    }

    /**
     * A copy of the welcome pages' layouts; empty before init.
     */
    public ArrayList<Integer> getIntroduceResIds() {
        return new ArrayList<>(mIntroduceResIds);
    }
}

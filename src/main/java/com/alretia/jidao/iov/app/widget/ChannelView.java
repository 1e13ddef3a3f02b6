/*
 * Tab row of radio buttons built from channel ids, with a label-to-id map that turns the checked
 * button back into a channel id. Each channel also caches a list of TF card files, which callers
 * fill page by page through setTFFile and reset with clearTFFile. Selecting a button passes the
 * id, label and that channel's cached files to a ChannelClickListener. Button lookups depend on
 * the labels and ids that setData creates, so selection results always come from the latest
 * setData call.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelView extends RelativeLayout {

    private final RadioGroup mRadioGroup;

    //通道
    private LinkedHashMap<String, Integer> mChannel = new LinkedHashMap<>();

    //通道下的tf卡文件
    private Map<Integer, ArrayList<FileInfo>> mTFFile = new HashMap<>();

    public interface ChannelClickListener {

        /**
         * Receives the channel id, its label and the cached file list, which is null until files
         * are set for that channel.
         */
        void channelClick(int channel, String channelName, ArrayList<FileInfo> data);
    }

    private ChannelClickListener mChannelClickListener;

    public void setChannelClickListener(ChannelClickListener channelClickListener) {
        mChannelClickListener = channelClickListener;
    }

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.channel_view, this);
        mRadioGroup = view.findViewById(R.id.content);
        // Also reached when setData checks the first button, not only on user taps.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button by id and maps its label back through mChannel, so
                // labels act as keys.
                RadioButton radioButton = view.findViewById(checkedId);
                String channelName = radioButton.getText().toString();
                int channelId = mChannel.get(channelName);
                if (mChannelClickListener != null) {
                    mChannelClickListener.channelClick(channelId, channelName, mTFFile.get(channelId));
                }
            }
        });
    }

    /**
     * 得到当前选中通道的id
     */
    public Integer getChooseChannel() {
        // Returns null when no button is checked, otherwise the id mapped from the checked
        // button's label.
        RadioButton button = findViewById(mRadioGroup.getCheckedRadioButtonId());
        if (button == null) return null;
        String text = button.getText().toString();
        return mChannel.get(text);
    }

    /**
     * 设置添加view
     */
    public void setData(List<Integer> data, int videoType) {
        // Null input leaves the current buttons and caches unchanged.
        if (data == null) return;
        // Only the label map is cleared; file caches for ids from an earlier call remain in
        // mTFFile.
        mChannel.clear();
        // A repeated id produces the same label, so it collapses into one map entry and one
        // button, kept at its first-insertion position.
        for (Integer channelId : data) {
            // Ids 1 and 2 get videoType-specific labels, with type 3 selecting the DSM and ADAS
            // names; any other id gets a generic label plus its number, e.g. id 5 gives a label
            // ending in 5.
            if (1 == channelId) {
                if (videoType == 3) {
                    mChannel.put("通道1(DSM)", channelId);
                } else {
                    mChannel.put("前摄", channelId);
                }
            } else if (2 == channelId) {
                if (videoType == 3) {
                    mChannel.put("通道2(ADAS)", channelId);
                } else {
                    mChannel.put("后摄", channelId);
                }
            } else {
                mChannel.put("通道" + channelId, channelId);
            }
            // Each listed channel starts with no cached files.
            mTFFile.put(channelId, null);
        }
        // Old buttons are removed before rebuilding from mChannel in its insertion order.
        mRadioGroup.removeAllViews();
        Set<Map.Entry<String, Integer>> entries = mChannel.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            String num = entry.getKey();
            final int type = entry.getValue();
            RadioButton radioButton = new RadioButton(getContext());
            // The button id equals the channel id, which the change listener uses to find the
            // checked button.
            radioButton.setId(type);
            radioButton.setTextColor(getResources().getColorStateList(R.color.common_text_selector));
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.line_check_selector);
            radioButton.setGravity(Gravity.CENTER);
            // No radio circle; the bottom selector drawable and the text colour selector mark the
            // checked tab.
            radioButton.setButtonDrawable(null);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            radioButton.setText(num);
            mRadioGroup.addView(radioButton);
        }

        // Runs after all addView calls, since addView supplies the RadioGroup.LayoutParams cast
        // below.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            RadioButton radBtn = (RadioButton) mRadioGroup.getChildAt(i);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radBtn.getLayoutParams();
            if (i == 0) {
                // Checking the first button fires onCheckedChanged, so a registered listener
                // learns the initial channel at once.
                radBtn.setChecked(true);
                // Margins are 15 dip left on the first button, 24 dip on the rest, and 15 dip
                // right on the last; a single button gets 15 on both sides.
                params.leftMargin = ViewUtils.dip2px(getContext(), 15);
            } else {
                params.leftMargin = ViewUtils.dip2px(getContext(), 24);
            }
            if (i == mRadioGroup.getChildCount() - 1) {
                params.rightMargin = ViewUtils.dip2px(getContext(), 15);
            }
            // Buttons fill the group's height.
            params.height = RadioGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 获取当前channel的tf卡文件
     */
    public ArrayList<FileInfo> getTFFile(Integer channel) {
        // Null when no files are cached for the channel or the channel is unknown.
        return mTFFile.get(channel);
    }

    /**
     * 清空tf文件
     */
    public void clearTFFile() {
        mTFFile.clear();
        // Keeps a null entry for every current channel rather than dropping the keys.
        for (Map.Entry<String, Integer> entry : mChannel.entrySet()) {
            mTFFile.put(entry.getValue(), null);
        }
    }

    /**
     * 设置tf卡文件
     *
     * @param isStart True：第一层，需要重置  False：不是第一层，需要添加
     * @param channel 通道
     * @param data    数据
     */
    public void setTFFile(boolean isStart, Integer channel, ArrayList<FileInfo> data) {
        //追加数据
        ArrayList<FileInfo> appendData = mTFFile.get(channel);
        // Replaces on the first page or when nothing is cached, otherwise appends; e.g. 10 cached
        // files plus 5 with isStart false gives 15.
        if (isStart || appendData == null || appendData.isEmpty()) {
            mTFFile.remove(channel);
            mTFFile.put(channel, data);
        } else {
            // Appends into the stored list itself, so a list obtained earlier from getTFFile, or
            // the one first passed in, sees the additions.
            appendData.addAll(data);
        }
    }
}

// Stand-in for MyRecyclerView, which no registry serves: the project only names it as a RecyclerView in a layout binding.
package com.yanxuwen.MyRecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

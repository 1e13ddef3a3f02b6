// Stand-in for Android-PickerView (the project's fork), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);

    /** Range mode (setIsTopDate): either bound is null while it has not been picked. */
    void onTimeSelect(Date startDate, Date endDate);
}

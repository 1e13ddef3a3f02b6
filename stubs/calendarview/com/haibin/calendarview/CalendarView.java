// Stand-in for CalendarView, which no registry serves: a month grid that marks scheme days and reports the day tapped; a swipe turns the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private float downX;
    private float downY;

    /**
     * Here attrs go only to View, so the styling attributes the library reads from XML, such as
     * colours and the first weekday, have no effect, and the grid always starts on Sunday.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 44 * density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
    }

    /** The year of the month shown. */
    public int getCurYear() {
        return shownYear;
    }

    /** The month shown, 1 to 12. */
    public int getCurMonth() {
        return shownMonth;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the days whose toString() keys the map holds, with each one's scheme colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates != null ? new HashMap<>(schemeDates) : new HashMap<String, Calendar>();
        invalidate();
    }

    /**
     * The smoothScroll flag is ignored, and the month changes at once, where the library can
     * animate the scroll.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        select(day(year, month, day), false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (rowHeight * 7), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float baseline = (rowHeight - textPaint.ascent() - textPaint.descent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int column = 0; column < 7; column++) {
            canvas.drawText(WEEK[column], cellWidth * (column + 0.5f), baseline, textPaint);
        }
        for (int cell = 0; cell < 42; cell++) {
            Calendar day = dayAt(cell);
            float centerX = cellWidth * (cell % 7 + 0.5f);
            float top = rowHeight * (cell / 7 + 1);
            boolean isSelected = day.toString().equals(selected.toString());
            if (isSelected) {
                markPaint.setColor(Color.rgb(0x36, 0x42, 0xFF));
                canvas.drawCircle(centerX, top + rowHeight / 2, rowHeight * 0.4f, markPaint);
            }
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                markPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(centerX, top + rowHeight * 0.85f, rowHeight * 0.06f, markPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : day.getMonth() == shownMonth ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(day.getDay()), centerX, top + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A swipe turns the month only once the finger lifts, with no paging animation like
            // the library's pager.
            if (Math.abs(dx) > getWidth() / 4f) {
                int month = shownMonth + (dx < 0 ? 1 : -1);
                showMonth(shownYear + Math.floorDiv(month - 1, 12), Math.floorMod(month - 1, 12) + 1);
            } else if (downY > rowHeight && getWidth() > 0) {
                int cell = (int) ((downY - rowHeight) / rowHeight) * 7 + (int) (downX / (getWidth() / 7f));
                if (cell >= 0 && cell < 42) {
                    select(dayAt(cell), true);
                }
            }
        }
        return true;
    }

    private void select(Calendar day, boolean isClick) {
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (listener != null) {
                listener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        showMonth(day.getYear(), day.getMonth());
        if (listener != null) {
            listener.onCalendarSelect(day, isClick);
        }
    }

    private void showMonth(int year, int month) {
        if (year >= MIN_YEAR && year <= MAX_YEAR) {
            shownYear = year;
            shownMonth = month;
            invalidate();
        }
    }

    /** The day in a cell of the shown month's six-week grid, which starts on a Sunday. */
    private Calendar dayAt(int cell) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(shownYear, shownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, cell - (date.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return day(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setSchemeColor(scheme.getSchemeColor());
            calendar.setScheme(scheme.getScheme());
        }
        return calendar;
    }
}

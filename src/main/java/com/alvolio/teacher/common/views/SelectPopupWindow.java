/*
 * Builds a popup, shown with the AnimBottom animation, whose content row holds scrolling wheels
 * for picking a year/month/day, a semester date, a full date and time, a grade and class, or any
 * caller-supplied list. Each add method inflates one wheel layout per column, gives the wheel its
 * title string as tag and appends it with equal weight to ll_content, so columns appear left to
 * right in call order. Every wheel reports position changes to onChanged, which writes the new
 * index into the values map under that tag, and callers read the map through getValues from their
 * confirm callback. Scroll listeners on year and month wheels rebuild the day wheel so its entries
 * match the chosen month.
 */
package com.alvolio.teacher.common.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.OnWheelScrollListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

/**
 * 年月日学年学期班级选择dialog
 */
public class SelectPopupWindow extends CustomPopupWindow implements OnWheelChangedListener, View.OnClickListener {
    /**
     * Activity used to inflate wheel layouts and build adapters in every add method except
     * addYMDBySemester, which uses the Context it is given.
     */
    private Activity context;
    /**
     * Confirm callback. When it is unset, a tap on the ensure button does nothing.
     */
    private OnClickOk onClickOk;
    /**
     * Cancel callback, used both by the cancel button and by releases above the title view. When
     * it is unset, both do nothing.
     */
    private OnClickCancel onClickCancel;
    private TextView tv_type;
    /**
     * Horizontal container that every add method appends its wheel columns to.
     */
    private LinearLayout ll_content;
    private TextView tv_cancel,tv_ensure;
    /**
     * Selected position per wheel, keyed by the title used as the wheel's tag, for example "年" or
     * "班级". Each add method seeds its entries and onChanged overwrites them. Two wheels with the
     * same title share one entry. It holds positions, not the displayed strings.
     */
    Map<String,Integer> values ;

    public SelectPopupWindow(final Activity context) {
        super(context, R.layout.popup_select1);
        this.context = context;
        values = new HashMap<>();
        // Views are looked up in mRootView, the root view held by the superclass for the
        // popup_select1 layout passed to it above.
        ll_content = (LinearLayout) mRootView.findViewById(R.id.ll_content);
        tv_ensure = (TextView) mRootView.findViewById(R.id.tv_ensure);
        tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tv_type = (TextView) mRootView.findViewById(R.id.tv_popup);
        setAnimationStyle(R.style.AnimBottom);
        // Both buttons route to onClick in this class, which tells them apart by view id.
        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        // A release whose y lies above the top of the title view counts as a tap outside the panel
        // and fires the cancel callback. Returning true consumes every touch on the root view,
        // including down and move events.
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int height = mRootView.findViewById(R.id.tv_popup).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if(onClickCancel!=null){
                        	onClickCancel.dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * 添加一个滚轮控件
     * @param title       标题
     * @param datas       显示的数据
     * @param titleShow   是否显示标题
     * @param currentItem 默认选项
     */
    public void addWheelView(String title, String[] datas,boolean titleShow, int... currentItem) {
        // Inflated with no parent, so the column's size comes from the LayoutParams given to
        // addView at the end.
        View childView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        WheelView wheelView = (WheelView) childView.findViewById(R.id.id_wheel_view);
        TextView tv_title = (TextView) childView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        if(titleShow){
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, datas));
        // The title doubles as the tag, which onChanged uses as the key into values.
        wheelView.setTag(title);
        wheelView.addChangingListener(this);
        // Only the first varargs value is used. With none given, the wheel keeps its initial
        // position and the stored index is 0.
        if (currentItem.length != 0) {
            wheelView.setCurrentItem(currentItem[0]);
            values.put(title, currentItem[0]);
        } else {
            values.put(title, 0);
        }
        // Zero width with weight 1 gives each column an equal share of ll_content's width. Three
        // columns each get one third, whichever add method created them.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight=1;
        ll_content.addView(childView, p);
    }


    /**
     * Month strings currently shown by the semester month wheel. They are replaced when the year
     * wheel stops scrolling, so the index stored under "月" must be read against this array,
     * through getNewMData, not against the mdatas originally passed in.
     */
    private String[] mNewMData;

    public String[] getNewMData() {
        return mNewMData;
    }


    /**
     * 添加选着年月日
     */
    public void addYMDBySemester(final Context context, final String[] ydatas, final String[] mdatas, int currentYItem, int currentMItem, int currentDItem) {
        View childYView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childMView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childDView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        final WheelView yWheelView = (WheelView) childYView.findViewById(R.id.id_wheel_view);
        TextView y_title = (TextView) childYView.findViewById(R.id.tv_title);
        final WheelView mWheelView = (WheelView) childMView.findViewById(R.id.id_wheel_view);
        TextView m_title = (TextView) childMView.findViewById(R.id.tv_title);
        final WheelView dWheelView = (WheelView) childDView.findViewById(R.id.id_wheel_view);
        TextView d_title = (TextView) childDView.findViewById(R.id.tv_title);
        mNewMData = mdatas;
        // -2 means no preset position. For building the first day list the code then falls back to
        // the first year and month. The chosen strings must parse as integers.
        int year = Integer.parseInt(ydatas[currentYItem != -2 ? currentYItem : 0]);
        int month = Integer.parseInt(mNewMData[currentMItem != -2 ? currentMItem : 0]);
        // The length of the day list built here is what the day clamping in the listeners compares
        // the remembered day index against.
        String[] ddatas = DayUtils.createDayDate(year, month);
        final ArrayWheelAdapter dayWheelAdapter = new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas);

        y_title.setText("年");
        yWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ydatas));
        yWheelView.setTag("年");
        yWheelView.addChangingListener(this);
        if (currentYItem != -2) {
            yWheelView.setCurrentItem(currentYItem);
            values.put("年", currentYItem);
        } else {
            values.put("年", 0);
        }
        // The year wheel in this semester variant also swaps the month list, so it rebuilds both
        // the month and day wheels when scrolling ends.
        yWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                // Positions are captured when scrolling starts, before the rebuilt adapters move
                // the wheels.
                monthIndex = mWheelView.getCurrentItem();
                dayIndex = dWheelView.getCurrentItem();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int year = Integer.parseInt(ydatas[wheel.getCurrentItem()]);

                // Position 0 of the year wheel takes the s_full_month list and every other
                // position takes e_full_month. The month wheel is then reset to its first entry,
                // so the day list is built from that first month of the new list.
                if(wheel.getCurrentItem()==0){
                    mNewMData = context.getResources().getStringArray(R.array.s_full_month);
                }else {
                    mNewMData = context.getResources().getStringArray(R.array.e_full_month);
                }
                mWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, mNewMData));
                mWheelView.setCurrentItem(0);
                int month = Integer.parseInt(mNewMData[mWheelView.getCurrentItem()]);

                String[] ddatas = DayUtils.createDayDate(year, month);
                dWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas));
                // If the remembered day no longer exists, the expression reduces to ddatas.length
                // - 1, the last entry. For example, dayIndex 30 with a 28-entry list gives 30 -
                // (30 - 28) - 1 = 27.
                if (dayIndex > ddatas.length - 1) {
                    dWheelView.setCurrentItem(dayIndex - (dayIndex - ddatas.length) - 1);
                } else {
                    dWheelView.setCurrentItem(dayIndex);
                }
            }
        });

        m_title.setText("月");
        mWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, mNewMData));
        mWheelView.setTag("月");
        mWheelView.addChangingListener(this);
        if (currentMItem != -2) {
            mWheelView.setCurrentItem(currentMItem);
            values.put("月", currentMItem);
        } else {
            values.put("月", 0);
        }
        // When a month scroll ends, the year is re-read from the year wheel and the day list is
        // rebuilt. The day position is kept, or clamped to the last entry as above.
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

                dayIndex = dWheelView.getCurrentItem();//获取滚动前day的下标
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int year = Integer.parseInt(ydatas[yWheelView.getCurrentItem()]);
                int month = Integer.parseInt(mNewMData[wheel.getCurrentItem()]);

                String[] ddatas = DayUtils.createDayDate(year, month);
                dWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas));
                if (dayIndex > ddatas.length - 1) {
                    dWheelView.setCurrentItem(dayIndex - (dayIndex - ddatas.length) - 1);
                } else {
                    dWheelView.setCurrentItem(dayIndex);
                }
            }
        });

        d_title.setText("日");
        // The day adapter was built from the preset year and month, so the first day list matches
        // the initial selection before any scroll happens.
        dWheelView.setViewAdapter(dayWheelAdapter);
        dWheelView.setTag("日");
        dWheelView.addChangingListener(this);
        if (currentDItem != -2) {
            dWheelView.setCurrentItem(currentDItem);
            values.put("日", currentDItem);
        } else {
            values.put("日", 0);
        }
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight=1;
        // The order of addView calls fixes the columns as year, month, day. One LayoutParams
        // instance is shared by all three.
        ll_content.addView(childYView, p);
        ll_content.addView(childMView, p);
        ll_content.addView(childDView, p);
    }

    private int monthIndex;
    /**
     * Day position captured when a year or month wheel starts scrolling and restored after the day
     * list is rebuilt. The year, month and day methods all write this single field from their
     * listeners.
     */
    private int dayIndex;

    /**
     * 添加选着年月日
     */
    public void addYMD(final String[] ydatas, final String[] mdatas, int currentYItem, int currentMItem,int currentDItem) {
        View childYView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childMView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childDView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        final WheelView yWheelView = (WheelView) childYView.findViewById(R.id.id_wheel_view);
        TextView y_title = (TextView) childYView.findViewById(R.id.tv_title);
        final WheelView mWheelView = (WheelView) childMView.findViewById(R.id.id_wheel_view);
        TextView m_title = (TextView) childMView.findViewById(R.id.tv_title);
        final WheelView dWheelView = (WheelView) childDView.findViewById(R.id.id_wheel_view);
        TextView d_title = (TextView) childDView.findViewById(R.id.tv_title);
        // The year and month indexes are used as array positions here, before the -2 checks below,
        // so they must be valid indexes into ydatas and mdatas.
        int year = Integer.parseInt(ydatas[currentYItem]);
        int month = Integer.parseInt(mdatas[currentMItem]);
        String[] ddatas = DayUtils.createDayDate(year, month);
        final ArrayWheelAdapter dayWheelAdapter = new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas);

        y_title.setText("年");
        yWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ydatas));
        yWheelView.setTag("年");
        yWheelView.addChangingListener(this);
        if (currentYItem != -2) {
            yWheelView.setCurrentItem(currentYItem);
            values.put("年", currentYItem);
        } else {
            values.put("年", 0);
        }
        // A year change keeps the month position and rebuilds only the day list. If the new list
        // is shorter than the remembered day index, the clamp picks its last entry.
        yWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                dayIndex = dWheelView.getCurrentItem();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int year = Integer.parseInt(ydatas[wheel.getCurrentItem()]);
                int month = Integer.parseInt(mdatas[mWheelView.getCurrentItem()]);

                String[] ddatas = DayUtils.createDayDate(year, month);
                dWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas));
                if (dayIndex > ddatas.length - 1) {
                    dWheelView.setCurrentItem(dayIndex - (dayIndex - ddatas.length) - 1);
                } else {
                    dWheelView.setCurrentItem(dayIndex);
                }
            }
        });

        m_title.setText("月");
        mWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, mdatas));
        mWheelView.setTag("月");
        mWheelView.addChangingListener(this);
        if (currentMItem != -2) {
            mWheelView.setCurrentItem(currentMItem);
            values.put("月", currentMItem);
        } else {
            values.put("月", 0);
        }
        // A month change re-reads the year from the year wheel so the day list reflects both
        // current positions.
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                dayIndex = dWheelView.getCurrentItem();//获取滚动前day的下标
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                int year = Integer.parseInt(ydatas[yWheelView.getCurrentItem()]);
                int month = Integer.parseInt(mdatas[wheel.getCurrentItem()]);

                String[] ddatas = DayUtils.createDayDate(year, month);
                dWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas));
                if (dayIndex > ddatas.length - 1) {
                    dWheelView.setCurrentItem(dayIndex - (dayIndex - ddatas.length) - 1);
                } else {
                    dWheelView.setCurrentItem(dayIndex);
                }
            }
        });

        d_title.setText("日");
        // The initial day adapter matches the preset year and month, and the day position is then
        // set from currentDItem.
        dWheelView.setViewAdapter(dayWheelAdapter);
        dWheelView.setTag("日");
        dWheelView.addChangingListener(this);
        if (currentDItem != -2) {
            dWheelView.setCurrentItem(currentDItem);
            values.put("日", currentDItem);
        } else {
            values.put("日", 0);
        }
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight=1;
        // The columns are added in the order year, month, day, and all three share the same
        // weighted LayoutParams.
        ll_content.addView(childYView, p);
        ll_content.addView(childMView, p);
        ll_content.addView(childDView, p);
    }




    /**
     * 添加选着年月
     */
    public void addYM(final String[] ydatas, final String[] mdatas, int currentYItem, int currentMItem) {
        View childYView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childMView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        final WheelView yWheelView = (WheelView) childYView.findViewById(R.id.id_wheel_view);
        TextView y_title = (TextView) childYView.findViewById(R.id.tv_title);
        final WheelView mWheelView = (WheelView) childMView.findViewById(R.id.id_wheel_view);
        TextView m_title = (TextView) childMView.findViewById(R.id.tv_title);
        // As in addYMD, both indexes must be valid positions because they are used before the -2
        // checks.
        int year = Integer.parseInt(ydatas[currentYItem]);
        int month = Integer.parseInt(mdatas[currentMItem]);
        DayUtils.createDayDate(year, month);

        // This pair has no scroll listeners. The two wheels move independently and only record
        // their positions through onChanged.
        y_title.setText("年");
        yWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ydatas));
        yWheelView.setTag("年");
        yWheelView.addChangingListener(this);
        if (currentYItem != -2) {
            yWheelView.setCurrentItem(currentYItem);
            values.put("年", currentYItem);
        } else {
            values.put("年", 0);
        }

        m_title.setText("月");
        mWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, mdatas));
        mWheelView.setTag("月");
        mWheelView.addChangingListener(this);
        if (currentMItem != -2) {
            mWheelView.setCurrentItem(currentMItem);
            values.put("月", currentMItem);
        } else {
            values.put("月", 0);
        }

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight = 1;
        ll_content.addView(childYView, p);
        ll_content.addView(childMView, p);
    }


    public void setSelectedYMDHM(Long timestamp){}

    public void addYMDHM(final String[] ydatas, final String[] mdatas, final String[] hdatas, final String[] mindatas,
            int currentYItem, int currentMItem, int currentDItem,
            int currentHItem, int currentMinItem, Long selectedTime) {
        // A minute index of -1 asks the method to derive every index from selectedTime. The minute
        // then defaults to position 0, and any field that finds no match keeps the index the
        // caller passed, which is then used directly as an array position.
        if (currentMinItem == -1) {
            currentMinItem = 0;
            if (selectedTime != null) {
                // selectedTime is in seconds and is multiplied by 1000 for the millisecond-based
                // formatter. The loops below compare fields 0 to 4 of its slash-separated result
                // against the year, month, day, hour and minute lists.
                String timeStr = CommonUtils.parseDateTime7(selectedTime * 1000);
                String[] selectedStr = timeStr.split("/");
                // The loop has no break, so when a value appears twice the last matching position
                // wins.
                for (int i = 0; i < ydatas.length; i++) {
                    String yStr = ydatas[i];
                    if (selectedStr[0].equals(yStr)) {
                        currentYItem = i;
                    }
                }
                for (int i = 0; i < mdatas.length; i++) {
                    String mStr = mdatas[i];
                    // Month entries below 10 get a leading zero so that, for example, "3" matches
                    // a "03" field. Day entries are padded the same way below, while hour and
                    // minute strings are compared exactly as given.
                    if (Integer.parseInt(mStr) < 10) {
                        mStr = "0" + mStr;
                    }
                    if (mStr.equals(selectedStr[1])) {
                        currentMItem = i;
                    }
                }
                // The day list depends on the year and month just resolved, so it is built only
                // after those two loops have run.
                int year = Integer.parseInt(ydatas[currentYItem]);
                int month = Integer.parseInt(mdatas[currentMItem]);
                String[] ddatas = DayUtils.createDayDate(year, month);
                for (int i = 0; i < ddatas.length; i++) {
                    String dStr = ddatas[i];
                    if (Integer.parseInt(dStr) < 10) {
                        dStr = "0" + dStr;
                    }
                    if (dStr.equals(selectedStr[2])) {
                        currentDItem = i;
                    }
                }
                for (int i = 0; i < hdatas.length; i++) {
                    String hStr = hdatas[i];
                    if (hStr.equals(selectedStr[3])) {
                        currentHItem = i;
                    }
                }
                for (int i = 0; i < mindatas.length; i++) {
                    String mStr = mindatas[i];
                    if (mStr.equals(selectedStr[4])) {
                        currentMinItem = i;
                    }
                }
            }
        }
        View childYView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childMView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childDView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childHView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childMinView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        final WheelView yWheelView = (WheelView) childYView.findViewById(R.id.id_wheel_view);
        TextView y_title = (TextView) childYView.findViewById(R.id.tv_title);
        final WheelView mWheelView = (WheelView) childMView.findViewById(R.id.id_wheel_view);
        TextView m_title = (TextView) childMView.findViewById(R.id.tv_title);
        final WheelView dWheelView = (WheelView) childDView.findViewById(R.id.id_wheel_view);
        TextView d_title = (TextView) childDView.findViewById(R.id.tv_title);
        final WheelView hWheelView = (WheelView) childHView.findViewById(R.id.id_wheel_view);
        TextView h_title = (TextView) childHView.findViewById(R.id.tv_title);
        final WheelView minWheelView = (WheelView) childMinView.findViewById(R.id.id_wheel_view);
        TextView min_title = (TextView) childMinView.findViewById(R.id.tv_title);
        int year = Integer.parseInt(ydatas[currentYItem]);
        int month = Integer.parseInt(mdatas[currentMItem]);
        String[] ddatas = DayUtils.createDayDate(year, month);
        final ArrayWheelAdapter dayWheelAdapter = new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas);

        y_title.setText("年");
        yWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ydatas));
        yWheelView.setTag("年");
        yWheelView.addChangingListener(this);
        if (currentYItem != -2) {
            yWheelView.setCurrentItem(currentYItem);
            values.put("年", currentYItem);
        } else {
            values.put("年", 0);
        }
        // The year listener rebuilds only the day wheel and keeps the month position, clamping the
        // day as in the other date pickers.
        yWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                dayIndex = dWheelView.getCurrentItem();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int year = Integer.parseInt(ydatas[wheel.getCurrentItem()]);
                int month = Integer.parseInt(mdatas[mWheelView.getCurrentItem()]);
                String[] ddatas = DayUtils.createDayDate(year, month);
                dWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas));
                if (dayIndex > ddatas.length - 1) {
                    dWheelView.setCurrentItem(dayIndex - (dayIndex - ddatas.length) - 1);
                } else {
                    dWheelView.setCurrentItem(dayIndex);
                }
            }
        });

        m_title.setText("月");
        mWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, mdatas));
        mWheelView.setTag("月");
        mWheelView.addChangingListener(this);
        if (currentMItem != -2) {
            mWheelView.setCurrentItem(currentMItem);
            values.put("月", currentMItem);
        } else {
            values.put("月", 0);
        }
        // The month listener reads the year from the year wheel and rebuilds the day list for the
        // new month.
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

                dayIndex = dWheelView.getCurrentItem();//获取滚动前day的下标
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int year = Integer.parseInt(ydatas[yWheelView.getCurrentItem()]);
                int month = Integer.parseInt(mdatas[wheel.getCurrentItem()]);

                String[] ddatas = DayUtils.createDayDate(year, month);
                dWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, ddatas));
                if (dayIndex > ddatas.length - 1) {
                    dWheelView.setCurrentItem(dayIndex - (dayIndex - ddatas.length) - 1);
                } else {
                    dWheelView.setCurrentItem(dayIndex);
                }
            }
        });

        d_title.setText("日");
        dWheelView.setViewAdapter(dayWheelAdapter);
        dWheelView.setTag("日");
        dWheelView.addChangingListener(this);
        if (currentDItem != -2) {
            dWheelView.setCurrentItem(currentDItem);
            values.put("日", currentDItem);
        } else {
            values.put("日", 0);
        }

        // The hour and minute wheels have no scroll listeners. They only record their positions
        // through onChanged.
        h_title.setText("时");
        hWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, hdatas));
        hWheelView.setTag("时");
        hWheelView.addChangingListener(this);
        if (currentMItem != -2) {
            hWheelView.setCurrentItem(currentHItem);
            values.put("时", currentHItem);
        } else {
            values.put("时", 0);
        }

        min_title.setText("分");
        minWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, mindatas));
        minWheelView.setTag("分");
        minWheelView.addChangingListener(this);
        if (currentMItem != -2) {
            minWheelView.setCurrentItem(currentMinItem);
            values.put("分", currentMinItem);
        } else {
            values.put("分", 0);
        }
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight = 1;
        // Five columns share the row equally, each taking one fifth of ll_content's width.
        ll_content.addView(childYView, p);
        ll_content.addView(childMView, p);
        ll_content.addView(childDView, p);
        ll_content.addView(childHView, p);
        ll_content.addView(childMinView, p);
    }


    /**
     * 添加选着年级和班级
     *
     * @param gradeDatas
     *            年级数据
     * @param currentGItem
     *            默认年级选项
     * @param currentCItem
     *            默认班级选项
     */
    public void addGradeClass(final String[] gradeDatas, int currentGItem, int currentCItem, final Map<String,ArrayList<RoomBean>> rooms) {
        View childGView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        View childCView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
        final WheelView gWheelView = (WheelView) childGView.findViewById(R.id.id_wheel_view);
        TextView g_title = (TextView) childGView.findViewById(R.id.tv_title);
        final WheelView cWheelView = (WheelView) childCView.findViewById(R.id.id_wheel_view);
        TextView c_title = (TextView) childCView.findViewById(R.id.tv_title);

        // The grade display string is mapped to a key for rooms. The starting grade must have an
        // entry, since its list is read without a null check, and the class wheel shows each
        // room's name in list order.
        String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[currentGItem]);
        ArrayList<RoomBean> roomList = rooms.get(currentGradeString);
        String[] cdatas = new String[roomList.size()];
        for (int i = 0; i < roomList.size(); i++) {
            cdatas[i] = roomList.get(i).getName();
        }
        final ArrayWheelAdapter classWheelAdapter = new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, cdatas);

        g_title.setText("年级");
        // Both titles are hidden, but the tags are still set, so values uses the keys "年级" and
        // "班级".
        g_title.setVisibility(View.GONE);
        gWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, gradeDatas));
        gWheelView.setTag("年级");
        gWheelView.addChangingListener(this);
        if (currentGItem != -2) {
            gWheelView.setCurrentItem(currentGItem);
            values.put("年级", currentGItem);
        } else {
            values.put("年级", 0);
        }
        // When the grade wheel stops, the class wheel is refilled with that grade's rooms and
        // moved to its first entry. A grade with no entry or an empty list leaves the previous
        // class list in place.
        gWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[wheel.getCurrentItem()]);
                ArrayList<RoomBean> roomList = rooms.get(currentGradeString);
                if(roomList!=null&&roomList.size()>0) {
                    String[] cdatas  = new String[roomList.size()];
                    for (int i = 0; i < roomList.size(); i++) {
                        cdatas[i] = roomList.get(i).getName();
                    }
                    cWheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview, cdatas));
                    cWheelView.setCurrentItem(0);
                }
            }
        });

        c_title.setText("班级");
        c_title.setVisibility(View.GONE);
        // The class adapter built above holds the starting grade's room names.
        cWheelView.setViewAdapter(classWheelAdapter);
        cWheelView.setTag("班级");
        cWheelView.addChangingListener(this);
        if (currentCItem != -2) {
            cWheelView.setCurrentItem(currentCItem);
            values.put("班级", currentCItem);
        } else {
            values.put("班级", 0);
        }

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight=1;
        // The grade column is added first and the class column second, and both share the row
        // equally.
        ll_content.addView(childGView, p);
        ll_content.addView(childCView, p);
    }

    /**
     * Only the registered callback is invoked. Nothing here hides the popup, so each callback
     * decides what follows, and with no callback set the tap does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onClickCancel != null) {
                    onClickCancel.dismiss();
                }
                break;
            case R.id.tv_ensure:
                if (onClickOk != null) {
                    onClickOk.dismiss();
                }
                break;
        }
    }

    /**
     * Called by every wheel on each position change. The title set as tag in the add methods
     * becomes the key, so the map always holds the latest position per title.
     */
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        values.put((String) wheel.getTag(), newValue);
    }

    @Override
    protected void setBackground() {
        setBack();
    }

    public void setOnClickOk(OnClickOk onClickOk) {
        this.onClickOk = onClickOk;
    }

    public void setOnClickCancel(OnClickCancel onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    /**
     * Confirm callback. The chosen positions can be read through getValues when it runs.
     */
    public interface OnClickOk {
        public void dismiss();
    }

    /**
     * Cancel callback, fired by the cancel button and by a release above the title view.
     */
    public interface OnClickCancel {
        public void dismiss();
    }

    /**
     * Returns the live map itself, so later wheel changes show up in it and any edits a caller
     * makes change what this popup holds.
     */
    public Map<String, Integer> getValues() {
        return values;
    }

    /**
     * 添加弹窗标题
     *
     * @param typeTxt
     */
    public void setType(String typeTxt) {
        // Sets the text of the title view, whose top edge also marks the tap-outside boundary used
        // by the touch handler.
        tv_type.setText(typeTxt);
    }

    /**
     * 添加弹窗标题
     *
     * @param resId
     */
    public void setType(int resId) {
        // Same as the String overload, but takes a string resource id.
        tv_type.setText(resId);
    }
    
}

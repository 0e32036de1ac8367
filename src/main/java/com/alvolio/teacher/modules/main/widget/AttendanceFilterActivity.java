/*
 * Lets a teacher pick a date, a grade and class, and a subject type, then opens the attendance
 * result screen with those choices. initData prepares the year list (five past years plus the
 * current one), the month labels and today's month and day indexes. It also builds grade labels
 * from the logged-in user's room map, and initView turns the default indexes into the shown date
 * and the first class's room id. Tapping the date or class row opens a SelectPopupWindow whose OK
 * handler writes the chosen indexes back into the shared selection fields. The query button passes
 * dateSelected, roomId and stype on in a Bundle.
 */
package com.alvolio.teacher.modules.main.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Selections are held as indexes into yDatas, mDatas, gradeDatas and the chosen grade's room list.
 * The strings dateSelected and roomId are rebuilt from those indexes whenever a selection is
 * confirmed.
 */
public class AttendanceFilterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.rl_attend_filter_seme)
    RelativeLayout rl_attend_filter_seme;
    @Bind(R.id.tv_attend_filter_seme)
    TextView tv_attend_filter_seme; // 时间
    @Bind(R.id.rl_attend_filter_grade)
    RelativeLayout rl_attend_filter_grade;
    @Bind(R.id.tv_attend_filter_grade)
    TextView tv_attend_filter_grade;        // 年级班级
    @Bind(R.id.text_all)
    TextView text_all;
    @Bind(R.id.text_music)
    TextView text_music;
    @Bind(R.id.text_paint)
    TextView text_paint;
    @Bind(R.id.tv_attend_filter)
    TextView tv_attend_filter;  // 查询按钮

    /**
     * A new popup is created on every open and stored here, so the OK and cancel handlers can read
     * its values and dismiss it.
     */
    SelectPopupWindow attenConditionSelect;									// 选择条件弹窗
    private Map<String, ArrayList<RoomBean>> mRooms;											// 所有班级数据

    /**
     * One label per key of mRooms, a Chinese numeral followed by 年级, in the map's iteration order.
     * It stays null when the user has no rooms.
     */
    private String[] gradeDatas;// 年级数据

    private int selectedGrade = 0;

    /**
     * Index into the room list of the selected grade, not into all rooms.
     */
    private int selectedClass = 0;

    /**
     * Six years, oldest first. Index 5 is the current year, and only that year has its dates
     * limited to today.
     */
    private String[] yDatas = new String[6];
    /**
     * initData overwrites this with 5 before any use.
     */
    private int selectedYear = -2;
    private String[] mDatas;					// 月份数据
    private int selectedMonth = 0; 			// 当前选中月份位置
    /**
     * Today's 0-based month index, fixed in initData. It is the upper bound when the current year
     * is picked.
     */
    private int currentMIndex;
    private int selectedDay = 0; 			// 当前选中天数位置
    /**
     * Today's day as a 0-based index; for example, the 7th is stored as 6.
     */
    private int currentDIndex;
    private String roomId;

    private String dateSelected; // 选择的时间
    /**
     * 0 = all, 1 = music, 2 = paint, matching the three toggles in onClick. It is sent to the
     * result screen as stype.
     */
    private int stype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_attendance_filter);
    }

    @Override
    protected void initData(){
        super.initData();
        // 前五年加今年
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // For current year Y the loop fills Y-5 through Y-1, and the next line puts Y at index 5.
        for (int i = 0; i < 5; i++) {
            yDatas[i] = String.valueOf(currentYear - 5 + i);
        }
        yDatas[5] = String.valueOf(currentYear);
        selectedYear = 5;
        mDatas = getResources().getStringArray(R.array.attendance_month);
        // Calendar.MONTH is already 0-based, so it indexes mDatas directly. The day of month is
        // shifted down by one to become an index.
        selectedMonth = c.get(Calendar.MONTH);
        currentMIndex = selectedMonth;
        selectedDay = c.get(Calendar.DAY_OF_MONTH) - 1;
        currentDIndex = selectedDay;
        // 年级班级数据
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();
        if (mRooms != null && mRooms.size() > 0) {//初始化年级数据
            gradeDatas = new String[mRooms.size()];
            int i = 0;
            // selectedGrade indexes labels in this entry order. CommonUtils.getGradeIndexByString
            // later turns a label back into its mRooms key.
            for (Map.Entry<String, ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                String numToChs = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                gradeDatas[i] = numToChs + "年级";
                i++;
            }
        }
    }

    @Override
    protected void initView(){
        super.initView();
        // Adds one back to the day index, so index 14 shows as 15. The month text comes from the
        // attendance_month resource.
        dateSelected = yDatas[selectedYear] + "-" + mDatas[selectedMonth] + "-" + String.valueOf(selectedDay+1);
        tv_attend_filter_seme.setText(dateSelected);
        // With no rooms, the grade text and roomId are left unset.
        if (gradeDatas != null && gradeDatas.length > 0) {
            // Defaults to the first class of the first grade label. The label is mapped back to
            // its key to get the room list, and that room's id becomes roomId.
            String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[selectedGrade]);
            ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
            roomId = roomList.get(selectedClass).getRoom_id();
            String gradeAndClass = gradeDatas[selectedGrade] + roomList.get(selectedClass).getName();
            tv_attend_filter_grade.setText(gradeAndClass);
        }
    }

    @Override
    protected void initEvent(){
        rl_attend_filter_seme.setOnClickListener(this);
        rl_attend_filter_grade.setOnClickListener(this);
        text_all.setOnClickListener(this);
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        tv_attend_filter.setOnClickListener(this);
    }

    @Override
    public void initPresenter(){}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_attend_filter_seme: // 选择时间
                showDatePop();
                break;
            case R.id.rl_attend_filter_grade: // 选择年级班级
                showClassPop();
                break;
            case R.id.text_all: // 全部
                // A subject toggle acts only when it changes stype. It highlights its own button
                // and resets the other two, so tapping the selected one does nothing.
                if(stype != 0) {
                    stype = 0;
                    setBlue(text_all);
                    setWhite(text_music);
                    setWhite(text_paint);
                }
                break;
            case R.id.text_music: // 音乐
                if(stype != 1) {
                    stype = 1;
                    setBlue(text_music);
                    setWhite(text_all);
                    setWhite(text_paint);
                }
                break;
            case R.id.text_paint: // 美术
                if(stype != 2) {
                    stype = 2;
                    setBlue(text_paint);
                    setWhite(text_music);
                    setWhite(text_all);
                }
                break;
            case R.id.tv_attend_filter: // 查询
                // The query is sent only when dateSelected and then roomId pass the
                // StringUtils.isEmpty checks. The Bundle keys time, grade and stype are the ones
                // the result activity reads, and grade carries the room id.
                if(StringUtils.isEmpty(dateSelected)) {
                    Toast.makeText(this,"请选择时间", Toast.LENGTH_SHORT).show();
                }else if(StringUtils.isEmpty(roomId)) {
                    Toast.makeText(this,"请选择班级", Toast.LENGTH_SHORT).show();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("time",dateSelected);
                    bundle.putString("grade",roomId);
                    bundle.putInt("stype",stype);
                    toActivity(AttendanceFilterResultActivity.class,bundle);
                }
                break;
            default:
                break;
        }
    }

    public void setBlue(TextView tv) {
        tv.setBackgroundResource(R.drawable.border_item_checked);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        // Padding is set again after the background change because a new background drawable can
        // replace the view's padding.
        tv.setPadding(0, DisplayUtil.dp2px(this, 8), 0,
                DisplayUtil.dp2px(this, 8));
    }

    /**
     * The unselected counterpart of setBlue. Both keep the same 8dp vertical padding, so the
     * toggles don't change height when switched.
     */
    public void setWhite(TextView tv) {
        tv.setBackgroundResource(R.drawable.border_item_no_checked);
        tv.setTextColor(Color.parseColor("#3ea7e5"));
        tv.setPadding(0, DisplayUtil.dp2px(this, 8), 0,
                DisplayUtil.dp2px(this, 8));
    }

    /**
     * 年级班级选择框
     */
    private void showClassPop() {
        if (gradeDatas != null && gradeDatas.length > 0) {
            attenConditionSelect = new SelectPopupWindow(this);
            // The popup opens at the current grade and class indexes and receives mRooms along
            // with the labels.
            attenConditionSelect.addGradeClass(gradeDatas, selectedGrade, selectedClass, mRooms);
            attenConditionSelect.setType("选择班级");
            attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    // The popup is dismissed before its values are read, so getValues must still
                    // hold the choices after dismiss.
                    attenConditionSelect.dismiss();
                    // 年级数据
                    int gradeIndex = (int) attenConditionSelect.getValues().get("年级");
                    selectedGrade = gradeIndex;
                    String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[selectedGrade]);
                    ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
                    // The class index is relative to the newly chosen grade's room list. That is
                    // why the grade is resolved first, and both roomId and the label are taken
                    // from that list.
                    int classIndex = (int) attenConditionSelect.getValues().get("班级");
                    selectedClass = classIndex;
                    roomId = roomList.get(selectedClass).getRoom_id();
                    String gradeAndClass = gradeDatas[selectedGrade] + roomList.get(selectedClass).getName();
                    tv_attend_filter_grade.setText(gradeAndClass);
                }
            });
            attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                }
            });
            // Any close, by OK, cancel or otherwise, resets the window to full opacity.
            attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    //popwindow消失的时候恢复成原来的透明度
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            Toast.makeText(this,"没有班级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 年月日选择框
     */
    private void showDatePop() {
        // Unlike the class popup this one always opens, since its year and month data always come
        // from initData.
        attenConditionSelect = new SelectPopupWindow(this);
        attenConditionSelect.addYMD(yDatas, mDatas,
                selectedYear, selectedMonth, selectedDay);
        attenConditionSelect.setType("选择时间");
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int yearIndex = (int) attenConditionSelect.getValues().get("年");
                int monthIndex = (int) attenConditionSelect.getValues().get("月");
                int dayIndex = (int) attenConditionSelect.getValues().get("日");
                // Indexes below the last one are past years and are accepted as picked. For the
                // current year, a later month, or the same month with a later day, is refused with
                // a toast and the old selection is kept. For example, with today at month index 2
                // and day index 6, picking 2/7 is refused and 2/6 is accepted.
                if (yearIndex < yDatas.length - 1) {
                    selectedYear = yearIndex;
                    selectedMonth = monthIndex;
                    selectedDay = dayIndex;
                    String dayString = String.valueOf(selectedDay+1);
                    dateSelected= yDatas[selectedYear] + "-" + mDatas[selectedMonth] + "-" + dayString;
                    tv_attend_filter_seme.setText(dateSelected);
                } else {
                    // 今年不能选择今天之后的日期
                    if(monthIndex > currentMIndex) {
                        Toast.makeText(AttendanceFilterActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                    } else if(monthIndex == currentMIndex && dayIndex > currentDIndex) {
                        Toast.makeText(AttendanceFilterActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedYear = yearIndex;
                        selectedMonth = monthIndex;
                        selectedDay = dayIndex;
                        String dayString = String.valueOf(selectedDay+1);
                        dateSelected= yDatas[selectedYear] + "-" + mDatas[selectedMonth] + "-" + dayString;
                        tv_attend_filter_seme.setText(dateSelected);
                    }
                }
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        // Same opacity reset as in showClassPop.
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //popwindow消失的时候恢复成原来的透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The window's current attributes are read, changed and written back, because
        // setAttributes is what applies the new alpha.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }
}

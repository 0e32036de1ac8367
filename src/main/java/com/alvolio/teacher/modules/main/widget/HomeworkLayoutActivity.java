/*
 * Screen where a teacher assigns one homework to classes. The teacher picks a deadline, a grade
 * and classes, and chooses "by time" or "by week". The week mode splits the question count across
 * week-long slots. initData reads the homework id, question count and preassigned room ids from
 * the intent and prepares the picker arrays from the calendar and the login info. Click handlers
 * keep the chosen indices, endTimestamp, homeworkType and classSelectedList up to date. The
 * confirm button copies them into mRequest and hands it to the presenter. layoutHomeworkCallback
 * closes the screen on a zero response code.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.LayoutSuccessEevnt;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.ClassHomeworkAdapter;
import com.alvolio.teacher.modules.main.adapter.HomeworkAllotAdapter;
import com.alvolio.teacher.modules.main.bean.HomeworkAllotBean;
import com.alvolio.teacher.modules.main.presenter.LayoutHomeworkPresenterImpl;
import com.alvolio.teacher.modules.main.view.ILayoutHomeworkView;
import com.alvolio.teacher.modules.main.vo.LayoutHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.LayoutHomeworkResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for LayoutHomeworkPresenterImpl, which reports the submit result through
 * layoutHomeworkCallback or layoutHomeworkError.
 */
public class HomeworkLayoutActivity extends BaseActivity implements ILayoutHomeworkView {

    /**
     * Anchor view for both popups, which are shown at its bottom centre.
     */
    @Bind(R.id.parent) View parent;
    @Bind(R.id.rl_homework_layout_start) RelativeLayout rl_homework_layout_start;
    @Bind(R.id.tv_homework_layout_start) TextView tv_homework_layout_start;
    @Bind(R.id.rl_homework_layout_end) RelativeLayout rl_homework_layout_end;
    @Bind(R.id.tv_homework_layout_end) TextView tv_homework_layout_end;

    @Bind(R.id.rl_homework_layout_grade) RelativeLayout rl_homework_layout_grade;
    @Bind(R.id.tv_homework_layout_grade) TextView tv_homework_layout_grade;
    @Bind(R.id.mygridview) MyGridView mygridview;
    @Bind(R.id.tv_homework_layout_bytime) TextView tv_homework_layout_bytime;
    @Bind(R.id.tv_homework_layout_byweek) TextView tv_homework_layout_byweek;
    @Bind(R.id.ll_homework_layout_tip) LinearLayout ll_homework_layout_tip;
    @Bind(R.id.mylistview) MyListView mylistview;
    @Bind(R.id.tv_homework_layout_sure) TextView tv_homework_layout_sure;

    /**
     * Holds the current year followed by the next five, so the deadline year can be chosen from
     * six values starting with this year.
     */
    private String[] yDatas = new String[6]; //年
    /**
     * The selectedStart* fields are indices into yDatas, mDatas, hDatas and minDatas. They reopen
     * the picker on the last accepted deadline and change only when a deadline later than
     * currentDate is confirmed.
     */
    private int selectedStartYear = -2;
    private int selectedEndear = -2;
    private String[] mDatas;//月
    private int selectedStartMonth = 0;
    private int selectedStartDay = 0;
    private int selecteEndMonth = 0;
    private int selectedEndtDay = 0;
    private Map<String, ArrayList<RoomBean>> mRooms;
    private String[] minDatas; //分钟
    private String[] hDatas; //小时
    private int selectedStartHour = 0;
    private int selectedEndHour =0;
    private int selectedStartMin = 0;
    private int selectedEndMin =0;

    /**
     * Index into gradeDatas; it also reopens the grade wheel on the last choice.
     */
    private int selectedGrade = 0;
    private String[] gradeDatas;
    /**
     * Room ids the teacher has ticked in the grid. Rooms already in roomIdList can never be added.
     * A grade change replaces the list with an empty one.
     */
    private List<String> classSelectedList;

    SelectPopupWindow homeworkConditionSelect;
    private ClassHomeworkAdapter mClassAdapter;

    /**
     * homeworkType is 1 for by time and 2 for by week; only homeworkByType reacts to other values,
     * and it ignores them. mHomeworkId and questionNums come from the launching intent.
     */
    private int homeworkType = 1, mHomeworkId , questionNums;
    /**
     * endTimestamp is the chosen deadline in milliseconds, and 0 means no valid deadline.
     * currentDate is fixed once in initData, so every later check compares against the moment the
     * screen opened, not the current time.
     */
    private Long endTimestamp = 0L,currentDate;
    private Long weekTimestamp = 604800000L; //1000 * 60 * 60 * 24 * 7
    private String homeworkEndDate,currentDateString;

    private LayoutHomeworkRequest mRequest;
    private LayoutHomeworkPresenterImpl mPresenter;
    private ArrayList<String> roomIdList;
    /**
     * Month and day indices of the opening date.
     */
    private int currentMIndex,currentDIndex;//现在月与日

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Expects the intent to carry a Bundle under "bundle"; without it the first getInt call
     * throws.
     */
    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        mHomeworkId = bundle.getInt("homeworkId");
        questionNums = bundle.getInt("questionNum");
        roomIdList = bundle.getStringArrayList("roomIdList");

        //年
        int i = 0;
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        yDatas[i] = String.valueOf(currentYear);
        // With a current year of 2020, for example, yDatas ends up as 2020 through 2025.
        for (i = 1; i <= 5; i++) {
            yDatas[i] = String.valueOf(currentYear + i);
        }
        selectedStartYear = 0;
        //月
        mDatas = getResources().getStringArray(R.array.attendance_month);
        // Calendar.MONTH is already zero-based, so it can serve directly as an index into mDatas.
        selectedStartMonth = c.get(Calendar.MONTH);
        currentMIndex = selectedStartMonth;
        //日
        selectedStartDay = c.get(Calendar.DAY_OF_MONTH) - 1;
        currentDIndex = selectedStartDay;
        //小时
        hDatas = getResources().getStringArray(R.array.homework_hour);
        //分钟
        minDatas = getResources().getStringArray(R.array.homework_min);
        //年级和班级
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();
        // If the login info has no rooms, gradeDatas stays null and showClassPop only shows a
        // toast.
        if (mRooms != null && mRooms.size() > 0) {
            gradeDatas = new String[mRooms.size()];
            i = 0;
            for (Map.Entry<String,
                    ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                // Grade labels follow the map's iteration order. Each key is parsed as a number
                // and turned into Chinese numerals with the grade suffix. showClassPop maps a
                // label back to its key through CommonUtils.getGradeIndexByString.
                String grade = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                gradeDatas[i] = grade + "年级";
                i++;
            }
        }

        // currentDateString marks the start of the first weekly slot.
        currentDate = System.currentTimeMillis();
        currentDateString = CommonUtils.parseDateTime(currentDate);
        classSelectedList = new ArrayList<>();

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {

        // Going back to by time only restyles the buttons and hides the weekly list; the last
        // weekly adapter is left in place.
        tv_homework_layout_bytime.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (homeworkType != 1) {
                    homeworkType = 1;
                    homeworkByType(homeworkType);
                }
            }
        });
        tv_homework_layout_byweek.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Week mode needs a deadline first. The second tap on an active week mode does
                // nothing.
                if (endTimestamp == 0) {
                    Toast.makeText(HomeworkLayoutActivity.this, "请选择截止时间", Toast.LENGTH_SHORT).show();
                } else if (homeworkType != 2) {
                    if (endTimestamp > 0) {
                        Long weekGapTime = endTimestamp - currentDate;
                        // Integer division means a gap shorter than seven days gives 0 and is
                        // refused.
                        if (weekGapTime / weekTimestamp < 1) {
                            Toast.makeText(HomeworkLayoutActivity.this, "作业到截止时间没有一周,无法按周设置", Toast.LENGTH_SHORT).show();
                        }else {
                            homeworkType = 2;
                            homeworkByType(homeworkType);
                            // weekNums rounds the gap up to whole weeks. A gap of 10 days gives
                            // 10/7 = 1 with a remainder, so 2 weeks. Only an exact seven-day gap
                            // yields 1.
                            int weekNums = (int) (weekGapTime%weekTimestamp==0?weekGapTime/weekTimestamp:weekGapTime/weekTimestamp+1);
                            List<HomeworkAllotBean> allotList = new ArrayList<>();
                            // A single week gets one row with the whole question count, from now
                            // to the deadline.
                            if (weekNums == 1) {
                                HomeworkAllotBean bean = new HomeworkAllotBean();
                                bean.setHomeworkDetail("总共"+questionNums+"道题");
                                bean.setHomeworkStartData(currentDateString);
                                bean.setHomeworkEndData(homeworkEndDate);
                                allotList.add(bean);
                            }else {
                                // Spreads the questions so that the first weekResidueQuestionNum
                                // weeks get one extra. weekResidueSort counts how many extras are
                                // still owed after each week and reaches 0 once they are all
                                // handed out.
                                int weekQuestionNum = questionNums / weekNums;//平均每周做的题目
                                int weekResidueQuestionNum = questionNums - weekQuestionNum * weekNums;//剩余的每周做的题的余数
                                int weekResidueSort = -2;//余数排序
                                // Slot i runs from currentDate plus i weeks to currentDate plus
                                // i+1 weeks. The last slot runs to the chosen deadline, so it may
                                // be shorter than a week.
                                for (int i = 0; i < weekNums; i++) {
                                    HomeworkAllotBean bean = new HomeworkAllotBean();
                                    bean.setHomeworkStartData(CommonUtils.parseDateTime(currentDate + weekTimestamp * (i)));
                                    if (i == weekNums - 1) {
                                        bean.setHomeworkEndData(homeworkEndDate);
                                    }else {
                                        bean.setHomeworkEndData(CommonUtils.parseDateTime(currentDate + weekTimestamp * (i+1)));
                                    }
                                    // With no more questions than weeks, each of the first
                                    // questionNums weeks gets 1 and the rest get 0. For 2
                                    // questions over 3 weeks the rows read 1, 1, 0, with
                                    // weekResidueSort going 1 and then 0.
                                    if (questionNums <= weekNums) {
                                        if (weekResidueSort == 0) {
                                            bean.setHomeworkDetail("总共0道题");
                                        }else {
                                            bean.setHomeworkDetail("总共1道题");
                                            weekResidueSort = questionNums - (i + 1);
                                        }
                                    }else {
                                        // Remainder case, traced: 10 questions over 3 weeks gives
                                        // 3 each with remainder 1. Week 0 gets 4 and sets
                                        // weekResidueSort to 0, and weeks 1 and 2 get 3, for 4+3+3
                                        // = 10.
                                        if (weekResidueQuestionNum == 0) {
                                            bean.setHomeworkDetail("总共" + weekQuestionNum + "道题");
                                        } else {
                                            int finalWeekQuestionNum;
                                            if (weekResidueSort == 0) {
                                                finalWeekQuestionNum = weekQuestionNum;
                                            }else {
                                                finalWeekQuestionNum = weekQuestionNum + 1;
                                                weekResidueSort = weekResidueQuestionNum - (i + 1);
                                            }
                                            bean.setHomeworkDetail("总共" + finalWeekQuestionNum + "道题");
                                        }
                                    }
                                    allotList.add(bean);
                                }
                            }
                            HomeworkAllotAdapter allotAdapter = new HomeworkAllotAdapter(HomeworkLayoutActivity.this, allotList);
                            mylistview.setAdapter(allotAdapter);
                        }

                    }
                }
            }
        });
        rl_homework_layout_start.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showStartDatePop();
            }
        });
        rl_homework_layout_grade.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showClassPop();
            }
        });
        // Toggles a room's selection in both the bean and classSelectedList, then redraws the
        // grid. Taps on rooms whose ids are in roomIdList are ignored.
        mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RoomBean info = (RoomBean) mClassAdapter.getItem(i);
                if (roomIdList == null || roomIdList.size() <= 0 || !roomIdList.contains(info.room_id)) {
                    if (info.isSelect) {
                        info.isSelect = false;
                        if (classSelectedList != null && classSelectedList.size() > 0) {
                            if (classSelectedList.contains(info.room_id)) {
                                classSelectedList.remove(info.room_id);
                            }
                        }
                    } else {
                        info.isSelect = true;
                        classSelectedList.add(info.room_id);
                    }
                    mClassAdapter.notifyDataSetChanged();
                }
            }
        });
        // Checks run in order: a deadline first, then at least one class. Only then is the request
        // filled and sent, with a progress dialog shown.
        tv_homework_layout_sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (endTimestamp == 0) {
                    Toast.makeText(HomeworkLayoutActivity.this, "请选择截止时间", Toast.LENGTH_SHORT).show();
                } else if (classSelectedList.size() == 0) {
                    Toast.makeText(HomeworkLayoutActivity.this, "请选择班级", Toast.LENGTH_SHORT).show();
                } else {
                    // The request takes the deadline in seconds, so the millisecond value is
                    // divided by 1000.
                    mRequest.end_time = endTimestamp / 1000;
                    mRequest.homeworks_id = mHomeworkId;
                    mRequest.type = homeworkType;
                    StringBuffer selectRoomId = new StringBuffer();
                    for (int i = 0; i < classSelectedList.size(); i++) {
                        selectRoomId.append(classSelectedList.get(i)).append(",");
                    }
                    // Removes the trailing comma; ids 12 and 15 become "12,15". The size check
                    // above ensures the buffer is not empty here.
                    mRequest.room_ids = selectRoomId.substring(0, selectRoomId.length() - 1);
                    mPresenter.layoutHomeworkData(mRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_homework_layout);
    }

    /**
     * Creates the request object that the confirm handler refills on every submit. It also creates
     * the presenter that receives that request.
     */
    @Override public void initPresenter() {
        mRequest = new LayoutHomeworkRequest();
        mPresenter = new LayoutHomeworkPresenterImpl(this);
    }

    /**
     * Type 1 highlights the by-time button and hides the tip and weekly list. Type 2 highlights by
     * week and shows them.
     */
    private void homeworkByType(int type) {
        switch (type) {
            case 1:
                tv_homework_layout_bytime.setBackgroundResource(R.drawable.bg_round_blue);
                tv_homework_layout_bytime.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_homework_layout_byweek.setBackgroundResource(R.drawable.bg_corner_blue);
                tv_homework_layout_byweek.setTextColor(ContextCompat.getColor(this, R.color.atten_color));
                ll_homework_layout_tip.setVisibility(View.GONE);
                mylistview.setVisibility(View.GONE);
                break;
            case 2:
                tv_homework_layout_bytime.setBackgroundResource(R.drawable.bg_corner_blue);
                tv_homework_layout_bytime.setTextColor(ContextCompat.getColor(this, R.color.atten_color));
                tv_homework_layout_byweek.setBackgroundResource(R.drawable.bg_round_blue);
                tv_homework_layout_byweek.setTextColor(ContextCompat.getColor(this, R.color.white));
                ll_homework_layout_tip.setVisibility(View.VISIBLE);
                mylistview.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A new popup is built on each open, seeded with the last accepted indices. The previous popup
     * is replaced in homeworkConditionSelect.
     */
    private void showStartDatePop() {
        homeworkConditionSelect = new SelectPopupWindow(this);

        // The selected values are read back through getValues with the year, month, day, hour and
        // minute keys used in the OK handler below.
        homeworkConditionSelect.addYMDHM(yDatas, mDatas, hDatas, minDatas, selectedStartYear, selectedStartMonth, selectedStartDay, selectedStartHour,selectedStartMin,null);
        homeworkConditionSelect.setType("截止时间");
        homeworkConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        homeworkConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                homeworkConditionSelect.dismiss();
                int yearIndex = (int) homeworkConditionSelect.getValues().get("年");
                int monthIndex = (int) homeworkConditionSelect.getValues().get("月");
                int dayIndex = (int) homeworkConditionSelect.getValues().get("日");
                int hourIndex = (int) homeworkConditionSelect.getValues().get("时");
                int minIndex = (int) homeworkConditionSelect.getValues().get("分");
                // Builds a string like 2020/03/05 08:30. Month and day values below 10 get a
                // leading zero; the hour and minute entries are appended unchanged. That string is
                // both shown to the user and parsed into a timestamp.
                String dayString = String.valueOf(dayIndex + 1);
                StringBuffer dateBuff = new StringBuffer();
                dateBuff.append(yDatas[yearIndex]).append("/");
                // Parsing the month entry as an integer assumes the month array holds plain
                // numbers.
                if (Integer.parseInt(mDatas[monthIndex]) < 10) {
                    dateBuff.append("0").append(mDatas[monthIndex]).append("/");
                } else {
                    dateBuff.append(mDatas[monthIndex]).append("/");
                }
                if (Integer.parseInt(dayString) < 10) {
                    dateBuff.append("0").append(dayString);
                } else {
                    dateBuff.append(dayString);
                }
                dateBuff.append(" ").append(hDatas[hourIndex]).append(":").append(minDatas[minIndex]);
                homeworkEndDate = dateBuff.toString();
                Long endDate = CommonUtils.parseDateStrToLong(homeworkEndDate);
                // A deadline that is not after the screen's opening time clears endTimestamp. Any
                // earlier valid choice is then lost and must be picked again, and the stored
                // indices stay at their old values.
                if (endDate <= currentDate) {
                    endTimestamp = 0L;
                    Toast.makeText(HomeworkLayoutActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                }else {
                    // The indices are saved only for an accepted deadline, so the next open shows
                    // that deadline.
                    selectedStartYear = yearIndex;
                    selectedStartMonth = monthIndex;
                    selectedStartDay = dayIndex;
                    selectedStartHour = hourIndex;
                    selectedStartMin = minIndex;
                    endTimestamp = endDate;
                    tv_homework_layout_start.setText(homeworkEndDate);
                }
                // A new deadline can change the number of weeks, so a week mode is dropped back to
                // by time. The split then has to be requested again.
                if (homeworkType != 1) {
                    homeworkType = 1;
                    homeworkByType(homeworkType);
                }
            }
        });
        homeworkConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                homeworkConditionSelect.dismiss();
            }
        });
        // Restores full window opacity whenever the popup closes, whether through OK, cancel or
        // another dismissal.
        homeworkConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    private void showClassPop() {
        if (gradeDatas != null && gradeDatas.length > 0) {
            homeworkConditionSelect = new SelectPopupWindow(this);
            // The wheel opens on the last chosen grade.
            homeworkConditionSelect.addWheelView("年级", gradeDatas, false, selectedGrade);
            homeworkConditionSelect.setType("选择年级");
            homeworkConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            homeworkConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    homeworkConditionSelect.dismiss();
                    int gradeIndex = (int) homeworkConditionSelect.getValues().get("年级");
                    selectedGrade = gradeIndex;
                    // Turns the chosen label back into the map key, because mRooms is keyed by
                    // grade and not by the displayed text.
                    String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[selectedGrade]);

                    tv_homework_layout_grade.setText(gradeDatas[gradeIndex]);
                    ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mygridview.getLayoutParams();
                    // Every room of the new grade is unticked before display, which matches the
                    // selection list being reset below.
                    if (roomList != null && roomList.size() > 0) {
                        for (int j = 0; j < roomList.size(); j++) {
                            roomList.get(j).setSelect(false);
                        }
                        // The first grade choice creates the adapter and adds a 10dp bottom margin
                        // under the grid. Later choices only swap the data in the existing
                        // adapter.
                        if (mClassAdapter == null) {
                            param.bottomMargin = DisplayUtil.dp2px(HomeworkLayoutActivity.this, 10);
                            mygridview.setLayoutParams(param);
                            mClassAdapter = new ClassHomeworkAdapter(HomeworkLayoutActivity.this, roomList, roomIdList);
                            mygridview.setAdapter(mClassAdapter);
                        }else {
                            mClassAdapter.upClassData(roomList);
                        }
                    } else {
                        // An empty grade removes the margin and shows a toast, but the grid keeps
                        // whatever adapter it already had.
                        param.bottomMargin = 0;
                        mygridview.setLayoutParams(param);
                        Toast.makeText(HomeworkLayoutActivity.this, "没有班级", Toast.LENGTH_SHORT).show();
                    }
                    // Any rooms ticked under the previous grade are discarded, so a request only
                    // ever names classes of one grade.
                    classSelectedList = new ArrayList<>();
                }
            });
            homeworkConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    homeworkConditionSelect.dismiss();
                }
            });
            homeworkConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            Toast.makeText(this, "没有班级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the alpha of the whole activity window. 1f is fully opaque, and the popups' dismiss
     * listeners pass 1f to restore it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        //设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Code 0 counts as success. The screen closes, and a LayoutSuccessEevnt is posted on the
     * shared bus so subscribers can react. Any other code shows the server's msg and leaves the
     * form as it is.
     */
    @Override public void layoutHomeworkCallback(LayoutHomeworkResponse response) {
        if(response.code == 0){
            Toast.makeText(this,"布置成功", Toast.LENGTH_SHORT).show();
            finish();
            BusProvider.getBusInstance().post(new LayoutSuccessEevnt());
        }else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void layoutHomeworkError() {

    }
}

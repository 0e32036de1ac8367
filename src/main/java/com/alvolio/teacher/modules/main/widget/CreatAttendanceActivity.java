/*
 * Screen where a teacher records a roll call. The user picks a date, subject, class and lesson
 * period in bottom popups, taps students in a grid to mark them absent, then submits. Picking a
 * class, or changing to a different date, asks GetStudentDataPresenterImpl for that class's
 * students on that date; getStudentDataCallback then fills the grid and resets the absence list.
 * The confirm button checks that every choice is made and that students exist, then builds a
 * CreatAttendanceRequest from the selected indices and absent ids and hands it to
 * CreatAttendancePresenterImpl. A successful save closes the screen and posts an event on the
 * shared bus.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.CreatAttenEevnt;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.StudentAttenAdapter;
import com.alvolio.teacher.modules.main.bean.StudentInfoBean;
import com.alvolio.teacher.modules.main.presenter.CreatAttendancePresenterImpl;
import com.alvolio.teacher.modules.main.presenter.GetStudentDataPresenterImpl;
import com.alvolio.teacher.modules.main.view.ICreatAttendanceView;
import com.alvolio.teacher.modules.main.view.IGetStudentDataView;
import com.alvolio.teacher.modules.main.vo.CreatAttendanceRequest;
import com.alvolio.teacher.modules.main.vo.CreatAttendanceResponse;
import com.alvolio.teacher.modules.main.vo.GetStudentRequest;
import com.alvolio.teacher.modules.main.vo.GetStudentResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CreatAttendanceActivity extends BaseActivity implements IGetStudentDataView, ICreatAttendanceView {
    /**
     * These fields are filled from the layout by the view binder. They are package-private so it
     * can assign them, and they are null again after unbind.
     */
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.tv_creat_atten_sure)
    TextView tv_creat_atten_sure;
    @Bind(R.id.tv_creat_atten_date)
    TextView tv_creat_atten_date;
    @Bind(R.id.tv_creat_atten_type)
    TextView tv_creat_atten_type;
    @Bind(R.id.tv_creat_atten_class)
    TextView tv_creat_atten_class;
    @Bind(R.id.tv_creat_atten_hour)
    TextView tv_creat_atten_hour;
    @Bind(R.id.tv_creat_atten_all)
    TextView tv_creat_atten_all;
    @Bind(R.id.gridview)
    MyGridView gridview;
    /**
     * 科目
     */
    private String[] typeDatas;
    /**
     * 课时
     */
    private String[] hourDatas;
    /**
     * 选择查询条件弹窗
     */
    SelectPopupWindow attenConditionSelect;
    /**
     * 科目下标
     */
    private int selectedType = -2;
    /**
     * 班级下标
     */
    private int selectedClass = 0;
    /**
     * 年级下标
     */
    private int selectedGrade = 0;
    /**
     * 月数据
     */
    private String[] mDatas;
    /**
     * Six year choices, filled in initData from oldest to current, so index 5 holds the current
     * year.
     */
    private String[] yDatas = new String[6];
    /**
     * Grade display names, one per key of mRooms, in the map's iteration order. The field stays
     * null when the login has no rooms, and the class picker then shows a no-class toast instead
     * of opening.
     */
    private String[] gradeDatas;
    /**
     * The chosen date as year-month-day text built from yDatas, mDatas and selectedDay+1. It is
     * sent both when fetching students and in the attendance request.
     */
    private String attenDate;
    /**
     * 点名日期年下标
     */
    private int selectedYear = -2;
    /**
     * 点名日期月下标
     */
    private int selectedMonth = 0;
    /**
     * 点名日期日下标
     */
    private int selectedDay = 0;
    /**
     * 课时下标
     */
    private int selectedHour = -2;
    /**
     * Room id of the chosen class. It is empty until the class picker is confirmed, and confirm
     * refuses to submit while it is empty.
     */
    private String attenClassId;
    /**
     * Date of the last student-list request, starting as today. It is compared with attenDate so
     * the date picker refetches only when the date actually changes.
     */
    private String cuttentAttenDate;
    /**
     * Today's month and day indices, kept so the date picker can refuse a day after today within
     * the current year.
     */
    private int currentMIndex;
    private int currentDIndex;
    /**
     * 默认点名类型
     */
    private int attenStype = 1;

    private GetStudentDataPresenterImpl mStudentDataPresenter;
    private CreatAttendancePresenterImpl mCreatAttendancePresenter;
    private GetStudentRequest mStudentRequest;
    private CreatAttendanceRequest mCreatAttendanceRequest;

    private StudentAttenAdapter mAdapter;

    /**
     * Ids of students tapped as absent. It is replaced by a fresh empty list after each non-empty
     * student fetch and by the all-present button, and is joined into absence_student_ids on
     * submit.
     */
    private List<String> unAttenStudentList;

    /**
     * Starts true, so submitting is blocked until a fetch returns at least one student.
     */
    private boolean noStudent = true; //当前班级是否有学生名单

    /**
     * Rooms of the logged-in teacher, keyed by grade number text, taken from the stored login
     * info.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;


    /**
     * Prepares the picker data: subject and period arrays from resources, a six-year list ending
     * at the current year, today's indices as the default date, and grade names from the teacher's
     * rooms.
     */
    @Override
    protected void initData() {
        super.initData();
        typeDatas = getResources().getStringArray(R.array.attendance_category);
        hourDatas = getResources().getStringArray(R.array.attendance_hour);
        //当前日期
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        //年
        for (int i = 0; i < 5; i++) {
            // If the current year is Y, indices 0 to 4 get Y-5 through Y-1. For example, i=0 gives
            // Y-5 and i=4 gives Y-1.
            yDatas[i] = String.valueOf(currentYear - 5 + i);
        }
        // The current year goes last, so selectedYear = 5 makes the picker default to it.
        yDatas[5] = String.valueOf(currentYear);
        selectedYear = 5;
        //月
        mDatas = getResources().getStringArray(R.array.attendance_month);
        // Calendar.MONTH counts from 0, so it can be used directly as an index into mDatas.
        selectedMonth = c.get(Calendar.MONTH);
        currentMIndex = selectedMonth;
        //日
        selectedDay = c.get(Calendar.DATE) - 1;
        // Keeps today's zero-based day index (Calendar.DATE minus one, so the 15th is stored as
        // 14) for the later-than-today check in showDatePop.
        currentDIndex = selectedDay;
        //当前时间
        String dayString = String.valueOf(selectedDay + 1);
        // The day is written without zero padding: index 4 becomes "5". The month part is the
        // mDatas entry at Calendar's month index.
        attenDate = yDatas[selectedYear] + "-" + mDatas[selectedMonth] + "-" + dayString;

        // Today counts as the date already requested, so re-picking today in the date popup does
        // not trigger a fetch.
        cuttentAttenDate = attenDate;

        //年级和班级
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();

        // Without rooms, gradeDatas stays null; showClassPop checks for that case.
        if (mRooms != null && mRooms.size() > 0) {
            gradeDatas = new String[mRooms.size()];
            int i = 0;
            for (Map.Entry<String, ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                //键为年级数字，转成中文年级名
                String grade = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                // Each key is parsed to an int and turned into a Chinese numeral, then given the
                // grade suffix. showClassPop maps the name back to its key with
                // CommonUtils.getGradeIndexByString.
                gradeDatas[i] = grade + "年级";
                i++;
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        tv_creat_atten_date.setText(attenDate);
    }

    /**
     * Wires the grid, all-present and confirm handlers. The grid holds no items, and so takes no
     * taps, until a student fetch has set mAdapter.
     */
    @Override
    protected void initEvent() {
        //学生点击
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap toggles the student. Present becomes absent and the id is added to
                // unAttenStudentList; absent becomes present and the id is removed. This keeps the
                // list in step with the students marked absent.
                StudentInfoBean info = (StudentInfoBean)mAdapter.getItem(i);
                if(info.isAtten){
                    info.isAtten = false;
                    unAttenStudentList.add(info.id);
                }else {
                    info.isAtten = true;
                    // The guards make removal a no-op when the id was never added.
                    if (unAttenStudentList != null && unAttenStudentList.size() > 0 && unAttenStudentList.contains(info.id)) {
                        unAttenStudentList.remove(info.id);
                    }
                }
                // Redraws the grid so the toggled state shows.
                mAdapter.notifyDataSetChanged();
            }
        });
        //全班到
        tv_creat_atten_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All present: the absent list starts over empty, and studentAllAtten is applied
                // to the adapter when one exists.
                unAttenStudentList = null;
                unAttenStudentList = new ArrayList<>();
                if (mAdapter != null) {
                    mAdapter.studentAllAtten();
                }
            }
        });
        //确定
        tv_creat_atten_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order subject, class, student list, period, so only the first
                // missing item is reported. The value -2 is the not-yet-chosen marker for subject
                // and period.
                if (selectedType == -2) {
                    Toast.makeText(CreatAttendanceActivity.this, "请选择科目", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(attenClassId)) {
                    Toast.makeText(CreatAttendanceActivity.this, "请选择班级", Toast.LENGTH_SHORT).show();
                } else if (noStudent) {
                    Toast.makeText(CreatAttendanceActivity.this, "请先在PC端导入学生", Toast.LENGTH_SHORT).show();
                } else if (selectedHour == -2) {
                    Toast.makeText(CreatAttendanceActivity.this, "请选择课时", Toast.LENGTH_SHORT).show();
                } else {
                    mCreatAttendanceRequest = new CreatAttendanceRequest();
                    mCreatAttendanceRequest.class_time = attenDate; //老师上课时间
                    // Picker indices are zero-based, but the request counts from 1: the first
                    // subject is sent as stype 1, and the third period as course 3.
                    mCreatAttendanceRequest.stype = selectedType + 1;       //点名类型
                    mCreatAttendanceRequest.room_id = attenClassId;        //班级ID
                    mCreatAttendanceRequest.course = selectedHour + 1; //课时
                    // With nobody absent, absence_student_ids is left unset.
                    if (unAttenStudentList != null && unAttenStudentList.size() > 0) {
                        StringBuffer unAttenIdString = new StringBuffer();
                        for (int i = 0; i < unAttenStudentList.size(); i++) {
                            unAttenIdString.append(unAttenStudentList.get(i)).append(",");
                        }
                        // Ids are joined with commas and the trailing comma is cut: ids a and b
                        // give "a,b," and then "a,b".
                        mCreatAttendanceRequest.absence_student_ids = unAttenIdString.substring(0, unAttenIdString.length() - 1);         //缺席学生
                    }
                    mCreatAttendancePresenter.creatAttendance(mCreatAttendanceRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
                }
            }
        });
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_creat_attendance);
    }

    /**
     * One GetStudentRequest is created here and reused by getStudentsList, which overwrites its
     * room and date on each call. Both presenters receive this screen, which implements their
     * callback interfaces.
     */
    @Override
    public void initPresenter() {
        mStudentRequest = new GetStudentRequest();
        mStudentDataPresenter = new GetStudentDataPresenterImpl(this);
        mCreatAttendancePresenter = new CreatAttendancePresenterImpl(this);
    }

    /**
     * Sends taps from the four rows bound by the view binder to the matching picker.
     */
    @OnClick({R.id.rl_change_date, R.id.rl_change_type, R.id.rl_change_class, R.id.rl_change_hour})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_date:
                //添加日期选择弹窗
                showDatePop();
                break;
            case R.id.rl_change_type:
                //科目
                showTypePop();
                break;
            case R.id.rl_change_class:
                //班级
                showClassPop();
                break;
            case R.id.rl_change_hour:
                //课时
                showHourPop();
                break;
        }
    }

    /**
     * 科目
     */
    private void showTypePop() {
        // A new popup is built on every open and stored in attenConditionSelect, which the OK
        // handler reads back. The wheel starts at index 0 when no subject has been chosen yet.
        attenConditionSelect = new SelectPopupWindow(CreatAttendanceActivity.this);
        attenConditionSelect.addWheelView("科目", typeDatas, false, selectedType == -2 ? 0 : selectedType);
        attenConditionSelect.setType("选择科目");
        //显示窗口
        attenConditionSelect.showAtLocation(CreatAttendanceActivity.this.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                // Values are keyed by the wheel label passed to addWheelView, so the label here
                // must match it.
                int typeIndex = (int) attenConditionSelect.getValues().get("科目");
                selectedType = typeIndex;
                tv_creat_atten_type.setText(typeDatas[selectedType]);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whether by OK, cancel or
                // otherwise.
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 班级
     */
    private void showClassPop() {
        // Opens only when the login had rooms. The picker starts at the last chosen grade and
        // class.
        if (gradeDatas != null && gradeDatas.length > 0) {
            attenConditionSelect = new SelectPopupWindow(CreatAttendanceActivity.this);
            attenConditionSelect.addGradeClass(gradeDatas, selectedGrade, selectedClass, mRooms);
            attenConditionSelect.setType("选择班级");
            //显示窗口
            attenConditionSelect.showAtLocation(CreatAttendanceActivity.this.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                    int gradeIndex = (int) attenConditionSelect.getValues().get("年级");
                    selectedGrade = gradeIndex;
                    // Turns the grade display name back into its mRooms key to get that grade's
                    // rooms. It then takes the chosen class from that list for both the label and
                    // the room id.
                    String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[selectedGrade]);
                    ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
                    int classIndex = (int) attenConditionSelect.getValues().get("班级");
                    selectedClass = classIndex;
                    String gradeAndClass = gradeDatas[selectedGrade] + roomList.get(selectedClass).getName();
                    tv_creat_atten_class.setText(gradeAndClass);
                    attenClassId = roomList.get(selectedClass).getRoom_id();
                    // Confirming a class always refetches students, even when the same class is
                    // picked again.
                    getStudentsList();

                }
            });
            attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    attenConditionSelect.dismiss();
                }
            });
            attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            Toast.makeText(CreatAttendanceActivity.this, "没有班级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 时间选择
     */
    private void showDatePop() {
        attenConditionSelect = new SelectPopupWindow(CreatAttendanceActivity.this);
        // Reopens at the last confirmed year, month and day indices.
        attenConditionSelect.addYMD(yDatas, mDatas, selectedYear, selectedMonth, selectedDay);
        attenConditionSelect.setType("选择时间");
        //显示窗口
        attenConditionSelect.showAtLocation(CreatAttendanceActivity.this.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int yearIndex = (int) attenConditionSelect.getValues().get("年");
                int monthIndex = (int) attenConditionSelect.getValues().get("月");
                int dayIndex = (int) attenConditionSelect.getValues().get("日");
                //判断时间，不能大于当前
                if (yearIndex < yDatas.length - 1) {
                    selectedYear = yearIndex;
                    selectedMonth = monthIndex;
                    selectedDay = dayIndex;
                    String dayString = String.valueOf(selectedDay + 1);
                    attenDate = yDatas[selectedYear] + "-" + mDatas[selectedMonth] + "-" + dayString;
                    tv_creat_atten_date.setText(attenDate);
                    // Refetches only when the date differs from the last request.
                    if(!cuttentAttenDate.equals(attenDate)){
                        cuttentAttenDate = attenDate;
                        getStudentsList();
                    }
                } else if (monthIndex > currentMIndex) {
                    Toast.makeText(CreatAttendanceActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                } else if (monthIndex == currentMIndex && dayIndex > currentDIndex) {
                    Toast.makeText(CreatAttendanceActivity.this, "当前时间不合法", Toast.LENGTH_SHORT).show();
                } else {
                    selectedYear = yearIndex;
                    selectedMonth = monthIndex;
                    selectedDay = dayIndex;
                    String dayString = String.valueOf(selectedDay + 1);
                    attenDate = yDatas[selectedYear] + "-" + mDatas[selectedMonth] + "-" + dayString;
                    tv_creat_atten_date.setText(attenDate);
                    if(!cuttentAttenDate.equals(attenDate)){
                        cuttentAttenDate = attenDate;
                        getStudentsList();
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
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 课时
     */
    private void showHourPop() {
        attenConditionSelect = new SelectPopupWindow(CreatAttendanceActivity.this);
        // Same pattern as the subject picker, with -2 meaning no period has been chosen yet.
        attenConditionSelect.addWheelView("课时", hourDatas, false, selectedHour == -2 ? 0 : selectedHour);
        attenConditionSelect.setType("选择课时");
        //显示窗口
        attenConditionSelect.showAtLocation(CreatAttendanceActivity.this.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int hourIndex = (int) attenConditionSelect.getValues().get("课时");
                selectedHour = hourIndex;
                tv_creat_atten_hour.setText(hourDatas[selectedHour]);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window. The popup dismiss listeners call this with
        // 1 to restore full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the current class and date to the student presenter; results arrive in
     * getStudentDataCallback. It relies on initPresenter having run, since it reuses
     * mStudentRequest.
     */
    private void getStudentsList(){
        mStudentRequest.room_id = attenClassId;
        mStudentRequest.attendance_date = attenDate;  // 点名日期
        mStudentDataPresenter.getStudentData(mStudentRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    public void getStudentDataCallback(GetStudentResponse response) {
        // Code 0 is treated as success.
        if (response.code == 0) {
            List<StudentInfoBean> list = response.data;
            if (list!=null&& list.size() > 0) {
                noStudent = false;
                // A fresh fetch drops earlier absence marks. The adapter is created on the first
                // non-empty result and only updated after that.
                unAttenStudentList = new ArrayList<>();
                if (mAdapter == null) {
                    mAdapter = new StudentAttenAdapter(CreatAttendanceActivity.this, list);
                    gridview.setAdapter(mAdapter);
                } else {
                    mAdapter.upDataAtten(list);
                }
            } else {
                // An empty list or a failed response sets noStudent, which blocks confirm, and
                // empties the grid if it exists.
                noStudent = true;
                if (mAdapter != null) {
                    mAdapter.clearData();
                }
                Toast.makeText(this, "请先在PC端导入学生", Toast.LENGTH_SHORT).show();
            }
        } else {
            noStudent = true;
            if (mAdapter != null) {
                mAdapter.clearData();
            }
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getStudentDataError() {
    }

    @Override
    public void creatAttendanceCallback(CreatAttendanceResponse response) {
        // On code 0 the screen closes and a CreatAttenEevnt is posted on the shared bus for its
        // subscribers. Otherwise the server message is shown and the screen stays open.
        if(response.code == 0){
            finish();
            BusProvider.getBusInstance().post(new CreatAttenEevnt());
        }else{
            Toast.makeText(CreatAttendanceActivity.this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void creatAttendanceError() {
    }
}

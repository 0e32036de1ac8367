/*
 * Lists the growth records of students in one of the logged-in teacher's classes for one school
 * year, with pull-to-refresh, two pop-up selectors and tap-through to a student's detail screen.
 * initData turns the teacher's rooms, keyed by grade number, into grade labels and builds ten
 * school-year labels. It then requests the first grade's first room for the second year label. The
 * class selector and the year selector each change only their own part of the shared
 * mRecordRequest and refetch, so the other choice carries over. initPresenter must run before
 * initData, and initData before initView and initEvent, which use mAdapter.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.GrowUpRecordAdapter;
import com.alvolio.teacher.modules.main.bean.GrowUpRecordBean;
import com.alvolio.teacher.modules.main.presenter.GetGrowUpRecordPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetGrowUpRecordView;
import com.alvolio.teacher.modules.main.vo.GetGrowUpRecordRequest;
import com.alvolio.teacher.modules.main.vo.GetGrowUpRecordResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.NumberChangeToChinese;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 成长档案记录
 */
public class GrowUpRecordActivity extends BaseActivity implements IGetGrowUpRecordView, SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.rl_growup_record_list_grade)
    RelativeLayout rl_growup_record_list_grade;
    @Bind(R.id.tv_growup_record_list_grade)
    TextView tv_growup_record_list_grade;
    @Bind(R.id.rl_growup_record_list_seme)
    RelativeLayout rl_growup_record_list_seme;
    @Bind(R.id.tv_growup_record_list_seme)
    TextView tv_growup_record_list_seme;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Rebuilt each time either selector opens. The OK and cancel handlers dismiss and read
     * whichever pop-up this field holds at that moment.
     */
    SelectPopupWindow recordConditionSelect;

    GrowUpRecordAdapter mAdapter;
    private GetGrowUpRecordPresenterImpl mPresenter;
    private GetGrowUpRecordRequest mRecordRequest;

    /**
     * Each label sits at the same index as its grade key in gradeInList, because both are filled
     * in one loop.
     */
    private String[] gradeDatas;
    private String[] semeDatas;
    private List<String> gradeInList = new ArrayList<>();
    /**
     * Maps a grade key, given as a numeric string, to that grade's rooms. Keys are later parsed
     * with Integer.parseInt, so they must be digits.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;
    private int selectedGrade = 0;
    private int selectedClass = 0;
    /**
     * Index 1 of semeDatas: the school year that started one year before the current calendar
     * year.
     */
    private int selectedSeme = 1;

    /**
     * Set to true by every request path, so the next callback stops the spinner and replaces the
     * rows.
     */
    private boolean isRef = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_record);
    }

    @Override
    protected void initData() {
        super.initData();
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();
        List<String> gradeList = new ArrayList<>();
        //获取教师班级
        if (mRooms != null && mRooms.size() > 0) {
            for (Map.Entry<String, ArrayList<RoomBean>> entry : mRooms.entrySet()) {
                ArrayList<RoomBean> entity = mRooms.get(entry.getKey());
                if (entity != null && entity.size() > 0) {
                    // Keys go in with their labels, so both lists skip a grade without rooms.
                    gradeInList.add(entry.getKey());
                    String gradeStr = NumberChangeToChinese.numberToChinese(StringUtils.toInt(entry.getKey()));
                    gradeList.add(gradeStr + "年级");
                }
            }
        }
        // An empty list leaves gradeDatas null, which also makes showClassPop show its toast
        // instead of a selector.
        if (gradeList != null && gradeList.size() > 0) {
            gradeDatas = new String[gradeList.size()];
            for (int i = 0; i < gradeList.size(); i++) {
                gradeDatas[i] = gradeList.get(i);
            }
        }
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // Ten school years, newest first. With current calendar year Y, entry 0 is "Y-(Y+1)学年" and
        // entry 1 is "(Y-1)-Y学年".
        semeDatas = new String[10];
        for (int i = 0; i < 10; i++) {
            String yString = String.valueOf(currentYear - i) +"-"+ String.valueOf(currentYear - i + 1);
            semeDatas[i] = yString + "学年";
        }
        tv_growup_record_list_seme.setText(semeDatas[selectedSeme]);
        // With no rooms gradeDatas stays null, so no grade label is shown and no request is sent.
        if (gradeDatas == null) {
            // The adapter is still created, so initView and initEvent have one to attach.
            mAdapter = new GrowUpRecordAdapter(this);
            return;
        }
        // selectedGrade is 0 here, so the grade label and the room taken from gradeInList.get(0)
        // both refer to the first grade in iteration order.
        tv_growup_record_list_grade.setText(gradeDatas[selectedGrade] + mRooms.get(gradeInList.get(0)).get(0).name);
        mAdapter = new GrowUpRecordAdapter(this);

        isRef = true;
        mRecordRequest.grade = Integer.parseInt(gradeInList.get(selectedGrade));
        mRecordRequest.room_id = mRooms.get(gradeInList.get(0)).get(0).room_id;
        // Splitting on 学年 keeps the text before it, so for the default selection the year field
        // becomes "(Y-1)-Y".
        mRecordRequest.year = semeDatas[selectedSeme].split("学年")[0];
        mPresenter.getGrowUpRecordData(mRecordRequest);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,R.color.colorPrimaryLight, R.color.colorAccent);

    }

    @Override
    public void initPresenter() {
        mPresenter = new GetGrowUpRecordPresenterImpl(this);
        mRecordRequest = new GetGrowUpRecordRequest();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        rl_growup_record_list_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPop();
            }
        });
        rl_growup_record_list_seme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSemePop();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped row's id as student_id, along with its school and the year part
                // of the currently selected school-year label.
                GrowUpRecordBean.GrowUpRecord bean = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("student_id", bean.id);
                bundle.putInt("school_id", bean.school_id);
                bundle.putString("seme", semeDatas[selectedSeme].split("学年")[0]);
                toActivity(StudentGrowUpDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 年级班级选择
     */
    private void showClassPop() {
        // gradeDatas is null when the teacher has no rooms with entries, so the toast shows
        // instead of an empty selector.
        if (gradeDatas != null && gradeDatas.length > 0) {
            recordConditionSelect = new SelectPopupWindow(this);
            recordConditionSelect.addGradeClass(gradeDatas, selectedGrade, selectedClass, mRooms);
            recordConditionSelect.setType("选择班级");
            recordConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            recordConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {

                @Override
                public void dismiss() {
                    recordConditionSelect.dismiss();
                    // The pop-up's value map holds the chosen wheel indexes under the keys 年级 and
                    // 班级. They are unboxed from Integer.
                    int gradeIndex = (Integer) recordConditionSelect.getValues().get("年级");
                    selectedGrade = gradeIndex;
                    // Turns the chosen label back into a grade key. That key must match one in
                    // mRooms, or roomList is null. It must also be numeric for the parseInt below.
                    String currentGradeString = CommonUtils.getGradeIndexByString(gradeDatas[selectedGrade]);
                    ArrayList<RoomBean> roomList = mRooms.get(currentGradeString);
                    int classIndex = (Integer) recordConditionSelect.getValues().get("班级");
                    selectedClass = classIndex;
                    String gradeAndClass = gradeDatas[selectedGrade] + roomList.get(selectedClass).getName();
                    tv_growup_record_list_grade.setText(gradeAndClass);

                    // Grade and room change, while the year stays as previously chosen. A progress
                    // dialog shows while the request runs.
                    isRef = true;
                    mRecordRequest.grade = Integer.parseInt(currentGradeString);
                    mRecordRequest.room_id = roomList.get(selectedClass).getRoom_id();
                    mPresenter.getGrowUpRecordData(mRecordRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
                }
            });
            recordConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    recordConditionSelect.dismiss();
                }
            });
            recordConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // However the pop-up closes, the window goes back to full opacity.
                    setBackgroundAlpha(1.0f);
                }
            });
        } else {
            Toast.makeText(GrowUpRecordActivity.this,"没有班级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 学期选择
     */
    private void showSemePop() {
        if (semeDatas != null && semeDatas.length > 0) {
            recordConditionSelect = new SelectPopupWindow(this);
            recordConditionSelect.addWheelView("学年", semeDatas, false, selectedSeme);
            recordConditionSelect.setType("选择学年");
            recordConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            recordConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {

                @Override
                public void dismiss() {
                    recordConditionSelect.dismiss();
                    // The index chosen on the wheel labelled 学年 selects a label from semeDatas.
                    int semeIndex = (Integer) recordConditionSelect.getValues().get("学年");
                    selectedSeme = semeIndex;
                    String gradeAndClass = semeDatas[selectedSeme];
                    tv_growup_record_list_seme.setText(gradeAndClass);
                    isRef = true;
                    // Only the year changes, so the current grade and room carry over into this
                    // request.
                    mRecordRequest.year = gradeAndClass.split("学年")[0];
                    mPresenter.getGrowUpRecordData(mRecordRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
                }
            });
            recordConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
                @Override
                public void dismiss() {
                    recordConditionSelect.dismiss();
                }
            });
            recordConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        } else {
            Toast.makeText(GrowUpRecordActivity.this,"没有学期", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity window, not
     * to a single view.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getWindow()
                .setAttributes(lp);
    }


    @Override
    public void onRefresh() {

        // When offline, no request is sent and the spinner stops at once, leaving the current rows
        // in place.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        } else {
            isRef = true;
            // Resends the request as the selectors last left it. If initData sent nothing because
            // there were no rooms, its fields are still unset.
            mPresenter.getGrowUpRecordData(mRecordRequest);
        }
    }

    @Override
    public void getGrowUpRecordCallback(GetGrowUpRecordResponse response) {
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        // Code 0 means success. The rows in data.student_list replace the old ones when isRef is
        // set, and an empty or null list leaves the adapter cleared.
        if (response.code == 0) {
            List<GrowUpRecordBean.GrowUpRecord> list = response.data.student_list;
            if (isRef) {
                mAdapter.clear();
            }
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            }
        } else {
            // A failure code shows the server message and leaves the old rows in place.
            Toast.makeText(this,response.msg, Toast.LENGTH_SHORT).show();
        }
        // Shown after any outcome that leaves no rows, whether from an empty result or from a
        // failure code on an empty list.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getGrowUpRecordError() {
        // On a network error the rows stay as they were, and the empty view appears only if there
        // were none.
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }
}

/*
 * Shows the track-record rows of one class for a chosen grade, class and school year, loaded
 * through a presenter that calls back into this activity. The base activity's hooks share state.
 * initPresenter builds the request and presenter. initData fills the request with the grade and
 * year from the launching bundle and the first room of that grade, then fires the first load.
 * initView and initEvent attach the adapter that initData created. Two bottom wheel popups change
 * the class or year, update the same request and reload, and pull-to-refresh resends it. Results
 * arrive in getClassTrackRecordCallback or getClassTrackRecordError, which fill or empty the list.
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
import com.alvolio.teacher.modules.main.adapter.ClassTrackRecordAdapter;
import com.alvolio.teacher.modules.main.bean.ClassTrackRecordBean;
import com.alvolio.teacher.modules.main.presenter.GetClassTrackRecordPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetClassTrackRecordView;
import com.alvolio.teacher.modules.main.vo.GetClassTrackRecordRequest;
import com.alvolio.teacher.modules.main.vo.GetClassTrackRecordResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ClassTrackRecordActivity extends BaseActivity implements IGetClassTrackRecordView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rooms per grade from the stored login info, keyed by the grade number as a string. mRoomList
     * is the entry for the current grade, and classDatas holds its names in the same order, so one
     * wheel index picks the matching room.
     */
    private Map<String, ArrayList<RoomBean>> mRooms;
    private ArrayList<RoomBean> mRoomList;

    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.rl_grade_record_list_seme)
    RelativeLayout rl_grade_record_list_seme;
    @Bind(R.id.tv_grade_record_list_seme)
    TextView tv_grade_record_list_seme;
    @Bind(R.id.rl_grade_record_list_grade)
    RelativeLayout rl_grade_record_list_grade;
    @Bind(R.id.tv_grade_record_list_grade)
    TextView tv_grade_record_list_grade;

    private String semeStr;
    private String[] semeDatas;
    private String[] classDatas;
    /**
     * Index into mRoomList and classDatas; it starts at 0 to match the first room that initData
     * requests.
     */
    private int selectedClass = 0;
    private String selectedGrade;
    private String roomId;
    /**
     * Defaults to index 1, the previous school year; initData moves it to the incoming semeStr,
     * so the wheel and the detail screen show the year that was requested.
     */
    private int selectedSeme = 1; //选择学年下标

    SelectPopupWindow recordConditionSelect;

    /**
     * Once set to true, nothing here resets it, so each later response stops the refresh spinner
     * and clears the adapter before adding rows; only the first load from initData appends to a
     * fresh adapter.
     */
    private boolean isRef = false;

    private GetClassTrackRecordPresenterImpl mPresenter;

    /**
     * Shared request object: initData sets grade and year, the popups change room_id or year, and
     * onRefresh resends it unchanged.
     */
    private GetClassTrackRecordRequest mRequest;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * full_score from the latest successful response; it is passed to the detail screen as
     * semetotal.
     */
    private String fullScore;

    ClassTrackRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        // Expects a "bundle" extra holding an int grade and a semeStr year range in the form
        // "Y-(Y+1)".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int grade = bundle.getInt("grade");
        semeStr = bundle.getString("semeStr");
        selectedGrade = CommonUtils.getGradeByIndex(grade);

        mRequest.grade = grade;
        mRequest.year = semeStr;

        // Builds ten entries going back from the current year Y: index 0 is "Y-(Y+1)学年" and index
        // 9 is "(Y-9)-(Y-8)学年". The form without the suffix is compared with semeStr so that
        // selectedSeme points at the requested year; a semeStr outside this range keeps the
        // default index.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        semeDatas = new String[10];

        for (int i = 0; i < 10; i++) {
            String yString = String.valueOf((currentYear - i)) + "-" + String.valueOf((currentYear - i + 1));
            semeDatas[i] = yString + "学年";
            if (yString.equals(semeStr)) {
                selectedSeme = i;
            }
        }
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mRooms = loginInfo.getRooms();

        // finish() does not return from this method, so an empty room map returns explicitly
        // after creating the adapter; otherwise the rooms for this grade must be present and
        // non-empty.
        if (mRooms != null && mRooms.size() > 0) {
            mRoomList = mRooms.get(String.valueOf(grade));
            classDatas = new String[mRoomList.size()];
            for (int i = 0; i < mRoomList.size(); i++) {
                classDatas[i] = mRoomList.get(i).name;
            }
        } else {
            mAdapter = new ClassTrackRecordAdapter(this);
            finish();
            return;
        }
        // The header shows the grade name plus the first room's name, matching selectedClass 0 and
        // the room_id sent below.
        tv_grade_record_list_grade.setText(selectedGrade + mRoomList.get(0).name);
        tv_grade_record_list_seme.setText(semeStr + "学年");

        roomId = mRoomList.get(0).room_id;

        mRequest.room_id = roomId;

        mAdapter = new ClassTrackRecordAdapter(this);

        // The first request goes out while isRef is still false, so its rows are appended rather
        // than replacing earlier ones.
        mPresenter.getTrackRecordData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initView() {
        super.initView();
        // mAdapter must already exist here, because initData creates it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);

        rl_grade_record_list_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPop();
            }
        });
        rl_grade_record_list_seme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSemePop();
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only rows with a non-empty my_total_score open the detail screen. The bundle
                // carries the selected year label, the student's total, the class full score and
                // the serializable detail.
                ClassTrackRecordBean.TrackRecordBean bean = mAdapter.getItem(position);

                if (!StringUtils.isEmpty(bean.my_total_score)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("seme", semeDatas[selectedSeme]);
                    bundle.putString("mytotal", bean.my_total_score);
                    bundle.putString("semetotal", fullScore);
                    bundle.putSerializable("data", bean.detail);
                    toActivity(AcademicRecordsDetailActivity.class, bundle);
                }

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grade_record_list);
    }

    @Override
    public void initPresenter() {
        // Creates the request and presenter that initData, the popups and onRefresh all use, so
        // both must exist before initData runs.
        mRequest = new GetClassTrackRecordRequest();
        mPresenter = new GetClassTrackRecordPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // With no connection it only shows a warning and still sends the request. Because isRef is
        // set, the result or error callback stops the spinner.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
        }
        isRef = true;
        mPresenter.getTrackRecordData(mRequest);
    }

    private void showClassPop() {

        // classDatas stays null when initData finished early with no rooms, so a "no classes"
        // toast is shown instead of the popup.
        if (classDatas != null && classDatas.length > 0) {
            recordConditionSelect = new SelectPopupWindow(ClassTrackRecordActivity.this);
            recordConditionSelect.addWheelView("班级", classDatas, false, selectedClass);
            recordConditionSelect.setType("选择班级");
            recordConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            recordConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    recordConditionSelect.dismiss();
                    // getValues is keyed by the wheel label and returns the chosen index as an
                    // Integer. That index selects from both classDatas and mRoomList, because the
                    // two share the same order.
                    int classIndex = (Integer) recordConditionSelect.getValues().get("班级");
                    selectedClass = classIndex;
                    String gradeAndClass = selectedGrade + mRoomList.get(selectedClass).getName();
                    tv_grade_record_list_grade.setText(gradeAndClass);

                    // Setting isRef makes the callback replace the previous class's rows instead
                    // of appending to them.
                    isRef = true;
                    mRequest.room_id = mRoomList.get(selectedClass).getRoom_id();
                    mPresenter.getTrackRecordData(mRequest);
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
            Toast.makeText(ClassTrackRecordActivity.this, "没有班级", Toast.LENGTH_SHORT).show();
        }
    }

    private void showSemePop() {

        if (semeDatas != null && semeDatas.length > 0) {
            recordConditionSelect = new SelectPopupWindow(ClassTrackRecordActivity.this);
            recordConditionSelect.addWheelView("学年", semeDatas, false, selectedSeme);
            recordConditionSelect.setType("选择学年");
            recordConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            recordConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
                @Override
                public void dismiss() {
                    recordConditionSelect.dismiss();
                    // The index selects a label such as "(Y-2)-(Y-1)学年". Splitting on the suffix's
                    // first character leaves "(Y-2)-(Y-1)" in strs[0], the same form used by the
                    // request year and by initData's comparison.
                    int semeIndex = (Integer) recordConditionSelect.getValues().get("学年");
                    selectedSeme = semeIndex;
                    tv_grade_record_list_seme.setText(semeDatas[selectedSeme]);
                    // 去掉“学年”后缀，只保留年份区间
                    String[] strs = semeDatas[selectedSeme].split("学");
                    semeStr = strs[0];

                    isRef = true;
                    mRequest.year = semeStr;
                    mPresenter.getTrackRecordData(mRequest);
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
        }
    }

    /**
     * Changes the alpha attribute of the whole window. Both popups' dismiss listeners call it with
     * 1.0 to restore full opacity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void getClassTrackRecordCallback(GetClassTrackRecordResponse response) {

        if (isRef) {
            recyclerView.setRefreshing(false);
        }

        // A code of 0 means success: student_list and full_score are read from data, and an empty
        // list shows data.msg when one is present. Any other code shows the top-level msg and
        // leaves the current rows untouched, even on a refresh.
        if (response.code == 0) {
            List<ClassTrackRecordBean.TrackRecordBean> list = response.data.student_list;
            fullScore = response.data.full_score;

            if (isRef) {

                mAdapter.clear();
            }
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            } else {
                if (!StringUtils.isEmpty(response.data.msg)) {
                    Toast.makeText(ClassTrackRecordActivity.this, response.data.msg, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(ClassTrackRecordActivity.this, response.msg, Toast.LENGTH_SHORT).show();
        }
        // This runs after success and after failure, so an adapter with no rows ends in the empty
        // view either way.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getClassTrackRecordError() {

        // A failure shows no toast. It only stops a refresh spinner and shows the empty view when
        // there are no rows; earlier rows stay otherwise.
        if (isRef) {
            recyclerView.setRefreshing(false);
        }

        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }
}

/*
 * Shows a student's archive records filtered by the values passed in the intent's "bundle" extra.
 * initData reads those filters, creates the adapter and loads the login info, then schedules the
 * first load 500 ms later. onRefresh runs both from that scheduled task and from pull-to-refresh,
 * and sends the shared request to the presenter. The presenter answers through
 * getStudentArchivesCallBack or getStudentArchivesCallBackError. On success each server item is
 * mapped to a StudentGrowUpBean, and the result replaces both the adapter contents and
 * studentGrowUpBeans.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.StudentGrowUpAdapter;
import com.alvolio.teacher.modules.main.bean.StudentGrowUpBean;
import com.alvolio.teacher.modules.main.presenter.GetStudentArchivesPresenterImpl;
import com.alvolio.teacher.modules.main.view.GetStudentArchivesView;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoRequest;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoResponse;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 尝试筛选进去以后的操作
 */
public class FliterGrowUpDetailActivity extends BaseActivity
        implements GetStudentArchivesView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by the view binder from the inflated layout and set back to null on unbind.
     */
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    StudentGrowUpAdapter adapter;
    /**
     * Handler() attaches to the looper of the thread that constructs the activity, so the delayed
     * refresh runs on that thread.
     */
    private Handler handler = new Handler();
    private int mStudentId;
    private int mSchoolId;

    /**
     * One request object is reused for every refresh; onRefresh overwrites all of its filter
     * fields each time.
     */
    StudentArchiversInfoRequest request;
    GetStudentArchivesPresenterImpl presenter;
    private LoginInfo mLoginInfo;
    private int record_type;
    private int academic_type;
    private int sub_type;
    private int tag_type;
    /**
     * Kept in step with the adapter: the success callback clears and refills both together.
     */
    ArrayList<StudentGrowUpBean> studentGrowUpBeans;
    private String sTime;
    private String eTime;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_fliter_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A "bundle" extra is required: getBundleExtra returns null when it is absent, and the
        // next line would then throw. Missing int keys read as 0, and missing strings read as
        // null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mStudentId = bundle.getInt("stu_id");
        mSchoolId = bundle.getInt("sch_id");
        record_type = bundle.getInt("record_type");
        academic_type = bundle.getInt("academic_type");
        sub_type = bundle.getInt("sub_type");
        tag_type = bundle.getInt("tag_type");
        sTime = bundle.getString("stime");
        eTime = bundle.getString("etime");

        adapter = new StudentGrowUpAdapter(this);
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        studentGrowUpBeans = new ArrayList<>();
        // Clears any refresh indicator before the delayed, animated refresh starts.
        recyclerView.setRefreshing(false);
        startRefreshWithAnimation();
    }


    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    public void startRefreshWithAnimation() {
        // Waits 500 ms, then shows the refresh indicator and starts the load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                onRefresh();
            }
        }, 500);
    }

    /**
     * This is registered as the pull-to-refresh listener in initView, and
     * startRefreshWithAnimation also calls it directly.
     */
    @Override
    public void onRefresh() {
        request.school_id = mSchoolId;
        request.student_id = mStudentId;
        // last_time is set to 0 on every call and is never advanced here, so each refresh asks for
        // the same result set and replaces the list.
        request.last_time = 0;
        request.rt_type = record_type;
        request.e_type = academic_type;
        request.sub_type = sub_type;
        // The tag filter read from "tag_type" is sent as tag_id.
        request.tag_id = tag_type;
        request.stime = sTime;
        request.etime = eTime;
        presenter.getStudentArchivesList(request);
    }

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        // The indicator is stopped before the response code is checked, so it stops on success and
        // on a server error alike.
        recyclerView.setRefreshing(false);
        if (response.code == 0) {
            List<StudentGrowUpBean> tempData = new ArrayList<>();
            // A null data, a null list or an empty list all leave tempData empty, which clears the
            // list and shows the empty view.
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                for (StudentArchiversInfoResponse.DataBean.ListBean listBean : response.getData().getList()) {
                    StudentGrowUpBean growUpNewBean = mapToLoacalBean(listBean);
                    tempData.add(growUpNewBean);
                }
            }
            // Clearing before adding makes each response replace the earlier items instead of
            // appending to them.
            adapter.clear();
            studentGrowUpBeans.clear();
            if (tempData.size() <= 0) {
                recyclerView.showEmpty();
            } else {
                studentGrowUpBeans.addAll(tempData);
                adapter.addAll(tempData);
            }
        } else {
            // On a non-zero code, only the server message is shown and the current items stay in
            // place.
            showToast(response.msg);
        }
        // This also covers the error branch: if nothing was loaded before, the empty view is shown
        // rather than a blank list.
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getStudentArchivesCallBackError() {
        recyclerView.setRefreshing(false);
        Toast.makeText(FliterGrowUpDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean listBean) {
        StudentGrowUpBean growUpNewBean = new StudentGrowUpBean();
        // The key joins login id, student id, record type and record id. For example, 7, 12, 3 and
        // 45 give "7_12_3_45", and uid becomes "7_12".
        growUpNewBean.id = mLoginInfo.getId() + "_" + mStudentId + "_" + listBean.getRt_type() + "_" + listBean.getId();
        growUpNewBean.uid = mLoginInfo.getId() + "_" + mStudentId;
        growUpNewBean.record_id = listBean.getId();
        growUpNewBean.rt_type = listBean.getRt_type();
        // The creation time is kept both as a long parsed by StringUtils.parseLong and as the
        // original string.
        growUpNewBean.time = StringUtils.parseLong(listBean.getCreate_time());
        growUpNewBean.stype = listBean.getStype();
        growUpNewBean.type = listBean.getType();
        growUpNewBean.tag_name = listBean.getTag_name();
        growUpNewBean.create_time = listBean.getCreate_time();
        growUpNewBean.class_time = listBean.getClass_time();
        growUpNewBean.video = listBean.getVideo();
        growUpNewBean.contents = listBean.getContents();
        growUpNewBean.state = listBean.getState();
        growUpNewBean.teacher_name = listBean.getTeacher_name();
        growUpNewBean.course = listBean.getCourse();
        growUpNewBean.score = listBean.getScore();
        growUpNewBean.total_score = listBean.getTotal_score();
        growUpNewBean.exam_type = listBean.getExam_type();
        growUpNewBean.exam_name = listBean.getExam_name();
        growUpNewBean.name = listBean.getName();
        growUpNewBean.homework_total_score = listBean.getHomework_total_score();
        // The (int) cast drops any fractional part, so 87.9 becomes 87.
        growUpNewBean.accuracy = (int) listBean.getAccuracy();
        growUpNewBean.level = listBean.getLevel();
        growUpNewBean.review_question_num = listBean.getReview_question_num();
        growUpNewBean.title = listBean.getTitle();
        if (listBean.getImg_arr() != null && listBean.getImg_arr().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : listBean.getImg_arr()) {
                stringBuilder.append(s).append(",");
            }
            // Joins the image entries with commas and cuts the trailing comma, so
            // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". An empty or null list leaves img_arr unset.
            growUpNewBean.img_arr = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        }
        if (listBean.getQuestion_num() != null && listBean.getQuestion_num().size() > 0) {
            StringBuilder stringBuilderNum = new StringBuilder();
            // Counts for keys "1" and "2" are added together here and written as one
            // choice-question segment after the loop.
            int num = 0;
            for (Map.Entry<String, Integer> stringIntegerEntry : listBean.getQuestion_num().entrySet()) {
                String key = stringIntegerEntry.getKey();
                int value = stringIntegerEntry.getValue();
                // Keys other than those listed are ignored. The remaining segments follow the
                // map's iteration order.
                switch (key) {
                    case "1":
                        //选择题
                        num = num + value;
                        break;
                    case "2":
                        num = num + value;
                        break;
                    case "3":
                        //演唱题
                        stringBuilderNum.append("演唱题：").append(value + "题").append(",");
                        break;
                    case "8":
                        //节奏题
                        stringBuilderNum.append("节奏题：").append(value + "题").append(",");
                        break;
                    case "10":
                        //判断题
                        stringBuilderNum.append("判断题：").append(value + "题").append(",");
                        break;
                    case "11":
                        //连线题
                        stringBuilderNum.append("连线题：").append(value + "题").append(",");
                        break;
                }

            }
            // For example, {"3":1,"1":2,"2":3}, iterated in that order, gives "演唱题：1题,选择题：5题,".
            // The line below then cuts the final comma.
            if (num > 0) {
                stringBuilderNum.append("选择题：").append(num + "题").append(",");
            }
            // Only set when at least one segment was written; otherwise question_num keeps its
            // default.
            if (!StringUtils.isEmpty(stringBuilderNum.toString())) {
                growUpNewBean.question_num = stringBuilderNum.toString().substring(0, stringBuilderNum.toString().length() - 1);
            }
        }
        return growUpNewBean;
    }

}

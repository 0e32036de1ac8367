/*
 * Shows one student's growth-record list for one school year, served from a local database that is
 * kept in step with the server. A refresh sends the last saved sync time to the presenter, and the
 * answer callback maps new records to local beans, saves them, deletes the ones the server reports
 * as removed, and reloads the first page from the database. Load-more pages further through the
 * same table, using the time of the last shown item as a cursor. The filter button first fetches
 * the label configuration, then opens the filter screen with it.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.db.DBUtil;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.StudentGrowUpAdapter;
import com.alvolio.teacher.modules.main.bean.GrowUpTimeBean;
import com.alvolio.teacher.modules.main.bean.LabelBean;
import com.alvolio.teacher.modules.main.bean.StudentGrowUpBean;
import com.alvolio.teacher.modules.main.presenter.GetLabelPresenterImpl;
import com.alvolio.teacher.modules.main.presenter.GetStudentArchivesPresenterImpl;
import com.alvolio.teacher.modules.main.view.GetStudentArchivesView;
import com.alvolio.teacher.modules.main.view.IGetLabelView;
import com.alvolio.teacher.modules.main.vo.GrowLabelRequest;
import com.alvolio.teacher.modules.main.vo.GrowLabelResponse;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoRequest;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoResponse;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
    成长档案的列表页
 */
public class StudentGrowUpDetailActivity extends BaseActivity implements GetStudentArchivesView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IGetLabelView {
    /**
     * Database returned by DBUtil.initArchiversDb; it holds both the sync-time bean and the cached
     * records.
     */
    DbUtils dbUtils;
    /**
     * Mirror of what the adapter shows; its last element gives the load-more cursor, so it must be
     * cleared and filled together with the adapter.
     */
    ArrayList<StudentGrowUpBean> studentGrowUpBeans;
    /**
     * Made once in initPresenter and refilled by every onRefresh.
     */
    StudentArchiversInfoRequest request;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    StudentGrowUpAdapter adapter;
    GetStudentArchivesPresenterImpl presenter;
    /**
     * Start and end years taken from the "seme" extra, such as "2017" and "2018" from "2017-2018".
     */
    private String mSTime, mETime;
    private int mStudentId;
    private int mSchoolId;
    /**
     * Row keyed by loginId_studentId_startYear_endYear whose time is the server time of the last
     * sync; it stays 0 until the first successful refresh.
     */
    GrowUpTimeBean growUpTimeBean;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_fliter)
    TextView tv_fliter;
    private GetLabelPresenterImpl mLabelPresenter;
    /**
     * Label groups from the last successful label request, passed to the filter screen.
     */
    Map<String, List<LabelBean>> mLabelList;
    private LoginInfo mLoginInfo;

    @Override
    protected void initEvent() {
        tv_fliter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress shown here is hidden by getLabelCallBack or getLabelError.
                showProgress(getResources().getString(R.string.wait_moment));
                mLabelPresenter.getLable(new GrowLabelRequest(mStudentId));
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_student_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);
        mLabelPresenter = new GetLabelPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The "bundle" extra must carry student_id, school_id and a "seme" string holding at least
        // one '-'; otherwise split gives fewer than two parts and seme[1] throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mStudentId = bundle.getInt("student_id");
        if (mStudentId == 0) {
            finish();
        }
        mSchoolId = bundle.getInt("school_id");
        String[] seme = bundle.getString("seme").split("-");
        mSTime = seme[0];
        mETime = seme[1];
        adapter = new StudentGrowUpAdapter(this);
        //  获取当前用户
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        dbUtils = DBUtil.initArchiversDb(this);
        studentGrowUpBeans = new ArrayList<>();
        try {
            // The same key format is used as the uid of each cached record, so the sync time and
            // the records share one scope of user, student and school year.
            growUpTimeBean = dbUtils.findById(GrowUpTimeBean.class, mLoginInfo.getId() + "_" + mStudentId + "_" + mSTime + "_" + mETime);
            if (growUpTimeBean == null) {
                growUpTimeBean = new GrowUpTimeBean();
                growUpTimeBean.id = mLoginInfo.getId() + "_" + mStudentId + "_" + mSTime + "_" + mETime;
                // Time 0 asks the server for everything, since nothing has been cached for this
                // key yet.
                growUpTimeBean.time = 0L;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        recyclerView.setRefreshing(false);
        // The first load happens 500 ms later on the main thread and not right away.
        startRefreshWithAnimation();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        // Scrolling to the end shows view_more and calls onLoadMore; stopMore switches the footer
        // to view_nomore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    // 延迟触发首次刷新
    private Handler handler = new Handler();

    public void startRefreshWithAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // startRefresh only shows the spinner, so onRefresh is called by hand to send the
                // request.
                recyclerView.startRefresh();
                onRefresh();
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        request.school_id = mSchoolId;
        request.student_id = mStudentId;
        // The long server time is narrowed to int to fit the request field.
        request.last_time = (int) growUpTimeBean.time;
        // All type, sub-type and tag filters are 0 here, and filtering is left to the filter
        // screen.
        request.rt_type = 0;
        request.e_type = 0;
        request.sub_type = 0;
        request.tag_id = 0;
        // A school year runs from 1 September of the start year to 31 August of the end year:
        // "2017"/"2018" gives "2017-09-01" to "2018-08-31".
        request.stime = mSTime + "-09-01";
        request.etime = mETime + "-08-31";
        // Network request; the answer is handled by getStudentArchivesCallBack or
        // getStudentArchivesCallBackError.
        presenter.getStudentArchivesList(request);
    }

    @Override
    public void onLoadMore() {
        // The 500 ms delay lets the more-footer show before the database read.
        timeHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                long last_time = 0;
                if (studentGrowUpBeans != null && studentGrowUpBeans.size() > 0) {
                    // Pages are ordered newest first, so the last item holds the oldest time, and
                    // the next page is the rows older than it.
                    last_time = studentGrowUpBeans.get(studentGrowUpBeans.size() - 1).time;
                }
                List<StudentGrowUpBean> localData = getBeanFromDB(mLoginInfo.getId() + "_" + mStudentId + "_" + mSTime + "_" + mETime, last_time);
                if (localData.size() > 0) {
                    studentGrowUpBeans.addAll(localData);
                    adapter.addAll(localData);
                } else {
                    // An empty page means no older rows are cached, so the footer changes to
                    // no-more.
                    adapter.stopMore();
                }
            }
        }, 500);
    }

    // 延迟加载更多
    Handler timeHandle = new Handler();

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        recyclerView.setRefreshing(false);
        // A non-zero code only shows the message and leaves the list as it was, apart from the
        // empty check at the end.
        if (response.code == 0) {
            List<StudentGrowUpBean> tempData = new ArrayList<>();
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                //  数据转换
                for (StudentArchiversInfoResponse.DataBean.ListBean listBean : response.getData().getList()) {
                    StudentGrowUpBean growUpNewBean = mapToLoacalBean(listBean);
                    tempData.add(growUpNewBean);
                }
            }
            try {
                //  更新time
                growUpTimeBean.time = StringUtils.parseLong(response.getData().getTime());
                dbUtils.saveOrUpdate(growUpTimeBean);
                // Record ids include the record type and server id, so saveOrUpdateAll replaces
                // records already cached instead of adding copies.
                dbUtils.saveOrUpdateAll(tempData);
                deleteFromDB(response);
                // The list is rebuilt from the database and not from the response, so the page
                // mixes new records with ones cached earlier.
                adapter.clear();
                studentGrowUpBeans.clear();
                // Passing the current time as the cursor selects the newest 20 rows.
                List<StudentGrowUpBean> localData = getBeanFromDB(mLoginInfo.getId() + "_" + mStudentId + "_" + mSTime + "_" + mETime, System.currentTimeMillis());
                if (localData.size() <= 0) {
                    recyclerView.showEmpty();
                } else {
                    studentGrowUpBeans.addAll(localData);
                    adapter.addAll(localData);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            showToast(response.msg);
        }
        // Also covers the failed-code path, so an empty list always ends in the empty view.
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getStudentArchivesCallBackError() {
        recyclerView.setRefreshing(false);
        // The spinner is stopped, and the cached list on screen is left as it was.
        Toast.makeText(StudentGrowUpDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getLabelCallBack(GrowLabelResponse response) {
        hideProgress();
        if (response.code == 0) {
            // With empty label data only the progress is hidden and no screen opens.
            if (response.data != null && response.data.size() > 0) {
                mLabelList = response.data;
                gotoFliterActivity();
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoFliterActivity() {
        Bundle bundle = new Bundle();
        // The cast only works if the map from the response is itself Serializable.
        bundle.putSerializable("data", (Serializable) mLabelList);
        bundle.putInt("stu_id", mStudentId);
        bundle.putInt("sch_id", mSchoolId);
        bundle.putString("sDefaultYear", mSTime);
        bundle.putString("eDefaultYear", mETime);
        toActivity(FliterRecordActivity.class, bundle);
    }

    @Override
    public void getLabelError() {
        hideProgress();
        Toast.makeText(this, "获取配置失败", Toast.LENGTH_SHORT).show();
    }

    // 映射到本地的
    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean listBean) {
        StudentGrowUpBean growUpNewBean = new StudentGrowUpBean();
        growUpNewBean.id = mLoginInfo.getId() + "_" + mStudentId + "_" + listBean.getRt_type() + "_" + listBean.getId();
        growUpNewBean.uid = mLoginInfo.getId() + "_" + mStudentId + "_" + mSTime + "_" + mETime;
        growUpNewBean.record_id = listBean.getId();
        growUpNewBean.rt_type = listBean.getRt_type();
        growUpNewBean.time = StringUtils.parseLong(listBean.getCreate_time());
        //  以下为可能如果存在的数据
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
        // Any fraction in the accuracy is dropped by the int cast.
        growUpNewBean.accuracy = (int) listBean.getAccuracy();
        growUpNewBean.level = listBean.getLevel();
        growUpNewBean.review_question_num = listBean.getReview_question_num();
        growUpNewBean.title = listBean.getTitle();
        //  处理图片
        if (listBean.getImg_arr() != null && listBean.getImg_arr().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : listBean.getImg_arr()) {
                stringBuilder.append(s).append(",");
            }
            // Joins the image URLs with commas and drops the trailing one: ["a.jpg","b.jpg"] gives
            // "a.jpg,b.jpg".
            growUpNewBean.img_arr = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        }
        if (listBean.getQuestion_num() != null && listBean.getQuestion_num().size() > 0) {
            //  遍历question_num
            int num = 0;
            StringBuilder stringBuilderNum = new StringBuilder();
            for (Map.Entry<String, Integer> stringIntegerEntry : listBean.getQuestion_num().entrySet()) {
                String key = stringIntegerEntry.getKey();
                // Unboxing throws if the map holds a null count.
                int value = stringIntegerEntry.getValue();
                switch (key) {
                    case "1":
                    case "2":
                        num += value;
                        break;
                    case "3":
                        //  演唱题
                        stringBuilderNum.append("演唱题：").append(value + "题").append(",");
                        break;
                    case "8":
                        stringBuilderNum.append("节奏题：").append(value + "题").append(",");
                        //  节奏题
                        break;
                    case "10":
                        stringBuilderNum.append("判断题：").append(value + "题").append(",");
                        //  判断题
                        break;
                    case "11":
                        stringBuilderNum.append("连线题：").append(value + "题").append(",");
                        //  连线题
                        break;
                }
            }
            if (num > 0) {
                stringBuilderNum.append("选择题：").append(num + "题").append(",");
            }
            // When every key was skipped the builder stays empty and question_num is left unset.
            if (!StringUtils.isEmpty(stringBuilderNum.toString())) {
                growUpNewBean.question_num = stringBuilderNum.toString().substring(0, stringBuilderNum.toString().length() - 1);
            }
        }
        return growUpNewBean;
    }

    // 删除本地保存的已被删除的记录
    private void deleteFromDB(StudentArchiversInfoResponse response) throws DbException {
        //  遍历数组
        for (Map.Entry<String, ArrayList<String>> stringArrayListEntry : response.getData().getNew_delete().entrySet()) {
            String rt_type = stringArrayListEntry.getKey();
            if (stringArrayListEntry.getValue() != null && stringArrayListEntry.getValue().size() > 0) {
                for (String s : stringArrayListEntry.getValue()) {
                    dbUtils.delete(StudentGrowUpBean.class, WhereBuilder.b("rt_type", "=", rt_type).and("record_id", "=", s));
                }
            }
        }
    }

    /**
     * 通过保存的修改的时间和界面上的最后一个时间来取数据
     */
    public List<StudentGrowUpBean> getBeanFromDB(String uid, long time) {
        List<StudentGrowUpBean> growUpNewBeans = new ArrayList<>();
        // Returns at most 20 rows of this uid strictly older than time, newest first; on a
        // database error it returns an empty list, which the callers treat as no data.
        try {
            growUpNewBeans = dbUtils.findAll(Selector.from(StudentGrowUpBean.class).where("uid", "=", uid).and("time", "<", time).limit(20).orderBy("time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return growUpNewBeans;
    }
}

/*
 * Shows a refreshable list of students returned by an exam-miss request. initPresenter creates the
 * request object and presenter, and initData reads the id from the launching intent and sends the
 * first request. initView then attaches the adapter, and pull-to-refresh resends the same request.
 * The presenter answers through getExamMissCallback or getExamMissError, which fill the list or
 * show its empty state.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.modules.main.adapter.ExamMissAdapter;
import com.alvolio.teacher.modules.main.bean.MissExamStudentBean;
import com.alvolio.teacher.modules.main.presenter.GetExamMissPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetExamMissView;
import com.alvolio.teacher.modules.main.vo.GetExamMissRequest;
import com.alvolio.teacher.modules.main.vo.GetExamMissResponse;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

public class MissExamStudentActivity extends BaseActivity implements IGetExamMissView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private ExamMissAdapter mAdapter;
    private GetExamMissPresenterImpl mPresenter;
    private GetExamMissRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_miss_exam_student);
    }

    @Override
    protected void initData() {
        super.initData();
        // If the intent carries no "bundle" extra, the next use of bundle throws
        // NullPointerException; a missing "id" key yields 0 instead.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mAdapter = new ExamMissAdapter(this);
        mRequest.id = bundle.getInt("id");
        mPresenter.getExamMissData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetExamMissRequest();
        mPresenter = new GetExamMissPresenterImpl(this);
    }

    @Override
    public void getExamMissCallback(GetExamMissResponse response) {
        // Stops the pull-to-refresh spinner whether the request succeeded or not.
        recyclerView.setRefreshing(false);
        // Code 0 replaces the whole list with the new data; any other code keeps the rows already
        // shown and displays the server's message.
        if (response.code == 0) {
            mAdapter.clear();
            List<MissExamStudentBean> list = response.data;
            mAdapter.addAll(list);
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
        // The empty view appears only when no rows remain, so a failed refresh after an earlier
        // successful load leaves the old list visible.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getExamMissError() {
        recyclerView.setRefreshing(false);
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        // The warning does not stop the request; it is sent even while offline.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
        }
        mPresenter.getExamMissData(mRequest);
    }
}

/*
 * Lists students returned by a homework-miss request for one record, with pull-to-refresh.
 * initPresenter creates the request and presenter, and initData copies the id from the launching
 * intent into the request's record_id and sends it. initView installs the adapter, and onRefresh
 * resends the same request. Results come back through getHomeworkMissCallback or
 * getHomeworkMissError.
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
import com.alvolio.teacher.modules.main.adapter.HomeworkMissAdapter;
import com.alvolio.teacher.modules.main.bean.MissHomeworkStudentBean;
import com.alvolio.teacher.modules.main.presenter.GetHomeworkMissPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkMissView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkMissRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkMissResponse;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

public class MissHomeworkStudentActivity extends BaseActivity implements IGetHomeworkMissView, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private HomeworkMissAdapter mAdapter;
    private GetHomeworkMissPresenterImpl mPresenter;
    private GetHomeworkMissRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_miss_homework_student);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing "bundle" extra makes bundle.getInt throw NullPointerException, while a missing
        // "id" key gives record_id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mAdapter = new HomeworkMissAdapter(this);
        mRequest.record_id = bundle.getInt("id");
        mPresenter.getHomeworkMissData(mRequest);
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
        mRequest = new GetHomeworkMissRequest();
        mPresenter = new GetHomeworkMissPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Being offline only adds a toast; the request is still issued.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
        }
        mPresenter.getHomeworkMissData(mRequest);
    }

    @Override
    public void getHomeworkMissCallback(GetHomeworkMissResponse responses) {
        // Ends the refresh animation before the result is inspected, on success and failure alike.
        recyclerView.setRefreshing(false);
        // On code 0 the adapter is cleared and then refilled, so a refresh replaces the rows
        // rather than appending to them. On any other code the earlier rows stay and the server
        // message is shown.
        if (responses.code == 0) {
            mAdapter.clear();
            List<MissHomeworkStudentBean> list = responses.data;
            mAdapter.addAll(list);
        } else {
            Toast.makeText(this, responses.msg, Toast.LENGTH_SHORT).show();
        }
        // Shows the empty view only if nothing is listed, for example after a first request that
        // failed or returned an empty list.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getHomeworkMissError() {
        // The error path leaves existing rows untouched and shows the empty view only when the
        // list has none.
        recyclerView.setRefreshing(false);
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }
}

/*
 * Lists the assigned homework for one homework id passed in the start intent, with pull-to-refresh
 * and a tap-through to the check screen for items that have submissions. initData reads the id,
 * initPresenter creates the request and presenter, and initView puts the id into the request and
 * sends it. All three must therefore have run before initView sends that request. Each successful
 * response replaces the whole list, and pull-to-refresh resends the same request from page 1.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.modules.main.adapter.LayoutedHomeworkAdapter;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;
import com.alvolio.teacher.modules.main.presenter.GetHomeworkDataPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkDataView;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkResponse;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

/**
 * 查看已布置作业
 */
public class LayoutedHomeworkCheckActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, IGetHomeworkDataView {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    LayoutedHomeworkAdapter mAdapter;

    private GetLayoutedHomeworkRequest mRequest;
    private GetHomeworkDataPresenterImpl mPresenter;
    /**
     * Holds the homework id read from the intent; it is copied into the request once, in initView.
     */
    private int mHomeworksId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must put a Bundle under the extra "bundle" that holds an int "homeworkId"; a
        // missing key reads as 0.
        mHomeworksId = getIntent().getBundleExtra("bundle").getInt("homeworkId");
        mAdapter = new LayoutedHomeworkAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // The id is set on the shared request before the first load and stays there for every
        // later refresh.
        mRequest.homeworks_id = mHomeworksId;
        mPresenter.getLayoutedHomeworkData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {

        recyclerView.setRefreshListener(this);

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeworkBean homeworkBean = mAdapter.getItem(position);
                // Same rule as the list screen: only items with at least one submission open
                // CheckHomeworkActivity with their id and record_over as state.
                if (homeworkBean.record_num > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", homeworkBean.id);
                    bundle.putInt("state", homeworkBean.record_over);
                    toActivity(CheckHomeworkActivity.class, bundle);
                } else {
                    Toast.makeText(LayoutedHomeworkCheckActivity.this, "暂无学生提交作业", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_layouted_homework_check);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, so results arrive through
        // getLayoutedHomeworkDataCallback and getLayoutedHomeworkDataError.
        mRequest = new GetLayoutedHomeworkRequest();
        mPresenter = new GetHomeworkDataPresenterImpl(this);

    }

    @Override
    public void onRefresh() {
        // Without a connection this only shows a toast; the request is still sent, and the error
        // callback ends the refresh indicator.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
        }
        mRequest.page = 1;
        mPresenter.getLayoutedHomeworkData(mRequest);
    }

    @Override
    public void getHomeworkDataCallback(GetHomeworkResponse response) {

    }

    @Override
    public void getHomeworkDataError() {

    }

    @Override
    public void getLayoutedHomeworkDataCallback(GetLayoutedHomeworkResponse response) {
        // Every response ends the refresh indicator, since this screen has no load-more state to
        // track.
        recyclerView.setRefreshing(false);
        if (response.code==0) {
            List<HomeworkBean> homeworks = response.data;
            // The list is cleared on every successful response, so the newest response always
            // replaces what was shown.
            mAdapter.clear();
            if (null != homeworks && homeworks.size() > 0) {
                mAdapter.addAll(homeworks);
            } else {
                mAdapter.stopMore();
            }
        } else {
            // On a failed response the server message is shown and the current items stay, because
            // clearing happens only on success.
            Toast.makeText(LayoutedHomeworkCheckActivity.this, response.msg, Toast.LENGTH_SHORT).show();
        }
        // An adapter with no items after any response switches the view to its empty state.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getLayoutedHomeworkDataError() {
        // On a request error the existing items are kept, and the empty state shows only when
        // there were none.
        recyclerView.setRefreshing(false);
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void checkStartedHomeworkDataCallback(CheckStartedHomeworkResponse response) {

    }

    @Override
    public void checkStartedHomeworkDataError() {

    }
}

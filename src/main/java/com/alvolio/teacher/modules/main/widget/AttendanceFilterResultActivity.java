/*
 * Shows a paged list of attendance records for the time, room id and stype passed in by the filter
 * screen, and opens a record's detail on tap. One GetAttendaceRequest is kept and reused. initView
 * fills its filters and sends the first request, pull-to-refresh resets page to 1, and load-more
 * increments page. The isRef flag records which kind of request is in flight. The presenter's
 * callbacks use it to decide whether to replace or append rows, and whether to stop the refresh
 * spinner or the load-more footer.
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
import com.alvolio.teacher.modules.main.adapter.AttendanceAdapter;
import com.alvolio.teacher.modules.main.bean.AttendanceBean;
import com.alvolio.teacher.modules.main.presenter.GetAttendanceDataPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetAttentdanceDataView;
import com.alvolio.teacher.modules.main.vo.GetAttendaceRequest;
import com.alvolio.teacher.modules.main.vo.GetAttentdanceResponse;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

/**
 * 点名筛选查询结果
 */
public class AttendanceFilterResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IGetAttentdanceDataView {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private GetAttendanceDataPresenterImpl mPresenter;
    private GetAttendaceRequest mRequest;
    private AttendanceAdapter mAdapter;

    /**
     * True for the first load and for refreshes, false for load-more. Both presenter callbacks
     * read it.
     */
    private boolean isRef = false;

    private String mRoomId, mTime;
    private int mStype;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_attendance_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the extras under the key bundle, written with the filter screen's keys; grade
        // holds a room id.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mRoomId = bundle.getString("grade");
        mTime = bundle.getString("time");
        mStype = bundle.getInt("stype");
        mAdapter = new AttendanceAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Registers this activity as the load-more listener, with view_more as the footer layout.
        mAdapter.setMore(R.layout.view_more,this);
        mAdapter.setNoMore(R.layout.view_nomore);
        isRef = true;
        // mRequest and mPresenter come from initPresenter, which must have run before this point.
        // The filters are set only here; refresh and load-more change page alone.
        mRequest.time = mTime;
        mRequest.room_id = mRoomId;
        mRequest.stype = mStype;
        mPresenter.getAttentdanceData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent(){
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped record, passing only its id.
                AttendanceBean attendance = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id",attendance.id);
                toActivity(AttendanceDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetAttendaceRequest();
        mPresenter = new GetAttendanceDataPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // 判断网络
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        } else {
            isRef = true;
            mRequest.page = 1;
            mPresenter.getAttentdanceData(mRequest);
        }
    }

    @Override
    public void onLoadMore() {
        if(NetUtils.isNetworkConnected(AttendanceFilterResultActivity.this)) {
            isRef = false;
            // page is advanced before the request, so it names the page being fetched.
            mRequest.page ++;
            mPresenter.getAttentdanceData(mRequest);
        }else {
            // With no connection, load-more is stopped instead of requested.
            mAdapter.stopMore();
        }
    }

    @Override
    public void getAttentdanceCallback(GetAttentdanceResponse response) {
        // The spinner is stopped only for refreshes; a load-more leaves it alone.
        if(isRef == true)
            recyclerView.setRefreshing(false);
        if (response.code == 0) {
            List<AttendanceBean> list = response.data;
            if (isRef) {
                // Old rows are cleared only when code is 0, so a refresh that returns an error
                // keeps the current list.
                mAdapter.clear();
            }
            if (list != null && list.size() > 0) {
                 mAdapter.addAll(list);
            } else {
                // An empty or null page ends load-more.
                mAdapter.stopMore();
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
            if (!isRef) {
                mAdapter.stopMore();
            }
        }
        // Runs after either branch, so an empty adapter shows the empty view even after an error
        // response.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getAttentdanceError() {
        // On a request error, a refresh stops its spinner and a load-more stops paging. Existing
        // rows are kept.
        if(isRef == true)
            recyclerView.setRefreshing(false);
        else
            mAdapter.stopMore();
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }
}

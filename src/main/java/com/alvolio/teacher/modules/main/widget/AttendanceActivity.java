/*
 * Shows a paged, pull-to-refresh list of attendance records and opens the create, filter and
 * detail screens from taps. One shared request object carries the page number and filter fields to
 * the presenter, and isRef records whether the pending reply belongs to a refresh, which replaces
 * the list, or a load-more, which appends to it. Replies come back through getAttentdanceCallback
 * or getAttentdanceError, which stop the refresh spinner or the load-more footer and show the
 * empty view when no items remain. A creation event clears the filters and reloads the first page.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.event.CreatAttenEevnt;
import com.alvolio.teacher.modules.main.adapter.AttendanceAdapter;
import com.alvolio.teacher.modules.main.bean.AttendanceBean;
import com.alvolio.teacher.modules.main.presenter.GetAttendanceDataPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetAttentdanceDataView;
import com.alvolio.teacher.modules.main.vo.GetAttendaceRequest;
import com.alvolio.teacher.modules.main.vo.GetAttentdanceResponse;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

public class AttendanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IGetAttentdanceDataView {

    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.img_creat)
    ImageView img_creat;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.img_filter)
    ImageView img_filter;
    private AttendanceAdapter mAdapter;
    private GetAttendaceRequest mRequest;
    private GetAttendanceDataPresenterImpl mPresenter;
    /**
     * True while a first-page request is pending; both callbacks read it to choose between
     * clearing and appending, and between stopping the spinner and stopping the footer.
     */
    private boolean isRef = false;
    /**
     * Used only to delay the reload after a creation event.
     */
    private Handler handler = new Handler();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_attendance);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new AttendanceAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The first load counts as a refresh, so its reply clears the list. It needs initPresenter
        // to have already created mPresenter and mRequest.
        isRef = true;
        mPresenter.getAttentdanceData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        img_creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(CreatAttendanceActivity.class);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The record id goes to the detail screen in a Bundle under "id", which
                // AttendanceDetailActivity reads back.
                AttendanceBean item = (AttendanceBean) mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                toActivity(AttendanceDetailActivity.class, bundle);
            }
        });
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(AttendanceFilterActivity.class);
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
        // When offline, the spinner is stopped at once and no request is sent, so the page number
        // and the list stay unchanged.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
            return;
        }
        isRef = true;
        // Restarting at page 1 makes the reply replace the list from the top.
        mRequest.page = 1;
        mPresenter.getAttentdanceData(mRequest);
    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkConnected(this)) {
            isRef = false;
            // The page number advances before sending; after page 2 has loaded, this asks for page
            // 3.
            mRequest.page = mRequest.page + 1;
            mPresenter.getAttentdanceData(mRequest);
        } else {
            // When offline, only the footer is stopped and the page number is not touched.
            mAdapter.stopMore();
        }
    }


    @Override
    public void getAttentdanceCallback(GetAttentdanceResponse response) {
        // The spinner runs only for refresh requests.
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        if (response.code == 0) {
            List<AttendanceBean> data = response.data;
            // A refresh replaces the old items, while a load-more keeps them and appends.
            if (isRef) {
                mAdapter.clear();
            }
            // An empty or null page ends paging. For example, a refresh that returns code 0 and no
            // data clears the list and stops the footer, and the count check below then shows the
            // empty view.
            if (data != null && data.size() > 0) {
                mAdapter.addAll(data);
            } else {
                mAdapter.stopMore();
            }
        } else {
            // A non-zero code shows the server's message; only a load-more also stops the footer,
            // while a failed refresh keeps the current items.
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
            if (!isRef) {
                mAdapter.stopMore();
            }
        }

        // Checked after both branches, so a failed first load also ends on the empty view.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getAttentdanceError() {
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * 刷新数据
     *
     * @param event
     */
    @Subscribe
    public void creatAttenRef(CreatAttenEevnt event) {
        // Otto subscriber: it stops any running spinner, then after 500 ms starts a new refresh.
        recyclerView.setRefreshing(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                isRef = true;
                // Clearing room, time and type filters makes the reload fetch the unfiltered first
                // page.
                mRequest.room_id = "";
                mRequest.time = "";
                mRequest.stype=0;
                mRequest.page = 1;
                mPresenter.getAttentdanceData(mRequest);
            }
        }, 500);
    }
}

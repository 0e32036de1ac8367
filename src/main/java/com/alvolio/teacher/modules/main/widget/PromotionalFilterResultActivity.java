/*
 * Shows a paged list of promotional activities filtered by the type, tag, state and stage passed
 * in the launching intent, with pull-to-refresh and load-more. One shared GetPromotionalRequest
 * carries the filter and the page number: refreshes and external refresh events reset the page to
 * 1, and load-more adds 1. The isRef flag records which kind of fetch is pending, so the list
 * callbacks know whether to replace the list and stop the refresh spinner or just stop load-more.
 * Tapping an item fetches its detail and opens ArtActivityDetailActivity with the result, while
 * Otto events update or drop items in place or trigger a delayed reload.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.event.RefPromotionalEevnt;
import com.alvolio.teacher.event.UpdatePromotionalStateEevnt;
import com.alvolio.teacher.modules.main.adapter.ArtActivityAdapter;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;
import com.alvolio.teacher.modules.main.presenter.GetPromotionalDetailPresenterImpl;
import com.alvolio.teacher.modules.main.presenter.GetPromotionalPresenterImpl;
import com.alvolio.teacher.modules.main.view.GetPromotionalDetailView;
import com.alvolio.teacher.modules.main.view.IGetPromotionalView;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailRequest;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailResponse;
import com.alvolio.teacher.modules.main.vo.GetPromotionalRequest;
import com.alvolio.teacher.modules.main.vo.GetPromotionalResponse;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

/**
 * 营销活动过滤之后的列表界面
 */
public class PromotionalFilterResultActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener,IGetPromotionalView,GetPromotionalDetailView {


    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    ArtActivityAdapter mAdapter;
    /**
     * True while a first-page fetch (initial load or refresh) is pending and false for a
     * load-more; both list callbacks read it to pick which indicator to stop and whether to
     * replace the list.
     */
    private boolean isRef = false;
    private int mType;
    private int mLable;
    private GetPromotionalPresenterImpl mPresenter;
    private GetPromotionalDetailPresenterImpl mDetailPresenter;
    private GetPromotionalRequest mRequest;
    private int mState;
    private int mStage;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_promotional_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a Bundle under "bundle", or the next line fails; a missing int key
        // reads as 0. These four values are the filter kept for every later request.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mType = bundle.getInt("type");
        mLable = bundle.getInt("tag_id");
        mState = bundle.getInt("state");
        mStage = bundle.getInt("stage");
        mAdapter = new ArtActivityAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        // Registers this activity as the load-more listener, so onLoadMore is called when the
        // footer view is reached.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        isRef = true;
        // Needs initPresenter to have run first, since mRequest and mPresenter are created there;
        // page is not set here, so the first call uses the request's initial page value.
        mRequest.stype = mType;
        mRequest.tag_id = mLable;
        mRequest.state = mState;
        mRequest.stage = mStage;
        mPresenter.getActivityList(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArtActivityBean data = mAdapter.getItem(position);
                // Fetches the full detail by the item's id; the answer arrives in
                // getPromotionalDetailCallback, which opens the detail screen.
                mDetailPresenter.getActivityDetail(new GetPromotionalDetailRequest(data.id));
                showProgress(getResources().getString(R.string.wait_moment));
            }
        });


    }

    @Override
    public void initPresenter() {
        mRequest = new GetPromotionalRequest();
        mPresenter = new GetPromotionalPresenterImpl(this);
        mDetailPresenter = new GetPromotionalDetailPresenterImpl(this);
    }


    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped at once and no request is sent; otherwise the list
        // restarts from page 1.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        } else {
            isRef = true;
            mRequest.page = 1;
            mPresenter.getActivityList(mRequest);
        }
    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkConnected(this)) {
            isRef = false;
            // Asks for the next page, e.g. page 2 after page 1; when offline, the footer is
            // stopped and the page number stays unchanged.
            mRequest.page = mRequest.page + 1;
            mPresenter.getActivityList(mRequest);
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void getPromotionalCallback(GetPromotionalResponse response) {
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        // Code 0 is success: a refresh replaces the list and a load-more appends to it; an empty
        // or null page stops load-more.
        if (response.code == 0) {
            List<ArtActivityBean> beanList = response.data;
            if (isRef) {
                mAdapter.clear();
            }
            if (beanList != null && beanList.size() > 0) {
                mAdapter.addAll(beanList);
            } else {
                mAdapter.stopMore();
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
            // On a failure code only a pending load-more needs stopMore, because the refresh
            // spinner was already stopped above.
            if (!isRef) {
                mAdapter.stopMore();
            }
        }
        // Checked after every outcome, so an empty list from no results or from a failed first
        // load shows the empty view.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getPromotionalError() {
        // Stops whichever indicator matches the pending fetch.
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Subscribe
    public void subscribeUpdateState(UpdatePromotionalStateEevnt event) {

        List<ArtActivityBean> beanList = mAdapter.getAllData();
        if (beanList !=null&& beanList.size()>0) {
            for (int i = 0; i < beanList.size(); i++) {
                ArtActivityBean object = beanList.get(i);
                // Matches by id: an event state of 3 removes each matching item from the list
                // returned by getAllData, and any other state overwrites the item's state and
                // stage; the adapter redraws once after the loop.
                if (object.id == event.id) {
                    if(event.state == 3){
                        // Removing inside the indexed loop shifts later items down, so i steps
                        // back to check the item moved into slot i.
                        beanList.remove(object);
                        i--;
                    }else{
                        object.state = event.state;
                        object.stage = event.stage;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void subscribeRef(RefPromotionalEevnt event) {
        // Stops any spinner now, then after 500 ms shows the refresh spinner again and reloads
        // page 1 with the same filter; unlike onRefresh, this makes no network check.
        recyclerView.setRefreshing(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                isRef = true;
                mRequest.page = 1;
                mPresenter.getActivityList(mRequest);
            }
        }, 500);
    }


    @Override
    public void getPromotionalDetailCallback(GetPromotionalDetailResponse response) {
        // Only a success code with non-null data opens ArtActivityDetailActivity, passing the data
        // as a Serializable under "datas"; any other response does nothing here.
        if (response.code == 0 && response.data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("datas", response.data);
            toActivity(ArtActivityDetailActivity.class, bundle);
        }
    }

    @Override
    public void getPromotionalDetailError() {

    }
}

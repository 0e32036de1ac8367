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
import com.alvolio.teacher.modules.main.adapter.InformationMessageAdapter;
import com.alvolio.teacher.modules.main.bean.InformationMessageBean;
import com.alvolio.teacher.modules.main.presenter.GetInformationMessagePresenterImpl;
import com.alvolio.teacher.modules.main.view.GetInformationMessageView;
import com.alvolio.teacher.modules.main.vo.GetInformationMessageRequest;
import com.alvolio.teacher.modules.main.vo.GetInformationMessageResponse;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.SharedPreferencesUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

/**
 * Lists information messages. When the server reports any system messages, it puts one "系统通知"
 * summary row at the top.
 */
public class InformationMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener,
        GetInformationMessageView {

    InformationMessageAdapter mAdapter;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private GetInformationMessagePresenterImpl mPresenter;
    private GetInformationMessageRequest mRequest;

    private boolean isRef = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_information_message);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before the request starts, because initView attaches it and the
        // callback fills it.
        mAdapter = new InformationMessageAdapter(this);

        isRef = true;
        mRequest.page = 1;
        mPresenter.getInformatoin(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));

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
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InformationMessageBean.Information bean=mAdapter.getItem(position);
                // Tapping the summary row stores the newest system-message time as seen and clears
                // its red dot. Other rows open their redirect_url in the detail screen.
                if (bean.type==1){
                    //系统通知
                    SharedPreferencesUtils.setParam(InformationMessageActivity.this,"system_messgae_last",bean.create_time);
                    bean.needRed=false;
                    mAdapter.notifyDataSetChanged();
                    toActivity(SystemMessageActivity.class);
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putString("url",bean.redirect_url);
                    bundle.putInt("type",1);
                    toActivity(InformationDetailActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest=new GetInformationMessageRequest();
        mPresenter=new GetInformationMessagePresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
            return;
        }

        isRef = true;
        mRequest.page = 1;
        mPresenter.getInformatoin(mRequest);

    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkConnected(this)) {
            isRef = false;
            mRequest.page = mRequest.page + 1;
            mPresenter.getInformatoin(mRequest);
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void getInfoMessageCallBack(GetInformationMessageResponse response) {
        recyclerView.setRefreshing(false);
        if (response.code == 0) {
            List<InformationMessageBean.Information> list = response.data.list;
            InformationMessageBean.Information systemMessageBean=null;
            // The summary row is built only when system_msg_total is not 0.
            if (response.data.system_msg_total!=0){
                systemMessageBean=new InformationMessageBean.Information();
                systemMessageBean.title="系统通知";
                systemMessageBean.create_time=response.data.system_msg_newest_time;
                systemMessageBean.type=1;
                // The default is 0L, so until a summary row has been tapped, any newest time above
                // 0 shows the red dot. The cast assumes the stored value is a Long.
                long localSystemMessage= (Long) SharedPreferencesUtils.getParam(InformationMessageActivity.this, "system_messgae_last",0L);
                if (response.data.system_msg_newest_time>localSystemMessage){
                    systemMessageBean.needRed=true;
                }
            }

            if (isRef) {
                mAdapter.clear();

                // The summary row is added only on refresh, so it appears once, ahead of the first
                // page, and load-more does not repeat it.
                if (systemMessageBean!=null){
                    mAdapter.add(systemMessageBean);
                }
            }
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            } else {
                // With a summary row present, an empty first page still leaves one row, so the
                // empty view is not shown.
                mAdapter.stopMore();
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
            if (!isRef) {
                mAdapter.stopMore();
            }
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getInfoMessageError() {
        recyclerView.setRefreshing(false);
        if (!isRef) {
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of activities with load-more, and opens a detail screen for
 * a tapped item. initData must run before initView and initEvent, because both use the adapter and
 * presenters it creates. One shared request object carries the page number: refresh resets it to
 * 1, load-more advances it, and failures undo the advance. The isRef flag tells the shared list
 * callbacks whether the pending request was a refresh, so they know whether to replace items or
 * append them. Event-bus subscriptions edit items in place or trigger a delayed reload.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.SelectPopupWindow;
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
import com.alvolio.teacher.modules.main.widget.ArtActivityDetailActivity;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

public class ArtActFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, IGetPromotionalView, GetPromotionalDetailView {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Created in initData, so it is null until then, yet initEvent and initView dereference it.
     */
    ArtActivityAdapter mAdapter;
    @Bind(R.id.parent)
    View parent;
    /**
     * Rebuilt on every showDatePop call; its listeners read this field, so they act on the newest
     * popup.
     */
    SelectPopupWindow attenConditionSelect;
    /**
     * Reused for every list call; only its page field is changed here.
     */
    private GetPromotionalRequest mRequest;
    private GetPromotionalPresenterImpl mPresenter;
    /**
     * True while the outstanding list request is a refresh; the callbacks use it to choose between
     * clearing and appending and to decide whether to roll the page back.
     */
    private boolean isRef = false;
    private GetPromotionalDetailPresenterImpl mDetailPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_art_act;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        // A tap only requests the item's detail by id and shows a wait message; the detail screen
        // opens later, from getPromotionalDetailCallback.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArtActivityBean bean = mAdapter.getItem(position);
                mDetailPresenter.getActivityDetail(new GetPromotionalDetailRequest(bean.id));
                showProgress(getResources().getString(R.string.wait_moment));
            }
        });
    }

    @Override
    public void initData() {
        mAdapter = new ArtActivityAdapter(getActivity());
        mRequest = new GetPromotionalRequest();
        mPresenter = new GetPromotionalPresenterImpl(this);
        mDetailPresenter=new GetPromotionalDetailPresenterImpl(this);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The first load is treated as a refresh, so its callback clears the adapter and stops the
        // refresh spinner; the page keeps the request's initial value.
        isRef = true;
        mPresenter.getActivityList(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    public void onRefresh() {
        // With no connection no request is sent and no callback will arrive, so the spinner must
        // be stopped here.
        if (!NetworkUtils.isConnected(getContext())) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        } else {
            isRef = true;
            // Restarting at page 1 makes the callback replace the whole list instead of appending
            // to it.
            mRequest.page = 1;
            mPresenter.getActivityList(mRequest);
        }
    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkConnected(getContext())) {
            isRef = false;
            // The page is advanced before the result arrives and is rolled back if the request
            // fails, so the same page is asked for again on the next load.
            mRequest.page += 1;
            mPresenter.getActivityList(mRequest);
        } else {
            // Ends the load-more footer, since no request is sent whose callback could end it.
            mAdapter.stopMore();
        }
    }

    /**
     * Highest month index the last year entry accepts; showDatePop rejects a larger one.
     */
    private int currentMIndex;
    private String[] mDatas;
    private String[] yDatas = new String[6];
    private int selectedYear = -2;
    private int selectedMonth = 0;

    /**
     * Builds a fresh popup from the year and month arrays and the last accepted indexes, shows it
     * at the bottom of parent and restores full window opacity when it closes.
     */
    private void showDatePop() {
        attenConditionSelect = new SelectPopupWindow(getBaseActivity());
        attenConditionSelect.addYM(yDatas, mDatas, selectedYear, selectedMonth);
        attenConditionSelect.setType("选择时间");
        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int yearIndex = (Integer) attenConditionSelect.getValues().get("年");
                int monthIndex = (Integer) attenConditionSelect.getValues().get("月");
                // Any year but the last accepts every month; for the last one a month above
                // currentMIndex is refused with a toast and the previous choice is kept. For
                // example, with six years, yearIndex 5 and currentMIndex 3, month 4 is refused and
                // month 3 accepted.
                if (yearIndex < yDatas.length - 1) {
                    selectedYear = yearIndex;
                    selectedMonth = monthIndex;
                    String time = yDatas[selectedYear] + "-" + mDatas[selectedMonth];
                } else {
                    if (monthIndex > currentMIndex) {
                        Toast.makeText(getBaseActivity(), "当前时间不合法", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedYear = yearIndex;
                        selectedMonth = monthIndex;
                        String time = yDatas[selectedYear] + "-" + mDatas[selectedMonth];
                    }
                }

            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the host activity's whole window, not only this fragment; the
     * attributes have to be set back for the change to take effect, and 1f is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getBaseActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void getPromotionalCallback(GetPromotionalResponse response) {
        if (isRef) {
            // The spinner is stopped before the response code is checked, so it stops on failures
            // too.
            recyclerView.setRefreshing(false);
        }
        // A non-zero code leaves the current items in place, shows the server message and rolls
        // back the page of a next-page request.
        if (response.code == 0) {
            List<ArtActivityBean> list = response.data;
            if (isRef) {
                // Old items are cleared only after a successful refresh, so a failed refresh keeps
                // the list on screen.
                mAdapter.clear();
            }
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            } else {
                // An empty or null page ends load-more; after a refresh it also leaves the adapter
                // empty for the check below.
                mAdapter.stopMore();
            }
        } else {
            Toast.makeText(getContext(), response.msg, Toast.LENGTH_SHORT).show();
            if (!isRef) {
                mRequest.page -= 1;
                mAdapter.stopMore();
            }
        }
        // Runs after both branches, so a first load that fails or returns nothing shows the empty
        // view.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getPromotionalError() {
        // Transport-level failure with no server message: unlike the callback, nothing is shown to
        // the user.
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            mRequest.page -= 1;
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Subscribe
    public void subscribeUpdateState(UpdatePromotionalStateEevnt event) {
        // A state of 3 removes the matching item, and any other state updates it in place.
        // Removing an item shifts the next one down into slot i, so i steps back to check it too.
        List<ArtActivityBean> list = mAdapter.getAllData();
        if (list != null && list.size() > 0) {
            // For example, with ids [7, 7, 9] and an event for 7 with state 3, both 7s are removed
            // and 9 is left at index 0.
            for (int i = 0; i < list.size(); i++) {
                ArtActivityBean bean = list.get(i);
                if (bean.id == event.id) {
                    if (event.state == 3) {
                        list.remove(bean);
                        i--;
                    } else {
                        bean.state = event.state;
                        bean.stage = event.stage;
                    }
                }
            }
            // A single notify after the loop redraws every changed row, and it runs even when no
            // id matched.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void subscribeRef(RefPromotionalEevnt event) {
        // Stops any running spinner, then after 500 ms shows it again and reloads page 1 as a
        // refresh; the Handler posts to the looper of the thread that delivers the event.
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
        // Only a zero code with non-null data opens the detail screen, passing the data as a
        // Serializable under the key "datas"; any other response does nothing here.
        if (response.code == 0&&response.data!=null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("datas", response.data);
            toActivity(ArtActivityDetailActivity.class, bundle);
        }
    }

    @Override
    public void getPromotionalDetailError() {

    }
}

/*
 * Shows the exams matching the filters chosen on ExamFilterActivity, with pull-to-refresh and
 * paged loading, and lets a listed exam be opened or deleted. The filter values arrive in a Bundle
 * and are copied into one GetExamRequest that every load reuses, changing only its page.
 * GetOrDelExamDataPresenterImpl sends the fetch and delete requests and reports back through the
 * IGetOrDelExamDataView callbacks. In those callbacks the isRef flag decides whether results
 * replace or extend the list. Deletion starts from a bus event and is confirmed in a dialog; on
 * success the item is removed and an event carrying its id is posted.
 */
package com.alvolio.teacher.modules.main.widget;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.alvolio.teacher.common.views.DialogHaveTitleWithTwoBtn;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.DelExamEevnt;
import com.alvolio.teacher.event.DelExamHomeEevnt;
import com.alvolio.teacher.modules.main.adapter.ExamAdapter;
import com.alvolio.teacher.modules.main.bean.ExamBean;
import com.alvolio.teacher.modules.main.presenter.GetOrDelExamDataPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetOrDelExamDataView;
import com.alvolio.teacher.modules.main.vo.DelExamRequest;
import com.alvolio.teacher.modules.main.vo.DelExamResponse;
import com.alvolio.teacher.modules.main.vo.GetExamRequest;
import com.alvolio.teacher.modules.main.vo.GetExamResponse;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

/**
 * @功能描述: 考试筛选结果
 */
public class ExamFilterResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IGetOrDelExamDataView {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private ExamAdapter mAdapter;

    private GetOrDelExamDataPresenterImpl mPresenter;


    private GetExamRequest mRequest;
    private DelExamRequest mDelExamRequest;

    /**
     * True while the pending fetch is a refresh or the first load, false for a load-more. The
     * callbacks read it to choose between stopping the refresh indicator and clearing the list, or
     * stopping load-more.
     */
    private boolean isRef = false;


    private int mTime;

    private int mGrade;

    private int mLevel;

    private int mCate;

    private int mTextbook;

    /**
     * Identifies this list to ExamAdapter and to DelExamEevnt, so delete requests posted with
     * another type are ignored here.
     */
    private int type = 2;

    /**
     * Set when a delete is requested and read again when the delete response arrives.
     */
    private ExamBean delBean;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_exam_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the filter values as a Bundle stored under the key bundle; Bundle.getInt yields
        // 0 for any missing key.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        mTime = bundle.getInt("time");
        mGrade = bundle.getInt("grade");
        mLevel = bundle.getInt("level");
        mCate = bundle.getInt("cate");
        mTextbook = bundle.getInt("textbook");
        mAdapter = new ExamAdapter(this, type);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        mAdapter.setMore(R.layout.view_more, this);  // 设置更多布局
        mAdapter.setNoMore(R.layout.view_nomore);//没有更多的布局

        // Uses mRequest and mPresenter, so initPresenter must have run before this; the first load
        // counts as a refresh so its results replace the empty list.
        isRef = true;
        mRequest.category = mCate;
        mRequest.day = mTime;
        mRequest.grade = mGrade;
        mRequest.source = mLevel;
        mRequest.paper_range = mTextbook;
        mPresenter.getExamData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);//刷新

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean flag = false;
                ExamBean bean = mAdapter.getItem(position);
                // Only these three combinations of state and offline_state allow opening the exam;
                // any other pair shows the in-progress toast. An openable exam with no submitted
                // students shows a toast instead of opening.
                if ((bean.state == 0 && bean.offline_state == 4) || (bean.offline_state == 0 && bean.state == 2) || (bean.offline_state == 4 && bean.state == 2)) {
                    //可查看考试详情
                    flag = true;
                }

                if (flag) {
                    if (bean.student_num == 0) {
                        Toast.makeText(ExamFilterResultActivity.this, "暂无学生提交试卷", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", bean.id);
                    toActivity(CheckExamActivity.class, bundle);
                } else {
                    Toast.makeText(ExamFilterResultActivity.this, "考试进行中,待考试结束查看详情", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetExamRequest();
        mDelExamRequest = new DelExamRequest();
        mPresenter = new GetOrDelExamDataPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
            return;
        }
        isRef = true;
        // A refresh always restarts at page 1 while reusing the filter fields already set in
        // mRequest.
        mRequest.page = 1;
        mPresenter.getExamData(mRequest);
    }


    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkConnected(this)) {
            isRef = false;
            // Each load-more asks for the next page, for example page 2 after a refresh; without a
            // connection, load-more is stopped instead.
            mRequest.page = mRequest.page + 1;
            mPresenter.getExamData(mRequest);
        } else {
            mAdapter.stopMore();//没有加载更多了
        }
    }

    @Override
    public void getExamDataCallback(GetExamResponse response) {
        if (isRef) {
            recyclerView.setRefreshing(false);//刷新完成
        }
        // A code of 0 means success: a refresh clears the list before adding, and an empty or null
        // page stops load-more. On failure the server message is shown, and load-more is stopped
        // only for a load-more request.
        if (response.code == 0) {
            List<ExamBean> list = response.data;
            if (isRef) {
                mAdapter.clear();
            }
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            } else {
                mAdapter.stopMore();
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
            if (!isRef) {
                mAdapter.stopMore();
            }
        }

        // Shows the empty view whenever nothing is left in the adapter, whichever branch ran.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getExamDataError() {
        if (isRef) {
            recyclerView.setRefreshing(false);//刷新完成
        } else {
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void delExamDataCallback(DelExamResponse response) {
        // On success, removes delBean from the adapter's data directly and redraws, then posts
        // DelExamHomeEevnt with the deleted exam's id.
        if (response.code == 0) {
            //移除数据 刷新
            mAdapter.getAllData().remove(delBean);
            mAdapter.notifyDataSetChanged();
            BusProvider.getBusInstance().post(new DelExamHomeEevnt(delBean.id));
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void delExamDataError() {

    }

    @Subscribe
    public void delExam(DelExamEevnt evnt) {
        // Remembers the item at the event's position before the dialog opens, because the delete
        // request and its response both use delBean.
        if (evnt.type == type) {
            delBean = mAdapter.getItem(evnt.position);
            DialogHaveTitleWithTwoBtn.Builder builder = new DialogHaveTitleWithTwoBtn.Builder(this);
            builder.setMessage(R.string.del_exam_message);
            builder.setConfirm("确定");//confirm
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The negative button is the one that sends the delete request; the positive button
            // only closes the dialog.
            builder.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //发送请求删除
                    mDelExamRequest.id = delBean.id;
                    mPresenter.delExamData(mDelExamRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
                }
            });
            builder.create().show();
        }
    }
}

/*
 * Shows the homework list that matches filter values passed in by the starting screen, with
 * pull-to-refresh and paged loading. initData reads the filters and initPresenter creates the
 * request objects and presenters; initView then copies the filters into the list request and sends
 * it, so both must have run first. The isRef flag and mRequest.page are shared by the refresh,
 * load-more and response paths to decide whether a page replaces or extends the list. Tapping an
 * item requests its analysis and opens the analysis screen. Otto events with a matching type open
 * the layout-check or layout screens, and a layout success reloads the list after a delay.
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
import com.alvolio.teacher.event.CheckHomeworkEevnt;
import com.alvolio.teacher.event.HomeworkLayoutEevnt;
import com.alvolio.teacher.event.LayoutSuccessEevnt;
import com.alvolio.teacher.modules.main.adapter.HomeworkAdapter;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;
import com.alvolio.teacher.modules.main.presenter.GetHomeworkDataPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkDataView;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkResponse;
import com.alvolio.teacher.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.alvolio.teacher.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.alvolio.teacher.modules.performance.view.IHomeworkAnalyzeView;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.alvolio.teacher.modules.performance.widget.AnalysisActicity;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;
import java.util.List;

public class HomeworkFilterResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener,
        IGetHomeworkDataView,
        IHomeworkAnalyzeView {

    private GetHomeworkDataPresenterImpl mPresenter;
    /**
     * One request object is reused for every list call, so its filters stay set and only page
     * changes between refresh and load-more.
     */
    private GetHomeworkRequest mRequest;
    private CheckStartedHomeworkRequest mCheckRequest;
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;

    private HomeworkAdapter mAdapter;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Filter values from the intent bundle, copied into mRequest in initView: cate to stype,
     * textbook to paper_range, grade to year, seme to semester, state to status.
     */
    private int mCate;
    private int mTextbook;
    private int mGrade;
    private int mSeme;
    private int mState;

    /**
     * True while the pending list request should replace the list (first load, refresh), false
     * while it should append the next page.
     */
    private boolean isRef = false;

    /**
     * Kept until checkStartedHomeworkDataCallback, which puts it in the bundle for the layout
     * screen.
     */
    private int waitLayoutHomeworkId;

    /**
     * Item last tapped; homeworkResultAnalyzeCallback reads its id, so it must be set before an
     * analysis result arrives.
     */
    private HomeworkBean mBean;

    /**
     * Passed to the adapter and compared with the type of incoming events, so events carrying any
     * other type are ignored here.
     */
    private int type=2;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_homework_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // The starting intent must carry a bundle extra named "bundle", since getBundleExtra
        // returns null without it; missing keys inside it read as 0.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        mCate=bundle.getInt("cate");
        mTextbook=bundle.getInt("textbook");
        mGrade=bundle.getInt("grade");
        mSeme=bundle.getInt("seme");
        mState=bundle.getInt("state");

        mAdapter=new HomeworkAdapter(this,type);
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

        isRef = true;
        // Relies on initPresenter having created mRequest and mPresenter before this runs.
        mRequest.paper_range=mTextbook;
        mRequest.semester=mSeme;
        mRequest.status=mState;
        mRequest.year=mGrade;
        mRequest.stype=mCate;
        mPresenter.getHomeworkData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored so the analysis callback can pass this homework's id on to the next
                // screen.
                mBean=(HomeworkBean) mAdapter.getItem(position);
                showProgress(getResources().getString(R.string.wait_moment));

                HomeworkAnalysisRequest homeworkAnalysisRequest=new HomeworkAnalysisRequest();
                homeworkAnalysisRequest.homework_id=mBean.id;
                homeworkAnalysisRequest.type= 1;
                iHomeworkAnalysisPresenter.homeworkResultAnalyze(homeworkAnalysisRequest);
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest=new GetHomeworkRequest();
        mCheckRequest=new CheckStartedHomeworkRequest();
        mPresenter=new GetHomeworkDataPresenterImpl(this);
        iHomeworkAnalysisPresenter=new HomeworkAnalysisPresenterImpl(this);
    }

    @Override
    public void onRefresh() {

        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
            return;
        }

        isRef = true;
        // A refresh always restarts from the first page so the replaced list matches page 1.
        mRequest.page = 1;
        mPresenter.getHomeworkData(mRequest);

    }

    @Override
    public void onLoadMore() {

        if (NetUtils.isNetworkConnected(this)) {
            isRef = false;
            // The page advances before the response arrives. If the request fails, the number is
            // rolled back in the callbacks.
            mRequest.page = mRequest.page + 1;
            mPresenter.getHomeworkData(mRequest);
        } else {
            mAdapter.stopMore();
        }

    }

    @Override
    public void getHomeworkDataCallback(GetHomeworkResponse response) {
        // Only a refresh shows the swipe indicator, so only that path turns it off.
        if (isRef) {
            recyclerView.setRefreshing(false);
        }

        if (response.code == 0) {
            List<HomeworkBean> list = response.data;
            // On a refresh the old rows are cleared only after a successful response, so a failed
            // refresh keeps the current list.
            if (isRef) {
                mAdapter.clear();
            }
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            } else {
                // An empty or null page ends paging by showing the no-more footer instead of the
                // load-more one.
                mAdapter.stopMore();
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
            // A failed load-more undoes its page increment, e.g. page 3 advanced to 4 and failed
            // goes back to 3, so the next attempt asks for page 4 again.
            if (!isRef) {
                mRequest.page = mRequest.page - 1;
                mAdapter.stopMore();
            }
        }

        // Checked after every response so an empty result, or a failure with no rows loaded, shows
        // the empty view.
        if (mAdapter.getCount()==0){
            recyclerView.showEmpty();
        }

    }

    @Override
    public void getHomeworkDataError() {
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            // Same rollback as for a non-zero response code when a load-more request fails
            // outright.
            mRequest.page = mRequest.page - 1;
            mAdapter.stopMore();
        }
        if (mAdapter.getCount()==0){
            recyclerView.showEmpty();
        }
    }

    @Subscribe
    public void gotoLayoutedHomework(CheckHomeworkEevnt evn){
        if (evn.type==type){
            Bundle bundle=new Bundle();
            bundle.putInt("homeworkId",evn.worksId);
            toActivity(LayoutedHomeworkCheckActivity.class,bundle);
        }
    }

    @Subscribe
    public void gotoLayout(HomeworkLayoutEevnt evn){
        if (evn.type==type){
            waitLayoutHomeworkId=evn.homeworkId;
            // Asks which rooms already started this homework before the layout screen opens; the
            // answer arrives in checkStartedHomeworkDataCallback.
            mCheckRequest.homeworks_id=evn.homeworkId;
            mPresenter.checkStartedHomeworkData(mCheckRequest);
            showProgress(getResources().getString(R.string.wait_moment));
        }

    }

    @Subscribe
    public void layoutHomework(LayoutSuccessEevnt event){
        // Stops any running indicator first; after 800 ms the list is reloaded from page 1 with
        // the indicator shown again.
        recyclerView.setRefreshing(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                isRef = true;
                mRequest.page = 1;
                mPresenter.getHomeworkData(mRequest);
            }
        },800);

    }

    /**
     * No action is taken for layouted-homework results in this screen.
     */
    @Override
    public void getLayoutedHomeworkDataCallback(GetLayoutedHomeworkResponse response) {

    }

    @Override
    public void getLayoutedHomeworkDataError() {

    }

    @Override
    public void checkStartedHomeworkDataCallback(CheckStartedHomeworkResponse response) {
        if (response.code == 0) {
            // started_room_ids is a comma-separated string turned into a list, e.g. "12,15" gives
            // ["12","15"], "12" gives ["12"], and an empty string gives an empty list.
            String startedIds=response.data.started_room_ids;
            int questionNum=response.data.question_num;

            ArrayList<String> roomIdList = new ArrayList<>();
            if (!StringUtils.isEmpty(startedIds)){
                if (startedIds.contains(",")){
                    String[] strs = startedIds.split(",");
                    for (int i=0;i<strs.length;i++){
                        roomIdList.add(strs[i]);
                    }
                }else{
                    roomIdList.add(startedIds);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("homeworkId", waitLayoutHomeworkId);
            bundle.putInt("questionNum", questionNum);
            bundle.putStringArrayList("roomIdList", roomIdList);
            // The layout screen receives the homework id stored by gotoLayout, the question count
            // and the started room ids.
            toActivity(HomeworkLayoutActivity.class, bundle);
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkStartedHomeworkDataError() {

    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse homeworkAnalysisResponse) {
        // Opens the analysis screen with type 3 and state "canlayout", passing the tapped item's
        // id as a string and the whole response as a Parcelable.
        Bundle bundle=new Bundle();
        bundle.putInt("type",3);
        bundle.putString("practice_id",mBean.id+"");
        bundle.putString("state","canlayout");

        bundle.putParcelable("analysisBean",homeworkAnalysisResponse);
        toActivity(AnalysisActicity.class,bundle);
    }

    /**
     * Of the analysis callbacks, only the single-homework result above acts; the week,
     * error-question, all-question and error callbacks do nothing here.
     */
    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAnalysisResponse, WeekHomeWorkAnalysisResponse.Data analysisResponse) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse homeworkErrorAnalysisResponse) {

    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAllAnalysisResponse) {

    }

    @Override
    public void getHomeworkAnalyzeError() {

    }
}

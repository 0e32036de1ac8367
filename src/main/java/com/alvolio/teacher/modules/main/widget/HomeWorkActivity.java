/*
 * Shows a paged, searchable, pull-to-refresh list of homework and starts the follow-up screens
 * from it. Every list request goes through the single shared mRequest, and the isRef flag tells
 * the response callbacks whether to replace the list or to append a page. A failed append rolls
 * its page number back. Otto events carrying a matching type either open the check screen
 * directly, or first ask the server which rooms have started and then open the layout screen.
 * Tapping an item requests its analysis, and the analysis callback opens the analysis screen using
 * the tapped item. initView uses mPresenter and mRequest, so initPresenter must have run before
 * it.
 */
package com.alvolio.teacher.modules.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, IGetHomeworkDataView, IHomeworkAnalyzeView {
    @Bind(R.id.parent)
    View parent;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.search)
    SearchView mSearchView;

    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;

    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.img_filter)
    ImageView img_filter;

    private HomeworkAdapter mAdapter;
    private GetHomeworkDataPresenterImpl mPresenter;
    private GetHomeworkRequest mRequest;
    private CheckStartedHomeworkRequest mCheckRequest;
    private InputMethodManager inputMethodManager;

    /**
     * Holds the homework id from the last layout event until checkStartedHomeworkDataCallback puts
     * it into the launch bundle.
     */
    private int waitLayoutHomeworkId;
    /**
     * Passed to the adapter and compared against each event's type, so events with any other type
     * are ignored here.
     */
    private int type = 1;

    /**
     * True for requests that replace the list (the first load, a search, a cleared query, a
     * refresh or a reload after layout). False for load-more. Both callbacks read it to decide
     * between clearing the list and rolling back the page.
     */
    private boolean isRef = false;
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;

    /**
     * The item tapped last. The analysis callback reads its id, so it must be set before that
     * response arrives.
     */
    private HomeworkBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_work);
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The adapter gets the same type value that the event handlers filter on.
        mAdapter = new HomeworkAdapter(this, type);
    }

    @Override
    protected void initView() {
        super.initView();

        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(HomeWorkActivity.this, R.color.blue_deep));
        al_main.setBackgroundColor(ContextCompat.getColor(HomeWorkActivity.this, R.color.blue_deep));

        // Clear the default underline background of the search plate
        try {
            // Reaches the SearchView's private plate by field name. If the field is absent or
            // inaccessible, the exception is only printed and the plate keeps its default
            // background.
            Field ownField = mSearchView.getClass().getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(mSearchView);
            mView.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The cast assumes the view with this id is a SearchAutoComplete. setTextSize(float) takes
        // the size in sp.
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        textView.setTextSize(16);

        // Shows the search field already expanded instead of collapsed to an icon.
        mSearchView.onActionViewExpanded();


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Registers this activity as the load-more listener with its footer layout. The no-more
        // footer is the one used after stopMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // Marks the first request as a replacing load, so its response clears the list and stops
        // the refresh indicator.
        isRef = true;
        mPresenter.getHomeworkData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);


        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true consumes the close, so the SearchView skips its default close
                // handling.
                return true;
            }
        });
        //监听事件
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //当键盘的搜索按钮被按下的时候会调用,点击搜索按钮的时候会触发
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideSoftInput();
                // A submitted query restarts at page 1 with the query as keyword and replaces the
                // list. The other filter fields in mRequest are kept.
                isRef = true;
                mRequest.page = 1;
                mRequest.keyword = query;
                mPresenter.getHomeworkData(mRequest);
                return true;
            }

            //当搜索内容改变的时候会调用
            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the text triggers a request, which reloads page 1 with no keyword.
                // Typing non-empty text sends nothing until submit.
                if (StringUtils.isEmpty(newText)) {
                    isRef = true;
                    mRequest.page = 1;
                    mRequest.keyword = "";
                    mPresenter.getHomeworkData(mRequest);
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is stored because homeworkResultAnalyzeCallback needs its id after the
                // asynchronous reply.
                mBean = mAdapter.getItem(position);
                showProgress(getResources().getString(R.string.wait_moment));
                HomeworkAnalysisRequest homeworkAnalysisRequest = new HomeworkAnalysisRequest();
                homeworkAnalysisRequest.homework_id = mBean.id;
                homeworkAnalysisRequest.type = 1;
                iHomeworkAnalysisPresenter.homeworkResultAnalyze(homeworkAnalysisRequest);
            }
        });
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(HomeworkFilterActivity.class);

            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetHomeworkRequest();
        mCheckRequest = new CheckStartedHomeworkRequest();
        mPresenter = new GetHomeworkDataPresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
    }

    private void hideSoftInput() {
        // Does nothing if the manager is missing. It returns early without clearing focus if no
        // view has focus.
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mSearchView.clearFocus();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping focus on resume keeps the search field from taking focus again when the user
        // comes back to this screen.
        mSearchView.clearFocus();
    }

    @Override
    public void onRefresh() {
        // With no connection, a toast is shown and the indicator stops. The page number and list
        // are not touched.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        } else {
            // Refresh keeps the current keyword and filters and only resets the page.
            mSearchView.clearFocus();
            isRef = true;
            mRequest.page = 1;
            mPresenter.getHomeworkData(mRequest);

        }
    }

    @Override
    public void onLoadMore() {
        mSearchView.clearFocus();
        if (NetUtils.isNetworkConnected(this)) {
            isRef = false;
            // page goes up before the call and is rolled back if the load-more fails.
            mRequest.page++;
            mPresenter.getHomeworkData(mRequest);
        } else {
            // Offline, the footer stops and the page number is left unchanged, so nothing needs
            // rolling back.
            mAdapter.stopMore();
        }

    }

    @Subscribe
    public void gotoLayoutedHomework(final CheckHomeworkEevnt evnt) {
        // The event's worksId is passed on as the "homeworkId" extra of the check screen.
        if (evnt.type == type) {
            mSearchView.clearFocus();
            Bundle bundle = new Bundle();
            bundle.putInt("homeworkId", evnt.worksId);
            toActivity(LayoutedHomeworkCheckActivity.class, bundle);
        }
    }


    @Subscribe
    public void gotoLayout(HomeworkLayoutEevnt evnt) {

        if (evnt.type == type) {
            mSearchView.clearFocus();
            // The id is saved in a field because the check response does not come with it, and the
            // next callback needs it for the launch bundle.
            waitLayoutHomeworkId = evnt.homeworkId;
            mCheckRequest.homeworks_id = evnt.homeworkId;
            mPresenter.checkStartedHomeworkData(mCheckRequest);

            showProgress(getResources().getString(R.string.wait_moment));


        }
    }


    @Override
    public void getHomeworkDataCallback(GetHomeworkResponse response) {
        // The refresh indicator is stopped before the code is checked, so it also stops on a
        // failed refresh.
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        // Code 0 is success. Any other code shows the message, and the current list stays as
        // it was; a failed load-more rolls back its page and stops the footer.
        if (response.code == 0) {
            List<HomeworkBean> list = response.data;
            if (isRef) {
                mAdapter.clear();
            }

            // An empty or null page stops the footer. On a replacing load, the list has just been
            // cleared, so the empty view appears below.
            if (list == null || list.size() <= 0) {
                mAdapter.stopMore();
            } else {
                mAdapter.addAll(list);
            }
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
            // For example, onLoadMore raised page from 2 to 3 and this page failed, so page goes
            // back to 2 and the next scroll asks for 3 again.
            if (!isRef) {
                mRequest.page--;
                mAdapter.stopMore();
            }
        }
        // Checked after every outcome, so a list left with no items always shows the empty view.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getHomeworkDataError() {
        // A failed refresh leaves the list and page untouched. A failed load-more undoes its page
        // increment, as in the callback above.
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            mRequest.page--;
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * The layouted-homework results are not used on this screen.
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

            // started_room_ids is a comma-separated string. For example "12,15" becomes
            // ["12","15"], "12" becomes ["12"], and an empty or null value gives an empty list.
            String roomIds = response.data.started_room_ids;

            int questionNum = response.data.question_num;

            ArrayList<String> idList = new ArrayList<String>();

            if (!StringUtils.isEmpty(roomIds)) {
                if (roomIds.contains(",")) {
                    String roomIdstr[] = roomIds.split(",");
                    for (int i = 0; i < roomIdstr.length; i++) {
                        idList.add(roomIdstr[i]);
                    }
                } else {
                    idList.add(roomIds);
                }
            }


            // HomeworkLayoutActivity gets the id saved in gotoLayout, the question count and the
            // started room ids.
            Bundle bundle = new Bundle();
            bundle.putInt("homeworkId", waitLayoutHomeworkId);
            bundle.putInt("questionNum", questionNum);
            bundle.putStringArrayList("roomIdList", idList);
            toActivity(HomeworkLayoutActivity.class, bundle);
        } else {
            // On a non-zero code only the message is shown and no screen opens.
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkStartedHomeworkDataError() {

    }


    @Subscribe
    public void layoutHomework(LayoutSuccessEevnt event) {
        // Any running indicator is stopped first. 800 ms later, on a Handler bound to the calling
        // thread's looper, a refresh starts with the filters and keyword set to the values below
        // and page 1.
        recyclerView.setRefreshing(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                isRef = true;
                mRequest.stype = 0;
                mRequest.paper_range = 1;
                mRequest.year = 0;
                mRequest.semester = 0;
                mRequest.status = 0;
                mRequest.keyword = "";
                mRequest.page = 1;
                mPresenter.getHomeworkData(mRequest);
            }
        }, 800);
    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse homeworkAnalysisResponse) {
        Bundle bundle = new Bundle();
        // The analysis screen gets type 3, the tapped item's id as a string, the state "canlayout"
        // and the response as a Parcelable.
        bundle.putInt("type", 3);
        bundle.putString("practice_id", mBean.id + "");
        bundle.putString("state", "canlayout");

        bundle.putParcelable("analysisBean", homeworkAnalysisResponse);
        toActivity(AnalysisActicity.class, bundle);
    }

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

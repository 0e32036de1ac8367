/*
 * Shows a paged list of exams in a refreshable, load-more recycler view with a search box.
 * initPresenter builds the shared GetExamRequest and the presenter. initView issues the first
 * fetch, and search submit, clearing the query, pull-to-refresh and load-more all reuse that one
 * request, changing its page and keyword before calling getExamData. The isRef flag, set before
 * each call, tells getExamDataCallback and getExamDataError whether to replace the list or append
 * to it. Otto events either open a delete confirmation, whose result arrives in
 * delExamDataCallback, or remove an exam by id directly.
 */
package com.alvolio.teacher.modules.main.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.alvolio.teacher.common.views.DialogHaveTitleWithTwoBtn;
import com.alvolio.teacher.common.views.SelectPopupWindow;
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
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.lang.reflect.Field;
import java.util.List;

public class ExamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IGetOrDelExamDataView {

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

    private ExamAdapter mAdapter;

    /**
     * One request object is reused for every fetch, and its page and keyword persist between
     * calls, so a refresh keeps the current keyword.
     */
    private GetExamRequest mRequest;

    private GetOrDelExamDataPresenterImpl mPresenter;

    private InputMethodManager inputMethodManager;

    private String[] rankDatas;
    private String[] bookDatas;
    private String[] typeDatas;
    private String[] gradeDatas;
    private String[] dateDatas;

    private int selectedRank = -2;
    private int selectedBook = -2;
    private int selectedType = -2;
    private int selectedGrade = -2;
    private int selectedDate = -2;

    SelectPopupWindow attenConditionSelect;

    /**
     * This value is passed to ExamAdapter and compared with DelExamEevnt.type, so delete events
     * carrying any other type value are ignored here.
     */
    private int type = 1;

    //true 为刷新，false 为加载更多
    private boolean isRef = false;

    private DelExamRequest mDelExamRequest;
    /**
     * Holds the item chosen in delExam until the delete response arrives; delExamDataCallback
     * removes this same object from the adapter.
     */
    private ExamBean delBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_exam);
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        rankDatas = getResources().getStringArray(R.array.exam_rank);
        bookDatas = getResources().getStringArray(R.array.exam_book);
        typeDatas = getResources().getStringArray(R.array.exam_type);
        gradeDatas = getResources().getStringArray(R.array.exam_grade);
        dateDatas = getResources().getStringArray(R.array.exam_date);

        mAdapter = new ExamAdapter(this, type);
    }

    @Override
    protected void initView() {
        super.initView();
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));

        /**
         * 改变searchView下划线 颜色
         */
        try {
            // Reads the private mSearchPlate field of SearchView by reflection and sets its
            // background to color 0, which is fully transparent. Any exception, such as the field
            // being absent, is only printed, and the rest of setup goes on.
            Field mSearchPlate = mSearchView.getClass().getDeclaredField("mSearchPlate");
            mSearchPlate.setAccessible(true);
            View mView = (View) mSearchPlate.get(mSearchView);
            mView.setBackgroundColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        textView.setTextSize(16);

        // Expands the search view at once so the text field shows without tapping the icon.
        mSearchView.onActionViewExpanded();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);

        // The first fetch uses the fresh GetExamRequest as built. mRequest and mPresenter come
        // from initPresenter and mAdapter comes from initData, so both of those must have run
        // before this.
        isRef = true;
        mPresenter.getExamData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true marks the close as handled, so SearchView skips its default
                // clearing and collapsing.
                return true;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideSoftInput();
                isRef = true;
                // A new search restarts at page 1, so the callback clears the list before showing
                // the matches.
                mRequest.page = 1;
                mRequest.keyword = query;
                mPresenter.getExamData(mRequest);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query triggers a fetch, which reloads the unfiltered list from
                // page 1; other text waits for submit. Returning false leaves the rest of the
                // handling to the SearchView.
                if(StringUtils.isEmpty(newText)){
                    isRef = true;
                    mRequest.page = 1;
                    mRequest.keyword = "";
                    mPresenter.getExamData(mRequest);
                }

                return false;
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean canCheck = false;
                ExamBean bean = mAdapter.getItem(position);
                // The item opens only for these three state and offline_state pairs. For example,
                // state 0 with offline_state 4 qualifies, while state 1 with any offline_state
                // does not and shows the in-progress toast.
                if((bean.state == 0 && bean.offline_state == 4)
                        || (bean.offline_state == 0 && bean.state == 2)
                        || (bean.offline_state == 4 && bean.state == 2)){
                    canCheck = true;
                }
                if(canCheck){
                    // Even when it is checkable, an exam with zero submitting students shows a
                    // toast instead of opening CheckExamActivity, which receives the exam id under
                    // the key "id".
                    if(bean.student_num == 0){
                        Toast.makeText(ExamActivity.this, "暂无学生提交试卷", Toast.LENGTH_SHORT).show();
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.id);
                        toActivity(CheckExamActivity.class, bundle);
                    }

                }else{
                    Toast.makeText(ExamActivity.this, "考试进行中,待考试结束查看详情", Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(ExamFilterActivity.class);
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetExamRequest();
        mDelExamRequest = new DelExamRequest();
        mPresenter = new GetOrDelExamDataPresenterImpl(this);
    }

    private void hideSoftInput() {
        // Does nothing when the service is missing or no view has focus; otherwise it hides the
        // keyboard for the focused view's window and takes focus off the search box.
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
        mSearchView.clearFocus();
    }

    @Override
    public void onRefresh() {
        // When offline, the refresh spinner is stopped here because no callback will arrive to
        // stop it.
        if(!NetworkUtils.isConnected(this)){
            showToast("网络异常");
            recyclerView.setRefreshing(false);
        }else{
            mSearchView.clearFocus();
            isRef = true;
            mRequest.page = 1;
            mPresenter.getExamData(mRequest);
        }
    }

    @Override
    public void onLoadMore() {
        mSearchView.clearFocus();
        // When offline, stopMore ends loading without changing page, so a later attempt asks for
        // the same page.
        if(NetUtils.isNetworkConnected(this)){
            isRef = false;
            // The page is raised before the call, and getExamDataError lowers it again if the
            // fetch fails.
            mRequest.page += 1;
            mPresenter.getExamData(mRequest);
        }else{
            mAdapter.stopMore();
        }
    }

    @Override
    public void getExamDataCallback(GetExamResponse data) {
        // The spinner is stopped only for refreshes.
        if(isRef){
            recyclerView.setRefreshing(false);
        }
        if(data.code == 0){
            List<ExamBean> list = data.data;
            // A refresh clears the old rows only on a successful response, so when an error code
            // comes back the previous list stays visible.
            if(isRef){
                mAdapter.clear();
            }
            // An empty or null page ends paging. For example, if page 4 returns no rows, stopMore
            // is called and nothing is appended.
            if(list != null && list.size() > 0){
                mAdapter.addAll(list);
            }else{
                mAdapter.stopMore();
            }
        }else{
            Toast.makeText(this,data.msg, Toast.LENGTH_SHORT).show();
            // After an error code, a failed load-more stops paging without lowering the page
            // number, unlike getExamDataError.
            if(!isRef){
                mAdapter.stopMore();
            }
        }
        // This check runs after both branches, so an adapter left with zero items shows the empty
        // view whether the server sent nothing or failed.
        if(mAdapter.getCount() == 0){
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getExamDataError() {
        if(isRef){
            recyclerView.setRefreshing(false);
        }else{
            // The failed page was not loaded, so the next load-more asks for it again.
            mRequest.page -= 1;
            mAdapter.stopMore();
        }
        if(mAdapter.getCount() == 0){
            recyclerView.showEmpty();
        }
    }

    @Override
    public void delExamDataCallback(DelExamResponse data) {
        if(data.code == 0){
            // Removes the bean saved in delExam from the adapter's data, then redraws the whole
            // list.
            mAdapter.getAllData().remove(delBean);
            mAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(this,data.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void delExamDataError() {

    }

    @Subscribe
    public void delExam(DelExamEevnt evnt){
        // The event position is read as an index into the current adapter data, and the bean is
        // captured now, before the dialog is shown.
        if(evnt.type == type){
            mSearchView.clearFocus();
            delBean = mAdapter.getItem(evnt.position);

            DialogHaveTitleWithTwoBtn.Builder builder = new DialogHaveTitleWithTwoBtn.Builder(this);
            builder.setMessage(R.string.del_exam_message);
            builder.setConfirm("确定");

            // The positive button only closes the dialog; the delete request is sent from the
            // negative button.
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Reuses the single DelExamRequest, setting its id from the bean captured when
                    // the dialog opened.
                    mDelExamRequest.id = delBean.id;
                    mPresenter.delExamData(mDelExamRequest);
                    showProgress(getResources().getString(R.string.wait_moment));
                }
            });
            builder.create().show();
        }
    }

    @Subscribe
    public void delFromFilter(DelExamHomeEevnt evnt){
        // Works directly on the adapter's backing list, removing entries whose id matches the
        // event id, then redraws once after the loop.
        List<ExamBean> list = mAdapter.getAllData();
        if(list != null && list.size() > 0){
            for(int i=0; i<list.size(); i++){
                if(evnt.id == list.get(i).id){
                    list.remove(i);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


}

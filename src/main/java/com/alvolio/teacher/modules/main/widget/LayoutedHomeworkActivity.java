/*
 * Shows a paged, searchable list of the homework the teacher has assigned, filtered by grade, and
 * opens the check screen for items that have submissions. One GetLayoutedHomeworkRequest is kept
 * for the whole screen. Search, grade choice, pull-to-refresh and load-more each edit its page,
 * keyword or year and pass it to the presenter. The presenter answers through
 * getLayoutedHomeworkDataCallback or getLayoutedHomeworkDataError. The isRef flag tells those
 * callbacks whether the pending load is a fresh first page, which replaces the list, or a next
 * page, which appends. initView relies on mAdapter from initData and on mRequest and mPresenter
 * from initPresenter already being set.
 */
package com.alvolio.teacher.modules.main.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.main.adapter.LayoutedHomeworkAdapter;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;
import com.alvolio.teacher.modules.main.presenter.GetHomeworkDataPresenterImpl;
import com.alvolio.teacher.modules.main.view.IGetHomeworkDataView;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 已布置作业列表
 */
public class LayoutedHomeworkActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IGetHomeworkDataView {

    @Bind(R.id.search)
    SearchView mSearchView;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.parent)
    View parent;
    LayoutedHomeworkAdapter mAdapter;
    @Bind(R.id.tv_layouted_homework_layout)
    TextView tv_layouted_homework_layout;
    @Bind(R.id.ll_layouted_homework_changeclass)
    LinearLayout ll_layouted_homework_changeclass;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    private String[] gradeDatas;
    /**
     * -2 means no grade has been picked yet; otherwise it holds the wheel index last returned by
     * the grade popup, so reopening the popup starts where the user left off.
     */
    private int selectedGrade = -2;

    private InputMethodManager inputMethodManager;
    /**
     * True while the pending request is a first-page load (initial, search, grade, refresh), false
     * for a load-more; the response callbacks read it to choose between clearing the list and
     * stopping load-more.
     */
    private boolean isRef = false;
    /**
     * Page, keyword and year persist between calls, so filters combine: after choosing a grade,
     * submitting a search sets page 1 and the keyword while the chosen year stays in the request.
     */
    private GetLayoutedHomeworkRequest mRequest;
    private GetHomeworkDataPresenterImpl mPresenter;
    /**
     * Rebuilt on every showGradePop call; the OK and cancel listeners refer to this field to
     * dismiss the current instance.
     */
    SelectPopupWindow attenConditionSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off system-window fitting on the toolbar from BaseActivity, so it does not add
        // padding for the system bars.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Wheel positions in the grade popup index into this array, and selectedGrade stores such
        // an index.
        gradeDatas = getResources().getStringArray(R.array.exam_grade);
        mAdapter = new LayoutedHomeworkAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        // Reads SearchView's private mSearchPlate view by reflection to clear its underline; if
        // the field cannot be read, the catch leaves the default background in place.
        try {
            // 去掉搜索框输入区的下划线背景
            Field field = mSearchView.getClass().getDeclaredField("mSearchPlate");

            field.setAccessible(true);
            View editplate = (View) field.get(mSearchView);
            editplate.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // search_src_text is the SearchView's inner text field; setTextSize with a plain float
        // uses sp, so the text is 16sp.
        SearchView.SearchAutoComplete searchEdit = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        searchEdit.setTextSize(16);
        // Keeps the search box expanded as an input field instead of showing only the search icon.
        mSearchView.onActionViewExpanded();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Registers this activity as the load-more listener, so reaching the list end calls
        // onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);

        // The first load is a fresh page, so its response replaces the list.
        isRef = true;
        mPresenter.getLayoutedHomeworkData(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        //布置作业
        tv_layouted_homework_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(HomeWorkActivity.class);
            }
        });
        //选择年级
        ll_layouted_homework_changeclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradePop();
            }
        });
        // Returning true tells SearchView the listener has handled close, so its default clearing
        // and collapsing does not happen.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                return true;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting restarts from page 1 with the typed keyword; returning true marks the
                // submit as handled by this listener.
                hideSoftInput();
                isRef = true;
                mRequest.page = 1;
                mRequest.keyword = query;
                mPresenter.getLayoutedHomeworkData(mRequest);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends no request; only clearing the text to empty reloads page 1
                // without a keyword. Returning false leaves SearchView's own handling of text
                // changes in place.
                if (StringUtils.isEmpty(newText)) {
                    isRef = true;
                    mRequest.page = 1;
                    mRequest.keyword = "";
                    mPresenter.getLayoutedHomeworkData(mRequest);
                }

                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeworkBean homeworkBean = mAdapter.getItem(position);
                // Only homework with at least one submission opens CheckHomeworkActivity, passing
                // its id and record_over as state; with zero submissions a toast says no student
                // has submitted yet.
                if (homeworkBean.record_num > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", homeworkBean.id);
                    bundle.putInt("state", homeworkBean.record_over);
                    toActivity(CheckHomeworkActivity.class, bundle);
                } else {
                    Toast.makeText(LayoutedHomeworkActivity.this, "暂无学生提交作业", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_layouted_homework);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetLayoutedHomeworkRequest();
        // The presenter receives this activity as its IGetHomeworkDataView, so results come back
        // through the callback methods below.
        mPresenter = new GetHomeworkDataPresenterImpl(this);

    }

    /**
     * 选择年级
     */
    private void showGradePop() {
        attenConditionSelect = new SelectPopupWindow(this);
        // The label "年级" is also the key read back from getValues on OK; the wheel starts at index
        // 0 until a grade has been picked.
        attenConditionSelect.addWheelView("年级", gradeDatas, false, selectedGrade == -2 ? 0 : selectedGrade);
        attenConditionSelect.setType("选择年级");

        attenConditionSelect.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                mSearchView.clearFocus();
                // The chosen wheel index is stored unchanged for the next popup, while the request
                // gets the year that CommonUtils.getRealGrade derives from it.
                int grade = (int) attenConditionSelect.getValues().get("年级");
                selectedGrade = grade;
                isRef = true;
                mRequest.page = 1;
                mRequest.year = CommonUtils.getRealGrade(grade);
                mPresenter.getLayoutedHomeworkData(mRequest);
                showProgress(getResources().getString(R.string.wait_moment));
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
                // Whether the popup closes through OK, cancel or another dismiss, the window is
                // returned to full opacity.
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window; 1f is fully opaque and 0f fully transparent.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    private void hideSoftInput() {
        if (inputMethodManager != null) {
            // The keyboard is hidden only when some view has focus, because the window token is
            // taken from that focused view.
            View view = getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mSearchView.clearFocus();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus so the search box is not focused when the screen comes back.
        mSearchView.clearFocus();
    }

    @Override
    public void onRefresh() {
        // Without a connection this only shows a toast; the request is still sent, and the error
        // callback then ends the refresh indicator.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络异常");
        }
        mSearchView.clearFocus();
        isRef = true;
        // Refresh restarts at page 1 but keeps the current keyword and year.
        mRequest.page = 1;
        mPresenter.getLayoutedHomeworkData(mRequest);

    }

    @Override
    public void onLoadMore() {
        mSearchView.clearFocus();
        // When offline, load-more is stopped and the page number is left unchanged; when online,
        // the page is advanced before the response arrives, for example from 1 to 2.
        if (NetUtils.isNetworkConnected(this)) {
            isRef = false;
            mRequest.page = mRequest.page + 1;
            mPresenter.getLayoutedHomeworkData(mRequest);
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void getHomeworkDataCallback(GetHomeworkResponse response) {

    }

    @Override
    public void getHomeworkDataError() {

    }

    @Override
    public void getLayoutedHomeworkDataCallback(GetLayoutedHomeworkResponse response) {
        // The refresh indicator belongs only to first-page loads, so it is turned off only when
        // isRef is set.
        if (isRef) {
            recyclerView.setRefreshing(false);
        }
        if (response.code==0) {
            List<HomeworkBean> homeworks = response.data;

            // A fresh page replaces the list; a next page appends to it.
            if (isRef) {
                mAdapter.clear();
            }
            // A null or empty page stops load-more, so the list stops asking for further pages.
            if (null != homeworks && homeworks.size() > 0) {
                mAdapter.addAll(homeworks);
            } else {
                mAdapter.stopMore();
            }
        } else {
            // A failed response shows the server message; for a next page it also stops load-more,
            // and for a fresh page the existing list is kept.
            Toast.makeText(LayoutedHomeworkActivity.this, response.msg, Toast.LENGTH_SHORT).show();
            if (!isRef) {
                mAdapter.stopMore();
            }
        }
        // After any response, an adapter with no items switches the view to its empty state.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getLayoutedHomeworkDataError() {
        // On a request error, a fresh load ends the refresh indicator and a next-page load stops
        // load-more.
        if (isRef) {
            recyclerView.setRefreshing(false);
        } else {
            mAdapter.stopMore();
        }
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

/*
 * Shows one student's growth archive entries in a pull-to-refresh list, and opens a video screen
 * when an entry's video is clicked. The launching intent supplies the student id, activity id and
 * display name. initData copies the ids into one request that the presenter sends, and the
 * presenter reports back through getArchivesCallBack or getArchivesCallBackError. The base
 * activity's hooks must call initPresenter before initData, which writes into mRequest, and
 * initData before initView, which hands the adapter to the list. The refresh flag decides whether
 * a response replaces the rows or is appended to them.
 */
package com.alvolio.teacher.modules.main.widget;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lanlelix.EasyRecyclerView;
import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.event.VideoClickEvent;
import com.alvolio.teacher.modules.main.adapter.ZoneRecordAdapter;
import com.alvolio.teacher.modules.main.bean.ZoneBean;
import com.alvolio.teacher.modules.main.presenter.GetFriendArchivesPresenterImpl;
import com.alvolio.teacher.modules.main.view.GetFriendArchivesView;
import com.alvolio.teacher.modules.main.vo.GetFriendArchivesRequest;
import com.alvolio.teacher.modules.main.vo.NewStudentArchivesResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendsGrowUpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, GetFriendArchivesView{
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    private SharedPreferences sp;
    private InputMethodManager inputMethodManager;
    private boolean inputMethodIsShowed;

    /**
     * Holds the same entries the adapter shows. It is created in initView, so no response may be
     * handled before that runs.
     */
    private List<ZoneBean> zoneBeanList;

    private ZoneRecordAdapter zoneRecordAdapter;
    /**
     * When true, the next successful response clears the list and adapter before filling them.
     * When false, it appends, and an empty page ends load-more. The field is public, so it can be
     * set from outside this class.
     */
    public boolean refresh = true;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private String mName;
    private int student_id;
    private int activity_id;
    private GetFriendArchivesPresenterImpl mPresenter;
    private GetFriendArchivesRequest mRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Expects a Bundle extra named "bundle". Absent int keys read as 0 and an absent name
        // reads as null.
        Bundle bundle = intent.getBundleExtra("bundle");
        student_id = bundle.getInt("student_id");
        activity_id = bundle.getInt("activity_id");
        mName = bundle.getString("name");

        zoneRecordAdapter = new ZoneRecordAdapter(this);
        // The request is built once and reused by onRefresh, so these ids stay fixed for the life
        // of the screen.
        mRequest.student_id = student_id;
        mRequest.activity_id = activity_id;
        refresh = true;
        mPresenter.getFriendArchives(mRequest);
    }

    @Subscribe
    public void toVideoActivity(final VideoClickEvent event) {
        // Asks for storage read and write only if they are not already granted. The outcome
        // arrives through onRequestPermissionsResult, which forwards it to the manager that runs
        // this action.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{ //
                        Manifest.permission.READ_EXTERNAL_STORAGE, //读取相册
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, //写入相册
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // isPaused comes from the base activity. A grant that lands while the
                        // screen is paused opens nothing and is not retried.
                        if (!isPaused) {
                            Intent intent = new Intent(FriendsGrowUpActivity.this, VideoActivity.class);
                            intent.putExtra("image_url", event.image_url);
                            intent.putExtra("video_url", event.video_url);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (!isPaused) {
                            Toast.makeText(FriendsGrowUpActivity.this, "没有读取手机状态权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, the pending PermissionsResultAction would never be told the
        // outcome.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText(mName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        zoneBeanList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friends_grow_up);
    }

    @Override
    public void initPresenter() {
        mPresenter = new GetFriendArchivesPresenterImpl(this);
        mRequest = new GetFriendArchivesRequest();
    }

    @Override
    public void onRefresh() {
        refresh = true;
        // Resends the same request. refresh is set first so that the callback replaces the rows
        // rather than appending to them.
        mPresenter.getFriendArchives(mRequest);
    }

    @Override
    public void getArchivesCallBack(NewStudentArchivesResponse response) {
        // A null response is dropped without stopping the refresh spinner.
        if (response != null) {
            if (response.code == 0) {//获取成功操作
                if (refresh) {
                    recyclerView.setRefreshing(false);
                    zoneBeanList.clear();
                    zoneRecordAdapter.clear();
                    // An empty or missing data list leaves the list cleared and shows the empty
                    // view instead.
                    if (response != null && response.getData() != null && response.getData() != null && response.getData().size() > 0) {
                        zoneBeanList.addAll(response.getData());
                        zoneRecordAdapter.addAll(zoneBeanList);
                    } else {
                        recyclerView.showEmpty();
                    }
                } else {
                    if (response != null && response.getData() != null && response.getData() != null //
                            && response.getData().size() > 0) {
                        zoneBeanList.addAll(response.getData());
                        zoneRecordAdapter.addAll(response.getData());
                    } else {
                        // An empty page while appending tells the adapter there is nothing more to
                        // load.
                        zoneRecordAdapter.stopMore();
                    }
                }
            } else {
                // A nonzero code shows the server message and leaves the current rows and spinner
                // state as they were.
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void getArchivesCallBackError() {
        // A network failure stops the spinner but keeps whatever rows were already shown.
        recyclerView.setRefreshing(false);
        showErrorToast(getResources().getString(R.string.net_error));
    }

}

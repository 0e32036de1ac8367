/*
 * Shows a paged list of system messages that can load more, delete one message or clear them all.
 * initPresenter creates the two requests and presenters that the other methods use. initData asks
 * for page 1, and onLoadMore asks for the following pages. getSysMessageCallBack and
 * getSysMessageError add rows, stop the load-more footer or show the empty view. A delete starts
 * either from a bus event (one id) or from the clear dialog (all ids). delType and delId record
 * which kind was sent, so delInfoMessageCallBack knows whether to drop one row or clear the
 * adapter.
 */
package com.alvolio.teacher.modules.main.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.DialogHaveTitleWithTwoBtn;
import com.alvolio.teacher.event.DelSystemMessageEevnt;
import com.alvolio.teacher.event.SystemMessageDetailEevnt;
import com.alvolio.teacher.modules.main.adapter.SysMessageAdapter;
import com.alvolio.teacher.modules.main.bean.SystemMessageBean;
import com.alvolio.teacher.modules.main.presenter.DelSystemMessagePresenterImpl;
import com.alvolio.teacher.modules.main.presenter.GetSysMessagePresenterImpl;
import com.alvolio.teacher.modules.main.view.DelSystemMessageView;
import com.alvolio.teacher.modules.main.view.GetSystemMessageView;
import com.alvolio.teacher.modules.main.vo.DelSystemMessageRequest;
import com.alvolio.teacher.modules.main.vo.DelSystemMessageResponse;
import com.alvolio.teacher.modules.main.vo.GetSysMessageRequest;
import com.alvolio.teacher.modules.main.vo.GetSysMessageResponse;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.List;

public class SystemMessageActivity extends BaseActivity
        implements RecyclerArrayAdapter.OnLoadMoreListener, GetSystemMessageView, DelSystemMessageView {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_del)
    TextView tv_del;
    /**
     * Holds the loaded messages; the clear-all dialog and the single-delete callback both read its
     * data list.
     */
    private SysMessageAdapter mAdapter;
    /**
     * Its page field is shared by initData, onLoadMore and getSysMessageError, which set, advance
     * and roll it back.
     */
    private GetSysMessageRequest mRequest;
    private GetSysMessagePresenterImpl mPresenter;
    //删除资讯
    private DelSystemMessagePresenterImpl mDelPresenter;
    /**
     * Id of the last single delete, used by delInfoMessageCallBack to find the row to drop.
     */
    private String delId;
    /**
     * 0 marks a single delete and 1 marks clear-all; it is set before each delete request and read
     * when the response arrives.
     */
    private int delType = 0;
    private DelSystemMessageRequest mDelRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_system_message);
    }

    @Override
    protected void initData() {
        super.initData();
        // initView dereferences mAdapter, so this method has to run before initView.
        mAdapter = new SysMessageAdapter(this);
        // Resets paging so the first request fetches page 1.
        mRequest.page = 1;
        mPresenter.getSysMessageList(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    protected void initEvent() {
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is captured when the button is clicked, and the dialog's handler builds
                // the ids from it.
                final List<SystemMessageBean> list = mAdapter.getAllData();
                // With no messages loaded, no dialog is shown.
                if (list != null && list.size() > 0) {
                    DialogHaveTitleWithTwoBtn.Builder builder
                            = new DialogHaveTitleWithTwoBtn.Builder(SystemMessageActivity.this);
                    builder.setMessage("是否清除所有消息?");
                    builder.setConfirm("确定");
                    // The positive button only closes the dialog; the delete request is sent from
                    // the negative button's handler.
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
                            StringBuilder idString = new StringBuilder();
                            for (SystemMessageBean bean : list) {
                                if (!StringUtils.isEmpty(bean.id)) {
                                    idString.append(bean.id).append(",");
                                }
                            }
                            if (idString.length() == 0) {
                                return;
                            }
                            delType = 1;
                            // Each kept id is followed by a comma, so dropping the last character
                            // strips the trailing one: ids "a" and "b" give "a,b". If no message
                            // has a non-empty id nothing is sent.
                            mDelRequest.ids = idString.toString().substring(0, idString.length() - 1);
                            mDelPresenter.delSysMessage(mDelRequest);
                            showProgress(getResources().getString(R.string.wait_moment));
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetSysMessageRequest();
        mPresenter = new GetSysMessagePresenterImpl(this);
        mDelRequest = new DelSystemMessageRequest();
        mDelPresenter = new DelSystemMessagePresenterImpl(this);
    }

    @Override
    public void onLoadMore() {
        // When offline, the footer is stopped instead of advancing the page.
        if (NetUtils.isNetworkConnected(this)) {
            // The page is advanced before the request and is rolled back on error, so a failed
            // page is requested again on the next load-more.
            mRequest.page += 1;
            mPresenter.getSysMessageList(mRequest);
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void getSysMessageCallBack(GetSysMessageResponse response) {
        // A code of 0 means success. An empty or null page means there is nothing more, so
        // load-more stops.
        if (response.code == 0) {
            List<SystemMessageBean> messageBeen = response.data;
            if (messageBeen != null && messageBeen.size() > 0) {
                mAdapter.addAll(messageBeen);
            } else {
                mAdapter.stopMore();
            }
        } else if (mRequest.page > 1) {
            mAdapter.stopMore();
        }
        // Shows the empty view when nothing has loaded, for example when page 1 comes back empty.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getSysMessageError() {
        // On page 1 there is no earlier page to roll back to, so only later pages decrement; for
        // example, a failed page 3 resets the page to 2.
        if (mRequest.page > 1) {
            mRequest.page -= 1;
            mAdapter.stopMore();
        }
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Subscribe
    public void subscribeDel(DelSystemMessageEevnt event) {
        if (!StringUtils.isEmpty(event.id)) {
            delId = event.id;
            delType = 0;
            // A single delete sends just that id in the ids field, with no comma.
            mDelRequest.ids = delId;
            mDelPresenter.delSysMessage(mDelRequest);
            showProgress(getResources().getString(R.string.wait_moment));
        }
    }

    @Subscribe
    public void subscribeDetail(SystemMessageDetailEevnt event) {
        if (!StringUtils.isEmpty(event.url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url",event.url);
            bundle.putInt("type",2);
            toActivity(InformationDetailActivity.class,bundle);
        }
    }

    @Override
    public void delInfoMessageCallBack(DelSystemMessageResponse response) {
        if (response.code == 0) {
            // Any delType other than 1 means a single delete from subscribeDel, matched by delId.
            // subscribeDel resets delType to 0 before each single delete.
            if (delType != 1) {
                // The row is removed from the list returned by getAllData, and the adapter is then
                // told to redraw.
                List<SystemMessageBean> list = mAdapter.getAllData();
                for (int i = 0; i < list.size(); i++) {
                    SystemMessageBean bean = list.get(i);
                    // Only the first message with a matching id is removed. A bean with a null id
                    // is skipped.
                    if (bean.id != null && bean.id.equals(delId)) {
                        list.remove(bean);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // A successful clear-all empties the adapter, whatever rows it held.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (mAdapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        } else {
            // A non-zero code shows the server's message and leaves the list unchanged.
            Toast.makeText(SystemMessageActivity.this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void delInfoMessageError() {

    }

}

/*
 * Settings screen that lets a signed-in user log out, open the password change screen, or check
 * for and install an app update. Click listeners wired in initEvent route to three flows: a
 * confirmation dialog that sends a logout request through the logout presenter, whose result comes
 * back in logoutCallBack or logoutError; a launch of ModPswActivity; and checkUpdate, which
 * queries the update URL and, if a newer version exists, offers a download. The download flow asks
 * for external-storage write permission, shows a progress dialog fragment held in mProgressDialog,
 * and fetches the APK through the download presenter before handing it to installProcess. Both
 * presenters are created in initPresenter and must exist before any click handler fires.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.edu.lanmerex.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.common.net.download.DownloadPresenterImpl;
import com.alvolio.teacher.common.views.DialogProgressFragment;
import com.alvolio.teacher.common.views.DialogWithTwoBtn;
import com.alvolio.teacher.interfaces.IDownloadPersenter;
import com.alvolio.teacher.interfaces.IDownloadView;
import com.alvolio.teacher.modules.login.LoginActivity;
import com.alvolio.teacher.modules.personal.presenter.LogoutPresenterImp;
import com.alvolio.teacher.modules.personal.view.ILogoutView;
import com.alvolio.teacher.modules.personal.vo.LogoutRequest;
import com.alvolio.teacher.modules.personal.vo.LogoutResponse;
import com.alvolio.teacher.utils.CheckUpdateUtil;
import com.alvolio.teacher.utils.DialogHelp;
import com.alvolio.teacher.utils.NetUtils;
import com.alvolio.teacher.utils.SdCardUtil;
import com.alvolio.teacher.utils.SharedPreferencesUtils;
import com.alvolio.teacher.utils.UIHelper;
import com.alvolio.teacher.utils.UpdateInfo;

/**
 * 包   路   径：com.alvolio.teacher.modules.personal.widget
 * <p>
 * 类 描 述：设置
 */

public class SettingActivity extends BaseActivity implements ILogoutView, IDownloadView {

    @Bind(R.id.rl_update)
    RelativeLayout rl_update;
    @Bind(R.id.rl_psw)
    RelativeLayout rl_psw;
    @Bind(R.id.tv_logout)
    TextView tv_logout;
    /**
     * Sends the logout request; results come back through the ILogoutView methods of this
     * activity.
     */
    private LogoutPresenterImp logoutPresenterImp;
    private IDownloadPersenter mIDownloadPersenter;
    /**
     * Reused across downloads: created on the first granted download and shown again only when it
     * is not already attached.
     */
    private DialogProgressFragment mProgressDialog;


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvent() {
        // Logout is not sent here; it waits for the user to act in the dialog built by showDialog.
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定退出登录？");
            }

        });

        rl_psw.setOnClickListener(new View.OnClickListener()

                                  {
                                      @Override
                                      public void onClick(View v) {
                                          toActivity(ModPswActivity.class);
                                      }
                                  }

        );

        rl_update.setOnClickListener(new View.OnClickListener()

                                     {
                                         @Override
                                         public void onClick(View v) {
                                             checkUpdate();

                                         }
                                     }

        );
    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initPresenter() {
        logoutPresenterImp = new LogoutPresenterImp(this);
        mIDownloadPersenter = new DownloadPresenterImpl(this);
    }

    /**
     * Code 0 is treated as success; any other code shows the server message and leaves the session
     * as it was.
     */
    @Override
    public void logoutCallBack(LogoutResponse logoutResponse) {
        if (logoutResponse.code == 0) {
            // Resets the stored last-system-message value to zero, written as a long.
            SharedPreferencesUtils.setParam(this, "system_messgae_last", 0l);
            OkHttpNetCenter.getInstance().removeAllHeaders();
            AppContext.getInstance().logout();
            // All open activities are finished before the login screen starts, so back navigation
            // cannot return to screens of the ended session; finish() then closes this activity as
            // well.
            AppManager.getAppManager().finishAllActivity();
            toActivity(LoginActivity.class);
            finish();
        } else {
            showToast(logoutResponse.msg);
        }

    }

    @Override
    public void logoutError() {
        showToast(R.string.net_error);
    }

    /**
     * The positive-button listener only closes the dialog; the negative-button listener reads the
     * user id from the login info stored in the database and sends the logout request with it.
     */
    public void showDialog(String message) {
        DialogWithTwoBtn.Builder builder = new DialogWithTwoBtn.Builder(this);
        builder.setMessage(message);
        builder.setConfirm("确定");
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                logoutPresenterImp.logout(new LogoutRequest(AppContext.getInstance().getLoginInfoFromDb().getId()));
            }
        });
        builder.create().show();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Without a network connection the check returns silently, with no progress indicator or
        // message.
        if (!NetUtils.isNetworkConnected(this)) {
            return;
        }
        showProgress("正在检查更新");
        String checkUrl = URLs.CHECK_UPDATE;
        // Both callbacks hide the progress shown above before changing the UI.
        new CheckUpdateUtil().doCheckNetVersion(this, checkUrl, new CheckUpdateUtil.CheckVersionCallback() {


            @Override
            public void noversion() {
                hideProgress();
                showToast("已是最新版本");
            }

            @Override
            public void newversion(final UpdateInfo updateInfo) {
                hideProgress();
                DialogWithTwoBtn.Builder builder = new DialogWithTwoBtn.Builder(SettingActivity.this);
                builder.setMessage("有新版本，是否升级？");
                builder.setCancle("取消");
                builder.setConfirm("升级");
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                // As in showDialog, the negative-button listener carries the action: it closes the
                // dialog and starts the download from the URL in updateInfo, while the positive
                // one only dismisses.
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        downloadApk(updateInfo.url);
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Left empty because download progress and completion are handled by the UIProgressListener in
     * downloadApk.
     */
    @Override
    public void downlaodCallback() {
    }

    /**
     * 下载app
     */
    private void downloadApk(String url) {
        // The permission result can arrive later, so both branches first check isPaused and drop
        // the result if the activity is paused at that moment.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) {
                    return;
                }
                // A null SD path means no external storage is available; the download is not
                // attempted and a toast is shown.
                if ((SdCardUtil.getSDPath() != null)) {
                    try {
                        // Checking both isVisible and isAdded keeps the same fragment from being
                        // added a second time while it is still attached, for example when a
                        // second download starts before the first dialog is removed.
                        if (mProgressDialog == null) {
                            mProgressDialog = new DialogProgressFragment();
                            mProgressDialog.setCancelable(false);
                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                        } else if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                        }
                        //默认下载行知艺家.apk
                        mIDownloadPersenter.download(url, "行知艺家.apk", new UIProgressListener() {
                            @Override
                            public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                                // When done is true, the dialog is dismissed with state loss
                                // allowed, which avoids an exception if the activity state was
                                // already saved, and installation starts. Otherwise the current
                                // and total byte counts update the dialog.
                                if (done) {
                                    mProgressDialog.dismissAllowingStateLoss();
                                    installProcess("行知艺家.apk");
                                } else {
                                    mProgressDialog.onProgressChange(currentBytes, contentLength);
                                }
                            }

                            @Override
                            public void onFailed(Object tag) {
                                // A failed download closes the progress dialog so the user is not
                                // left with a non-cancelable dialog on screen.
                                mProgressDialog.dismissAllowingStateLoss();
                                showToast("下载失败");
                            }

                        });
                    } catch (Exception e) {
                        // Failures while showing the dialog or starting the download are only
                        // logged, and the user gets no message.
                        e.printStackTrace();
                    }

                } else {
                    UIHelper.showToast(SettingActivity.this, "SD卡不存在");
                }
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) {
                    return;
                }
                Toast.makeText(SettingActivity.this, "没有写入文件权限,请到设置->应用管理 " + "添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

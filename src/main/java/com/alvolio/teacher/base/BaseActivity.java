/*
 * Abstract base for the app's activities. onCreate registers the activity with AppManager and the
 * event bus, and onDestroy removes it from both. onResume and onPause keep isPaused current for
 * AppManager.isTopActivity. It implements IBaseView with one reused progress dialog, toasts,
 * navigation helpers and the forced re-login dialog.
 */
package com.alvolio.teacher.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.views.CustomDialog;
import com.alvolio.teacher.common.views.DialogFragmentWithSingleConfirm;
import com.alvolio.teacher.common.views.LoginErrorDialog;
import com.alvolio.teacher.common.views.MyToolBar;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.modules.login.LoginActivity;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.io.File;
import java.util.List;

/**
 * 所有界面的基类。创建时依次调用 initContentView、绑定控件、initPresenter、initData、initView、initEvent；
 * 界面存在期间登记在 AppManager 和事件总线上。
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView,
        DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {

    protected final String TAG = getClass().getSimpleName();

    public FragmentManager fragmentManager;
    /**
     * 布局中 id 为 toolbar 的标题栏，没有时为 null。
     */
    public MyToolBar mToolbar;
    /**
     * 界面是否在后台。
     */
    public boolean isPaused;
    /**
     * 进入界面的类型，由需要它的界面在 initData 中设置。
     */
    protected int type;

    protected ProgressDialog mProgressDialog;
    private Toast mToast;
    private CustomDialog mPwChangeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any init step, so AppManager.currentActivity() already returns this
        // activity while the subclass sets itself up.
        AppManager.getAppManager().addActivity(this);
        fragmentManager = getSupportFragmentManager();
        BusProvider.getBusInstance().register(this);
        initContentView();
        // initContentView must have set the layout by this point; otherwise the ButterKnife
        // bindings and the toolbar lookup find no views.
        ButterKnife.bind(this);
        // The view with id toolbar must be a MyToolBar or the cast throws; mToolbar is null when
        // the layout has no such view.
        mToolbar = (MyToolBar) findViewById(R.id.toolbar);
        // The presenter is created before initData so that loading data can already use it.
        initPresenter();
        initData();
        initView();
        initEvent();
    }

    protected abstract void initContentView();

    public abstract void initPresenter();

    protected void initData() {
    }

    protected void initView() {
    }

    /**
     * 开始一次事务，先移除界面重建时恢复到 containerId 中的 fragment，免得首个 fragment 叠在它们上面。
     */
    protected FragmentTransaction beginTransactionWithoutRestored(int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> restored = fragmentManager.getFragments();
        // getFragments() may return null and may hold null entries, so both cases are checked.
        // Example: after a rotation, a fragment restored into containerId is removed in the same
        // transaction the caller then uses to add the new one.
        if (restored != null) {
            for (Fragment fragment : restored) {
                if (fragment != null && fragment.getId() == containerId) {
                    transaction.remove(fragment);
                }
            }
        }
        return transaction;
    }

    protected abstract void initEvent();

    @Override
    protected void onResume() {
        super.onResume();
        // AppManager.isTopActivity reads this flag.
        isPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window goes away. The bus and AppManager
        // registrations from onCreate are undone here.
        hideProgress();
        BusProvider.getBusInstance().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also passed to PermissionsManager so that requests made through it receive
        // their outcome.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public int getType() {
        return type;
    }

    /**
     * 答题界面给每道题的 fragment 挂上回调，其他界面不需要。
     */
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int fragmentIndex) {
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // The bundle is nested under G.BUNDLE, so the target must read it with
        // getBundleExtra(G.BUNDLE) and not from the intent's own extras.
        intent.putExtra(G.BUNDLE, bundle);
        startActivity(intent);
    }

    /**
     * 安装下载目录中的安装包。
     */
    public void installProcess(String apkName) {
        // apkName is appended directly to G.APP_MUSIC; no separator is added.
        File apk = new File(G.APP_MUSIC + apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 登录失效（密码被修改、账号在别处登录等）：提示后回到登录界面。
     */
    public void showPwChange(final String msg) {
        // If several requests fail with an expired login, only one dialog is shown.
        if (mPwChangeDialog != null && mPwChangeDialog.isShowing()) {
            return;
        }
        mPwChangeDialog = new LoginErrorDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Headers are removed first. Then every open activity, this one included,
                        // is finished, and LoginActivity is started with the message under the key
                        // "state".
                        OkHttpNetCenter.getInstance().removeAllHeaders();
                        AppManager.getAppManager().finishAllActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("state", msg);
                        toActivity(LoginActivity.class, bundle);
                    }
                }).create();
        // Not cancelable, so the button is the only way out of the dialog.
        mPwChangeDialog.setCancelable(false);
        mPwChangeDialog.show();
    }

    @Override
    public void showProgress(boolean cancelable, String msg) {
        // One dialog per activity, created on first use and reused. The dismiss listener is
        // attached only once and calls onProgressDismiss on every dismissal.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onProgressDismiss();
                }
            });
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(msg);
        // If the dialog is already showing, only its message and cancelability change. Nothing is
        // shown for an activity that is finishing.
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void showProgress(String msg) {
        showProgress(true, msg);
    }

    @Override
    public void showProgress() {
        showProgress(true, getString(R.string.wait_moment));
    }

    @Override
    public void showProgress(boolean cancelable) {
        showProgress(cancelable, getString(R.string.wait_moment));
    }

    @Override
    public void hideProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 进度框关闭后调用。
     */
    protected void onProgressDismiss() {
    }

    @Override
    public void hideProgressSuccess(String tips) {
        hideProgress();
        showToast(tips);
    }

    @Override
    public void hideProgressFailure(String tips) {
        hideProgress();
        // A failure toast is shown only for non-empty tips, while hideProgressSuccess always shows
        // one.
        if (!StringUtils.isEmpty(tips)) {
            showToast(tips);
        }
    }

    @Override
    public void showToast(int msgId) {
        showToast(getString(msgId));
    }

    @Override
    public void showToast(String msg) {
        // A new toast is made each time, and only the latest one is kept, so cancelToast cancels
        // just that one.
        mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showRightToast(String msg) {
        showToast(msg);
    }

    @Override
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 单按钮确认框的回调，子类按 tag 处理。
     */
    @Override
    public void onConfirmClick(String tag) {
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        // Posted on the shared bus, which delivers it to every registered activity and fragment.
        BusProvider.getBusInstance().post(event);
    }
}

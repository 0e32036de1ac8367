/*
 * About screen: initView first runs the base setup, then titles the toolbar and shows the app
 * label from the package manager and "版本号 v" followed by TDevice's version name; the presenter and
 * event hooks are empty.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.utils.TDevice;

/**
 * 关于：应用名称和当前版本。
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("关于");
        ((TextView) findViewById(R.id.tv_about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号 v" + TDevice.getVersionName());
    }

    @Override
    protected void initEvent() {

    }
}

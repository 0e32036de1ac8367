package com.alvolio.teacher.base;

/**
 * Common setup steps for fragments in the app
 *
 */
public interface IBaseFragment {


    /**
     * set layout
     * @return set layout id
     */
    int getLayoutId();

    /**
     * init view
     */
    void initView();

    /**
     * init event
     */
    void initEvent();

    /**
     * init data
     */
    void initData();
}

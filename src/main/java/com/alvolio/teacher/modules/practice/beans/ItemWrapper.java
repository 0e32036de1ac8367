package com.alvolio.teacher.modules.practice.beans;

/**
 * Description :在 RecyclerView 使用时，对每一项的包装
 */

public class ItemWrapper<T> {

    /**
     * status starts at 0, so a new wrapper counts as not yet done.
     */
    public int index;  // 表示这个是第几道question
    public boolean enalbe;  // enable == true 表示可以用
    /**
     *  status == 0, 未做该题
     *  status == 1, 已做该题
     * */
    public int status = 0;
    public T item;


    /**
     * enalbe is not set here and starts as false.
     */
    public ItemWrapper(int index, T item){
        this.index = index;
        this.item = item;
    }
}

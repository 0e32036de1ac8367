/*
 * Serializable filter tag with a display name, an id and a selection flag; growth-record type tags
 * also carry a list of child tags, each with its own flag.
 */
package com.alvolio.teacher.modules.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选标签：name 显示文字，id 提交给接口；成长档案的类型标签在 tags 里带子标签。
 */
public class LabelBean implements Serializable {

    public String name;
    public String id;
    public boolean isSelected;
    /**
     * Left null by the constructor; getTags returns null until this field is assigned.
     */
    public List<ChildLabelBean> tags;

    public LabelBean(String name, String id, boolean selected) {
        this.name = name;
        this.id = id;
        this.isSelected = selected;
    }

    /**
     * Changes only this tag's flag; the child tags keep their own isSelected values.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public List<ChildLabelBean> getTags() {
        return tags;
    }

    /**
     * 子标签。
     */
    public static class ChildLabelBean implements Serializable {
        public String tag_id;
        public String tag_name;
        public boolean isSelected;

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}

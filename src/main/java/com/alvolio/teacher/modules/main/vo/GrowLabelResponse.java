/*
 * Response whose data maps a group-name string to that group's list of label beans. Per the
 * sample, each label has a description, timestamp, image source, title, support count and tag id.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.LabelBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GrowLabelResponse extends CallbackBaseResponse implements Serializable {
    /**
     * "data":{
     * "环境1":[
     * {
     * "description":"音乐音乐",
     * "create_time":1364125402000,
     * "img_src":"",
     * "title":"暖洋洋2",
     * "support_num":"1",
     * "support":"1",
     * "tag_id":"1"
     * {
     */

    public Map<String, List<LabelBean>> data;
}

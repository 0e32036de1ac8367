package com.alvolio.teacher.modules.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Passed whole between screens, so every field type here, including the nested lists, has to stay
 * serializable.
 */
public class ArtActivityBean implements Serializable {
    public int id;
    public int uid;//后台管理员ID
    public Long create_time;//创建/发布时间
    public int state;//活动状态1未开始，2进行中
    public String title;  //活动名称
    public String content; //活动描述
    public String img_url;//活动封面图片
    public int otype;  //组织方:0-所有，1-教育部，2-省，3-市
    public String organizer;//主办方
    /**
     * Start and end times are nullable Long, so a missing value stays null rather than zero.
     */
    public Long stime; //活动开始时间
    public Long etime; //活动结束时间
    public Long evaluation_upload_stime; //评测与启动时间
    public Long evaluation_upload_etime; //评测成绩截至时间
    public int stype;//类型，通过类型区分评测or大赛，2-评测，3-大赛，4-全国绘画系列赛
    public int tag;//未参加0，已参加1
    public List<String> room_ids;//班级id
    public List<String> room_names;//班级名称
    public List<String> school_names;//学校名称
    public int stage;//1-初赛；2-复赛 ；3-决赛
    public String address;//活动地址
}

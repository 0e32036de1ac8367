/*
 * Stand-in for the app's server: arts activity calls (list, detail, create and edit, publish,
 * unpublish and delete, the classes' participation and a student's uploads), over data.json's
 * "activities" and the students' uploads seeded under "activities_area". The seeded pictures and
 * videos are tiny placeholder files served under /files/.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Activity state: 1 unpublished, 2 published (a deleted one leaves the data). The stage of a
 * published one follows the clock: 1 before stime, 2 until etime, 3 after. The app takes student
 * and class ids as numbers, as the data's ids are ("10101", "101").
 */
class Activities {

    /** The seed under "activities_area". */
    static class Seed {
        List<Upload> uploads = new ArrayList<>();
    }

    /** What a student handed in for an activity (fields of the app's ZoneBean). */
    static class Upload {
        int activity_id;
        String student_id;
        String contents;
        /** Seconds. */
        long create_time;
        /** Comma-separated image paths; for a video, its cover first. */
        String img;
        String video;
    }

    private final StubServer s;
    private final List<Upload> uploads;

    Activities(StubServer s) throws IOException {
        this.s = s;
        Seed seed = s.seed("activities_area", Seed.class);
        uploads = seed == null ? new ArrayList<Upload>() : seed.uploads;
        // the seeded covers, photos and videos are placeholders, served as Growth serves its own
        List<String> media = new ArrayList<>();
        for (Data.Activity act : s.data.activities) {
            media.add(act.img_url);
        }
        for (Upload u : uploads) {
            media.addAll(Arrays.asList((u.img + "," + u.video).split(",")));
        }
        for (String path : media) {
            if (path != null && path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                s.putFile(name, name.endsWith(".mp4") ? ("placeholder video " + name).getBytes(StandardCharsets.UTF_8) : Growth.placeholder(name));
            }
        }
        s.get("/api2/mobileTeacherActivityList", this::list);
        s.get("/api2/mobileTeacherActivityDetail", this::detail);
        s.post("/api2/mobileTeacherAddActivity", this::save);
        s.get("/api2/mobileTeacherActivityUpdateState", this::updateState);
        s.get("/api2/mobileTeacherActivityAttendanceInfo", this::attendanceInfo);
        s.get("/api2/mobileTeacherActivityUploadInfo", this::uploadInfo);
    }

    /**
     * The activities the teacher sees: school-wide ones (tag 9), those of the teacher's classes and
     * the teacher's own; unpublished ones (state 1) only to their author. Filtered by every
     * non-zero param, newest first, PAGE_SIZE a page.
     */
    private Map<String, Object> list(Data.Teacher t, Map<String, String> p) {
        int stype = StubServer.num(p, "stype");
        int stage = StubServer.num(p, "stage");
        int state = StubServer.num(p, "state");
        int tagId = StubServer.num(p, "tag_id");
        List<Data.Activity> seen = new ArrayList<>();
        for (Data.Activity act : s.data.activities) {
            if (!sees(t, act) || (stype != 0 && act.stype != stype) || (stage != 0 && stageOf(act) != stage)
                    || (state != 0 && act.state != state) || (tagId != 0 && act.tag != tagId)) {
                continue;
            }
            seen.add(act);
        }
        Collections.sort(seen, new Comparator<Data.Activity>() {
            @Override
            public int compare(Data.Activity x, Data.Activity y) {
                return Long.compare(y.create_time == null ? 0 : y.create_time, x.create_time == null ? 0 : x.create_time);
            }
        });
        List<Data.Activity> pageList = new ArrayList<>();
        for (Data.Activity act : StubServer.pageOf(seen, p)) {
            pageList.add(bean(act));
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", pageList);
        return a;
    }

    private Map<String, Object> detail(Data.Teacher t, Map<String, String> p) {
        Data.Activity act = find(StubServer.num(p, "id"));
        if (act == null || !sees(t, act)) {
            return StubServer.answer(1, "活动不存在");
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", bean(act));
        return a;
    }

    /** Creates (id 0) or edits an unpublished activity of the teacher's; answers its stage and whether it is over. */
    private Map<String, Object> save(Data.Teacher t, Map<String, String> p) {
        int id = StubServer.num(p, "id");
        Data.Activity act = null;
        if (id != 0) {
            act = find(id);
            if (act == null || act.uid != t.uid) {
                return StubServer.answer(1, "活动不存在");
            }
            if (act.state != 1) {
                return StubServer.answer(1, "活动已发布，不能修改");
            }
        }
        int stype = StubServer.num(p, "stype");
        int tag = StubServer.num(p, "tag_id");
        if (StubServer.str(p, "title").trim().isEmpty() || StubServer.str(p, "content").trim().isEmpty()) {
            return StubServer.answer(1, "请填写活动主题和内容");
        }
        if ((stype != 1 && stype != 2) || (tag != 9 && tag != 10)) {
            return StubServer.answer(1, "活动类型错误");
        }
        if (tag == 9 && t.is_admin != 1) {
            return StubServer.answer(1, "只有管理员可以创建学校活动");
        }
        List<String> roomIds = new ArrayList<>();
        for (String r : StubServer.str(p, "room_ids").split("[,;]")) {
            if (r.trim().isEmpty()) {
                continue;
            }
            if (!t.room_ids.contains(r.trim())) {
                return StubServer.answer(1, "不能选择其他老师的班级");
            }
            roomIds.add(r.trim());
        }
        if (roomIds.isEmpty()) {
            return StubServer.answer(1, "请选择参与班级");
        }
        Long stime = seconds(StubServer.str(p, "stime"));
        Long etime = seconds(StubServer.str(p, "etime"));
        Long uploadEnd = seconds(StubServer.str(p, "evaluation_upload_etime"));
        if (stime == null || etime == null || uploadEnd == null) {
            return StubServer.answer(1, "时间格式错误");
        }
        if (etime <= stime || uploadEnd <= stime) {
            return StubServer.answer(1, "结束时间须晚于开始时间");
        }
        if (act == null) {
            act = new Data.Activity();
            for (Data.Activity other : s.data.activities) {
                act.id = Math.max(act.id, other.id);
            }
            act.id++;
            act.uid = t.uid;
            act.create_time = StubServer.now();
            act.state = 1;
            act.stage = 1;
            s.data.activities.add(act);
        }
        act.stype = stype;
        act.tag = tag;
        act.title = StubServer.str(p, "title");
        act.content = StubServer.str(p, "content");
        act.address = StubServer.str(p, "address");
        act.organizer = StubServer.str(p, "organizer");
        act.room_ids = roomIds;
        act.stime = stime;
        act.etime = etime;
        Long uploadStart = seconds(StubServer.str(p, "evaluation_upload_stime"));
        act.evaluation_upload_stime = uploadStart == null ? stime : uploadStart;
        act.evaluation_upload_etime = uploadEnd;
        String img = StubServer.str(p, "img_url");
        act.img_url = img.startsWith(s.host()) ? img.substring(s.host().length()) : img;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stage", stageOf(act));
        data.put("is_finish", act.etime < StubServer.now());
        Map<String, Object> a = StubServer.answer(0, id == 0 ? "创建成功" : "修改成功");
        a.put("data", data);
        return a;
    }

    /** The author publishes (2) an unpublished one, unpublishes (1) one not started yet, or deletes (3) an unpublished one. */
    private Map<String, Object> updateState(Data.Teacher t, Map<String, String> p) {
        Data.Activity act = find(StubServer.num(p, "activity_id"));
        int state = StubServer.num(p, "state");
        if (act == null || !sees(t, act)) {
            return StubServer.answer(1, "活动不存在");
        }
        if (act.uid != t.uid) {
            return StubServer.answer(1, "只有创建者可以修改活动状态");
        }
        if (state == 2 && act.state != 1) {
            return StubServer.answer(1, "活动已发布");
        } else if (state == 1 && (act.state != 2 || stageOf(act) != 1)) {
            return StubServer.answer(1, "活动已开始，不能取消发布");
        } else if (state == 3 && act.state != 1) {
            return StubServer.answer(1, "已发布的活动不能删除");
        } else if (state < 1 || state > 3) {
            return StubServer.answer(1, "状态错误");
        }
        if (state == 3) {
            s.data.activities.remove(act);
        }
        act.state = state;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stage", stageOf(act));
        data.put("state", state);
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", data);
        return a;
    }

    /**
     * Per class of the activity (every class for a school-wide one without a class list), narrowed
     * to room_id when it is not 0: its students, who took part (handed in an upload) and the rate.
     * data.rooms groups all the activity's classes by grade for the class filter.
     */
    private Map<String, Object> attendanceInfo(Data.Teacher t, Map<String, String> p) {
        Data.Activity act = find(StubServer.num(p, "id"));
        if (act == null || !sees(t, act) || act.state == 1) {
            return StubServer.answer(1, "活动不存在");
        }
        int roomId = StubServer.num(p, "room_id");
        Map<Integer, List<Map<String, String>>> byGrade = new TreeMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Room room : s.data.rooms) {
            if (!act.room_ids.isEmpty() && !act.room_ids.contains(room.room_id)) {
                continue;
            }
            if (!byGrade.containsKey(room.grade)) {
                byGrade.put(room.grade, new ArrayList<Map<String, String>>());
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("room_id", room.room_id);
            r.put("name", room.name);
            byGrade.get(room.grade).add(r);
            if (roomId != 0 && !room.room_id.equals(String.valueOf(roomId))) {
                continue;
            }
            List<Map<String, Object>> students = new ArrayList<>();
            int took = 0;
            for (Data.Student st : s.data.students) {
                if (!room.room_id.equals(st.room_id)) {
                    continue;
                }
                boolean in = !uploadsOf(act.id, st.id).isEmpty();
                took += in ? 1 : 0;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", st.id);
                m.put("name", st.name);
                m.put("is_attendance", in ? 1 : 0);
                students.add(m);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", s.data.roomName(room.room_id));
            row.put("total_num", students.size());
            row.put("attendance", took);
            row.put("absenteeism", students.size() - took);
            row.put("rate", students.isEmpty() ? 0 : Math.round(took * 100f / students.size()));
            row.put("student_list", students);
            rows.add(row);
        }
        Map<String, Object> rooms = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<Map<String, String>>> e : byGrade.entrySet()) {
            rooms.put(String.valueOf(e.getKey()), e.getValue());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rooms", rooms);
        data.put("list", StubServer.pageOf(rows, p));
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", data);
        return a;
    }

    /** A student's uploads for the activity, newest first. */
    private Map<String, Object> uploadInfo(Data.Teacher t, Map<String, String> p) {
        Data.Activity act = find(StubServer.num(p, "activity_id"));
        String studentId = String.valueOf(StubServer.num(p, "student_id"));
        Data.Student student = s.data.student(studentId);
        if (act == null || !sees(t, act) || student == null) {
            return StubServer.answer(1, "没有找到该学生的活动记录");
        }
        List<Upload> mine = uploadsOf(act.id, student.id);
        Collections.sort(mine, new Comparator<Upload>() {
            @Override
            public int compare(Upload x, Upload y) {
                return Long.compare(y.create_time, x.create_time);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Upload u : mine) {
            List<String> imgs = new ArrayList<>();
            for (String img : (u.img == null ? "" : u.img).split(",")) {
                if (!img.isEmpty()) {
                    imgs.add(s.abs(img));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("contents", u.contents);
            m.put("create_time", String.valueOf(u.create_time));
            m.put("video", u.video == null ? "" : s.abs(u.video));
            m.put("img", String.join(",", imgs));
            m.put("tag_name", act.title);
            m.put("type", "activity");
            m.put("sub_type", String.valueOf(act.stype));
            list.add(m);
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", list);
        return a;
    }

    // ---------------------------------------------------------------- helpers

    private static boolean sees(Data.Teacher t, Data.Activity act) {
        boolean own = act.uid == t.uid;
        return (own || act.tag == 9 || !Collections.disjoint(act.room_ids, t.room_ids)) && (act.state != 1 || own);
    }

    private static int stageOf(Data.Activity act) {
        long now = StubServer.now();
        if (act.state != 2 || act.stime == null || act.etime == null) {
            return act.stage;
        }
        return now < act.stime ? 1 : now <= act.etime ? 2 : 3;
    }

    private Data.Activity find(int id) {
        for (Data.Activity act : s.data.activities) {
            if (act.id == id) {
                return act;
            }
        }
        return null;
    }

    /** A copy for the app: the current stage, class names, the cover on this server. */
    private Data.Activity bean(Data.Activity act) {
        Data.Activity b = s.gson.fromJson(s.gson.toJson(act), Data.Activity.class);
        b.stage = stageOf(act);
        b.room_names = new ArrayList<>();
        for (String roomId : act.room_ids) {
            b.room_names.add(s.data.roomName(roomId));
        }
        if (b.otype == 1 && b.room_ids.isEmpty()) {
            b.room_names = b.school_names;
        }
        b.img_url = s.abs(b.img_url);
        return b;
    }

    private List<Upload> uploadsOf(int activityId, String studentId) {
        List<Upload> list = new ArrayList<>();
        for (Upload u : uploads) {
            if (u.activity_id == activityId && u.student_id.equals(studentId)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Seconds from "yyyy/MM/dd HH:mm" (the pickers), "yyyy-MM-dd HH:mm" (an edit's unchanged time) or "yyyy-MM-dd"; null when none fits. */
    static Long seconds(String text) {
        for (String pattern : Arrays.asList("yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            try {
                return f.parse(text.trim()).getTime() / 1000L;
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }
}

/*
 * Stand-in for the app's server: attendance calls (roll calls). The list of a teacher's roll calls
 * (filtered by class, date and subject, PAGE_SIZE a page), one roll call with its students, the
 * students of a class for a new roll call, and taking a roll call. Counts and rate are computed
 * from each roll call's students and absent ids. Seeded from the "attendance" entry of data.json.
 */
package stubserver;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Attendance {

    /** One roll call: the students of the class when it was taken, and those marked absent. */
    static class RollCall {
        int id;
        int uid;
        String room_id;
        /** yyyy-MM-dd */
        String class_time;
        /** Lesson of the day, 1-based. */
        int course;
        /** Subject: 1 music, 2 art. */
        int stype;
        List<String> student_ids;
        List<String> absent_ids = new ArrayList<>();
    }

    static class Seed {
        List<RollCall> rollCalls = new ArrayList<>();
    }

    private final StubServer s;
    private final List<RollCall> rollCalls;

    Attendance(StubServer s) throws IOException {
        this.s = s;
        Seed seed = s.seed("attendance", Seed.class);
        rollCalls = seed == null ? new ArrayList<RollCall>() : seed.rollCalls;
        for (RollCall r : rollCalls) {
            if (r.student_ids == null) {
                r.student_ids = studentIds(r.room_id);
            }
        }
        s.get("/api2/mobileTeacherAttendanceList", this::list);
        s.get("/api2/mobileTeacherAttendanceInfo", this::info);
        s.get("/api2/getAttendanceStudent", this::students);
        s.get("/api2/mobileTeacherAddAttendance", this::add);
    }

    /**
     * The roll calls of the teacher's classes, newest class time first; a non-empty room_id or
     * time and a non-zero stype each narrow the list.
     */
    private Map<String, Object> list(Data.Teacher t, Map<String, String> p) {
        String roomId = StubServer.str(p, "room_id");
        String time = StubServer.str(p, "time");
        LocalDate day = time.isEmpty() ? null : date(time);
        if (!time.isEmpty() && day == null) {
            return StubServer.answer(1, "日期格式错误");
        }
        int stype = StubServer.num(p, "stype");
        List<RollCall> seen = new ArrayList<>();
        for (RollCall r : rollCalls) {
            if (t.room_ids.contains(r.room_id) && (roomId.isEmpty() || roomId.equals(r.room_id))
                    && (day == null || day.equals(date(r.class_time))) && (stype == 0 || stype == r.stype)) {
                seen.add(r);
            }
        }
        Collections.sort(seen, new Comparator<RollCall>() {
            @Override
            public int compare(RollCall x, RollCall y) {
                int c = date(y.class_time).compareTo(date(x.class_time));
                return c != 0 ? c : Integer.compare(y.id, x.id);
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (RollCall r : StubServer.pageOf(seen, p)) {
            Map<String, Object> m = head(r);
            int total = r.student_ids.size();
            int absent = r.absent_ids.size();
            m.put("student_num", String.valueOf(total));
            m.put("attendance", String.valueOf(total - absent));
            m.put("absenteeism", String.valueOf(absent));
            m.put("rate", rate(total - absent, total));
            m.put("room_id", r.room_id);
            m.put("teacher_name", teacherName(r.uid));
            rows.add(m);
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", rows);
        return a;
    }

    /** One roll call of the teacher's classes, with each student marked absent or not. */
    private Map<String, Object> info(Data.Teacher t, Map<String, String> p) {
        RollCall r = null;
        for (RollCall each : rollCalls) {
            if (String.valueOf(each.id).equals(StubServer.str(p, "id")) && t.room_ids.contains(each.room_id)) {
                r = each;
            }
        }
        if (r == null) {
            return StubServer.answer(1, "考勤记录不存在");
        }
        Map<String, Object> m = head(r);
        List<Map<String, Object>> students = new ArrayList<>();
        for (String id : r.student_ids) {
            Map<String, Object> st = new LinkedHashMap<>();
            st.put("id", id);
            st.put("name", studentName(id));
            st.put("absenteeism", r.absent_ids.contains(id));
            students.add(st);
        }
        m.put("student_list", students);
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", m);
        return a;
    }

    /** The students of one of the teacher's classes, to take a roll call on the given date. */
    private Map<String, Object> students(Data.Teacher t, Map<String, String> p) {
        String roomId = StubServer.str(p, "room_id");
        if (!t.room_ids.contains(roomId)) {
            return StubServer.answer(1, "请选择班级");
        }
        if (date(StubServer.str(p, "attendance_date")) == null) {
            return StubServer.answer(1, "日期格式错误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Student st : s.data.studentsOf(roomId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", st.id);
            m.put("name", st.name);
            list.add(m);
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", list);
        return a;
    }

    /** Takes a roll call of one of the teacher's classes: every student present but the absent ids. */
    private Map<String, Object> add(Data.Teacher t, Map<String, String> p) {
        int stype = StubServer.num(p, "stype");
        int course = StubServer.num(p, "course");
        String roomId = StubServer.str(p, "room_id");
        LocalDate day = date(StubServer.str(p, "class_time"));
        if (stype != 1 && stype != 2) {
            return StubServer.answer(1, "请选择科目");
        }
        if (!t.room_ids.contains(roomId)) {
            return StubServer.answer(1, "请选择班级");
        }
        List<String> ids = studentIds(roomId);
        if (ids.isEmpty()) {
            return StubServer.answer(1, "请先在PC端导入学生");
        }
        if (course < 1) {
            return StubServer.answer(1, "请选择课时");
        }
        if (day == null) {
            return StubServer.answer(1, "日期格式错误");
        }
        if (day.isAfter(LocalDate.now())) {
            return StubServer.answer(1, "当前时间不合法");
        }
        List<String> absent = new ArrayList<>();
        for (String id : StubServer.str(p, "absence_student_ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (!ids.contains(id.trim())) {
                return StubServer.answer(1, "学生不在该班级：" + id.trim());
            }
            if (!absent.contains(id.trim())) {
                absent.add(id.trim());
            }
        }
        RollCall r = new RollCall();
        for (RollCall each : rollCalls) {
            r.id = Math.max(r.id, each.id);
        }
        r.id++;
        r.uid = t.uid;
        r.room_id = roomId;
        r.class_time = day.toString();
        r.course = course;
        r.stype = stype;
        r.student_ids = ids;
        r.absent_ids = absent;
        rollCalls.add(r);
        Map<String, Object> a = StubServer.answer(0, "点名成功");
        a.put("data", true);
        return a;
    }

    /** The fields a list row and the detail share. */
    private Map<String, Object> head(RollCall r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(r.id));
        m.put("name", s.data.roomName(r.room_id));
        m.put("class_time", r.class_time);
        m.put("course", "第" + r.course + "节课");
        m.put("stype", r.stype);
        return m;
    }

    private List<String> studentIds(String roomId) {
        List<String> ids = new ArrayList<>();
        for (Data.Student st : s.data.studentsOf(roomId)) {
            ids.add(st.id);
        }
        return ids;
    }

    private String studentName(String id) {
        Data.Student st = s.data.student(id);
        return st == null ? id : st.name;
    }

    private String teacherName(int uid) {
        for (Data.Teacher t : s.data.teachers) {
            if (t.uid == uid) {
                return t.teacher_name;
            }
        }
        return "";
    }

    /** Present share in percent: "100", "66.7"; "0" for a class without students. */
    static String rate(int present, int total) {
        if (total == 0) {
            return "0";
        }
        double r = Math.round(present * 1000.0 / total) / 10.0;
        return r == Math.floor(r) ? String.valueOf((int) r) : String.valueOf(r);
    }

    /** "2024-3-5" or "2024-03-05" as a date, or null. */
    static LocalDate date(String text) {
        List<String> parts = Arrays.asList(text.trim().split("-"));
        if (parts.size() != 3) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(parts.get(0)), Integer.parseInt(parts.get(1)), Integer.parseInt(parts.get(2)));
        } catch (RuntimeException e) {
            return null;
        }
    }
}

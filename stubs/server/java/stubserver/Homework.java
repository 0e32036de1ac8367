/*
 * Stand-in for the app's server: homework calls (the homework bank, assigning a homework to
 * classes, the assigned list, one assignment's overview, scores and missing students, and the
 * homework analysis). Seeded from the "homework" entry of data.json; every figure is computed
 * from the students' answers kept there.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Seed layout ("homework" in data.json):
 * <pre>
 * homeworks: [{id, uid (owner), name, stype (1 music, 2 painting, 3 mixed), paper_range (textbook:
 *              1 苏少版, 3 人音版), grade (1..6, -1 通用), semester (1 上, 2 下, -1 通用),
 *              qids: ["101", ...] (Data.questions), create_time (s)}]
 * records:   [{id, homeworks_id, uid (who assigned it), room_id, type (1 by time, 2 by week),
 *              create_time (s), end_time (s),
 *              submissions: [{student_id ("10101", Data.students), submit_time (s),
 *                             answers: [Analysis.Answer: {qid, answer ("1" right, "2" wrong,
 *                                        "0" unanswered), real_score, upload_answer, ...}]}]}]
 * </pre>
 * A student's score is the sum of real_score; a score of at least 60 % of the homework's total
 * passes.
 */
class Homework {

    static class Seed {
        List<Hw> homeworks = new ArrayList<>();
        List<Record> records = new ArrayList<>();
    }

    static class Hw {
        int id;
        int uid;
        String name;
        int stype;
        int paper_range;
        int grade;
        int semester;
        List<String> qids = new ArrayList<>();
        long create_time;
    }

    static class Record {
        int id;
        int homeworks_id;
        int uid;
        String room_id;
        int type;
        long create_time;
        long end_time;
        List<Submission> submissions = new ArrayList<>();
    }

    /** One student's hand-in: student_id, answers (Analysis.Sheet) and submit_time. */
    static class Submission extends Analysis.Sheet {
        long submit_time;
    }

    private static final String[] TEXTBOOKS = {"", "苏少版", "", "人音版"};

    private final StubServer s;
    private final Seed seed;

    Homework(StubServer s) throws java.io.IOException {
        this.s = s;
        Seed read = s.seed("homework", Seed.class);
        seed = read == null ? new Seed() : read;
        s.get("/api2/getTeacherHomeworksList", this::bank);
        s.get("/api2/getTeacherHomeworks", this::assigned);
        s.get("/api2/mobileTeacherCheckStartHomeworks", this::checkStarted);
        s.get("/api2/mobileTeacherStartHomeworks", this::assign);
        s.get("/api2/getTeacherHomeworksDetail", this::overview);
        s.get("/api2/getTeacherHomeworksStudentScore", this::scores);
        s.get("/api2/getTeacherHomeworksNoSubmission", this::missing);
        s.get("/api2/mobileTeacherHomeworkResult", this::analysis);
    }

    // ---------------------------------------------------------------- the homework bank

    /** The teacher's homework, filtered by textbook, category, grade, semester, state and keyword. */
    private Map<String, Object> bank(Data.Teacher t, Map<String, String> p) {
        int paperRange = StubServer.num(p, "paper_range");
        int stype = StubServer.num(p, "stype");
        int grade = StubServer.num(p, "year");
        int semester = StubServer.num(p, "semester");
        int status = StubServer.num(p, "status");
        String keyword = StubServer.str(p, "keyword").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Hw> list = new ArrayList<>(seed.homeworks);
        list.sort(Comparator.comparingLong((Hw h) -> h.create_time).reversed());
        for (Hw h : list) {
            int hwStatus = recordsOf(t, h.id).isEmpty() ? 2 : 1;
            if (h.uid != t.uid
                    || (paperRange != 0 && h.paper_range != paperRange)
                    || (stype != 0 && h.stype != stype)
                    || (grade != 0 && h.grade != grade)
                    || (semester != 0 && h.semester != semester)
                    || (status != 0 && hwStatus != status)
                    || (!keyword.isEmpty() && !h.name.contains(keyword))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", h.id);
            row.put("uid", h.uid);
            row.put("name", h.name);
            row.put("homeworks_name", h.name);
            row.put("stype", h.stype);
            row.put("homeworks_status", hwStatus);
            row.put("paper_range", h.paper_range < TEXTBOOKS.length ? TEXTBOOKS[h.paper_range] : "");
            row.put("create_time", time(h.create_time));
            row.put("year", h.grade > 0 ? Data.gradeName(h.grade) : "通用");
            row.put("semester", h.semester == 1 ? "上学期" : h.semester == 2 ? "下学期" : "通用");
            rows.add(row);
        }
        return page(rows, p);
    }

    /** The rooms that already have the homework, and its number of questions. */
    private Map<String, Object> checkStarted(Data.Teacher t, Map<String, String> p) {
        Hw h = homework(t, StubServer.num(p, "homeworks_id"));
        if (h == null) {
            return StubServer.answer(1, "作业不存在");
        }
        List<String> started = new ArrayList<>();
        for (Record r : recordsOf(t, h.id)) {
            started.add(r.room_id);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("started_room_ids", String.join(",", started));
        data.put("question_num", h.qids.size());
        Map<String, Object> a = StubServer.answer(0, "成功");
        a.put("data", data);
        return a;
    }

    /** Assigns the homework to each given room that does not have it yet: one record a room. */
    private Map<String, Object> assign(Data.Teacher t, Map<String, String> p) {
        Hw h = homework(t, StubServer.num(p, "homeworks_id"));
        if (h == null) {
            return StubServer.answer(1, "作业不存在");
        }
        long end = parseLong(StubServer.str(p, "end_time"));
        if (end <= StubServer.now()) {
            return StubServer.answer(1, "截止时间不合法");
        }
        int type = StubServer.num(p, "type");
        if (type != 1 && type != 2) {
            return StubServer.answer(1, "布置方式不正确");
        }
        List<String> rooms = new ArrayList<>();
        for (String roomId : StubServer.str(p, "room_ids").split(",")) {
            if (!roomId.trim().isEmpty()) {
                rooms.add(roomId.trim());
            }
        }
        if (rooms.isEmpty()) {
            return StubServer.answer(1, "请选择班级");
        }
        for (String roomId : rooms) {
            if (!t.room_ids.contains(roomId) || s.data.room(roomId) == null) {
                return StubServer.answer(1, "没有这个班级：" + roomId);
            }
            for (Record r : recordsOf(t, h.id)) {
                if (r.room_id.equals(roomId)) {
                    return StubServer.answer(1, s.data.roomName(roomId) + "已布置该作业");
                }
            }
        }
        int next = 0;
        for (Record r : seed.records) {
            next = Math.max(next, r.id);
        }
        for (String roomId : rooms) {
            Record r = new Record();
            r.id = ++next;
            r.homeworks_id = h.id;
            r.uid = t.uid;
            r.room_id = roomId;
            r.type = type;
            r.create_time = StubServer.now();
            r.end_time = end;
            seed.records.add(r);
        }
        return StubServer.answer(0, "布置成功");
    }

    // ---------------------------------------------------------------- assigned homework

    /** One row per record of the teacher, newest first; by grade, homework and keyword. */
    private Map<String, Object> assigned(Data.Teacher t, Map<String, String> p) {
        int grade = StubServer.num(p, "year");
        int homeworkId = StubServer.num(p, "homeworks_id");
        String keyword = StubServer.str(p, "keyword").trim();
        List<Record> list = new ArrayList<>(seed.records);
        list.sort(Comparator.comparingLong((Record r) -> r.create_time).reversed()
                .thenComparing(Comparator.comparingInt((Record r) -> r.id).reversed()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record r : list) {
            Hw h = hw(r.homeworks_id);
            Data.Room room = s.data.room(r.room_id);
            if (r.uid != t.uid || h == null || room == null
                    || (grade != 0 && room.grade != grade)
                    || (homeworkId != 0 && r.homeworks_id != homeworkId)
                    || (!keyword.isEmpty() && !h.name.contains(keyword))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", r.id);
            row.put("uid", r.uid);
            row.put("homeworks_id", h.id);
            row.put("homeworks_name", h.name);
            row.put("name", h.name);
            row.put("stype", h.stype);
            row.put("type", r.type);
            row.put("grade", s.data.roomName(room.room_id));
            row.put("create_time", time(r.create_time));
            row.put("deadline_time", time(r.end_time));
            row.put("record_over", state(r));
            row.put("record_num", r.submissions.size());
            row.put("record_nums", String.valueOf(s.data.studentsOf(r.room_id).size()));
            rows.add(row);
        }
        return page(rows, p);
    }

    /** Overview of one record: counts, pass figures, scores and the pie of pass / fail / missing. */
    private Map<String, Object> overview(Data.Teacher t, Map<String, String> p) {
        Record r = record(t, StubServer.num(p, "record_id"));
        if (r == null) {
            return StubServer.answer(1, "作业不存在");
        }
        Hw h = hw(r.homeworks_id);
        int total = total(h);
        int students = s.data.studentsOf(r.room_id).size();
        int done = r.submissions.size();
        int pass = 0;
        int late = 0;
        float sum = 0;
        float max = 0;
        float min = 0;
        for (int i = 0; i < done; i++) {
            Submission sub = r.submissions.get(i);
            float score = score(sub);
            sum += score;
            max = i == 0 ? score : Math.max(max, score);
            min = i == 0 ? score : Math.min(min, score);
            if (passes(score, total)) {
                pass++;
            }
            if (sub.submit_time > r.end_time) {
                late++;
            }
        }
        List<Map<String, Object>> chart = new ArrayList<>();
        chart.add(slice("及格", pass, students, "#58aacb"));
        chart.add(slice("不及格", done - pass, students, "#98D6EE"));
        chart.add(slice("未提交", students - done, students, "#c8c8c8"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("grade", s.data.roomName(r.room_id));
        data.put("chart", chart);
        data.put("student_total", students);
        data.put("done_student_total", done);
        data.put("status", state(r));
        data.put("deadline_time", time(r.end_time));
        data.put("chaoshi_student", late);
        data.put("anshi_student", done - late);
        data.put("pass_num", pass);
        data.put("pass_rate", done == 0 ? "0" : number(pass * 100f / done));
        data.put("homeworks_score", String.valueOf(total));
        data.put("avg_score", done == 0 ? "0" : number(sum / done));
        data.put("max_score", number(max));
        data.put("min_score", number(min));
        Map<String, Object> a = StubServer.answer(0, "成功");
        a.put("data", data);
        return a;
    }

    /** Every student of the record's room: the ones who handed in first, best score first. */
    private Map<String, Object> scores(Data.Teacher t, Map<String, String> p) {
        Record r = record(t, StubServer.num(p, "record_id"));
        if (r == null) {
            return StubServer.answer(1, "作业不存在");
        }
        String keyword = StubServer.str(p, "keywords").trim();
        List<Map<String, Object>> handedIn = new ArrayList<>();
        List<Map<String, Object>> notIn = new ArrayList<>();
        for (Data.Student st : s.data.studentsOf(r.room_id)) {
            if (!keyword.isEmpty() && !st.name.contains(keyword)) {
                continue;
            }
            Submission sub = submission(r, st.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("student_id", st.id);
            row.put("student_no", st.id);
            row.put("student_name", st.name);
            row.put("score", sub == null ? "0" : number(score(sub)));
            row.put("state", sub == null ? 1 : sub.submit_time > r.end_time ? 3 : 2);
            (sub == null ? notIn : handedIn).add(row);
        }
        handedIn.sort(Comparator.comparingDouble((Map<String, Object> m) -> -Float.parseFloat((String) m.get("score"))));
        handedIn.addAll(notIn);
        return page(handedIn, p);
    }

    /** The students of the record's room who did not hand in. */
    private Map<String, Object> missing(Data.Teacher t, Map<String, String> p) {
        Record r = record(t, StubServer.num(p, "record_id"));
        if (r == null) {
            return StubServer.answer(1, "作业不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Student st : s.data.studentsOf(r.room_id)) {
            if (submission(r, st.id) == null) {
                rows.add(s.data.missedRow(st));
            }
        }
        Map<String, Object> a = StubServer.answer(0, "成功");
        a.put("data", rows);
        return a;
    }

    // ---------------------------------------------------------------- analysis

    /**
     * The analysis of one record (record_id; with type 2 and student_id: of that student), or of
     * a homework of the bank over all its records (record_id 0, homework_id): Analysis.report.
     */
    private Map<String, Object> analysis(Data.Teacher t, Map<String, String> p) {
        int recordId = StubServer.num(p, "record_id");
        List<Submission> subs = new ArrayList<>();
        Hw h;
        String practiceId;
        Submission one = null;
        if (recordId != 0) {
            Record r = record(t, recordId);
            if (r == null) {
                return StubServer.answer(1, "作业不存在");
            }
            h = hw(r.homeworks_id);
            practiceId = String.valueOf(r.id);
            if (StubServer.num(p, "type") == 2) {
                for (Submission sub : r.submissions) {
                    if (sub.student_id.equals(StubServer.str(p, "student_id"))) {
                        one = sub;
                    }
                }
                if (one == null) {
                    return StubServer.answer(1, "该学生未提交作业");
                }
                subs.add(one);
            } else {
                subs.addAll(r.submissions);
            }
        } else {
            h = homework(t, StubServer.num(p, "homework_id"));
            if (h == null) {
                return StubServer.answer(1, "作业不存在");
            }
            practiceId = String.valueOf(h.id);
            for (Record r : recordsOf(t, h.id)) {
                subs.addAll(r.submissions);
            }
        }
        return Analysis.report(s.data, practiceId, String.valueOf(h.id), h.qids, subs, one);
    }

    // ---------------------------------------------------------------- helpers

    Hw hw(int id) {
        for (Hw h : seed.homeworks) {
            if (h.id == id) {
                return h;
            }
        }
        return null;
    }

    /** The teacher's own homework of the bank, or null. */
    Hw homework(Data.Teacher t, int id) {
        Hw h = hw(id);
        return h != null && h.uid == t.uid ? h : null;
    }

    /** A record that the teacher assigned, or null. */
    Record record(Data.Teacher t, int id) {
        for (Record r : seed.records) {
            if (r.id == id && r.uid == t.uid && hw(r.homeworks_id) != null && s.data.room(r.room_id) != null) {
                return r;
            }
        }
        return null;
    }

    List<Record> recordsOf(Data.Teacher t, int homeworkId) {
        List<Record> list = new ArrayList<>();
        for (Record r : seed.records) {
            if (r.homeworks_id == homeworkId && r.uid == t.uid) {
                list.add(r);
            }
        }
        return list;
    }

    private static Submission submission(Record r, String studentId) {
        for (Submission sub : r.submissions) {
            if (sub.student_id.equals(studentId)) {
                return sub;
            }
        }
        return null;
    }

    /** 1 in progress, 2 everyone handed in, 3 past the deadline. */
    private int state(Record r) {
        if (r.submissions.size() >= s.data.studentsOf(r.room_id).size()) {
            return 2;
        }
        return StubServer.now() > r.end_time ? 3 : 1;
    }

    private int total(Hw h) {
        int total = 0;
        for (String qid : h.qids) {
            Data.Question q = s.data.question(qid);
            total += q == null ? 0 : (int) parseFloat(q.set_score);
        }
        return total;
    }

    private static float score(Submission sub) {
        float score = 0;
        for (Analysis.Answer a : sub.answers) {
            score += parseFloat(a.real_score);
        }
        return score;
    }

    private static boolean passes(float score, int total) {
        return score >= total * 0.6f;
    }

    private static Map<String, Object> slice(String name, int count, int students, String color) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("value", count);
        m.put("color", color);
        m.put("percent", students == 0 ? "0" : number(count * 100f / students));
        return m;
    }

    /** One page (StubServer.PAGE_SIZE rows) of the list, as the app's list responses hold it. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
        Map<String, Object> a = StubServer.answer(0, "成功");
        a.put("data", new ArrayList<>(StubServer.pageOf(rows, p)));
        return a;
    }

    private static String time(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        return f.format(new Date(seconds * 1000L));
    }

    /** "12" for 12.0, else one decimal: "66.7". */
    private static String number(float f) {
        float r = Math.round(f * 10f) / 10f;
        return r == (int) r ? String.valueOf((int) r) : String.valueOf(r);
    }

    private static float parseFloat(String v) {
        try {
            return Float.parseFloat(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

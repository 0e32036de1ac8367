/*
 * Stand-in for the app's server: exam calls (list, delete, overview, class comparison, scores,
 * who missed it, and the exam analysis). Its seed is the "exam" entry of data.json: each exam
 * lists qids of the shared question bank and each student's answers to them; every figure is
 * computed from those answers.
 */
package stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Exam {

    /** The "exam" entry of data.json. */
    static class Seed {
        List<ExamData> exams = new ArrayList<>();
    }

    static class ExamData {
        int id;
        String name;
        /** Shown as the exam's rank, e.g. 期中考试. */
        String exam_type;
        /** 1 苏少版, 3 人音版 (the list's paper_range). */
        int textbook;
        /** Level: 1 普通, 2 统考, 3 抽考 (the list's source). */
        int source;
        /** 1 music, 2 painting, 3 both. */
        int category;
        List<String> room_ids = new ArrayList<>();
        /** Start day, counted back from today (so time filters keep their meaning). */
        int days_ago;
        /** 0 not started, 1 running, 2 finished (computer marking). */
        int state;
        /** 0 none, 1-4 offline marking steps, 4 finished. */
        int offline_state;
        int offline_type;
        String pass_score;
        /** Percent of the full score from which a score counts as excellent. */
        String excellent_rate;
        List<String> qids = new ArrayList<>();
        List<Result> students = new ArrayList<>();
    }

    /** One student who took the exam: student_id, used_time (seconds) and the answers (Analysis.Sheet). */
    static class Result extends Analysis.Sheet {
    }

    private static final String[] BAND_COLORS = {"#F76B6B", "#FFB14E", "#FFD95A", "#7ED59B", "#58AACB"};
    private static final String[] CLASS_COLORS = {"#58AACB", "#FF8128", "#7ED59B", "#B388EB", "#F76B6B", "#FFD95A"};

    private final StubServer s;
    private final Seed seed;

    Exam(StubServer s) throws IOException {
        this.s = s;
        Seed read = s.seed("exam", Seed.class);
        seed = read == null ? new Seed() : read;
        s.get("/api2/mobileTeacherExamList", this::list);
        s.get("/api2/mobileTeacherExamDelExam", this::delete);
        s.get("/api2/mobileTeacherExamInfo", this::overview);
        s.get("/api2/mobileTeacherExamRoomInfo", this::classes);
        s.get("/api2/mobileTeacherExamScoreInfo", this::scores);
        s.get("/api2/mobileTeacherExamNoExam", this::missed);
        s.get("/api2/mobileTeacherExamResult", this::result);
    }

    // ---------------------------------------------------------------- list and delete

    /** Exams of the teacher's classes, newest first, filtered by every param, 10 a page. */
    private Map<String, Object> list(Data.Teacher t, Map<String, String> p) {
        String keyword = StubServer.str(p, "keyword").trim();
        int textbook = StubServer.num(p, "paper_range");
        int category = StubServer.num(p, "category");
        int grade = StubServer.num(p, "grade");
        int source = StubServer.num(p, "source");
        int months = StubServer.num(p, "day");
        Calendar since = Calendar.getInstance();
        since.add(Calendar.MONTH, -months);
        List<ExamData> found = new ArrayList<>();
        for (ExamData e : seed.exams) {
            if (!visible(t, e)
                    || (textbook != 0 && e.textbook != textbook)
                    || (category != 0 && e.category != category)
                    || (grade != 0 && grade(e) != grade)
                    || (source != 0 && e.source != source)
                    || (months != 0 && start(e).before(dayStart(since)))
                    || (!keyword.isEmpty() && !e.name.contains(keyword))) {
                continue;
            }
            found.add(e);
        }
        Collections.sort(found, new Comparator<ExamData>() {
            @Override
            public int compare(ExamData x, ExamData y) {
                return x.days_ago != y.days_ago ? Integer.compare(x.days_ago, y.days_ago) : Integer.compare(y.id, x.id);
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ExamData e : StubServer.pageOf(found, p)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id);
            m.put("name", e.name);
            m.put("room_id_str", String.join(",", e.room_ids));
            List<String> names = new ArrayList<>();
            for (String roomId : e.room_ids) {
                names.add(roomName(roomId));
            }
            m.put("classroom_name", String.join("，", names));
            m.put("exam_type", e.exam_type);
            m.put("start_time", new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(start(e).getTime()));
            m.put("year_grade", gradeName(grade(e)));
            m.put("student_num", e.students.size());
            m.put("offline_state", e.offline_state);
            m.put("offline_type", e.offline_type);
            m.put("state", e.state);
            rows.add(m);
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", rows);
        return a;
    }

    /** Deletes a finished exam (the same state pairs the app offers the delete button for). */
    private Map<String, Object> delete(Data.Teacher t, Map<String, String> p) {
        ExamData e = find(t, StubServer.num(p, "id"));
        if (e == null) {
            return StubServer.answer(1, "考试不存在");
        }
        if (!finished(e)) {
            return StubServer.answer(1, "考试进行中，不能删除");
        }
        seed.exams.remove(e);
        return StubServer.answer(0, "删除成功");
    }

    // ---------------------------------------------------------------- one exam

    /** Score bands (60/70/80/90 % of the full score), pass line and figures. */
    private Map<String, Object> overview(Data.Teacher t, Map<String, String> p) {
        ExamData e = find(t, StubServer.num(p, "id"));
        if (e == null) {
            return StubServer.answer(1, "考试不存在");
        }
        float full = fullScore(e, 3);
        List<Float> scores = new ArrayList<>();
        for (Result r : e.students) {
            scores.add(score(e, r, 3));
        }
        float pass = parse(e.pass_score);
        int passNum = 0;
        for (float sc : scores) {
            if (sc >= pass) {
                passNum++;
            }
        }
        float[] bounds = {0, full * 0.6f, full * 0.7f, full * 0.8f, full * 0.9f, Float.MAX_VALUE};
        List<Map<String, Object>> bands = new ArrayList<>();
        for (int b = 0; b < 5; b++) {
            int n = 0;
            for (float sc : scores) {
                if (sc >= bounds[b] && sc < bounds[b + 1]) {
                    n++;
                }
            }
            String name = b == 0 ? fmt(bounds[1]) + "分以下"
                    : b == 4 ? fmt(bounds[4]) + "分及以上"
                    : fmt(bounds[b]) + "-" + fmt(bounds[b + 1]) + "分";
            Map<String, Object> band = new LinkedHashMap<>();
            band.put("color", BAND_COLORS[b]);
            band.put("name", name);
            band.put("percent", rate(n, scores.size()));
            band.put("value", n);
            bands.add(band);
        }
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("exam_score", fmt(full));
        show.put("avg_score", fmt(avg(scores)));
        show.put("max_score", fmt(scores.isEmpty() ? 0 : Collections.max(scores)));
        show.put("min_score", fmt(scores.isEmpty() ? 0 : Collections.min(scores)));
        show.put("pass_rate", rate(passNum, scores.size()));
        show.put("pass_num", passNum);
        show.put("student_total", scores.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("show_arr", show);
        data.put("pass_score", e.pass_score);
        data.put("data", bands);
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", data);
        return a;
    }

    /**
     * Class comparison over one subject (stype 1 music, 2 painting, 3 all questions): per class
     * took/missed, excellent and pass rates, average/highest/lowest, standard deviation and its
     * ratio to the average; then the whole exam's row.
     */
    private Map<String, Object> classes(Data.Teacher t, Map<String, String> p) {
        ExamData e = find(t, StubServer.num(p, "id"));
        if (e == null) {
            return StubServer.answer(1, "考试不存在");
        }
        int stype = StubServer.num(p, "stype");
        float full = fullScore(e, stype);
        float pass = parse(e.pass_score) * full / fullScore(e, 3);
        float excellent = parse(e.excellent_rate) * full / 100f;
        List<Map<String, Object>> table = new ArrayList<>();
        List<Float> all = new ArrayList<>();
        int allStudents = 0;
        for (int i = 0; i < e.room_ids.size(); i++) {
            String roomId = e.room_ids.get(i);
            List<Float> scores = new ArrayList<>();
            int total = 0;
            for (Data.Student st : s.data.students) {
                if (st.room_id.equals(roomId)) {
                    total++;
                    Result r = result(e, st.id);
                    if (r != null) {
                        scores.add(score(e, r, stype));
                    }
                }
            }
            all.addAll(scores);
            allStudents += total;
            table.add(row(roomName(roomId), scores, total, pass, excellent, CLASS_COLORS[i % CLASS_COLORS.length]));
        }
        table.add(row("档次总平均", all, allStudents, pass, excellent, "#999999"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_score", full);
        data.put("excellent_rate", e.excellent_rate);
        data.put("pass_score", fmt(pass));
        data.put("grade", gradeName(grade(e)));
        data.put("stype", e.category);
        data.put("table", table);
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", data);
        return a;
    }

    private static Map<String, Object> row(String name, List<Float> scores, int total, float pass, float excellent, String color) {
        int passNum = 0;
        int excellentNum = 0;
        for (float sc : scores) {
            passNum += sc >= pass ? 1 : 0;
            excellentNum += sc >= excellent ? 1 : 0;
        }
        float avg = avg(scores);
        double variance = 0;
        for (float sc : scores) {
            variance += (sc - avg) * (sc - avg);
        }
        float std = scores.isEmpty() ? 0 : (float) Math.sqrt(variance / scores.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("class_name", name);
        m.put("score_num", String.valueOf(scores.size()));
        m.put("total_num", String.valueOf(total));
        m.put("avg_score", fmt(avg));
        m.put("max_score", fmt(scores.isEmpty() ? 0 : Collections.max(scores)));
        m.put("min_score", fmt(scores.isEmpty() ? 0 : Collections.min(scores)));
        m.put("pass_rate", rate(passNum, scores.size()) + "%");
        m.put("lack_num", String.valueOf(total - scores.size()));
        m.put("rlt_std_deviation", avg == 0 ? 0f : round2(std / avg * 100));
        m.put("std_variance", round2(std));
        m.put("excellent_rate", rate(excellentNum, scores.size()) + "%");
        m.put("color", color);
        return m;
    }

    /** Every student of the exam's classes (room_id narrows to one, keywords to name or number), 10 a page. */
    private Map<String, Object> scores(Data.Teacher t, Map<String, String> p) {
        ExamData e = find(t, StubServer.num(p, "id"));
        if (e == null) {
            return StubServer.answer(1, "考试不存在");
        }
        String roomId = StubServer.str(p, "room_id");
        String keywords = StubServer.str(p, "keywords").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (String room : e.room_ids) {
            for (Data.Student st : s.data.students) {
                if (!st.room_id.equals(room) || (!roomId.isEmpty() && !roomId.equals(room))
                        || (!keywords.isEmpty() && !st.name.contains(keywords) && !st.id.contains(keywords))) {
                    continue;
                }
                Result r = result(e, st.id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("student_id", st.id);
                m.put("student_no", st.id);
                m.put("name", st.name);
                m.put("score", fmt(r == null ? 0 : score(e, r, 3)));
                m.put("state", r == null ? "0" : "1");
                m.put("music_score", fmt(r == null ? 0 : score(e, r, 1)));
                m.put("art_score", fmt(r == null ? 0 : score(e, r, 2)));
                m.put("room_name", roomName(room));
                m.put("online_state", r == null ? "0" : "1");
                m.put("offline_state", "1");
                found.add(m);
            }
        }
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (String room : e.room_ids) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", room);
            m.put("name", roomName(room));
            rooms.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", StubServer.pageOf(found, p));
        data.put("room_arr", rooms);
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", data);
        return a;
    }

    /** Students of the exam's classes who have no answers. */
    private Map<String, Object> missed(Data.Teacher t, Map<String, String> p) {
        ExamData e = find(t, StubServer.num(p, "id"));
        if (e == null) {
            return StubServer.answer(1, "考试不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String room : e.room_ids) {
            for (Data.Student st : s.data.studentsOf(room)) {
                if (result(e, st.id) == null) {
                    Map<String, Object> m = s.data.missedRow(st);
                    m.put("year", "");
                    list.add(m);
                }
            }
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", list);
        return a;
    }

    /**
     * The analysis (Analysis.report): type 1 the whole exam, type 2 one student (their answers
     * and scores).
     */
    private Map<String, Object> result(Data.Teacher t, Map<String, String> p) {
        ExamData e = find(t, StubServer.num(p, "id"));
        if (e == null) {
            return StubServer.answer(1, "考试不存在");
        }
        boolean one = "2".equals(StubServer.str(p, "type"));
        Result r = one ? result(e, StubServer.str(p, "student_id")) : null;
        if (one && r == null) {
            return StubServer.answer(1, "该学生未参加本次考试");
        }
        return Analysis.report(s.data, String.valueOf(e.id), String.valueOf(e.id), e.qids, e.students, r);
    }

    // ---------------------------------------------------------------- helpers

    /** An exam the teacher can see: one of its classes is the teacher's. */
    private static boolean visible(Data.Teacher t, ExamData e) {
        for (String roomId : e.room_ids) {
            if (t.room_ids.contains(roomId)) {
                return true;
            }
        }
        return false;
    }

    /** An exam of the teacher's classes, or null (also read by the analysis calls). */
    ExamData find(Data.Teacher t, int id) {
        for (ExamData e : seed.exams) {
            if (e.id == id && visible(t, e)) {
                return e;
            }
        }
        return null;
    }

    private static boolean finished(ExamData e) {
        return (e.state == 0 && e.offline_state == 4) || (e.offline_state == 0 && e.state == 2)
                || (e.offline_state == 4 && e.state == 2);
    }

    private static Result result(ExamData e, String studentId) {
        for (Result r : e.students) {
            if (r.student_id.equals(studentId)) {
                return r;
            }
        }
        return null;
    }

    /** Sum of set_score of the exam's questions of one stype (3: all). */
    private float fullScore(ExamData e, int stype) {
        float full = 0;
        for (String qid : e.qids) {
            Data.Question q = s.data.question(qid);
            if (q != null && (stype == 3 || q.stype == stype)) {
                full += parse(q.set_score);
            }
        }
        return full;
    }

    /** Sum of real_score of one student's answers to questions of one stype (3: all). */
    private float score(ExamData e, Result r, int stype) {
        float sum = 0;
        for (Analysis.Answer an : r.answers) {
            Data.Question q = s.data.question(an.qid);
            if (q != null && e.qids.contains(an.qid) && (stype == 3 || q.stype == stype)) {
                sum += parse(an.real_score);
            }
        }
        return sum;
    }

    private int grade(ExamData e) {
        Data.Room r = e.room_ids.isEmpty() ? null : s.data.room(e.room_ids.get(0));
        return r == null ? 0 : r.grade;
    }

    private String roomName(String roomId) {
        return s.data.roomName(roomId);
    }

    private static String gradeName(int grade) {
        return grade > 0 ? Data.gradeName(grade) : "";
    }

    private static Calendar start(ExamData e) {
        Calendar c = dayStart(Calendar.getInstance());
        c.add(Calendar.DAY_OF_MONTH, -e.days_ago);
        c.set(Calendar.HOUR_OF_DAY, 9);
        return c;
    }

    private static Calendar dayStart(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    private static float avg(List<Float> scores) {
        float sum = 0;
        for (float sc : scores) {
            sum += sc;
        }
        return scores.isEmpty() ? 0 : sum / scores.size();
    }

    /** n of total as a percent text with at most two decimals, "0" for none. */
    private static String rate(int n, int total) {
        return total == 0 ? "0" : fmt(n * 100f / total);
    }

    private static float round2(double v) {
        return Math.round(v * 100) / 100f;
    }

    /** A number with at most two decimals, without trailing zeros: 45.4, 60, 66.67. */
    private static String fmt(double v) {
        String text = String.format(Locale.ROOT, "%.2f", v);
        return text.contains(".") ? text.replaceAll("0+$", "").replaceAll("\\.$", "") : text;
    }

    private static float parse(String v) {
        try {
            return Float.parseFloat(v.trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}

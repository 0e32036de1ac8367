/*
 * Stand-in for the app's server: analysis calls (score reports of exams and homework, the
 * analysis of their questions, and the review statistics of classes and students).
 */
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The analysis reads the exams of the Exam area and the homework records of the Homework area
 * (their questions are qids of the shared question bank, Data.questions, and each student's
 * answers are a {@link Sheet}). {@link #report} builds the score report both areas answer; the
 * question calls answer PracticeBean lists built from the bank and the answers. Its own seed
 * ("analysis") holds only the students' self-study mock exams and reviews.
 */
public class Analysis {

    /** One student's answer to one question of an exam or homework. */
    public static class Answer {
        public String qid;
        /** "1" right, "2" wrong, "0" unanswered. */
        public String answer;
        public String real_score;
        /** Chosen option indexes ("0,2"), or the path of the recording or image. */
        public String upload_answer;
        /** Percent, for singing, rhythm and painting questions. */
        public String accuracy;
        /** Seconds. */
        public long used_time;
        public String teacher_remark;
        public String teacher_image_remark;
    }

    /** One student's answers to an exam (Exam.Result) or a homework record (Homework.Submission). */
    static class Sheet {
        String student_id;
        /** Seconds spent on the whole paper; 0 when not kept (then the answers' times add up). */
        long used_time;
        List<Answer> answers = new ArrayList<>();

        Answer answer(String qid) {
            for (Answer a : answers) {
                if (a.qid.equals(qid)) {
                    return a;
                }
            }
            return null;
        }

        long usedTime() {
            if (used_time != 0) {
                return used_time;
            }
            long sum = 0;
            for (Answer a : answers) {
                sum += a.used_time;
            }
            return sum;
        }
    }

    /** The questions of an exam or homework and the sheets of the students who answered them. */
    private static class Paper {
        int id;
        String paperId;
        List<String> qids;
        List<? extends Sheet> sheets;

        Paper(int id, String paperId, List<String> qids, List<? extends Sheet> sheets) {
            this.id = id;
            this.paperId = paperId;
            this.qids = qids;
            this.sheets = sheets;
        }
    }

    /** One self-study mock exam (type 1) or review (type 2) done by a student. */
    static class Review {
        String student_id;
        int type;
        /** 1 music, 2 painting, 3 both. */
        int stype;
        /** How long before now it was done. */
        int days_ago;
    }

    static class Seed {
        List<Review> reviews = new ArrayList<>();
    }

    /** Days covered by the time filter (R.array.exam_date): all, a month, 3 months, half a year, a year. */
    private static final int[] TIME_DAYS = {0, 30, 90, 182, 365};

    private final StubServer s;
    private final Seed seed;

    Analysis(StubServer s) throws IOException {
        this.s = s;
        Seed read = s.seed("analysis", Seed.class);
        seed = read == null ? new Seed() : read;
        s.get("/api2/mobileTeacherExamErrorQuestionAnalyze", this::examQuestions);
        s.get("/api2/mobileTeacherHomeworksErrorQuestionAnalyze", this::homeworkQuestions);
        s.get("/api2/mobileTeacherMobileAnalyseList", this::reviewList);
    }

    // ---------------------------------------------------------------- score report

    /**
     * A PerformanceAnalysisResponse: the report of one student's sheet when one is given, else of
     * the paper over every sheet (average score; per question the share of right answers as
     * accuracy, and "1" when at least half got it right). questions: stype -> question_type ->
     * PracticeAnalysisBean list, in the order of qids.
     */
    static Map<String, Object> report(Data data, String practiceId, String paperId, List<String> qids,
                                      List<? extends Sheet> sheets, Sheet one) {
        List<? extends Sheet> counted = one != null ? java.util.Collections.singletonList(one) : sheets;
        Map<Integer, Map<Integer, List<Map<String, Object>>>> questions = new LinkedHashMap<>();
        double score = 0;
        double full = 0;
        for (int i = 0; i < qids.size(); i++) {
            Data.Question q = data.question(qids.get(i));
            if (q == null) {
                continue;
            }
            Result r = result(q, counted);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", i + 1);
            bean.put("practice_id", practiceId);
            bean.put("paper_id", paperId);
            bean.put("qid", q.qid);
            bean.put("question_type", String.valueOf(q.question_type));
            bean.put("set_score", q.set_score);
            bean.put("stype", q.stype);
            bean.put("used_time", String.valueOf(r.usedTime));
            bean.put("answer", r.answer);
            if (one != null) {
                bean.put("muid", one.student_id);
                bean.put("real_score", num(r.realScore));
                bean.put("accuracy", r.accuracy != null ? num(r.accuracy) : "1".equals(r.answer) ? "100" : "0");
            } else {
                bean.put("accuracy", num(counted.isEmpty() ? 0 : r.right * 100.0 / counted.size()));
            }
            if (!questions.containsKey(q.stype)) {
                questions.put(q.stype, new LinkedHashMap<Integer, List<Map<String, Object>>>());
            }
            Map<Integer, List<Map<String, Object>>> byType = questions.get(q.stype);
            if (!byType.containsKey(q.question_type)) {
                byType.put(q.question_type, new ArrayList<Map<String, Object>>());
            }
            byType.get(q.question_type).add(bean);
            score += r.realScore;
            full += parse(q.set_score);
        }
        long usedTime = 0;
        for (Sheet sheet : counted) {
            usedTime += sheet.usedTime();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("test_score", num(score));
        d.put("paper_score", String.valueOf(Math.round(full)));
        d.put("practice_accuracy", num(full == 0 ? 0 : score * 100 / full));
        d.put("used_time", String.valueOf(counted.isEmpty() ? 0 : usedTime / counted.size()));
        d.put("analytical", counted.isEmpty() ? "" : evaluation(score, full));
        d.put("questions", questions);
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", d);
        return a;
    }

    /** An evaluation from the share of the full marks scored. */
    private static String evaluation(double score, double full) {
        double rate = full == 0 ? 0 : score / full;
        String level = rate >= 0.9 ? "优秀" : rate >= 0.75 ? "良好" : rate >= 0.6 ? "合格" : "需要加强";
        return "得分率" + Math.round(rate * 100) + "%，" + level;
    }

    /** A question's outcome over the given sheets (averages over them). */
    private static class Result {
        String answer = "0";
        double realScore;
        Double accuracy;
        long usedTime;
        String upload;
        Answer single;
        int right;
        /** Percent of the full marks the students scored. */
        long scoreRate;
        int lossNum;
    }

    private static Result result(Data.Question q, List<? extends Sheet> sheets) {
        Result r = new Result();
        int answered = 0;
        double accuracySum = 0;
        int accuracyCount = 0;
        double realSum = 0;
        long timeSum = 0;
        for (Sheet sheet : sheets) {
            Answer a = sheet.answer(q.qid);
            if (a == null) {
                continue;
            }
            r.single = a;
            realSum += parse(a.real_score);
            timeSum += a.used_time;
            if (a.accuracy != null && !a.accuracy.isEmpty()) {
                accuracySum += parse(a.accuracy);
                accuracyCount++;
            }
            if (!"0".equals(a.answer)) {
                answered++;
            }
            if ("1".equals(a.answer)) {
                r.right++;
            }
        }
        int n = sheets.size();
        r.realScore = n == 0 ? 0 : realSum / n;
        r.usedTime = n == 0 ? 0 : timeSum / n;
        r.accuracy = accuracyCount == 0 ? null : accuracySum / accuracyCount;
        if (n == 1) {
            r.answer = r.single == null || r.single.answer == null ? "0" : r.single.answer;
            r.upload = r.single == null ? null : r.single.upload_answer;
        } else {
            r.single = null;
            if (answered > 0) {
                r.answer = r.right * 2 >= n ? "1" : "2";
            }
        }
        double setScore = parse(q.set_score);
        r.scoreRate = n == 0 || setScore == 0 ? 0 : Math.round(realSum * 100 / (n * setScore));
        r.lossNum = n - r.right;
        return r;
    }

    private static double parse(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    // ---------------------------------------------------------------- question analysis

    /**
     * Questions of an exam of the teacher's classes: id, type 1 one question (qid) / 2 the wrong
     * and unanswered ones / 3 all (grouped), ctype 1 the paper / 2 the student student_id.
     */
    private Map<String, Object> examQuestions(Data.Teacher t, Map<String, String> p) {
        Exam.ExamData e = s.exam.find(t, StubServer.num(p, "id"));
        if (e == null) {
            return StubServer.answer(1, "考试不存在");
        }
        Paper paper = new Paper(e.id, String.valueOf(e.id), e.qids, e.students);
        return questions(paper, p, "2".equals(StubServer.str(p, "ctype")), StubServer.str(p, "qid"));
    }

    /**
     * Questions of a homework record the teacher assigned (record_id), or of a homework of the
     * bank over all its records (homework_id when record_id is 0); type and ctype as for exams
     * (ctype 2 the student student_id, else the record); qid as a number.
     */
    private Map<String, Object> homeworkQuestions(Data.Teacher t, Map<String, String> p) {
        int recordId = StubServer.num(p, "record_id");
        Homework.Hw h;
        List<Sheet> sheets = new ArrayList<>();
        int id;
        if (recordId != 0) {
            Homework.Record r = s.homework.record(t, recordId);
            h = r == null ? null : s.homework.hw(r.homeworks_id);
            if (r != null) {
                sheets.addAll(r.submissions);
            }
            id = recordId;
        } else {
            h = s.homework.homework(t, StubServer.num(p, "homework_id"));
            if (h != null) {
                for (Homework.Record r : s.homework.recordsOf(t, h.id)) {
                    sheets.addAll(r.submissions);
                }
            }
            id = h == null ? 0 : h.id;
        }
        if (h == null) {
            return StubServer.answer(1, "作业不存在");
        }
        return questions(new Paper(id, String.valueOf(h.id), h.qids, sheets), p, StubServer.num(p, "ctype") == 2, StubServer.str(p, "qid"));
    }

    private Map<String, Object> questions(Paper paper, Map<String, String> p, boolean ofStudent, String qid) {
        List<Sheet> counted = new ArrayList<>(paper.sheets);
        if (ofStudent) {
            String studentId = StubServer.str(p, "student_id");
            counted.clear();
            for (Sheet sheet : paper.sheets) {
                if (sheet.student_id.equals(studentId)) {
                    counted.add(sheet);
                }
            }
            if (counted.isEmpty()) {
                return StubServer.answer(1, "该学生没有作答记录");
            }
        }
        int type = StubServer.num(p, "type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : paper.qids) {
            Data.Question q = s.data.question(id);
            if (q == null || (type == 1 && !id.equals(qid))) {
                continue;
            }
            Result r = result(q, counted);
            if (type == 2 && "1".equals(r.answer)) {
                continue;
            }
            list.add(bean(paper, q, r, result(q, paper.sheets)));
        }
        if (type == 1 && list.isEmpty()) {
            return StubServer.answer(1, "题目不存在");
        }
        Map<String, Object> a = StubServer.answer(0, "");
        if (type == 3) {
            Map<Integer, Map<Integer, List<Map<String, Object>>>> grouped = new LinkedHashMap<>();
            for (Map<String, Object> b : list) {
                int stype = (Integer) b.get("stype");
                int questionType = (Integer) b.get("question_type");
                if (!grouped.containsKey(stype)) {
                    grouped.put(stype, new LinkedHashMap<Integer, List<Map<String, Object>>>());
                }
                if (!grouped.get(stype).containsKey(questionType)) {
                    grouped.get(stype).put(questionType, new ArrayList<Map<String, Object>>());
                }
                grouped.get(stype).get(questionType).add(b);
            }
            a.put("data", grouped);
        } else {
            a.put("data", list);
        }
        return a;
    }

    /** A PracticeBean: the bank's question with the outcome r; score_rate and loss_num over the whole paper. */
    private Map<String, Object> bean(Paper paper, Data.Question q, Result r, Result all) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", q.qid);
        b.put("practice_id", paper.id);
        b.put("paper_id", paper.paperId);
        b.put("qid", q.qid);
        b.put("stype", q.stype);
        b.put("question_type", q.question_type);
        b.put("content", q.content);
        b.put("set_score", q.set_score);
        b.put("question_answer", files(q.question_answer != null ? q.question_answer : q.answer));
        b.put("correct", q.correct);
        b.put("answer_parse", q.answer_parse);
        b.put("answer_range", q.answer_range);
        b.put("answer", r.answer);
        b.put("real_score", num(r.realScore));
        if (r.accuracy != null) {
            b.put("accuracy", num(r.accuracy));
        }
        b.put("used_time", String.valueOf(r.usedTime));
        if (r.upload != null) {
            b.put("upload_answer", s.abs(r.upload));
        }
        if (r.single != null) {
            b.put("teacher_remark", r.single.teacher_remark);
            b.put("teacher_image_remark", s.abs(r.single.teacher_image_remark));
        }
        b.put("score_rate", String.valueOf(all.scoreRate));
        b.put("loss_num", String.valueOf(all.lossNum));
        return b;
    }

    /** The answer JSON with its "/files/..." paths made absolute. */
    private String files(String json) {
        return json == null ? null : json.replace("\"/files/", "\"" + s.host() + "/files/");
    }

    // ---------------------------------------------------------------- review statistics

    /**
     * type 1 self-study mock exams / 2 reviews, time_type an index of R.array.exam_date. Without
     * room_id: one row per class of the teacher; with it: one row per student of that class.
     */
    private Map<String, Object> reviewList(Data.Teacher t, Map<String, String> p) {
        int type = StubServer.num(p, "type");
        int timeType = StubServer.num(p, "time_type");
        if (type != 1 && type != 2) {
            return StubServer.answer(1, "统计类型错误");
        }
        if (timeType < 0 || timeType >= TIME_DAYS.length) {
            return StubServer.answer(1, "时间范围错误");
        }
        int days = TIME_DAYS[timeType];
        List<Map<String, Object>> list = new ArrayList<>();
        if (!p.containsKey("room_id")) {
            for (String roomId : t.room_ids) {
                Data.Room room = s.data.room(roomId);
                if (room == null) {
                    continue;
                }
                int students = 0;
                int times = 0;
                for (Data.Student st : s.data.students) {
                    if (st.room_id.equals(roomId)) {
                        students++;
                        times += count(st.id, type, 0, days);
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("room_id", roomId);
                m.put("grade", s.data.roomName(roomId));
                m.put("student_num", students);
                m.put("exam_num", times);
                m.put("exam_rate", students == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", times / (double) students));
                list.add(m);
            }
        } else {
            String roomId = null;
            for (String id : t.room_ids) {
                if (id.equals(StubServer.str(p, "room_id"))) {
                    roomId = id;
                }
            }
            if (roomId == null) {
                return StubServer.answer(1, "班级不存在");
            }
            for (Data.Student st : s.data.students) {
                if (!st.room_id.equals(roomId)) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", st.name);
                m.put("music_exam_num", count(st.id, type, 1, days));
                m.put("art_exam_num", count(st.id, type, 2, days));
                m.put("syn_exam_num", count(st.id, type, 3, days));
                m.put("total_mnum", count(st.id, type, 0, days));
                list.add(m);
            }
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", list);
        return a;
    }

    /** A student's mock exams or reviews of the given stype (0 any) within the last days (0 all time). */
    private int count(String studentId, int type, int stype, int days) {
        int n = 0;
        for (Review r : seed.reviews) {
            if (r.student_id.equals(studentId) && r.type == type && (stype == 0 || r.stype == stype)
                    && (days == 0 || r.days_ago <= days)) {
                n++;
            }
        }
        return n;
    }
}

/*
 * Stand-in for the app's server: growth-record and academic-record calls (学业档案 overview, class
 * scores, 成长档案 list, a student's growth timeline with its sync time and deletions, the filter
 * labels). Seed: the "growth" entry of data.json; students and rooms come from Data. Photos and
 * videos of the records are tiny placeholder files served under /files/.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Growth {

    static class Seed {
        int school_id;
        /** edu_stage ("1" 小学, "2" 初中) -> its grades. */
        Map<String, List<Integer>> stages;
        /** Score bands from low to high, by percent of the full score. */
        List<Band> bands;
        List<Category> categories;
        List<Score> scores;
        /** Subject ("1" music, "2" art) -> archive labels with their child tags. */
        Map<String, List<Label>> labels;
        List<Record> records;
    }

    static class Band {
        String name;
        String color;
        int min;
    }

    static class Category {
        String cat_name;
        List<Child> children;
    }

    static class Child {
        String cat_name;
        int full_score;
    }

    /** A student's sub-scores for a school year, in the order of the categories' children. */
    static class Score {
        String student_id;
        String year;
        List<Integer> sub;
    }

    static class Label {
        String name;
        String id;
        List<Tag> tags;
    }

    static class Tag {
        String tag_id;
        String tag_name;
    }

    /** One growth record; times are "yyyy-MM-dd HH:mm". Only the fields of its rt_type are set. */
    static class Record {
        String id;
        String student_id;
        int rt_type;
        String stype;
        String time;
        /** Last change; the creation time when absent. */
        String update;
        /** When it was deleted on the server; absent for a live record. */
        String deleted;
        String label;
        String tag;
        String contents;
        List<String> img;
        String video;
        Integer state;
        String course;
        String teacher_name;
        String exam_name;
        String exam_type;
        String tag_name;
        String score;
        Integer total_score;
        Map<String, Integer> question_num;
        String name;
        Integer homework_total_score;
        String title;
        String level;
        Integer accuracy;
        Integer type;
        String review_question_num;
    }

    private final StubServer s;
    private final Seed seed;

    Growth(StubServer s) throws IOException {
        this.s = s;
        this.seed = s.seed("growth", Seed.class);
        for (Record r : seed.records) {
            if (r.img != null) {
                for (String img : r.img) {
                    s.putFile(img, placeholder(img));
                    s.putFile(img + "_400x800.jpg", placeholder(img));
                }
            }
            if (r.video != null) {
                s.putFile(r.video, ("placeholder video " + r.video).getBytes(StandardCharsets.UTF_8));
            }
        }
        s.get("/api2/mobileTeacherArchiversOverview", this::overview);
        s.get("/api2/mobileTeacherArchiversScore", this::classScores);
        s.get("/api2/mobileTeacherGrowthArchiversList", this::growthList);
        s.get("/api2/mobileTeacherGrowthArchiversInfo", this::timeline);
        s.get("/api2/mobileTeacherArchivesEvaluationQuatoNew", this::labels);
    }

    /** A 1x1 PNG (the name only tells the files apart); Activities serves its pictures as well. */
    static byte[] placeholder(String name) {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    // ---------------------------------------------------------------- academic records

    /**
     * Pie chart of the score bands (0 % each for a stage without students) and one table row per
     * grade of the stage, for one school year.
     */
    private Map<String, Object> overview(Data.Teacher t, Map<String, String> p) {
        String year = StubServer.str(p, "year");
        List<Integer> grades = seed.stages.get(String.valueOf(StubServer.num(p, "edu_stage")));
        if (grades == null) {
            return StubServer.answer(1, "学段不存在");
        }
        int[] bandCounts = new int[seed.bands.size()];
        int studentNum = 0;
        List<Map<String, Object>> table = new ArrayList<>();
        for (int grade : grades) {
            List<Integer> totals = totalsOfGrade(grade, year);
            if (totals.isEmpty()) {
                continue;
            }
            for (int total : totals) {
                bandCounts[band(total)]++;
            }
            studentNum += totals.size();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("grade", grade);
            row.put("num", String.valueOf(totals.size()));
            double avg = average(totals);
            row.put("avg_score", one(avg));
            List<Integer> last = totalsOfGrade(grade, previousYear(year));
            row.put("last_avg_diff", last.isEmpty() ? "--" : one(avg - average(last)));
            row.put("max_score", String.valueOf(Collections.max(totals)));
            row.put("min_score", String.valueOf(Collections.min(totals)));
            table.add(row);
        }
        List<Map<String, Object>> chart = new ArrayList<>();
        for (int i = 0; i < seed.bands.size(); i++) {
            Map<String, Object> slice = new LinkedHashMap<>();
            slice.put("name", seed.bands.get(i).name);
            slice.put("value", bandCounts[i]);
            slice.put("color", seed.bands.get(i).color);
            slice.put("percent", String.valueOf(studentNum == 0 ? 0 : Math.round(bandCounts[i] * 100f / studentNum)));
            chart.add(slice);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("student_num", studentNum);
        data.put("chart", chart);
        data.put("table", table);
        Map<String, Object> a = StubServer.answer(0, "获取成功");
        a.put("data", data);
        return a;
    }

    /** Each student of the class with the total and the breakdown of the school year. */
    private Map<String, Object> classScores(Data.Teacher t, Map<String, String> p) {
        String year = StubServer.str(p, "year");
        Data.Room room = s.data.room(StubServer.str(p, "room_id"));
        if (room == null) {
            return StubServer.answer(1, "班级不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<Integer> totals = new ArrayList<>();
        for (Data.Student st : s.data.studentsOf(room.room_id)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", st.id);
            row.put("student_no", st.id);
            row.put("name", st.name);
            Score score = score(st.id, year);
            row.put("my_total_score", score == null ? "" : String.valueOf(total(score)));
            row.put("detail", score == null ? new ArrayList<>() : detail(score));
            if (score != null) {
                totals.add(total(score));
            }
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", list.isEmpty() ? "该班级暂无学生" : totals.isEmpty() ? year + "学年暂无成绩" : "");
        data.put("full_score", String.valueOf(fullScore()));
        data.put("avg_score", totals.isEmpty() ? "" : one(average(totals)));
        data.put("student_list", list);
        Map<String, Object> a = StubServer.answer(0, "获取成功");
        a.put("data", data);
        return a;
    }

    private List<Map<String, Object>> detail(Score score) {
        List<Map<String, Object>> detail = new ArrayList<>();
        int k = 0;
        for (Category c : seed.categories) {
            int my = 0;
            int full = 0;
            List<Map<String, Object>> children = new ArrayList<>();
            for (Child ch : c.children) {
                int sub = score.sub.get(k++);
                my += sub;
                full += ch.full_score;
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("cat_name", ch.cat_name);
                child.put("my_sub_score", sub);
                child.put("full_score", ch.full_score);
                children.add(child);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("cat_name", c.cat_name);
            d.put("my_score", String.valueOf(my));
            d.put("full_score", String.valueOf(full));
            d.put("children", children);
            detail.add(d);
        }
        return detail;
    }

    // ---------------------------------------------------------------- growth records

    /** The students of a class with their total and band of the school year. */
    private Map<String, Object> growthList(Data.Teacher t, Map<String, String> p) {
        String year = StubServer.str(p, "year");
        Data.Room room = s.data.room(StubServer.str(p, "room_id"));
        if (room == null) {
            return StubServer.answer(1, "班级不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Student st : s.data.studentsOf(room.room_id)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Integer.parseInt(st.id));
            row.put("name", st.name);
            row.put("school_id", seed.school_id);
            row.put("uid", st.id);
            Score score = score(st.id, year);
            row.put("score", score == null ? "" : String.valueOf(total(score)));
            row.put("score_level", score == null ? "" : seed.bands.get(band(total(score))).name);
            row.put("student_no", st.id);
            row.put("system_no", "");
            row.put("room_id", room.room_id);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("student_list", list);
        Map<String, Object> a = StubServer.answer(0, "获取成功");
        a.put("data", data);
        return a;
    }

    /**
     * A student's records between stime and etime (whole days) changed after last_time, filtered
     * by rt_type, sub_type (0 and 3: all subjects; ignored for score records, rt_type 3, which the
     * app's filter offers no subject for), and for archive records by label (e_type) and
     * child tag (tag_id); new_delete lists the ids deleted after last_time, by rt_type.
     */
    private Map<String, Object> timeline(Data.Teacher t, Map<String, String> p) {
        Data.Student st = s.data.student(String.valueOf(StubServer.num(p, "student_id")));
        if (st == null) {
            return StubServer.answer(1, "学生不存在");
        }
        if (StubServer.num(p, "school_id") != seed.school_id) {
            return StubServer.answer(1, "学校不存在");
        }
        long from = seconds(StubServer.str(p, "stime") + " 00:00");
        long to = seconds(StubServer.str(p, "etime") + " 00:00") + 24 * 3600;
        long lastTime = StubServer.num(p, "last_time");
        int rtType = StubServer.num(p, "rt_type");
        int subType = StubServer.num(p, "sub_type");
        String label = String.valueOf(StubServer.num(p, "e_type"));
        String tag = String.valueOf(StubServer.num(p, "tag_id"));
        List<Record> found = new ArrayList<>();
        Map<String, List<String>> deleted = new LinkedHashMap<>();
        for (Record r : seed.records) {
            long time = seconds(r.time);
            if (!r.student_id.equals(st.id) || time < from || time >= to
                    || (rtType != 0 && r.rt_type != rtType)
                    || (subType != 0 && subType != 3 && rtType != 3 && !String.valueOf(subType).equals(r.stype))) {
                continue;
            }
            if (r.rt_type == 1 && ((!"0".equals(label) && !label.equals(r.label)) || (!"0".equals(tag) && !tag.equals(r.tag)))) {
                continue;
            }
            if (r.deleted != null) {
                if (seconds(r.deleted) > lastTime) {
                    String key = String.valueOf(r.rt_type);
                    if (!deleted.containsKey(key)) {
                        deleted.put(key, new ArrayList<String>());
                    }
                    deleted.get(key).add(r.id);
                }
            } else if (seconds(r.update == null ? r.time : r.update) > lastTime) {
                found.add(r);
            }
        }
        Collections.sort(found, new Comparator<Record>() {
            @Override
            public int compare(Record a, Record b) {
                return Long.compare(seconds(b.time), seconds(a.time));
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record r : found) {
            list.add(row(r));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("time", String.valueOf(StubServer.now()));
        data.put("new_delete", deleted);
        Map<String, Object> a = StubServer.answer(0, "获取成功");
        a.put("data", data);
        return a;
    }

    private Map<String, Object> row(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("rt_type", r.rt_type);
        m.put("create_time", String.valueOf(seconds(r.time)));
        m.put("stype", r.stype);
        switch (r.rt_type) {
            case 1:
                m.put("tag_name", labelName(r.stype, r.label, r.tag));
                m.put("contents", r.contents);
                List<String> imgs = new ArrayList<>();
                for (String img : r.img) {
                    imgs.add(s.host() + "/files/" + img);
                }
                m.put("img_arr", imgs);
                m.put("video", r.video == null ? "" : s.host() + "/files/" + r.video);
                break;
            case 2:
                m.put("state", r.state);
                m.put("course", r.course);
                m.put("teacher_name", r.teacher_name);
                m.put("class_time", String.valueOf(seconds(r.time)));
                break;
            case 4:
                m.put("exam_name", r.exam_name);
                m.put("exam_type", r.exam_type);
                m.put("tag_name", r.tag_name);
                m.put("score", r.score);
                m.put("total_score", r.total_score);
                m.put("question_num", r.question_num);
                break;
            case 5:
                m.put("name", r.name);
                m.put("score", r.score);
                m.put("homework_total_score", r.homework_total_score);
                m.put("question_num", r.question_num);
                break;
            case 6:
                m.put("title", r.title);
                m.put("level", r.level);
                m.put("accuracy", r.accuracy);
                m.put("type", r.type);
                break;
            case 7:
                m.put("review_question_num", r.review_question_num);
                m.put("accuracy", r.accuracy);
                break;
            default:
                break;
        }
        return m;
    }

    /** The archive labels of both subjects, each with its child tags. */
    private Map<String, Object> labels(Data.Teacher t, Map<String, String> p) {
        if (s.data.student(String.valueOf(StubServer.num(p, "student_id"))) == null) {
            return StubServer.answer(1, "学生不存在");
        }
        Map<String, Object> a = StubServer.answer(0, "获取成功");
        a.put("data", seed.labels);
        return a;
    }

    private String labelName(String stype, String labelId, String tagId) {
        List<Label> labels = seed.labels.get(stype);
        if (labels != null) {
            for (Label l : labels) {
                if (l.id.equals(labelId)) {
                    for (Tag tg : l.tags) {
                        if (tg.tag_id.equals(tagId)) {
                            return l.name + "-" + tg.tag_name;
                        }
                    }
                    return l.name;
                }
            }
        }
        return "学生档案";
    }

    // ---------------------------------------------------------------- helpers

    private Score score(String studentId, String year) {
        for (Score sc : seed.scores) {
            if (sc.student_id.equals(studentId) && sc.year.equals(year)) {
                return sc;
            }
        }
        return null;
    }

    private List<Integer> totalsOfGrade(int grade, String year) {
        List<Integer> totals = new ArrayList<>();
        for (Data.Student st : s.data.students) {
            Data.Room room = s.data.room(st.room_id);
            Score sc = score(st.id, year);
            if (room != null && room.grade == grade && sc != null) {
                totals.add(total(sc));
            }
        }
        return totals;
    }

    private static int total(Score sc) {
        int sum = 0;
        for (int v : sc.sub) {
            sum += v;
        }
        return sum;
    }

    private int fullScore() {
        int full = 0;
        for (Category c : seed.categories) {
            for (Child ch : c.children) {
                full += ch.full_score;
            }
        }
        return full;
    }

    /** Index of the highest band whose minimum percent the total reaches. */
    private int band(int total) {
        int percent = total * 100 / fullScore();
        int index = 0;
        for (int i = 0; i < seed.bands.size(); i++) {
            if (percent >= seed.bands.get(i).min) {
                index = i;
            }
        }
        return index;
    }

    /** "2025-2026" gives "2024-2025". */
    private static String previousYear(String year) {
        String[] parts = year.split("-");
        try {
            return (Integer.parseInt(parts[0]) - 1) + "-" + (Integer.parseInt(parts[1]) - 1);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static double average(List<Integer> values) {
        double sum = 0;
        for (int v : values) {
            sum += v;
        }
        return sum / values.size();
    }

    private static String one(double v) {
        return String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    /** Seconds of a "yyyy-MM-dd HH:mm" time in the JVM's zone (as the app parses its dates); 0 if unreadable. */
    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000L;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}

/*
 * Stand-in for the app's server: its data. Seeded from stubs/server/data.json at each start and
 * changed in memory by the write calls (never written back to the file).
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows: the seeded lists plus the SMS codes it has sent.
 */
public class Data {

    public static class Teacher {
        public int uid;
        public String account;
        /** MD5 (hex) of the password. */
        public String passwd;
        public String teacher_name;
        public String phone;
        public int is_admin;
        public List<String> room_ids = new ArrayList<>();
        /** Set by shareClassroomSaveInfo. */
        public int info_type;
        public int sex;
        public String head_img;
        public int teacher_year;
        public String class_id;
        public String info;
    }

    public static class Room {
        public String room_id;
        public int grade;
        /** The class alone (1班): the app puts the grade label in front where it shows a picker's choice. */
        public String name;
    }

    public static class Student {
        public String id;
        public String name;
        public String room_id;
    }

    public static class Ad {
        public int type;
        public String url;
        public String image_path;
    }

    public static class Information {
        public int id;
        public String title;
        public String context;
        public String main_picture_url;
        /** Seconds. */
        public long create_time;
        public String redirect_url;
    }

    /** Same fields as the app's ArtActivityBean; times in seconds. */
    public static class Activity {
        public int id;
        public int uid;
        public Long create_time;
        public int state;
        public String title;
        public String content;
        public String img_url;
        public int otype;
        public String organizer;
        public Long stime;
        public Long etime;
        public Long evaluation_upload_stime;
        public Long evaluation_upload_etime;
        public int stype;
        public int tag;
        public List<String> room_ids = new ArrayList<>();
        public List<String> room_names;
        public List<String> school_names = new ArrayList<>();
        public int stage;
        public String address;
    }

    /**
     * A question of the shared bank (fields of the app's PracticeBean). Exams and homework list
     * qids of this bank; the students' answers to them live with the exam or homework.
     */
    public static class Question {
        public String qid;
        /** 1 music, 2 painting. */
        public int stype;
        public int question_type;
        public String set_score;
        public String content;
        /** The answer JSON the question's fragment reads. */
        public String answer;
        public String question_answer;
        /** Index (from 0) of the right option, "0,2" for several. */
        public String correct;
        public String answer_parse;
        public String answer_range;
    }

    public static class Version {
        public int client_type;
        public int type;
        public int version_code;
        public String version_name;
        public String contents;
        public int time;
        /** Name of the apk under /files/. */
        public String file;
    }

    public static class Feedback {
        public int teacher_id;
        public String mobile_info;
        public String version;
        public String content;
        public String client;
        public long create_time;
    }

    public List<Teacher> teachers = new ArrayList<>();
    public List<Room> rooms = new ArrayList<>();
    public List<Student> students = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Information> informations = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Version> versions = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();

    /** "mobile:type" -> the code last sent. */
    transient Map<String, String> smsCodes = new HashMap<>();
    /** "mobile:type" whose code passed checkMessageCode. */
    transient Set<String> checkedCodes = new HashSet<>();
    /** mobile -> the code last sent to it, whatever the type. */
    transient Map<String, String> lastCode = new HashMap<>();

    static Data load(Path file) throws IOException {
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Data data = new Gson().fromJson(json, Data.class);
        data.smsCodes = new HashMap<>();
        data.checkedCodes = new HashSet<>();
        data.lastCode = new HashMap<>();
        return data;
    }

    /** The teacher whose system account or bound phone is the given name, or null. */
    Teacher teacherByAccount(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Teacher t : teachers) {
            if (name.equals(t.account) || name.equals(t.phone)) {
                return t;
            }
        }
        return null;
    }

    Room room(String roomId) {
        for (Room r : rooms) {
            if (r.room_id.equals(roomId)) {
                return r;
            }
        }
        return null;
    }

    /** A class as the app shows it on its own: grade label and class name, as 一年级1班. */
    String roomName(String roomId) {
        Room r = room(roomId);
        return r == null ? roomId : gradeName(r.grade) + r.name;
    }

    /** A student without answers, as the exam's and the homework's lists of who missed give one. */
    Map<String, Object> missedRow(Student st) {
        Room r = room(st.room_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", st.name);
        m.put("student_no", st.id);
        m.put("year_grade", r == null ? "" : gradeName(r.grade));
        m.put("room_id", st.room_id);
        m.put("classname", r == null ? st.room_id : r.name);
        m.put("result_id", "");
        return m;
    }

    static String gradeName(int grade) {
        String[] names = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        return (grade > 0 && grade < names.length ? names[grade] : String.valueOf(grade)) + "年级";
    }

    Student student(String id) {
        for (Student st : students) {
            if (st.id.equals(id)) {
                return st;
            }
        }
        return null;
    }

    List<Student> studentsOf(String roomId) {
        List<Student> list = new ArrayList<>();
        for (Student st : students) {
            if (st.room_id.equals(roomId)) {
                list.add(st);
            }
        }
        return list;
    }

    Question question(String qid) {
        for (Question q : questions) {
            if (q.qid.equals(qid)) {
                return q;
            }
        }
        return null;
    }

    int nextTeacherUid() {
        int max = 0;
        for (Teacher t : teachers) {
            max = Math.max(max, t.uid);
        }
        return max + 1;
    }
}

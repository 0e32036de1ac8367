/*
 * Stand-in for the app's server: home calls (the information messages with their system-notice
 * summary, the system messages, deleting them), over data.json's "home".
 */
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Information messages are the same for every teacher. A system message goes to the teachers in
 * its uids (all when empty); deleting one hides it from that teacher only. Times are seconds.
 */
class Home {

    /** The seed under "home". */
    static class Seed {
        List<InfoMessage> information_messages = new ArrayList<>();
        List<SystemMessage> system_messages = new ArrayList<>();
    }

    /** Fields of the app's InformationMessageBean.Information (type 2: an information). */
    static class InfoMessage {
        int id;
        String title;
        long create_time;
        String redirect_url;
        int visited_num;
        String image;
    }

    /** Fields of the app's SystemMessageBean, plus to whom it goes and who deleted it. */
    static class SystemMessage {
        String id;
        String title;
        String redirect_url;
        long create_time;
        int visited_num;
        List<Integer> uids = new ArrayList<>();
        List<Integer> deleted_uids = new ArrayList<>();
    }

    private final StubServer s;
    private final Seed seed;

    Home(StubServer s) throws IOException {
        this.s = s;
        Seed read = s.seed("home", Seed.class);
        seed = read == null ? new Seed() : read;
        s.get("/api2/mobileTeacherInformationList", this::informationList);
        s.get("/api2/mobileTeacherSystemMsgList", this::systemList);
        s.get("/api2/mobileTeacherReadSystemMsg", this::deleteSystem);
    }

    /** The teacher's system messages not deleted, newest first. */
    private List<SystemMessage> systemOf(Data.Teacher t) {
        List<SystemMessage> list = new ArrayList<>();
        for (SystemMessage m : seed.system_messages) {
            if ((m.uids.isEmpty() || m.uids.contains(t.uid)) && !m.deleted_uids.contains(t.uid)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<SystemMessage>() {
            @Override
            public int compare(SystemMessage x, SystemMessage y) {
                return Long.compare(y.create_time, x.create_time);
            }
        });
        return list;
    }

    /** One page of informations, newest first, with the count and newest time of the system messages. */
    private Map<String, Object> informationList(Data.Teacher t, Map<String, String> p) {
        List<InfoMessage> sorted = new ArrayList<>(seed.information_messages);
        Collections.sort(sorted, new Comparator<InfoMessage>() {
            @Override
            public int compare(InfoMessage x, InfoMessage y) {
                return Long.compare(y.create_time, x.create_time);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (InfoMessage m : StubServer.pageOf(sorted, p)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.id);
            row.put("title", m.title);
            row.put("type", 2);
            row.put("create_time", m.create_time);
            row.put("redirect_url", s.abs(m.redirect_url));
            row.put("visited_num", String.valueOf(m.visited_num));
            row.put("image", s.abs(m.image));
            list.add(row);
        }
        List<SystemMessage> system = systemOf(t);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("system_msg_total", system.size());
        data.put("system_msg_newest_time", system.isEmpty() ? 0L : system.get(0).create_time);
        data.put("list", list);
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", data);
        return a;
    }

    private Map<String, Object> systemList(Data.Teacher t, Map<String, String> p) {
        List<SystemMessage> system = systemOf(t);
        List<Map<String, Object>> list = new ArrayList<>();
        for (SystemMessage m : StubServer.pageOf(system, p)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.id);
            row.put("title", m.title);
            row.put("redirect_url", s.abs(m.redirect_url));
            row.put("create_time", m.create_time);
            row.put("visited_num", m.visited_num);
            list.add(row);
        }
        Map<String, Object> a = StubServer.answer(0, "");
        a.put("data", list);
        return a;
    }

    /** Deletes, for this teacher, the system messages whose ids are given joined by ','. */
    private Map<String, Object> deleteSystem(Data.Teacher t, Map<String, String> p) {
        List<String> ids = Arrays.asList(StubServer.str(p, "ids").split(","));
        int deleted = 0;
        for (SystemMessage m : systemOf(t)) {
            if (ids.contains(m.id)) {
                m.deleted_uids.add(t.uid);
                deleted++;
            }
        }
        if (deleted == 0) {
            return StubServer.answer(1, "消息不存在");
        }
        Map<String, Object> a = StubServer.answer(0, "删除成功");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ok", deleted);
        a.put("data", data);
        return a;
    }
}

/*
 * Stand-in for the app's server: HTTP plumbing and the endpoints, on JDK com.sun.net.httpserver
 * and Gson. Every answer is computed from the data (Data, seeded from data.json) and the request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server stand-in. {@code start(port)} binds 127.0.0.1:port and loads the data file
 * (system property {@code stubserver.data}, default {@code stubs/server/data.json} under the
 * working directory).
 */
public class StubServer {

    public static final int PORT = 18765;
    /** Salt the app appends before hashing a GET query (OkHttpNetCenter.SIGNATURE_SALT). */
    static final String SIGNATURE_SALT = "www.signature-host.example";
    static final int PAGE_SIZE = 10;

    /** One call of the app: the answer to its params; t is the logged-in teacher (null when the call needs none). */
    interface Endpoint {
        Map<String, Object> answer(Data.Teacher t, Map<String, String> p) throws IOException;
    }

    private final HttpServer server;
    public final Data data;
    private final Path dataFile;
    private final Map<String, Endpoint> gets = new LinkedHashMap<>();
    private final Map<String, Endpoint> posts = new LinkedHashMap<>();
    private final java.util.Set<String> open = new java.util.HashSet<>();
    private final Path filesDir;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The exam and homework areas, whose answers the analysis calls read. */
    Exam exam;
    Homework homework;
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        Path file = Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json"));
        data = Data.load(file);
        dataFile = file;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        filesDir = Files.createTempDirectory("stubserver-files");
        registerAccount();
        // each area of the app: its calls, over its own seed file
        new Activities(this);
        new Attendance(this);
        new Growth(this);
        exam = new Exam(this);
        homework = new Homework(this);
        new Home(this);
        new Analysis(this);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    dispatch(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    sendJson(ex, 500, answer(500, "服务器错误：" + e));
                } finally {
                    ex.close();
                }
            }
        });
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        File[] files = filesDir.toFile().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        filesDir.toFile().delete();
    }

    /** The SMS code last sent to this mobile (any type), or null. */
    public String smsCode(String mobile) {
        synchronized (data) {
            return data.lastCode.get(mobile);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + port);
    }

    // ---------------------------------------------------------------- routing

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.startsWith("/files/") && "GET".equals(method)) {
            serveFile(ex, path.substring("/files/".length()));
            return;
        }
        if (path.equals("/upload") && "POST".equals(method)) {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (data) {
                sendJson(ex, 200, upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            }
            return;
        }
        boolean post = posts.containsKey(path);
        if (!post && !gets.containsKey(path)) {
            sendJson(ex, 404, answer(404, "接口不存在：" + path));
            return;
        }
        if (!method.equals(post ? "POST" : "GET")) {
            sendJson(ex, 405, answer(405, "请求方式错误，应为" + (post ? "POST" : "GET")));
            return;
        }
        Map<String, String> p;
        if (post) {
            p = parsePairs(new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1), true);
        } else {
            String raw = ex.getRequestURI().getRawQuery();
            raw = raw == null ? "" : raw;
            if (!signatureOk(raw)) {
                sendJson(ex, 200, answer(2, "签名错误"));
                return;
            }
            p = parsePairs(raw.replace("?signature=", "&signature="), false);
        }
        p.remove("INSTANT_RUN_CHANGE");
        p.remove("signature");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> a;
        synchronized (data) {
            Data.Teacher t = teacherOf(auth);
            if (t == null && !open.contains(path)) {
                a = answer(700, auth == null ? "请先登录" : "账号或密码错误");
            } else {
                a = (post ? posts : gets).get(path).answer(t, p);
            }
        }
        sendJson(ex, 200, a);
    }

    /** An area's own seed data: the top-level entry {@code name} of the data file, read at each start. */
    <T> T seed(String name, Class<T> type) throws IOException {
        com.google.gson.JsonObject all = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), com.google.gson.JsonObject.class);
        return gson.fromJson(all.get(name), type);
    }

    /** A GET call that needs a logged-in teacher. */
    void get(String path, Endpoint e) {
        gets.put(path, e);
    }

    /** A POST call that needs a logged-in teacher. */
    void post(String path, Endpoint e) {
        posts.put(path, e);
    }

    /** A call that answers without login. */
    void open(String path, boolean post, Endpoint e) {
        (post ? posts : gets).put(path, e);
        open.add(path);
    }

    private void registerAccount() {
        open("/api2/mobileTeacherLogin", true, (t, p) -> login(p));
        open("/api2/mobileSendMessage", false, (t, p) -> sendMessage(p));
        open("/api2/checkMessageCode", false, (t, p) -> checkMessageCode(p));
        open("/api2/shareClassroomRegister", true, (t, p) -> register(p));
        open("/api2/shareClassroomResetPasswd", true, (t, p) -> resetPasswdBySms(p));
        open("/api/getClientVersion", false, (t, p) -> clientVersion(p));
        get("/api2/mobileTeacherLogout", (t, p) -> answer(0, "退出成功"));
        get("/api2/mobileTeacherResetPassword", this::resetPassword);
        get("/api2/mobileTeacherAddIdea", this::addIdea);
        get("/api2/bindTeacherPhone", this::bindPhone);
        post("/api2/shareClassroomSaveInfo", this::saveInfo);
        get("/api2/getTeacherAd", (t, p) -> ads(p));
        get("/api2/mobileTeacherHomeInformationList", (t, p) -> informations());
    }

    // ---------------------------------------------------------------- login and account

    private Map<String, Object> login(Map<String, String> p) {
        Data.Teacher t = data.teacherByAccount(str(p, "account"));
        if (t == null || !str(p, "passwd").equalsIgnoreCase(t.passwd)) {
            return answer(1, "账号或密码错误");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(t.uid));
        info.put("uid", t.uid);
        info.put("account", t.account);
        info.put("teacher_name", t.teacher_name);
        info.put("phone", t.phone == null ? "" : t.phone);
        info.put("is_admin", t.is_admin);
        Map<Integer, List<Map<String, String>>> byGrade = new TreeMap<>();
        for (String roomId : t.room_ids) {
            Data.Room r = data.room(roomId);
            if (r == null) {
                continue;
            }
            if (!byGrade.containsKey(r.grade)) {
                byGrade.put(r.grade, new ArrayList<Map<String, String>>());
            }
            Map<String, String> room = new LinkedHashMap<>();
            room.put("room_id", r.room_id);
            room.put("name", r.name);
            byGrade.get(r.grade).add(room);
        }
        Map<String, Object> rooms = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<Map<String, String>>> e : byGrade.entrySet()) {
            rooms.put(String.valueOf(e.getKey()), e.getValue());
        }
        info.put("rooms", rooms);
        Map<String, Object> a = answer(0, "登录成功");
        a.put("data", info);
        return a;
    }

    /** The teacher named by "Basic base64(account:MD5(password))", or null. */
    private Data.Teacher teacherOf(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) {
            return null;
        }
        Data.Teacher t = data.teacherByAccount(pair.substring(0, colon));
        return t != null && pair.substring(colon + 1).equalsIgnoreCase(t.passwd) ? t : null;
    }

    private Map<String, Object> resetPassword(Data.Teacher t, Map<String, String> p) {
        if (!str(p, "passwd").equalsIgnoreCase(t.passwd)) {
            return answer(1, "原密码错误");
        }
        String error = checkNewPassword(str(p, "new_passwd"), str(p, "re_passwd"));
        if (error != null) {
            return answer(1, error);
        }
        t.passwd = str(p, "new_passwd").toLowerCase();
        return answer(0, "修改成功");
    }

    private Map<String, Object> addIdea(Data.Teacher t, Map<String, String> p) {
        if (str(p, "content").trim().isEmpty()) {
            return answer(1, "请填写反馈内容");
        }
        Data.Feedback f = new Data.Feedback();
        f.teacher_id = t.uid;
        f.mobile_info = str(p, "mobile_info");
        f.version = str(p, "version");
        f.content = str(p, "content");
        f.client = str(p, "client");
        f.create_time = now();
        data.feedbacks.add(f);
        return answer(0, "提交成功");
    }

    private Map<String, Object> saveInfo(Data.Teacher t, Map<String, String> p) {
        t.info_type = num(p, "type");
        if (!str(p, "name").isEmpty()) {
            t.teacher_name = str(p, "name");
        }
        t.sex = num(p, "sex");
        t.head_img = str(p, "head_img");
        t.teacher_year = num(p, "teacher_year");
        t.class_id = str(p, "class_id");
        t.info = str(p, "info");
        return answer(0, "保存成功");
    }

    // ---------------------------------------------------------------- SMS codes

    private Map<String, Object> sendMessage(Map<String, String> p) {
        String mobile = str(p, "mobile");
        int type = num(p, "type");
        if (!isMobile(mobile)) {
            return answer(1, "手机号格式不正确");
        }
        if (type != 9 && type != 10 && type != 11) {
            return answer(1, "验证码类型错误");
        }
        Data.Teacher owner = data.teacherByAccount(mobile);
        if (type == 9 && owner != null) {
            return answer(1, "该手机号已注册");
        }
        if (type == 10 && owner == null) {
            return answer(1, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        data.smsCodes.put(mobile + ":" + type, code);
        data.checkedCodes.remove(mobile + ":" + type);
        data.lastCode.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        Map<String, Object> a = answer(0, "发送成功");
        a.put("data", "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
        return a;
    }

    private Map<String, Object> checkMessageCode(Map<String, String> p) {
        String key = str(p, "mobile") + ":" + num(p, "type");
        String code = data.smsCodes.get(key);
        if (code == null || !code.equals(str(p, "code"))) {
            return answer(1, "验证码错误");
        }
        data.checkedCodes.add(key);
        return answer(0, "验证成功");
    }

    private Map<String, Object> register(Map<String, String> p) {
        String mobile = str(p, "mobile");
        if (!data.checkedCodes.contains(mobile + ":9")) {
            return answer(1, "请先验证手机号");
        }
        if (data.teacherByAccount(mobile) != null) {
            return answer(1, "该手机号已注册");
        }
        if (str(p, "name").trim().isEmpty()) {
            return answer(1, "请输入姓名");
        }
        String error = checkNewPassword(str(p, "passwd"), str(p, "re_passwd"));
        if (error != null) {
            return answer(1, error);
        }
        Data.Teacher t = new Data.Teacher();
        t.uid = data.nextTeacherUid();
        t.account = mobile;
        t.phone = mobile;
        t.teacher_name = str(p, "name").trim();
        t.passwd = str(p, "passwd").toLowerCase();
        data.teachers.add(t);
        forgetCode(mobile + ":9");
        return answer(0, "注册成功");
    }

    private Map<String, Object> resetPasswdBySms(Map<String, String> p) {
        String mobile = str(p, "mobile");
        if (!data.checkedCodes.contains(mobile + ":10")) {
            return answer(1, "请先验证手机号");
        }
        Data.Teacher t = data.teacherByAccount(mobile);
        if (t == null) {
            return answer(1, "该手机号未注册");
        }
        String error = checkNewPassword(str(p, "new_passwd"), str(p, "re_passwd"));
        if (error != null) {
            return answer(1, error);
        }
        t.passwd = str(p, "new_passwd").toLowerCase();
        forgetCode(mobile + ":10");
        return answer(0, "密码重置成功");
    }

    private Map<String, Object> bindPhone(Data.Teacher t, Map<String, String> p) {
        String phone = str(p, "phone");
        if (!isMobile(phone)) {
            return answer(1, "手机号格式不正确");
        }
        String code = data.smsCodes.get(phone + ":11");
        if (code == null || !code.equals(str(p, "code"))) {
            return answer(1, "验证码错误");
        }
        Data.Teacher owner = data.teacherByAccount(phone);
        if (owner != null && owner != t) {
            return answer(1, "该手机号已被其他帐号绑定");
        }
        t.phone = phone;
        forgetCode(phone + ":11");
        return answer(0, "绑定成功");
    }

    private void forgetCode(String key) {
        data.smsCodes.remove(key);
        data.checkedCodes.remove(key);
    }

    /** Error text for a new password pair (MD5s), or null when fine. */
    private static String checkNewPassword(String pw, String re) {
        if (pw.isEmpty()) {
            return "请输入密码";
        }
        if (!pw.equalsIgnoreCase(re)) {
            return "两次密码不一致";
        }
        return null;
    }

    private static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    // ---------------------------------------------------------------- home, activities, version

    private Map<String, Object> ads(Map<String, String> p) {
        int type = num(p, "type");
        List<Map<String, String>> list = new ArrayList<>();
        for (Data.Ad ad : data.ads) {
            if (ad.type == type) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("url", abs(ad.url));
                m.put("image_path", abs(ad.image_path));
                list.add(m);
            }
        }
        Map<String, Object> a = answer(0, "");
        a.put("data", list);
        return a;
    }

    private Map<String, Object> informations() {
        List<Data.Information> sorted = new ArrayList<>(data.informations);
        Collections.sort(sorted, new Comparator<Data.Information>() {
            @Override
            public int compare(Data.Information x, Data.Information y) {
                return Long.compare(y.create_time, x.create_time);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Information i : sorted) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i.id);
            m.put("title", i.title);
            m.put("context", i.context);
            m.put("main_picture_url", abs(i.main_picture_url));
            m.put("create_time", i.create_time);
            m.put("redirect_url", abs(i.redirect_url));
            list.add(m);
        }
        Map<String, Object> a = answer(0, "");
        a.put("data", list);
        return a;
    }

    private Map<String, Object> clientVersion(Map<String, String> p) {
        int clientType = num(p, "client_type");
        int type = num(p, "type");
        for (Data.Version v : data.versions) {
            if (v.client_type == clientType && v.type == type) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("number", v.version_code + ":" + v.version_name);
                m.put("contents", v.contents);
                m.put("url", host() + "/files/" + v.file);
                m.put("time", v.time);
                Map<String, Object> a = answer(0, "");
                a.put("data", m);
                return a;
            }
        }
        return answer(1, "暂无版本信息");
    }

    // ---------------------------------------------------------------- files

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Keeps the bytes of the multipart part "another" under filesDir; answers its URL. */
    private Map<String, Object> upload(String contentType, byte[] body) throws IOException {
        Matcher bm = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!bm.find()) {
            return answer(1, "不是multipart/form-data请求");
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int headEnd = indexOf(body, crlf2, headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher nm = PART_NAME.matcher(head);
            Matcher fm = FILE_NAME.matcher(head);
            if (nm.find() && "another".equals(nm.group(1)) && fm.find()) {
                int start = headEnd + crlf2.length;
                int end = next - 2; // the CRLF before the delimiter
                String name = fm.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                if (name.isEmpty() || name.startsWith(".")) {
                    name = "file" + name;
                }
                String stored = name;
                for (int i = 2; filesDir.resolve(stored).toFile().exists(); i++) {
                    stored = i + "_" + name;
                }
                OutputStream out = Files.newOutputStream(filesDir.resolve(stored));
                out.write(body, start, Math.max(0, end - start));
                out.close();
                Map<String, Object> a = answer(0, "上传成功");
                a.put("img_path", host() + "/files/" + stored);
                return a;
            }
            pos = next;
        }
        return answer(1, "没有名为another的文件");
    }

    /** Uploaded files first, then the seeded ones in the folder "files" beside the data file. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = filesDir.resolve(name).toFile();
        if (!f.isFile() && name.endsWith("_400x800.jpg")) {
            // the image host's 400x800 thumbnail of a stored picture (list covers): the picture itself
            f = filesDir.resolve(name.substring(0, name.length() - "_400x800.jpg".length())).toFile();
        }
        if (!f.isFile()) {
            // files that the data names (pages, pictures, the app's apk) ship beside the data file
            f = dataFile.resolveSibling("files").resolve(name).toFile();
        }
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            sendJson(ex, 404, answer(404, "文件不存在：" + name));
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Stores a file that GET /files/<name> then serves (an area's placeholder photos and videos). */
    void putFile(String name, byte[] bytes) throws IOException {
        Files.write(filesDir.resolve(name), bytes);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- request and answer helpers

    /**
     * True when the query's signature is MD5 of the pairs before it plus the salt (or MD5 of the
     * salt alone). A URL that already held a query gets "?signature=..." appended by the app, so
     * the signed pairs may also be the text after any '?'. Tried with and without percent-decoding.
     */
    static boolean signatureOk(String raw) {
        String sig;
        int amp = raw.lastIndexOf("&signature=");
        int q = raw.lastIndexOf("?signature=");
        List<String> candidates = new ArrayList<>();
        if (raw.startsWith("signature=") && amp < 0 && q < 0) {
            sig = raw.substring("signature=".length());
            candidates.add("");
        } else if (q > amp) {
            sig = raw.substring(q + "?signature=".length());
            candidates.add("");
        } else if (amp >= 0) {
            sig = raw.substring(amp + "&signature=".length());
            String signed = raw.substring(0, amp);
            candidates.add(signed);
            for (int i = signed.indexOf('?'); i >= 0; i = signed.indexOf('?', i + 1)) {
                candidates.add(signed.substring(i + 1));
            }
        } else {
            return false;
        }
        for (String c : candidates) {
            if (sig.equalsIgnoreCase(md5(decode(c, false) + SIGNATURE_SALT)) || sig.equalsIgnoreCase(md5(c + SIGNATURE_SALT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits "k=v&k=v" on '&' and the first '='. A piece without '=' belongs to the value before it
     * (the app does not encode '&' inside GET values).
     */
    static Map<String, String> parsePairs(String raw, boolean form) {
        Map<String, String> p = new LinkedHashMap<>();
        String lastKey = null;
        for (String piece : raw.split("&", -1)) {
            int eq = piece.indexOf('=');
            if (eq < 0) {
                if (lastKey != null) {
                    p.put(lastKey, p.get(lastKey) + "&" + decode(piece, form));
                }
                continue;
            }
            lastKey = decode(piece.substring(0, eq), form);
            p.put(lastKey, decode(piece.substring(eq + 1), form));
        }
        return p;
    }

    /**
     * Lenient percent-decoding to UTF-8: a '%' not followed by two hex digits stays as it is; a
     * '+' becomes a space only in form bodies. Raw chars below 256 are taken as bytes (the JDK
     * server reads the request line as ISO-8859-1).
     */
    static String decode(String s, boolean form) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && form) {
                out.write(' ');
            } else if (c < 256) {
                out.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    /** The param as sent; missing or the app's "null" for a null field gives "". */
    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? "" : v;
    }

    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The rows of the page that the call's "page" asks for (the first for none), PAGE_SIZE a page. */
    static <T> List<T> pageOf(List<T> rows, Map<String, String> p) {
        int from = Math.min(rows.size(), (Math.max(1, num(p, "page")) - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Paths in the data that start with '/' are on this server. */
    String abs(String url) {
        return url != null && url.startsWith("/") ? host() + url : url;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        a.put("msg", msg);
        return a;
    }

    private void sendJson(HttpExchange ex, int status, Map<String, Object> answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

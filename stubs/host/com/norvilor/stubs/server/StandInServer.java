package com.norvilor.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the app's server (not the real backend): a plain HTTP server on a local port
 * (JDK com.sun.net.httpserver), all state in memory, written from the app's requests and the
 * beans that read the answers. Every answer is {"code":"200"|error, "msg", "data"} with HTTP 200,
 * computed from the state; the only seed is content (FAQ, countries, app version, firmware,
 * customer-service picture) and three electrodes known by SN. SMS codes are printed to
 * System.out as the SMS they stand for, and lastCode(phone) gives them to tests.
 *
 * Use: {@code StandInServer s = new StandInServer(); s.start(0);
 * System.setProperty("norvilor.baseUrl", s.baseUrl());} before the app's Urls class is loaded.
 */
public class StandInServer {

    /** Treatment days of stage 1 and of stage 2 (FirstFragment shows total/42 and erTotal/3). */
    static final int STAGE1_DAYS = 42, STAGE2_DAYS = 3;
    /** The level a user starts with before any record (TreatInfoManager's default). */
    static final int DEFAULT_STRENGTH = 7;
    static final long SMS_CODE_MILLIS = 5 * 60 * 1000;

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static class User {
        int id;
        String uuid, phone, nickname = "", country = "", headpic = "", role = "user";
        String bornDay = "", height = "", weight = "", bmi = "";
        int sex, age, osa;
        transient String createTime, updateTime, lastReset, logoutCode;
        transient final List<Record> records = new ArrayList<>();
        transient final List<Clock> clocks = new ArrayList<>();
        transient Map<String, String> device;
    }

    /** A success (treat/create) or failure (treat/create_fail) record. */
    static class Record {
        int id;
        boolean success, reset;
        LocalDateTime time;
        int strength;
        String createDate;
    }

    static class Clock {
        int id, flag;
        String time, days, remark, singleDay;
        boolean isOpen;
    }

    static class Electrode {
        String sn, productDay;
        int number;

        Electrode(String sn, int number, String productDay) {
            this.sn = sn;
            this.number = number;
            this.productDay = productDay;
        }
    }

    /** An answer other than "200". */
    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object handle(Req q) throws Fail;
    }

    class Req {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        JsonObject json;

        Req(HttpExchange ex, byte[] raw) {
            this.ex = ex;
            this.raw = raw;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        JsonObject body() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        String str(String key) {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int num(String key, int def) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page(String key, int def) {
            try {
                return Math.max(1, Integer.parseInt(query.getOrDefault(key, "")));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of the "Authorization: Bearer <token>" header. */
        User user() throws Fail {
            String h = ex.getRequestHeaders().getFirst("Authorization");
            String token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
            User u = users.get(sessions.get(token));
            if (u != null) {
                return u;
            }
            String code = retired.getOrDefault(token, "401");
            throw new Fail(code, code.equals("2019") ? "账号已在其他地方登录" : code.equals("2017") ? "账号未注册" : "登录已失效，请重新登录");
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();        // phone -> user
    private final Map<String, String> sessions = new HashMap<>();         // token -> phone
    private final Map<String, String> retired = new HashMap<>();          // old token -> 2019 / 2017
    private final Map<String, String[]> smsCodes = new HashMap<>();       // phone -> {code, millis}
    private final Map<String, Electrode> electrodes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();            // served under /files/
    private final List<String[]> faq = new ArrayList<>();
    private final List<Map<String, String>> areas = new ArrayList<>();
    private final Map<String, String> appVersion = new LinkedHashMap<>();
    private String firmwareVersion;
    private int nextId = 1;
    private HttpServer http;

    public StandInServer() {
        faq.add(new String[]{"如何开始治疗？", "登录后在首页点击“开始治疗”，按提示连接设备即可。"});
        faq.add(new String[]{"每天可以治疗几次？", "每天一次；中度、重度OSA每天可治疗两次，两次间隔不少于30分钟。"});
        faq.add(new String[]{"电极可以使用多少次？", "每片电极有固定的可用次数，剩余次数可在“设备信息”中查看。"});
        faq.add(new String[]{"中断治疗超过14天会怎样？", "疗程进度需要重新初始化。"});
        String[][] seedAreas = {{"中国", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"}, {"新加坡", "+65"}};
        for (String[] a : seedAreas) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("country", a[0]);
            m.put("code", a[1]);
            areas.add(m);
        }
        appVersion.put("fbVersion", "1.0.6");
        appVersion.put("allVersion", "1.0.6.1");
        putElectrode("1A2B3C4D", 100, LocalDate.now().minusMonths(6).format(DAY));
        putElectrode("5E6F7A8B", 10, LocalDate.now().minusYears(1).format(DAY));
        putElectrode("9C0D1E2F", 0, LocalDate.now().minusYears(2).format(DAY));
        byte[] firmware = new byte[1024];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) i;
        }
        setFirmware("V1.0.0", firmware);
        files.put("service-qr.png", solidPng(0x2E7D32));
        routes();
    }

    // ---------------------------------------------------------------- lifecycle and test hooks

    /** Starts on the loopback interface; port 0 takes any free port. */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        System.out.println("[stand-in server] listening on " + baseUrl());
    }

    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last login/registration code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** Makes an electrode known by its SN (8 hex digits as the device reports it). */
    public synchronized void putElectrode(String sn, int uses, String productDay) {
        electrodes.put(sn, new Electrode(sn, uses, productDay));
    }

    /**
     * The firmware that api/version/get offers; its file is served by URL. The served file starts
     * with the version (UTF-8) and a 0 byte, so that a device that takes it knows its version.
     */
    public synchronized void setFirmware(String version, byte[] file) {
        firmwareVersion = version;
        byte[] name = version.getBytes(StandardCharsets.UTF_8);
        byte[] image = Arrays.copyOf(name, name.length + 1 + file.length);
        System.arraycopy(file, 0, image, name.length + 1, file.length);
        files.put("firmware-" + version + ".bin", image);
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // accounts
        routes.put("GET /applet/getcode", q -> {
            String phone = q.query.getOrDefault("phone", "");
            if (!phone.matches("\\d{11}")) {
                throw new Fail("400", "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("[stand-in server] SMS to " + phone + ": 您的验证码是 " + code + "，5分钟内有效。");
            return null;
        });
        routes.put("POST /applet/register", q -> {
            String phone = q.str("phone");
            if (phone == null || users.containsKey(phone)) {
                throw new Fail(phone == null ? "400" : "2015", phone == null ? "缺少手机号" : "用户已经注册");
            }
            checkSmsCode(phone, q.str("code"));
            User u = new User();
            u.id = nextId++;
            u.uuid = String.format("%08d", 10000000 + u.id);
            u.phone = phone;
            u.createTime = now();
            users.put(phone, u);
            applyProfile(u, q);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", newSession(u));
            return data;
        });
        routes.put("POST /applet/login", q -> {
            String phone = q.str("phone");
            User u = users.get(phone);
            Map<String, Object> data = new LinkedHashMap<>();
            if (u == null) {
                // Checked but kept: the app takes the empty nickname to registration with it.
                checkSmsCode(phone, q.str("code"), false);
                data.put("nickname", "");
                data.put("token", "");
                data.put("uuid", "");
                return data;
            }
            checkSmsCode(phone, q.str("code"));
            data.put("nickname", u.nickname);
            data.put("token", newSession(u));
            data.put("uuid", u.uuid);
            return data;
        });
        routes.put("GET /api/member/userInfo", Req::user);
        routes.put("POST /api/member/update", q -> {
            applyProfile(q.user(), q);
            return null;
        });
        routes.put("POST /api/upload/picture", q -> {
            User u = q.user();
            byte[] picture = multipartFile(q, "file");
            if (picture == null || picture.length == 0) {
                throw new Fail("400", "没有收到图片");
            }
            String name = "avatar-" + u.uuid + "-" + nextId++ + ".jpg";
            files.put(name, picture);
            return baseUrl() + "/files/" + name;
        });
        routes.put("POST /api/member/out", q -> {
            User u = q.user();
            sessions.values().removeIf(u.phone::equals);
            return null;
        });
        routes.put("GET /api/member/get_logout_code", q -> {
            User u = q.user();
            u.logoutCode = String.format("%04d", random.nextInt(10_000));
            System.out.println("[stand-in server] SMS to " + u.phone + ": 您正在注销账号，验证码是 " + u.logoutCode + "。");
            return u.logoutCode;
        });
        routes.put("POST /api/member/logout", q -> {
            User u = q.user();
            if (u.logoutCode == null || !u.logoutCode.equals(q.str("code"))) {
                throw new Fail("2016", "验证码错误");
            }
            for (Map.Entry<String, String> s : sessions.entrySet()) {
                if (s.getValue().equals(u.phone)) {
                    retired.put(s.getKey(), "2017");
                }
            }
            sessions.values().removeIf(u.phone::equals);
            users.remove(u.phone);
            return null;
        });

        // treatment
        routes.put("GET /api/treat/get_record", q -> treatState(q.user()));
        routes.put("GET /api/treat/list", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record r : sorted(q.user().records, true)) {
                if (r.success) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("createDate", r.createDate);
                    m.put("lastDay", r.time.format(MINUTE));
                    m.put("strength", r.strength);
                    m.put("isReset", String.valueOf(r.reset));
                    list.add(m);
                }
            }
            return pageOf(list, q);
        });
        routes.put("POST /api/treat/create", q -> {
            newRecord(q.user(), true, q.num("strength", 0), parseTime(q.str("lastDay")));
            return null;
        });
        routes.put("POST /api/treat/create_fail", q -> {
            newRecord(q.user(), false, q.num("strength", 0), parseTime(q.str("errTime")));
            return null;
        });
        routes.put("POST /api/treat/rest", q -> {
            User u = q.user();
            if (u.records.stream().allMatch(r -> r.reset)) {
                throw new Fail("2020", "疗程已经是初始状态");
            }
            u.records.forEach(r -> r.reset = true);
            u.lastReset = now();
            u.updateTime = u.lastReset;
            return treatState(u);
        });

        // device
        routes.put("GET /api/electrode/detail_by_sn", q -> {
            q.user();
            return electrodes.get(q.query.getOrDefault("sn", ""));
        });
        routes.put("POST /api/electrode/use", q -> {
            q.user();
            Electrode e = electrodes.get(q.str("sn"));
            if (e == null) {
                throw new Fail("404", "电极不存在");
            }
            if (e.number <= 0) {
                throw new Fail("400", "电极可用次数已用完");
            }
            e.number--;
            return e;
        });
        routes.put("POST /api/device_history/latest/create_or_update", q -> {
            User u = q.user();
            u.device = new LinkedHashMap<>();
            for (String k : new String[]{"blueId", "eleSn", "sn", "version"}) {
                u.device.put(k, q.str(k));
            }
            return null;
        });
        routes.put("GET /api/device_history/latest/detail", q -> {
            User u = q.user();
            Map<String, Object> data = new LinkedHashMap<>();
            if (u.device != null) {
                data.put("blueId", u.device.get("blueId"));
                data.put("version", u.device.get("version"));
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("sn", u.device.get("sn"));
                data.put("device", device);
                Electrode e = electrodes.get(u.device.get("eleSn"));
                Map<String, Object> electrode = new LinkedHashMap<>();
                electrode.put("sn", u.device.get("eleSn"));
                electrode.put("number", e == null ? 0 : e.number);
                data.put("electrode", electrode);
            }
            return data;
        });
        // Taken and not kept: the app never reads device logs back.
        routes.put("POST /api/device_log/create", q -> {
            q.user();
            return null;
        });

        // reminders
        routes.put("GET /api/clock/list", q -> pageOf(q.user().clocks, q));
        routes.put("POST /api/clock/create", q -> {
            User u = q.user();
            Clock c = new Clock();
            // The app schedules its notifications under the id it sends, so that id is kept.
            int id = q.num("id", 0);
            c.id = id > 0 && findClock(u, id) == null ? id : u.clocks.stream().mapToInt(k -> k.id).max().orElse(0) + 1;
            fillClock(c, q);
            u.clocks.add(c);
            return c;
        });
        routes.put("POST /api/clock/update", q -> {
            Clock c = findClock(q.user(), q.num("id", 0));
            if (c == null) {
                throw new Fail("404", "提醒不存在");
            }
            fillClock(c, q);
            return c;
        });
        routes.put("POST /api/clock/delete", q -> {
            User u = q.user();
            Clock c = findClock(u, q.num("id", 0));
            if (c == null) {
                throw new Fail("404", "提醒不存在");
            }
            u.clocks.remove(c);
            return null;
        });

        // content
        routes.put("GET /question/list", q -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] f : faq) {
                list.add(Map.of("question", f[0], "answer", f[1]));
            }
            return pageOf(list, q);
        });
        routes.put("GET /area/list", q -> areas);
        routes.put("GET /api/version/getAll", q -> appVersion);
        routes.put("GET /api/version/get", q -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", firmwareVersion);
            data.put("url", baseUrl() + "/files/firmware-" + firmwareVersion + ".bin");
            return data;
        });
        routes.put("GET /system/config/detail", q -> Map.of("clientUrl", baseUrl() + "/files/service-qr.png"));
    }

    // ---------------------------------------------------------------- treatment summary

    /**
     * The course since the last reset, in the meaning the screens give each field: stage 1 until
     * 42 treatment days (total, percent of 42, firstEnd = the day the 42nd falls on if the user
     * treats daily from now), then stage 2 for 3 more days (erTotal, secondEnd); firstStart is
     * the first record of the course, firstSuccess the first success, lastDay the latest success,
     * lastBreak the latest failure, strength the latest level used (default 7).
     */
    private Map<String, Object> treatState(User u) {
        List<Record> course = new ArrayList<>();
        for (Record r : sorted(u.records, false)) {
            if (!r.reset) {
                course.add(r);
            }
        }
        List<LocalDate> days = new ArrayList<>();
        List<Record> firstOfDay = new ArrayList<>();
        Record lastSuccess = null, lastFailure = null;
        for (Record r : course) {
            if (r.success) {
                if (!days.contains(r.time.toLocalDate())) {
                    days.add(r.time.toLocalDate());
                    firstOfDay.add(r);
                }
                lastSuccess = r;
            } else {
                lastFailure = r;
            }
        }
        int strength = DEFAULT_STRENGTH;
        for (Record r : sorted(u.records, false)) {
            if (r.strength > 0) {
                strength = r.strength;
            }
        }
        int total = days.size();
        int stage = total >= STAGE1_DAYS ? 2 : 1;
        int erTotal = Math.max(0, total - STAGE1_DAYS);
        LocalDate today = LocalDate.now();
        LocalDate next = total > 0 && days.get(total - 1).equals(today) ? today.plusDays(1) : today;
        LocalDate firstEnd = stage == 2 ? days.get(STAGE1_DAYS - 1) : next.plusDays(STAGE1_DAYS - total - 1);
        LocalDate secondStart = firstEnd.plusDays(1);
        LocalDate secondEnd = erTotal >= STAGE2_DAYS ? days.get(STAGE1_DAYS + STAGE2_DAYS - 1)
                : (next.isAfter(secondStart) ? next : secondStart).plusDays(STAGE2_DAYS - erTotal - 1);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("createTime", u.createTime);
        m.put("updateTime", u.updateTime);
        m.put("uuid", u.uuid);
        m.put("stage", stage);
        m.put("strength", strength);
        m.put("firstStart", course.isEmpty() ? null : course.get(0).time.format(DAY));
        m.put("firstSuccess", total == 0 ? null : firstOfDay.get(0).time.format(TIME));
        m.put("firstEnd", firstEnd.format(DAY));
        m.put("secondStart", secondStart.format(DAY));
        m.put("secondSuccess", erTotal == 0 ? null : firstOfDay.get(STAGE1_DAYS).time.format(TIME));
        m.put("secondEnd", secondEnd.format(DAY));
        m.put("total", total);
        m.put("erTotal", erTotal);
        m.put("percent", stage == 1 ? total * 100 / STAGE1_DAYS : Math.min(100, erTotal * 100 / STAGE2_DAYS));
        m.put("lastDay", lastSuccess == null ? null : lastSuccess.time.format(TIME));
        m.put("lastBreak", lastFailure == null ? null : lastFailure.time.format(TIME));
        m.put("lastReset", u.lastReset);
        return m;
    }

    private Record newRecord(User u, boolean success, int strength, LocalDateTime time) {
        Record r = new Record();
        r.id = nextId++;
        r.success = success;
        r.strength = strength;
        r.time = time;
        r.createDate = now();
        u.records.add(r);
        u.updateTime = r.createDate;
        return r;
    }

    /** By treatment time, then by upload order; newest first when asked. */
    private static List<Record> sorted(List<Record> records, boolean newestFirst) {
        List<Record> list = new ArrayList<>(records);
        Comparator<Record> order = Comparator.comparing((Record r) -> r.time).thenComparingInt(r -> r.id);
        list.sort(newestFirst ? order.reversed() : order);
        return list;
    }

    // ---------------------------------------------------------------- helpers

    private void checkSmsCode(String phone, String code) throws Fail {
        checkSmsCode(phone, code, true);
    }

    private void checkSmsCode(String phone, String code, boolean consume) throws Fail {
        String[] sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_CODE_MILLIS) {
            throw new Fail("2016", "验证码不存在或已过期");
        }
        if (consume) {
            sent[1] = "0"; // used: expired, still readable through lastCode
        }
    }

    /** A new token for the user; the earlier ones answer "2019" (logged in elsewhere). */
    private String newSession(User u) {
        for (Map.Entry<String, String> s : sessions.entrySet()) {
            if (s.getValue().equals(u.phone)) {
                retired.put(s.getKey(), "2019");
            }
        }
        sessions.values().removeIf(u.phone::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.phone);
        return token;
    }

    /** Registration and profile update: only the keys that the request carries. */
    private void applyProfile(User u, Req q) {
        JsonObject b = q.body();
        if (b.has("nickname")) u.nickname = q.str("nickname");
        if (b.has("sex")) u.sex = q.num("sex", u.sex);
        if (b.has("age")) u.age = q.num("age", u.age);
        if (b.has("osa")) u.osa = q.num("osa", u.osa);
        if (b.has("country")) u.country = q.str("country");
        if (b.has("headpic")) u.headpic = q.str("headpic");
        if (b.has("bornDay")) u.bornDay = q.str("bornDay");
        if (b.has("height")) u.height = q.str("height");
        if (b.has("weight")) u.weight = q.str("weight");
        if (b.has("bmi")) u.bmi = q.str("bmi");
        u.updateTime = now();
    }

    private static Clock findClock(User u, int id) {
        for (Clock c : u.clocks) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static void fillClock(Clock c, Req q) {
        c.time = q.str("time");
        c.days = q.str("days");
        c.flag = q.num("flag", 0);
        c.isOpen = "true".equals(q.str("isOpen"));
        c.remark = q.str("remark");
        c.singleDay = q.str("singleDay");
    }

    /** {data: [one page]} for 1-based pageNum and pageSize. */
    private static Map<String, Object> pageOf(List<?> all, Req q) {
        int size = q.page("pageSize", 10), num = q.page("pageNum", 1);
        int from = (int) Math.min(all.size(), (long) (num - 1) * size);
        return Map.of("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /** The content of the multipart/form-data part with this name. */
    private static byte[] multipartFile(Req q, String name) {
        String type = q.ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = q.raw;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int nextAt = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || nextAt < 0) {
                return null;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headEnd + 4, nextAt - 2);
            }
            at = nextAt;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static LocalDateTime parseTime(String s) {
        for (DateTimeFormatter f : new DateTimeFormatter[]{TIME, MINUTE}) {
            try {
                return LocalDateTime.parse(s, f);
            } catch (RuntimeException ignored) {
            }
        }
        return LocalDateTime.now().withNano(0);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A plain one-colour square PNG (the placeholder customer-service picture). */
    private static byte[] solidPng(int rgb) {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                String kind = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                send(ex, file == null ? 404 : 200, kind, file == null ? new byte[0] : file);
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            Map<String, Object> answer = new LinkedHashMap<>();
            if (route == null) {
                answer.put("code", "404");
                answer.put("msg", "接口不存在: " + ex.getRequestMethod() + " " + path);
            } else {
                try {
                    Object data;
                    synchronized (this) {
                        data = route.handle(new Req(ex, raw));
                    }
                    answer.put("code", "200");
                    answer.put("msg", "操作成功");
                    if (data != null) {
                        answer.put("data", data);
                    }
                } catch (Fail f) {
                    answer.put("code", f.code);
                    answer.put("msg", f.getMessage());
                }
            }
            String json = gson.toJson(answer);
            System.out.println("[stand-in server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + json);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}

// Stands in for the app's backend server: its state (seeded from /stubserver/seed.json) and the work behind each endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Api {

    static final Gson GSON = new Gson();
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- the state, as the seed file spells it ----
    static class Seed {
        Config config;
        Map<String, Role> roles;
        Map<String, String> role_denied;
        List<Dic> trades, tags, areas, blood_types, constellations;
        List<Member> members;
        List<Event> events;
        List<Entry> entries;
        List<Comment> comments;
        List<Message> messages;
        Map<String, Page> pages;
        Message welcome;
    }
    static class Config { String android_build = "", version_name = "", apk_name = "", description = ""; }
    static class Role { String role_desc = ""; List<String> keys = new ArrayList<>(); }
    static class Dic { String dic_code, dic_value; List<Dic> children; }
    static class Page { String title = ""; List<String> body = new ArrayList<>(); }
    static class Member {
        String user_id, username, role_name = "normal", end_date = "", user_photo = "", responsible = "",
                signature = "";
        int apply_status = -1, jpush_status = 1;
        Info info = new Info();
        List<String> albums = new ArrayList<>();
    }
    static class Info {
        String real_name = "", birthday = "", blood_type = "", constellation = "", corp_trade = "", corp_name = "",
                corp_job = "", city = "", college = "", resume = "", tags = "", card_no = "";
        int gender = 1;
    }
    static class Event {
        String activity_id, title = "", type_name = "", city = "", address = "", price = "", begin_time = "",
                entry_stop_time = "", contact_name = "", contact_phone = "", content = "", activity_img = "";
        int max_user;
        boolean is_wine_activity;
        List<Wine> wines = new ArrayList<>();
        List<String> albums = new ArrayList<>();
    }
    static class Wine { String activity_wine_id, wine_no = "", wine_name = "", img = "", detail_img = ""; }
    static class Entry {
        String user_id, activity_id, create_time = "";
        boolean has_sign_in;
        int status = 1;
        List<String> wines = new ArrayList<>();
    }
    static class Comment { int comment_id; String activity_id, user_id, content = "", create_time = ""; }
    static class Message {
        int message_id;
        String user_id, type = "system", message_from = "", message_title = "", message_desc = "", message_img = "",
                create_time = "";
        boolean read;
    }
    static class Part {
        final String filename, type;
        final byte[] data;
        Part(String filename, String type, byte[] data) { this.filename = filename; this.type = type; this.data = data; }
    }
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        String token = "";
        String p(String k) { String v = p.get(k); return v == null ? "" : v; }
    }
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    final Seed s;
    final Map<String, String> sessions = new HashMap<>();   // token -> user_id
    final Map<String, String> codes = new HashMap<>();      // phone -> sms code
    final Map<String, Part> files = new HashMap<>();        // key -> uploaded file
    final Map<String, String> generated = new HashMap<>();  // key -> seed image label (drawn on request)
    String base = "";                                       // http://host:port of the current request
    private int nextId;

    Api() {
        try (Reader r = new InputStreamReader(Api.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            s = GSON.fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
        for (Member m : s.members) {
            m.user_photo = image(m.user_photo);
            for (int i = 0; i < m.albums.size(); i++) m.albums.set(i, image(m.albums.get(i)));
        }
        for (Event e : s.events) {
            e.begin_time = when(e.begin_time);
            e.entry_stop_time = when(e.entry_stop_time);
            e.activity_img = image(e.activity_img);
            for (int i = 0; i < e.albums.size(); i++) e.albums.set(i, image(e.albums.get(i)));
            for (Wine w : e.wines) { w.img = image(w.img); w.detail_img = image(w.detail_img); }
        }
        for (Entry en : s.entries) en.create_time = when(en.create_time);
        for (Comment c : s.comments) { c.create_time = when(c.create_time); nextId = Math.max(nextId, c.comment_id); }
        for (Message m : s.messages) {
            m.create_time = when(m.create_time);
            m.message_img = image(m.message_img);
            nextId = Math.max(nextId, m.message_id);
        }
    }

    /** Adds members, events, entries and comments written as in the seed file (times relative to today). */
    void add(Seed more) {
        if (more.members != null) {
            for (Member m : more.members) {
                m.user_photo = image(m.user_photo);
                s.members.add(m);
            }
        }
        if (more.events != null) {
            for (Event e : more.events) {
                e.begin_time = when(e.begin_time);
                e.entry_stop_time = when(e.entry_stop_time);
                e.activity_img = image(e.activity_img);
                s.events.add(e);
            }
        }
        if (more.entries != null) {
            for (Entry en : more.entries) {
                en.create_time = when(en.create_time);
                s.entries.add(en);
            }
        }
        if (more.comments != null) {
            for (Comment c : more.comments) {
                c.create_time = when(c.create_time);
                c.comment_id = ++nextId;
                s.comments.add(c);
            }
        }
    }

    // ---- helpers ----
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newId() { return UUID.randomUUID().toString().replace("-", ""); }

    static String now() { return new SimpleDateFormat(TIME).format(new Date()); }

    /** Seed times are relative to today: "+10 19:00" is ten days on at 19:00, "-30 19:00" thirty days ago. */
    static String when(String rel) {
        if (rel == null || rel.isEmpty()) return now();
        String[] parts = rel.trim().split(" ");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0].replace("+", "")));
        String[] hm = (parts.length > 1 ? parts[1] : "00:00").split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(TIME).format(c.getTime());
    }

    /** A seed image label becomes a 32-character key whose picture is drawn when requested. */
    private String image(String label) {
        if (label == null || label.isEmpty()) return "";
        String key = md5(label);
        generated.put(key, label);
        return key;
    }

    String url(String key) { return key == null || key.isEmpty() ? "" : base + "/files/" + key; }

    String store(Part part) {
        String key = newId();
        files.put(key, part);
        return key;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v == null ? "" : v));
        }
        return o;
    }

    static JsonObject ok(JsonObject data, String msg) { return obj("code", "0", "msg", msg, "data", data); }

    static Fail fail(String msg) { return new Fail("1", msg); }

    static JsonObject page(List<JsonObject> all, Req r) {
        int pi = num(r.p("pi"), 1), size = num(r.p("size"), 10);
        JsonArray records = new JsonArray();
        for (int i = (pi - 1) * size; i < Math.min(all.size(), pi * size); i++) records.add(all.get(i));
        return obj("list", obj("records", records, "total", all.size(), "pi", pi, "size", size));
    }

    private static int num(String v, int def) {
        try {
            int n = Integer.parseInt(v.trim());
            return n > 0 ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Member byId(String id) {
        for (Member m : s.members) if (m.user_id.equals(id)) return m;
        return null;
    }

    Member byPhone(String phone) {
        for (Member m : s.members) if (m.username.equals(phone)) return m;
        return null;
    }

    Event event(String id) {
        for (Event e : s.events) if (e.activity_id.equals(id)) return e;
        throw fail("活动不存在");
    }

    Entry entry(Member m, Event e) {
        for (Entry en : s.entries) if (en.user_id.equals(m.user_id) && en.activity_id.equals(e.activity_id)) return en;
        return null;
    }

    Member me(Req r) {
        String id = sessions.get(r.token);
        return id == null ? null : byId(id);
    }

    Member must(Req r) {
        Member m = me(r);
        if (m == null) throw new Fail("201", "请先登录");
        return m;
    }

    boolean allowed(Member m, String roleKey) {
        Role role = m == null ? null : s.roles.get(m.role_name);
        return role != null && role.keys.contains(roleKey);
    }

    void need(Member m, String roleKey) {
        if (!allowed(m, roleKey)) {
            String msg = s.role_denied.get(roleKey);
            throw new Fail("203", msg == null ? "您没有该权限" : msg);
        }
    }

    static boolean closed(Event e) { return e.begin_time.compareTo(now()) < 0; }

    static String desc(List<Dic> dics, String code) {
        if (code == null || code.isEmpty()) return "";
        for (Dic d : dics) {
            if (code.equals(d.dic_code)) return d.dic_value;
            if (d.children != null) {
                String c = desc(d.children, code);
                if (!c.equals(code)) return c;
            }
        }
        return code;
    }

    String tagsDesc(String tags) {
        StringBuilder sb = new StringBuilder();
        for (String t : tags.split(",")) {
            if (t.trim().isEmpty()) continue;
            if (sb.length() > 0) sb.append(",");
            sb.append(desc(s.tags, t.trim()));
        }
        return sb.toString();
    }

    String newCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[StubServer] 手机号 " + phone + " 的验证码: " + code);
        return code;
    }

    /** smsSign = md5("phone=" + phone + "date=" + yyyy-MM-dd); a day either side is accepted around midnight. */
    static boolean signOk(String phone, String sign) {
        for (int d = -1; d <= 1; d++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, d);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            if (md5("phone=" + phone + "date=" + date).equalsIgnoreCase(sign)) return true;
        }
        return false;
    }

    static void phoneOk(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
    }

    void addMessage(Member m, String type, String from, String title, String text, String img) {
        Message msg = new Message();
        msg.message_id = ++nextId;
        msg.user_id = m.user_id;
        msg.type = type;
        msg.message_from = from;
        msg.message_title = title;
        msg.message_desc = text;
        msg.message_img = img;
        msg.create_time = now();
        s.messages.add(msg);
    }

    String login(Member m) {
        String token = newId();
        sessions.put(token, m.user_id);
        return token;
    }

    // ---- answers built from state ----
    JsonObject profile(Member m, boolean own) {
        JsonObject info = GSON.toJsonTree(m.info).getAsJsonObject();
        info.addProperty("blood_type_dic_desc", desc(s.blood_types, m.info.blood_type));
        info.addProperty("constellation_dic_desc", desc(s.constellations, m.info.constellation));
        info.addProperty("corp_trade_dic_desc", desc(s.trades, m.info.corp_trade));
        info.addProperty("city_dic_desc", desc(s.areas, m.info.city));
        info.addProperty("tags_dic_desc", tagsDesc(m.info.tags));
        JsonArray albums = new JsonArray();
        for (String key : m.albums) albums.add(obj("key", key, "url", url(key)));
        JsonObject user = obj("user_id", m.user_id, "username", m.username, "user_photo", url(m.user_photo),
                "signature", m.signature, "info", info);
        JsonObject data = obj("user", user, "albums", albums);
        if (own) {
            Role role = s.roles.get(m.role_name);
            user.addProperty("responsible", m.responsible);
            data.add("auth", obj("role_name", m.role_name, "role_desc", role == null ? "" : role.role_desc,
                    "end_date", m.end_date, "apply_status", m.apply_status, "card_no", m.info.card_no));
        }
        return data;
    }

    JsonObject brief(Member m) {
        return obj("user_id", m.user_id, "user_photo", url(m.user_photo), "real_name", m.info.real_name,
                "corp_job", m.info.corp_job, "corp_name", m.info.corp_name);
    }

    int signCount(Event e) {
        int n = 0;
        for (Entry en : s.entries) if (en.activity_id.equals(e.activity_id) && en.status != 2) n++;
        return n;
    }

    JsonObject activity(Event e) {
        return obj("activity_id", e.activity_id, "title", e.title, "type_name", e.type_name, "city", e.city,
                "city_dic_desc", desc(s.areas, e.city), "address", e.address, "price", e.price,
                "begin_time", e.begin_time, "entry_stop_time", e.entry_stop_time, "max_user", e.max_user,
                "sign_count", signCount(e), "contact_name", e.contact_name, "contact_phone", e.contact_phone,
                "content", e.content, "activity_img", url(e.activity_img), "is_close", closed(e) ? 1 : 0,
                "is_wine_activity", e.is_wine_activity);
    }

    JsonObject joined(Entry en) {
        JsonObject o = activity(event(en.activity_id));
        o.remove("content");
        o.addProperty("has_sign_in", en.has_sign_in);
        o.addProperty("selected_wine_count", en.wines.size());
        o.addProperty("status", en.status);
        return o;
    }

    JsonObject wine(Wine w) {
        return obj("activity_wine_id", w.activity_wine_id, "wine_no", w.wine_no, "wine_name", w.wine_name,
                "img", url(w.img), "detail_img", url(w.detail_img));
    }

    JsonObject message(Message m) {
        return obj("message_id", String.valueOf(m.message_id), "message_from", m.message_from,
                "message_title", m.message_title, "message_desc", m.message_desc, "message_img_url", url(m.message_img),
                "create_time", m.create_time, "app_show_time", m.create_time.substring(0, 16), "is_read", m.read);
    }

    List<Message> messagesOf(Member me, String type) {
        List<Message> list = new ArrayList<>();
        for (Message m : s.messages) if (m.user_id.equals(me.user_id) && m.type.equals(type)) list.add(0, m);
        sortNewest(list);
        return list;
    }

    static <T> void sortNewest(List<T> list) {
        Collections.sort(list, (a, b) -> created(b).compareTo(created(a)));
    }

    static String created(Object o) {
        return o instanceof Message ? ((Message) o).create_time : o instanceof Comment ? ((Comment) o).create_time
                : ((Event) o).begin_time;
    }

    Message messageOf(Member me, String id) {
        for (Message m : s.messages) {
            if (m.user_id.equals(me.user_id) && String.valueOf(m.message_id).equals(id.trim())) return m;
        }
        throw fail("消息不存在");
    }

    // ---- endpoints ----
    JsonObject call(String path, Req r) {
        switch (path) {
            case "passport/send-code-login": {
                String phone = r.p("phone");
                phoneOk(phone);
                if (!signOk(phone, r.p("smsSign"))) throw fail("签名校验失败");
                newCode(phone);
                return ok(obj(), "验证码已发送");
            }
            case "passport/quick-login": {
                String phone = r.p("username");
                String code = codes.get(phone);
                if (code == null || !code.equals(r.p("messageCode").trim())) throw fail("验证码错误");
                codes.remove(phone);
                Member m = byPhone(phone);
                String msg = "登录成功";
                if (m == null) {
                    m = new Member();
                    m.user_id = newId();
                    m.username = phone;
                    m.info.real_name = "用户_" + phone.substring(phone.length() - 4);
                    s.members.add(m);
                    Message w = s.welcome;
                    addMessage(m, "system", w.message_from, w.message_title, w.message_desc, "");
                    msg = "注册成功";
                }
                JsonObject data = profile(m, true);
                data.getAsJsonObject("user").addProperty("token", login(m));
                return ok(data, msg);
            }
            case "passport/send-code-modify": {
                Member me = must(r);
                String newPhone = r.p("newPhone");
                phoneOk(newPhone);
                if (!me.username.equals(r.p("oriPhone"))) throw fail("原手机号不正确");
                if (newPhone.equals(me.username)) throw fail("新手机号不能与原手机号相同");
                if (byPhone(newPhone) != null) throw fail("该手机号已被使用");
                if (!signOk(newPhone, r.p("smsSign"))) throw fail("签名校验失败");
                newCode(newPhone);
                return ok(obj(), "验证码已发送");
            }
            case "passport/modi-phone": {
                Member me = must(r);
                String newPhone = r.p("newPhone");
                String code = codes.get(newPhone);
                if (code == null || !code.equals(r.p("messageCode").trim())) throw fail("验证码错误");
                if (!me.username.equals(r.p("oriPhone"))) throw fail("原手机号不正确");
                if (byPhone(newPhone) != null) throw fail("该手机号已被使用");
                codes.remove(newPhone);
                me.username = newPhone;
                return ok(obj(), "手机号修改成功");
            }
            case "passport/role/check": {
                Member me = me(r);
                if (me == null) throw new Fail("203", "请先登录");
                need(me, r.p("roleKey"));
                return ok(obj(), "");
            }
            case "user/home/mine":
                return ok(profile(must(r), true), "");
            case "user/home/adv": {
                Member me = must(r);
                Member other = byId(r.p("userId"));
                if (other == null) throw fail("用户不存在");
                if (other != me) need(me, "M-XQ");
                return ok(profile(other, false), "");
            }
            case "user/home/brief": {
                Member me = must(r);
                Member other = byId(r.p("userId"));
                if (other == null) throw fail("未找到该邀请人");
                if (other == me) throw fail("不能邀请自己");
                if (!"vip".equals(other.role_name)) throw fail("邀请人不是高级会员");
                return ok(obj("user", brief(other)), "");
            }
            case "user/home/update":
                return update(must(r), r);
            case "user/home/up-user-album": {
                must(r);
                Part img = r.files.get("img");
                if (img == null || img.data.length == 0) throw fail("请选择图片");
                String key = store(img);
                return ok(obj("key", key, "url", url(key)), "上传成功");
            }
            case "user/apply-adv": {
                Member me = must(r);
                if ("vip".equals(me.role_name)) throw fail("您已是高级会员");
                if (me.apply_status == 0) throw fail("您的申请正在审核中");
                if (me.info.real_name.trim().isEmpty() || me.info.real_name.startsWith("用户_")) throw fail("请先完善个人信息");
                me.apply_status = 0;
                addMessage(me, "system", "系统消息", "高级会员申请已提交", "您的高级会员申请已提交，我们将尽快审核。", "");
                return ok(obj(), "申请已提交");
            }
            case "user/adv-list": {
                must(r);
                String key = r.p("key").trim();
                List<JsonObject> all = new ArrayList<>();
                for (Member m : s.members) {
                    Info i = m.info;
                    if ("vip".equals(m.role_name) && (i.real_name.contains(key) || i.corp_name.contains(key)
                            || i.corp_job.contains(key))) all.add(brief(m));
                }
                return ok(page(all, r), "");
            }
            case "general/trade-list":
                return ok(obj("list", s.trades), "");
            case "general/tag-list":
                return ok(obj("list", s.tags), "");
            case "general/area-list":
                return ok(obj("list", s.areas), "");
            case "config/list": {
                Config c = s.config;
                return ok(obj("config", obj("android_build", c.android_build, "version_name", c.version_name,
                        "description", c.description, "apk_url", base + "/apk/" + c.apk_name)), "");
            }
            case "user/setting/read":
                return ok(obj("setting", obj("jpush_status", must(r).jpush_status)), "");
            case "user/setting/save": {
                Member me = must(r);
                String st = r.p("jpushStatus");
                if (!st.equals("0") && !st.equals("1")) throw fail("参数错误");
                me.jpush_status = Integer.parseInt(st);
                return ok(obj(), "保存成功");
            }
            case "user/message/main": {
                Member me = must(r);
                int activity = 0, system = 0;
                for (Message m : s.messages) {
                    if (!m.user_id.equals(me.user_id) || m.read) continue;
                    if (m.type.equals("activity")) activity++; else system++;
                }
                return ok(obj("activity", activity, "system", system), "");
            }
            case "user/message/list-activity":
            case "user/message/list-system": {
                Member me = must(r);
                List<Message> list = messagesOf(me, path.endsWith("activity") ? "activity" : "system");
                List<JsonObject> all = new ArrayList<>();
                for (Message m : list) all.add(message(m));
                JsonObject data = page(all, r);
                for (JsonElement e : data.getAsJsonObject("list").getAsJsonArray("records")) {
                    messageOf(me, e.getAsJsonObject().get("message_id").getAsString()).read = true;
                }
                return ok(data, "");
            }
            case "user/message/remove": {
                s.messages.remove(messageOf(must(r), r.p("messageId")));
                return ok(obj(), "删除成功");
            }
            case "user/message/detail": {
                Message m = messageOf(must(r), r.p("messageId"));
                m.read = true;
                return ok(obj("message", message(m)), "");
            }
            case "acticity/main": {
                List<Event> open = new ArrayList<>(), past = new ArrayList<>();
                for (Event e : s.events) (closed(e) ? past : open).add(e);
                sortNewest(open);
                Collections.reverse(open);
                sortNewest(past);
                open.addAll(past);
                JsonArray list = new JsonArray();
                for (Event e : open) list.add(activity(e));
                return ok(obj("list", list), "");
            }
            case "acticity/detail": {
                Event e = event(r.p("activityId"));
                Member me = me(r);
                Entry en = me == null ? null : entry(me, e);
                String title;
                if (closed(e)) title = "活动已结束";
                else if (en != null) title = "活动已报名";
                else if (e.entry_stop_time.compareTo(now()) < 0) title = "报名已截止";
                else if (signCount(e) >= e.max_user) title = "报名人数已满";
                else title = "立即报名";
                JsonArray wines = new JsonArray();
                for (Wine w : e.wines) wines.add(wine(w));
                return ok(obj("detail", obj("activity", activity(e), "activity_type", obj("type_name", e.type_name),
                        "status", obj("open", title.equals("立即报名"), "title", title), "wines", wines)), "");
            }
            case "acticity/detail-wq": {
                Event e = event(r.p("activityId"));
                JsonArray albums = new JsonArray();
                for (String key : e.albums) albums.add(obj("key", key, "url", url(key)));
                return ok(obj("detail", obj("activity", activity(e), "albums", albums)), "");
            }
            case "acticity/list-completed": {
                List<Event> past = new ArrayList<>();
                for (Event e : s.events) if (closed(e)) past.add(e);
                sortNewest(past);
                List<JsonObject> all = new ArrayList<>();
                for (Event e : past) all.add(activity(e));
                return ok(page(all, r), "");
            }
            case "activity/entry/list-join":
            case "activity/entry/list-close": {
                Member me = must(r);
                boolean wantClosed = path.endsWith("close");
                List<Event> events = new ArrayList<>();
                for (Entry en : s.entries) {
                    Event e = event(en.activity_id);
                    if (en.user_id.equals(me.user_id) && closed(e) == wantClosed) events.add(e);
                }
                sortNewest(events);
                if (!wantClosed) Collections.reverse(events);
                List<JsonObject> all = new ArrayList<>();
                for (Event e : events) all.add(joined(entry(me, e)));
                return ok(page(all, r), "");
            }
            case "activity/entry/sign-up": {
                Member me = must(r);
                Event e = event(r.p("activityId"));
                need(me, "H-BM");
                if (closed(e)) throw fail("活动已结束");
                if (entry(me, e) != null) throw fail("您已报名该活动");
                if (e.entry_stop_time.compareTo(now()) < 0) throw fail("报名已截止");
                if (signCount(e) >= e.max_user) throw fail("报名人数已满");
                Entry en = new Entry();
                en.user_id = me.user_id;
                en.activity_id = e.activity_id;
                en.create_time = now();
                s.entries.add(en);
                addMessage(me, "activity", "活动中心", "报名成功提醒", "您已成功报名「" + e.title + "」，活动时间："
                        + e.begin_time + "，地点：" + e.address + "。", e.activity_img);
                return ok(obj(), "报名成功");
            }
            case "activity/entry/sign-in": {
                Member me = must(r);
                Event e = event(r.p("activityId"));
                Entry en = entry(me, e);
                if (en == null || en.status == 2) throw fail("您未报名该活动");
                if (closed(e)) throw fail("活动已结束");
                if (en.has_sign_in) return ok(obj(), "您已签到");
                en.has_sign_in = true;
                return ok(obj(), "签到成功");
            }
            case "activity/entry/list-signed": {
                must(r);
                Event e = event(r.p("activityId"));
                List<JsonObject> all = new ArrayList<>();
                for (Entry en : s.entries) {
                    Member m = byId(en.user_id);
                    if (en.activity_id.equals(e.activity_id) && en.status != 2 && m != null) all.add(brief(m));
                }
                return ok(page(all, r), "");
            }
            case "activity/comment/create": {
                Member me = must(r);
                Event e = event(r.p("activityId"));
                need(me, "H-LY");
                String content = r.p("content").trim();
                if (content.isEmpty()) throw fail("请输入评论内容");
                if (content.length() > 200) throw fail("评论内容不能超过200字");
                if (!closed(e)) throw fail("活动结束后才可评论");
                Comment c = new Comment();
                c.comment_id = ++nextId;
                c.activity_id = e.activity_id;
                c.user_id = me.user_id;
                c.content = content;
                c.create_time = now();
                s.comments.add(c);
                return ok(obj(), "评论成功");
            }
            case "activity/comment/list": {
                Event e = event(r.p("activityId"));
                List<Comment> list = new ArrayList<>();
                for (Comment c : s.comments) if (c.activity_id.equals(e.activity_id)) list.add(0, c);
                sortNewest(list);
                List<JsonObject> all = new ArrayList<>();
                for (Comment c : list) {
                    JsonObject o = brief(byId(c.user_id));
                    o.addProperty("comment_id", String.valueOf(c.comment_id));
                    o.addProperty("content", c.content);
                    o.addProperty("create_time", c.create_time);
                    o.addProperty("app_show_time", c.create_time.substring(0, 16));
                    all.add(o);
                }
                return ok(page(all, r), "");
            }
            case "activity/wine/list": {
                must(r);
                JsonArray list = new JsonArray();
                for (Wine w : event(r.p("activityId")).wines) list.add(wine(w));
                return ok(obj("list", list), "");
            }
            case "activity/wine/to-favour": {
                Member me = must(r);
                Event e = event(r.p("activityId"));
                Entry en = entry(me, e);
                if (en == null) throw fail("您未报名该活动");
                if (!en.has_sign_in) throw fail("请先签到");
                LinkedHashSet<String> ids = new LinkedHashSet<>();
                for (String id : r.p("activityWineIds").split(",")) {
                    if (id.trim().isEmpty()) continue;
                    boolean known = false;
                    for (Wine w : e.wines) known |= w.activity_wine_id.equals(id.trim());
                    if (!known) throw fail("酒品不存在");
                    ids.add(id.trim());
                }
                if (ids.isEmpty()) throw fail("请选择酒品");
                en.wines = new ArrayList<>(ids);
                return ok(obj(), "选酒成功");
            }
            case "activity/wine/list-favour": {
                Member me = must(r);
                Event e = event(r.p("activityId"));
                Entry en = entry(me, e);
                if (en == null) throw fail("您未报名该活动");
                JsonArray list = new JsonArray();
                for (Wine w : e.wines) if (en.wines.contains(w.activity_wine_id)) list.add(wine(w));
                return ok(obj("list", list), "");
            }
            default:
                throw new Fail("404", "接口不存在");
        }
    }

    private JsonObject update(Member me, Req r) {
        Info i = me.info;
        Map<String, String> p = r.p;
        if (p.containsKey("realName")) i.real_name = p.get("realName").trim();
        if (p.containsKey("gender")) i.gender = "1".equals(p.get("gender").trim()) ? 1 : 0;
        if (p.containsKey("birthday")) i.birthday = p.get("birthday");
        if (p.containsKey("bloodType")) i.blood_type = p.get("bloodType");
        if (p.containsKey("constellation")) i.constellation = p.get("constellation");
        if (p.containsKey("corpTrade")) i.corp_trade = p.get("corpTrade");
        if (p.containsKey("corpName")) i.corp_name = p.get("corpName");
        if (p.containsKey("corpJob")) i.corp_job = p.get("corpJob");
        if (p.containsKey("city")) i.city = p.get("city");
        if (p.containsKey("college")) i.college = p.get("college");
        if (p.containsKey("resume")) i.resume = p.get("resume");
        if (p.containsKey("tags")) i.tags = p.get("tags");
        if (p.containsKey("signature")) me.signature = p.get("signature");
        if (p.containsKey("responsible")) {
            Member inviter = byId(p.get("responsible"));
            if (inviter == null) throw fail("未找到该邀请人");
            me.responsible = inviter.user_id;
        }
        if (p.containsKey("albums")) {
            List<String> keys = new ArrayList<>();
            for (String key : p.get("albums").split(",")) {
                key = key.trim();
                if ((files.containsKey(key) || generated.containsKey(key)) && !keys.contains(key)) keys.add(key);
            }
            me.albums = keys;
        }
        Part photo = r.files.get("userPhoto");
        if (photo != null && photo.data.length > 0) me.user_photo = store(photo);
        return ok(obj(), "保存成功");
    }
}

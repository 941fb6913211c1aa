// Stand-in for the app's backend (not part of the app): the in-memory state of the replacement server,
// seeded from stubs/seed.json, and the JSON shapes (the app's models) built from it.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static class Level { String level, level_name; int max_score; }
    static class User {
        int id, score;
        String mobile, name, wx_nickname, wx_icon, sex, city, province, id_card, labels, wx_open_id, qq_open_id,
                invite_code, register_time, last_login_time;
    }
    static class Category { int id, available; String name, img; }
    static class Question {
        int id, user_id, official_solution, visits_count, topic;
        String contents, marks, category, img, created;
    }
    static class Reply {
        int id, question_id, user_id, type, status, high_quality, zans, cais;
        String contents, created;
        Set<Integer> zan_users = new HashSet<>(), cai_users = new HashSet<>();
    }
    /** kind "answer" or "trip"; sub 0 = first-level comment on target_id, sub 1 = reply under comment parent_id. */
    static class Comment { int id, target_id, parent_id, sub, user_id, to_user_id; String kind, contents, created; }
    static class Trip {
        int id, user_id, total_zans, total_download;
        String addr, contents, pics, created;
        Set<Integer> zan_users = new HashSet<>();
    }
    static class Product {
        int id, collection, status, group_count, group_start, group_end, join_count;
        double price, bargain_price;
        String title, city, contents, depart_place, destination, fee_tips, fee_no_tips, refund_tips, trip_tips,
                join_start, join_end, set_time_start, set_time_end, main_pics, trips_date;
        List<Map<String, String>> trips = new ArrayList<>();
        List<Integer> group_members = new ArrayList<>();
    }
    static class ProductComment { int id, product_id, user_id; String contents, created; }
    static class SecKill { int data_type, id; }
    static class MsgContents { String id = "", type1 = "1", text = "", text1 = "", text2 = ""; int type = 1, type2 = 1, jump_id; }
    static class Message {
        int id, to_user_id, from_user_id, type, msg_type, read;
        String created, top_tips;
        MsgContents contents = new MsgContents();
    }
    static class Task { int id, score, type, limit_count; String title, sub_title, detail, action; }
    static class Record { int user_id, score, type, days_ago; String title, sub_title, detail, action, time, created; }
    /** A city of the reverse-geocoding table: its centre and Baidu city code. */
    static class City { int code; double lat, lng; String name, province; }

    static class Seed {
        List<Level> levels = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<int[]> follows = new ArrayList<>(), question_follows = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<String> hot_keywords = new ArrayList<>();
        List<Trip> trips = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<ProductComment> product_comments = new ArrayList<>();
        List<SecKill> seckill = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Record> integral_records = new ArrayList<>();
        List<City> cities = new ArrayList<>();
    }

    final String base;
    final Seed d;
    /** "follower>followee" and "user>question". */
    final Set<String> follows = new LinkedHashSet<>(), questionFollows = new LinkedHashSet<>();
    /** token -> user id (0 = guest). */
    final Map<String, Integer> tokens = new HashMap<>();
    /** QQ open_id -> {nick, icon} seen by VerifyQQId, used when Login creates the user. */
    final Map<String, String[]> qqProfiles = new HashMap<>();
    private int nextToken = 1, nextId = 1000;

    Store(String base, Path seedFile) {
        this.base = base;
        String json;
        try {
            json = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedFile.toAbsolutePath(), e);
        }
        d = new Gson().fromJson(json.replace("{base}", base), Seed.class);
        for (int[] f : d.follows) follows.add(f[0] + ">" + f[1]);
        for (int[] f : d.question_follows) questionFollows.add(f[0] + ">" + f[1]);
        for (Record r : d.integral_records) {
            if (r.created == null) r.created = LocalDate.now().minusDays(r.days_ago) + " " + s(r.time, "12:00:00");
        }
    }

    // ---- helpers ----
    static String s(String v) { return v == null ? "" : v; }
    static String s(String v, String def) { return v == null || v.isEmpty() ? def : v; }
    static String now() { return LocalDateTime.now().format(TIME); }
    static String today() { return LocalDate.now().format(DAY); }
    int newId() { return nextId++; }
    String newToken(int userId) {
        String t = "t" + nextToken++;
        tokens.put(t, userId);
        return t;
    }
    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }
    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    /** Newest first by created, then by id. */
    static <T> Comparator<T> newest(java.util.function.Function<T, String> created, java.util.function.ToIntFunction<T> id) {
        return Comparator.comparing(created, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
                .thenComparingInt(id).reversed();
    }

    User user(int id) { return find(d.users, u -> u.id == id); }
    Question question(int id) { return find(d.questions, q -> q.id == id); }
    Reply reply(int id) { return find(d.replies, r -> r.id == id); }
    Trip trip(int id) { return find(d.trips, t -> t.id == id); }
    Product product(int id) { return find(d.products, p -> p.id == id); }
    boolean isFollowing(int a, int b) { return a != 0 && follows.contains(a + ">" + b); }
    String nick(User u) {
        if (u == null) return "";
        return s(u.wx_nickname, s(u.name, s(u.mobile)));
    }
    Level level(int score) {
        for (Level l : d.levels) if (score < l.max_score) return l;
        return d.levels.get(d.levels.size() - 1);
    }
    List<Reply> repliesOf(int questionId) { return filter(d.replies, r -> r.question_id == questionId); }
    List<Comment> comments(String kind, Predicate<Comment> p) { return filter(d.comments, c -> kind.equals(c.kind) && p.test(c)); }
    int firstLevelCount(String kind, int target) { return comments(kind, c -> c.target_id == target && c.sub == 0).size(); }

    /** Adds a point record for the action if today's limit of its task is not reached. */
    void award(User u, String action, String detail) {
        Task t = find(d.tasks, x -> action.equals(x.action));
        if (t == null || u == null || todayCount(u.id, action) >= t.limit_count) return;
        Record r = new Record();
        r.user_id = u.id; r.score = t.score; r.type = t.type; r.title = t.title; r.sub_title = t.sub_title;
        r.detail = s(detail); r.action = action; r.created = now();
        d.integral_records.add(r);
        u.score += t.score;
    }
    int todayCount(int userId, String action) {
        String day = today();
        return filter(d.integral_records, r -> r.user_id == userId && action.equals(r.action) && r.created.startsWith(day)).size();
    }

    /** Creates a message for {@code to} unless it is the sender itself. */
    MsgContents notify(int to, int from, int type, int msgType, String tips) {
        MsgContents c = new MsgContents();
        if (to == 0 || to == from || user(to) == null) return c;
        Message m = new Message();
        m.id = newId(); m.to_user_id = to; m.from_user_id = from; m.type = type; m.msg_type = msgType;
        m.created = now(); m.top_tips = tips; m.contents = c;
        c.id = String.valueOf(m.id);
        d.messages.add(m);
        return c;
    }

    // ---- JSON shapes of the app's models ----
    Map<String, Object> userInfo(User u, int viewer) {
        Level l = level(u.score);
        int fans = 0, followsCount = 0;
        for (String f : follows) {
            if (f.endsWith(">" + u.id)) fans++;
            if (f.startsWith(u.id + ">")) followsCount++;
        }
        int zans = 0;
        for (Reply r : d.replies) if (r.user_id == u.id) zans += r.zans;
        for (Trip t : d.trips) if (t.user_id == u.id) zans += t.total_zans;
        int collects = 0;
        for (String f : questionFollows) if (f.startsWith(u.id + ">")) collects++;
        return map("city", s(u.city), "collect_total_count", collects,
                "comment_total_count", filter(d.replies, r -> r.user_id == u.id).size(),
                "id", u.id, "id_card", s(u.id_card), "last_login_time", s(u.last_login_time), "mobile", s(u.mobile),
                "money", "0.00", "name", s(u.name), "order_total_money", "0.00",
                "photo_total_count", filter(d.trips, t -> t.user_id == u.id).size(), "province", s(u.province),
                "question_total_count", filter(d.questions, q -> q.user_id == u.id).size(),
                "reflow_total_money", "0.00", "register_time", s(u.register_time), "score", u.score,
                "sex", s(u.sex, "0"),
                "sign_total_count", filter(d.integral_records, r -> r.user_id == u.id && "sign".equals(r.action)).size(),
                "wx_icon", s(u.wx_icon), "wx_nickname", nick(u), "my_fans", fans, "my_follows", followsCount,
                "level", l.level, "level_name", l.level_name, "is_follow", isFollowing(viewer, u.id) ? 1 : 0,
                "total_zans", zans);
    }

    Map<String, Object> question(Question q, int viewer) {
        User u = user(q.user_id);
        List<Reply> rs = repliesOf(q.id);
        int zans = 0;
        for (Reply r : rs) zans += r.zans;
        Reply top = rs.stream().filter(r -> r.status == 1)
                .max(Comparator.comparingInt((Reply r) -> r.zans).thenComparing(r -> s(r.created))).orElse(null);
        return map("id", q.id, "user_id", q.user_id, "name", u == null ? "" : s(u.name), "wx_nickname", nick(u),
                "wx_icon", u == null ? "" : s(u.wx_icon), "contents", s(q.contents), "created", s(q.created),
                "category", s(q.category), "total_reply", rs.size(), "total_zans", zans,
                "replys", top == null ? null : reply(top, viewer));
    }

    Map<String, Object> questionDetail(Question q) {
        return map("id", q.id, "contents", s(q.contents), "created", s(q.created), "img", s(q.img),
                "total_reply", repliesOf(q.id).size(), "visits_count", q.visits_count, "category", s(q.category),
                "marks", s(q.marks));
    }

    Map<String, Object> comment1(Comment c) {
        User u = user(c.user_id), to = user(c.to_user_id);
        String title = to == null ? nick(u) : nick(u) + " 回复 " + nick(to);
        return map("id", c.id, "user_id", c.user_id, "comment_user_id", c.to_user_id, "wx_nickname", nick(u),
                "wx_icon", u == null ? "" : s(u.wx_icon), "contents", s(c.contents), "created", s(c.created),
                "title", title);
    }

    private Map<String, Object> replyShape(int id, User u, int viewer, int type, int status, String contents,
                                           String q, String created, int zans, int cais, int isZan, int isCai,
                                           int totalComment, int totalReply, int highQuality,
                                           List<Comment> comment, List<Comment> comment1) {
        Level l = level(u == null ? 0 : u.score);
        return map("id", id, "reply_id", id, "user_id", u == null ? 0 : u.id, "name", u == null ? "" : s(u.name),
                "wx_nickname", nick(u), "wx_icon", u == null ? "" : s(u.wx_icon), "level", l.level,
                "level_name", l.level_name, "type", type, "status", status, "contents", s(contents), "r", "",
                "q", q, "title", q, "created", s(created), "reply_time", s(created), "zans", zans, "cais", cais,
                "is_zan", isZan, "is_cai", isCai, "is_follow", u != null && isFollowing(viewer, u.id) ? 1 : 0,
                "total_comment", totalComment, "total_reply", totalReply, "high_quality", highQuality,
                "comment", comment.stream().map(this::comment1).collect(Collectors.toList()),
                "comment1", comment1.stream().map(this::comment1).collect(Collectors.toList()));
    }

    /** An answer as ReplyModel: comment = its first-level comments, comment1 = the replies under them. */
    Map<String, Object> reply(Reply r, int viewer) {
        Question q = question(r.question_id);
        List<Comment> first = comments("answer", c -> c.target_id == r.id && c.sub == 0);
        List<Comment> sub = comments("answer", c -> c.target_id == r.id && c.sub == 1);
        return replyShape(r.id, user(r.user_id), viewer, r.type, r.status, r.contents, q == null ? "" : s(q.contents),
                r.created, r.zans, r.cais, r.zan_users.contains(viewer) ? 1 : 0, r.cai_users.contains(viewer) ? 1 : 0,
                first.size(), first.size() + sub.size(), r.high_quality, first, sub);
    }

    /** A first-level comment (on an answer or a trip) as ReplyModel: comment = the replies under it. */
    Map<String, Object> commentRow(Comment c, int viewer) {
        List<Comment> sub = comments(c.kind, x -> x.sub == 1 && x.parent_id == c.id);
        return replyShape(c.id, user(c.user_id), viewer, 1, 1, c.contents, "", c.created, 0, 0, 0, 0,
                sub.size(), sub.size(), 0, sub, new ArrayList<>());
    }

    Map<String, Object> trip(Trip t, int viewer) {
        User u = user(t.user_id);
        Level l = level(u == null ? 0 : u.score);
        List<String> pics = new ArrayList<>();
        for (String p : s(t.pics).split(",")) if (!p.trim().isEmpty()) pics.add(p.trim());
        return map("id", t.id, "user_id", t.user_id, "wx_nickname", nick(u), "name", u == null ? "" : s(u.name),
                "wx_icon", u == null ? "" : s(u.wx_icon), "level", l.level, "level_name", l.level_name,
                "addr", s(t.addr), "contents", s(t.contents), "created", s(t.created), "pics", pics,
                "total_zans", t.total_zans, "is_zan", t.zan_users.contains(viewer) ? 1 : 0,
                "is_follow", isFollowing(viewer, t.user_id) ? 1 : 0,
                "total_reply", firstLevelCount("trip", t.id), "total_download", t.total_download);
    }

    Map<String, Object> product(Product p) {
        return map("id", p.id, "title", s(p.title), "city", s(p.city), "price", p.price,
                "bargain_price", p.bargain_price, "collection", p.collection, "is_collection", 0,
                "contents", s(p.contents), "depart_place", s(p.depart_place), "destination", s(p.destination),
                "fee_tips", s(p.fee_tips), "fee_no_tips", s(p.fee_no_tips), "refund_tips", s(p.refund_tips),
                "trip_tips", s(p.trip_tips), "group_count", p.group_count, "group_start", p.group_start,
                "group_end", p.group_end, "join_count", p.join_count, "join_start", s(p.join_start),
                "join_end", s(p.join_end), "set_time_start", s(p.set_time_start), "set_time_end", s(p.set_time_end),
                "main_pics", s(p.main_pics), "trips", p.trips, "trips_date", s(p.trips_date));
    }

    Map<String, Object> message(Message m) {
        User from = user(m.from_user_id);
        MsgContents c = m.contents;
        Map<String, Object> contents = map("id", s(c.id, String.valueOf(m.id)), "type", c.type, "type1", s(c.type1, "1"),
                "type2", c.type2, "text", s(c.text), "text1", s(c.text1), "text2", s(c.text2), "jump_id", c.jump_id);
        Map<String, Object> body = map("type", m.type, "wx_nickname", from == null ? "拼乐趣官方" : nick(from),
                "wx_icon", from == null ? "" : s(from.wx_icon), "top_tips", s(m.top_tips), "contents", contents);
        return map("id", m.id, "type", m.type, "created", s(m.created), "body", body);
    }
}

// Stand-in for the app's backend (not part of the app): the 63 endpoints under /Pinglequ/ of
// shared/backend.md §3, working on the in-memory Store.
package stubserver;

import stubserver.Store.Comment;
import stubserver.Store.Message;
import stubserver.Store.MsgContents;
import stubserver.Store.Product;
import stubserver.Store.Question;
import stubserver.Store.Record;
import stubserver.Store.Reply;
import stubserver.Store.Trip;
import stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubserver.Store.filter;
import static stubserver.Store.map;
import static stubserver.Store.newest;
import static stubserver.Store.s;

final class Api {
    /** A failed call: error_code and error_msg of the envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }
    /** A successful call whose envelope carries a non-empty error_msg (QuestionAdd). */
    static final class WithMsg {
        final Object data; final String msg;
        WithMsg(Object data, String msg) { this.data = data; this.msg = msg; }
    }

    /** Calls a guest token may not make (answered with code 4). */
    private static final Set<String> MEMBERS = new HashSet<>(Arrays.asList(
            "MobileMine/MyInfo", "MobileMine/MyInfoEdit", "MobileMine/MyLabelList", "MobileMine/MyLabelSet",
            "MobileMine/MyConcernsList", "MobileMine/MyFollowerList", "MobileQuestion/Follow",
            "MobileMine/ExpCenter", "MobileMine/ScoreNote", "MobileMine/ScoreDetail", "MobileMine/ScoreSeach",
            "MobileMine/MyReplyList", "MobileMine/MyQuestionList", "MobileMine/MyFollowQuestionList",
            "MobileQuestion/GetQuestionStatistic", "MobileQuestion/QuestionAdd", "MobileQuestion/ReplyAdd",
            "MobileQuestion/ReplyDel", "MobileQuestion/QuestionDel", "MobileQuestion/ReplyZan", "MobileQuestion/ReplyCai",
            "MobileQuestion/CommentAdd", "MobileQuestion/Comment1Add", "MobileQuestion/FollowQuestion",
            "MobileQuestion/Invitation", "MobileTrip/TripPublish", "MobileTrip/TripZan", "MobileTrip/TripReply",
            "MobileTrip/TripComment", "MobileTrip/Del", "MobileMine/MyTrips", "MobileMine/MessageList1",
            "MobileMine/MessageUnread"));

    private final Store st;
    private final Store.Seed d;

    Api(Store store) { this.st = store; this.d = store.d; }

    /** path = "Controller/Action"; returns the envelope's data (or WithMsg); throws Fail. */
    Object call(String path, Map<String, String> p, String token) {
        synchronized (st) {
            if (path.equals("MobileIndex/GetToken")) return tokenModel(st.newToken(0));
            Integer uid = token == null ? null : st.tokens.get(token);
            if (uid == null) throw new Fail("2", "登录已失效");
            if (uid == 0 && MEMBERS.contains(path)) throw new Fail("4", "请先登录");
            User me = st.user(uid);
            if (uid != 0 && me == null) throw new Fail("2", "登录已失效");
            return dispatch(path, p, uid, me);
        }
    }

    private Object dispatch(String path, Map<String, String> p, int uid, User me) {
        switch (path) {
            // ---- user / auth ----
            case "MobileIndex/GetCode": {
                String mobile = req(p, "mobile", "请输入手机号");
                return map("code", String.valueOf(ThreadLocalRandom.current().nextInt(10000, 100000)),
                        "is_register", byMobile(mobile) != null ? 1 : 0);
            }
            case "MobileIndex/Login": return login(p);
            case "MobileIndex/VerifyWXId": {
                String openId = "wx_" + req(p, "code", "授权失败");
                return verify(Store.find(d.users, u -> openId.equals(u.wx_open_id)), openId);
            }
            case "MobileIndex/VerifyQQId": {
                String openId = req(p, "open_id", "授权失败");
                User u = Store.find(d.users, x -> openId.equals(x.qq_open_id));
                if (u == null) st.qqProfiles.put(openId, new String[]{s(p.get("nick_name")), s(p.get("icon"))});
                return verify(u, openId);
            }
            case "MobileMine/MyInfo": return st.userInfo(me, uid);
            case "MobileMine/MyInfoEdit": {
                String value = req(p, "value", "内容不能为空");
                switch (num(p, "type", 0)) {
                    case 1: me.wx_icon = value; break;
                    case 2: me.wx_nickname = value; break;
                    case 3: me.sex = value; break;
                    case 4: me.city = value; break;
                    case 5: me.id_card = value; break;
                    default: throw new Fail("1", "类型错误");
                }
                return "";
            }
            case "MobileMine/MyLabelList": return map("labels", s(me.labels));
            case "MobileMine/MyLabelSet": me.labels = req(p, "labels", "请选择标签"); return "";
            case "MobileMine/UserSearch": return st.userInfo(mustUser(num(p, "user_id", 0)), uid);
            case "MobileMine/MyConcernsList":
                return users(u -> st.isFollowing(uid, u.id), uid);
            case "MobileMine/MyFollowerList":
                return users(u -> st.isFollowing(u.id, uid), uid);
            case "MobileQuestion/Follow": {
                User target = mustUser(num(p, "follow_user_id", 0));
                if (target.id == uid) throw new Fail("1", "不能关注自己");
                String key = uid + ">" + target.id;
                if (!st.follows.remove(key)) st.follows.add(key);
                return "";
            }

            // ---- home / products ----
            case "MobileIndex/ActivityList": {
                int status = num(p, "status", 1);
                String title = s(p.get("title"));
                List<Product> all = filter(d.products, x -> x.status == status && s(x.title).contains(title));
                int page = Math.max(1, num(p, "page", 1)), size = Math.max(1, num(p, "page_size", 10));
                List<Object> out = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(st.product(all.get(i)));
                return out;
            }
            case "MobileIndex/Seckill": return d.seckill;
            case "MobileIndex/BargainPrice":
                return filter(d.products, x -> x.status == 1 && x.bargain_price > 0).stream().map(st::product).collect(Collectors.toList());
            case "MobileIndex/ActivityDetail": {
                Product pr = st.product(num(p, "id", 0));
                if (pr == null) throw new Fail("1", "产品不存在");
                return st.product(pr);
            }
            case "MobileIndex/ActivityEvaluate": {
                int id = num(p, "id", 0);
                List<Store.ProductComment> cs = filter(d.product_comments, c -> c.product_id == id);
                cs.sort(newest(c -> c.created, c -> c.id));
                return page(cs, p, 10, c -> {
                    User u = st.user(c.user_id);
                    return map("id", c.id, "contents", s(c.contents), "created", s(c.created),
                            "mobile", u == null ? "" : s(u.mobile), "name", u == null ? "" : s(u.name),
                            "wx_icon", u == null ? "" : s(u.wx_icon), "wx_nickname", st.nick(u));
                });
            }
            case "MobileIndex/ActivityGroupList": {
                Product pr = st.product(num(p, "id", 0));
                List<Object> out = new ArrayList<>();
                if (pr != null) for (int id : pr.group_members) {
                    User u = st.user(id);
                    if (u != null) out.add(map("id", u.id, "name", st.nick(u), "wx_icon", s(u.wx_icon), "mobile", s(u.mobile)));
                }
                return out;
            }

            // ---- questions and answers ----
            case "MobileQuestion/Index": {
                String kw = s(p.get("contents")), id = s(p.get("id")), cat = s(p.get("category"));
                List<Question> qs = sortedQuestions(q -> {
                    if (!id.isEmpty() && !id.equals(String.valueOf(q.id))) return false;
                    if (!kw.isEmpty() && !s(q.contents).contains(kw)) return false;
                    if (cat.equals("关注")) return st.isFollowing(uid, q.user_id) || st.questionFollows.contains(uid + ">" + q.id);
                    return cat.isEmpty() || Arrays.asList(s(q.category).split(",")).contains(cat);
                });
                return page(qs, p, 10, q -> st.question(q, uid));
            }
            case "MobileQuestion/QuestionDetail": {
                Question q = mustQuestion(num(p, "id", 0));
                q.visits_count++;
                return st.questionDetail(q);
            }
            case "MobileQuestion/QuestionReplyList": {
                int first = num(p, "reply_id", 0);
                List<Reply> rs = st.repliesOf(num(p, "id", 0));
                rs.sort(Comparator.comparing((Reply r) -> r.id == first ? 0 : 1)
                        .thenComparing(r -> -r.zans).thenComparing(newest(r -> r.created, r -> r.id)));
                return page(rs, p, 10, r -> st.reply(r, uid));
            }
            case "MobileQuestion/GetReplyById": return st.reply(mustReply(num(p, "reply_id", 0)), uid);
            case "MobileQuestion/QuestionAdd": {
                Question q = new Question();
                q.contents = req(p, "contents", "请输入问题标题");
                q.id = st.newId(); q.user_id = uid; q.marks = s(p.get("marks"));
                // The app joins the chosen categories with ", "; every reader splits on ",".
                q.category = Arrays.stream(s(p.get("category")).split(",")).map(String::trim).collect(Collectors.joining(","));
                q.official_solution = num(p, "official_solution", 1); q.img = ""; q.created = Store.now();
                d.questions.add(q);
                st.award(me, "question", q.contents);
                return new WithMsg("发布成功", "{\"question_id\":" + q.id + "}");
            }
            case "MobileQuestion/ReplyAdd": {
                Question q = mustQuestion(num(p, "question_id", 0));
                Reply r = new Reply();
                r.contents = req(p, "contents", "回答内容不能为空");
                r.id = st.newId(); r.question_id = q.id; r.user_id = uid; r.type = num(p, "type", 1) == 2 ? 2 : 1;
                r.status = 1; r.created = Store.now();
                d.replies.add(r);
                st.award(me, "answer", q.contents);
                MsgContents c = st.notify(q.user_id, uid, 5, 2, "回答了你的问题");
                c.text = s(q.contents); c.type1 = String.valueOf(r.type); c.text1 = r.contents; c.jump_id = q.id;
                return "回答成功";
            }
            case "MobileQuestion/ReplyDel": {
                Reply r = mustReply(num(p, "id", 0));
                if (r.user_id != uid) throw new Fail("1", "只能删除自己的回答");
                d.replies.remove(r);
                d.comments.removeIf(c -> "answer".equals(c.kind) && c.target_id == r.id);
                return "";
            }
            case "MobileQuestion/QuestionDel": {
                Question q = mustQuestion(num(p, "id", 0));
                if (q.user_id != uid) throw new Fail("1", "只能删除自己的问题");
                d.questions.remove(q);
                Set<Integer> gone = st.repliesOf(q.id).stream().map(r -> r.id).collect(Collectors.toSet());
                d.replies.removeIf(r -> r.question_id == q.id);
                d.comments.removeIf(c -> "answer".equals(c.kind) && gone.contains(c.target_id));
                st.questionFollows.removeIf(f -> f.endsWith(">" + q.id));
                return "";
            }
            case "MobileQuestion/ReplyZan": {
                Reply r = mustReply(num(p, "reply_id", 0));
                if (r.zan_users.add(uid)) {
                    r.zans++;
                    Question q = st.question(r.question_id);
                    st.award(me, "zan", q == null ? "" : q.contents);
                    MsgContents c = st.notify(r.user_id, uid, 11, 1, "赞同了你的回答");
                    c.text = q == null ? "" : s(q.contents); c.type1 = String.valueOf(r.type); c.text1 = r.contents;
                    c.jump_id = r.question_id;
                }
                return "";
            }
            case "MobileQuestion/ReplyCai": {
                Reply r = mustReply(num(p, "reply_id", 0));
                if (r.cai_users.remove(uid)) r.cais--;
                else { r.cai_users.add(uid); r.cais++; }
                return "";
            }
            case "MobileQuestion/CommentAdd": {
                Reply r = mustReply(num(p, "reply_id", 0));
                Comment c = comment("answer", r.id, 0, 0, uid, 0, req(p, "contents", "评论内容不能为空"));
                st.award(me, "comment", c.contents);
                answerNotice(r, uid, r.user_id, "评论了你的回答", c.contents, 6);
                return "";
            }
            case "MobileQuestion/Comment1Add": {
                // comment_id = the first-level comment replied under (AnswerReplyActivity sends the
                // tapped comment row's id); id = the sub-comment replied to (0 = none).
                int commentId = num(p, "comment_id", 0);
                Comment parent = Store.find(d.comments, c -> c.id == commentId && "answer".equals(c.kind) && c.sub == 0);
                if (parent == null) throw new Fail("1", "评论不存在");
                Reply r = mustReply(parent.target_id);
                Comment c = comment("answer", r.id, parent.id, 1, uid, num(p, "user_id", 0), req(p, "contents", "评论内容不能为空"));
                st.award(me, "comment", c.contents);
                answerNotice(r, uid, c.to_user_id, "回复了你的评论", c.contents, 13);
                return "";
            }
            case "MobileQuestion/ComnentList": {
                int id = num(p, "id", 0);
                List<Comment> cs = st.comments("answer", c -> c.target_id == id && c.sub == 0);
                cs.sort(newest(c -> c.created, c -> c.id));
                return page(cs, p, 10, c -> st.commentRow(c, uid));
            }
            case "MobileQuestion/FollowQuestion":
                st.questionFollows.add(uid + ">" + mustQuestion(num(p, "question_id", 0)).id);
                return "";
            case "MobileMine/MyFollowQuestionList":
                return list(sortedQuestions(q -> st.questionFollows.contains(uid + ">" + q.id)), q -> st.question(q, uid));
            case "MobileQuestion/Invitation": {
                Question q = mustQuestion(num(p, "question_id", 0));
                User to = mustUser(num(p, "user_id", 0));
                MsgContents c = st.notify(to.id, uid, 20, 1, "邀请你回答问题");
                c.text = s(q.contents); c.jump_id = q.id;
                return "";
            }
            case "MobileQuestion/InvitationUserList": {
                List<User> us = filter(d.users, u -> u.id != uid);
                us.sort(Comparator.comparingInt((User u) -> -u.score));
                return list(us.subList(0, Math.min(10, us.size())), u -> st.userInfo(u, uid));
            }
            case "MobileQuestion/GetQuestionStatistic": {
                List<Question> mine = filter(d.questions, q -> q.user_id == uid);
                return map("complete_count", filter(mine, q -> !st.repliesOf(q.id).isEmpty()).size(), "total_count", mine.size());
            }
            case "MobileQuestion/QuestionShare": {
                Question q = mustQuestion(num(p, "id", 0));
                return map("id", q.id, "title", s(q.contents), "contents", s(q.marks).replaceAll("<[^>]*>", ""),
                        "qr", st.base + "static/qr.png", "marks", s(q.marks), "category", s(q.category));
            }
            case "MobileQuestion/TopicList":
                return list(sortedQuestions(q -> q.topic == 1),
                        q -> map("id", q.id, "contents", s(q.contents), "img", s(q.img), "marks", s(q.marks)));
            case "MobileQuestion/HotTopic": return page(d.hot_keywords, p, 10, k -> k);
            case "MobileQuestion/CategoryList": {
                List<String> labels = me == null ? List.of() : Arrays.asList(s(me.labels).split(","));
                return list(d.categories, c -> map("id", c.id, "name", s(c.name), "img", s(c.img),
                        "selected", labels.contains(c.name) ? 1 : 0, "available", c.available));
            }
            case "MobileQuestion/ReplyList": {
                int type = num(p, "type", 1);
                List<Reply> rs = filter(d.replies, r -> r.status == 1 && (type != 1 || r.high_quality == 1));
                rs.sort(newest(r -> r.created, r -> r.id));
                return page(rs, p, 10, r -> {
                    Question q = st.question(r.question_id);
                    User u = st.user(r.user_id);
                    return map("reply_id", r.id, "question_id", r.question_id, "question_contents", q == null ? "" : s(q.contents),
                            "contents", s(r.contents), "type", r.type, "user_id", r.user_id, "wx_nickname", st.nick(u),
                            "wx_icon", u == null ? "" : s(u.wx_icon), "zans", r.zans,
                            "total_reply", st.firstLevelCount("answer", r.id), "high_quality", r.high_quality,
                            "marks", q == null ? "" : s(q.marks), "category", q == null ? "" : s(q.category),
                            "created", s(r.created));
                });
            }
            case "MobileQuestion/UnReplyList":
                return page(sortedQuestions(q -> st.repliesOf(q.id).isEmpty()), p, 10,
                        q -> map("id", q.id, "contents", s(q.contents), "marks", s(q.marks), "category", s(q.category),
                                "total_visit", q.visits_count, "visits_count", q.visits_count));
            case "MobileQuestion/StatisticData":
                return map("all_reply", d.replies.size(), "unreply_count", sortedQuestions(q -> st.repliesOf(q.id).isEmpty()).size());
            case "MobileMine/MyQuestionList":
                return list(sortedQuestions(q -> q.user_id == uid), q -> st.question(q, uid));
            case "MobileMine/MyReplyList": {
                List<Reply> rs = filter(d.replies, r -> r.user_id == uid);
                rs.sort(newest(r -> r.created, r -> r.id));
                // MyAnswerAdapter opens the question by id and likes/deletes the answer by reply_id
                return list(rs, r -> { Map<String, Object> m = st.reply(r, uid); m.put("id", r.question_id); return m; });
            }
            case "MobileMine/QuestionSeach": {
                int user = num(p, "user_id", 0);
                return page(sortedQuestions(q -> q.user_id == user), p, 10, q -> st.question(q, uid));
            }

            // ---- travel photos ----
            case "MobileTrip/Index": {
                String id = s(p.get("id"));
                int type = num(p, "type", 1);
                return page(sortedTrips(t -> !id.isEmpty() ? id.equals(String.valueOf(t.id))
                        : type != 2 || st.isFollowing(uid, t.user_id)), p, 10, t -> st.trip(t, uid));
            }
            case "MobileTrip/TripPublish": {
                Trip t = new Trip();
                t.pics = req(p, "pics", "请选择照片");
                t.id = st.newId(); t.user_id = uid; t.addr = s(p.get("addr")); t.contents = s(p.get("contents"));
                t.created = Store.now();
                d.trips.add(t);
                st.award(me, "trip", t.contents);
                return "发布成功";
            }
            case "MobileTrip/TripZan": {
                Trip t = mustTrip(num(p, "id", 0));
                if (t.zan_users.add(uid)) {
                    t.total_zans++;
                    st.award(me, "zan", t.contents);
                    MsgContents c = st.notify(t.user_id, uid, 9, 1, "赞了你的旅拍");
                    c.text = s(t.contents); c.text1 = s(t.pics); c.jump_id = t.id;
                }
                return "";
            }
            case "MobileTrip/TripReplyList": {
                int id = num(p, "trip_id", 0);
                List<Comment> cs = st.comments("trip", c -> c.target_id == id && c.sub == 0);
                cs.sort(newest(c -> c.created, c -> c.id));
                return page(cs, p, 10, c -> st.commentRow(c, uid));
            }
            case "MobileTrip/TripReply": {
                Trip t = mustTrip(num(p, "id", 0));
                Comment c = comment("trip", t.id, 0, 0, uid, 0, req(p, "contents", "评论内容不能为空"));
                st.award(me, "comment", c.contents);
                tripNotice(t, uid, t.user_id, "评论了你的旅拍", c.contents);
                return "";
            }
            case "MobileTrip/TripComment": {
                int parentId = num(p, "id", 0);
                Comment parent = Store.find(d.comments, c -> c.id == parentId && "trip".equals(c.kind) && c.sub == 0);
                if (parent == null) throw new Fail("1", "评论不存在");
                int to = num(p, "user_id", 0);
                Comment c = comment("trip", parent.target_id, parent.id, 1, uid, to == 0 ? parent.user_id : to,
                        req(p, "contents", "评论内容不能为空"));
                st.award(me, "comment", c.contents);
                Trip t = st.trip(parent.target_id);
                if (t != null) tripNotice(t, uid, c.to_user_id, "回复了你的评论", c.contents);
                return "";
            }
            case "MobileTrip/TripDown": mustTrip(num(p, "id", 0)).total_download++; return "";
            case "MobileTrip/Del": {
                Trip t = mustTrip(num(p, "id", 0));
                if (t.user_id != uid) throw new Fail("1", "只能删除自己的旅拍");
                d.trips.remove(t);
                d.comments.removeIf(c -> "trip".equals(c.kind) && c.target_id == t.id);
                return "";
            }
            case "MobileMine/MyTrips": return page(sortedTrips(t -> t.user_id == uid), p, 10, t -> st.trip(t, uid));
            case "MobileMine/TripSearch": {
                int user = num(p, "user_id", 0);
                return page(sortedTrips(t -> t.user_id == user), p, 10, t -> st.trip(t, uid));
            }

            // ---- messages ----
            case "MobileMine/MessageList1": {
                int type = num(p, "msg_type", 1);
                List<Message> ms = filter(d.messages, m -> m.to_user_id == uid && m.msg_type == type);
                ms.sort(newest(m -> m.created, m -> m.id));
                return page(ms, p, 10, m -> { m.read = 1; return st.message(m); });
            }
            case "MobileMine/MessageUnread": {
                int[] n = new int[4];
                for (Message m : d.messages) if (m.to_user_id == uid && m.read == 0 && m.msg_type >= 1 && m.msg_type <= 3) { n[m.msg_type]++; n[0]++; }
                return map("zan", n[1], "reply", n[2], "notice", n[3], "total", n[0]);
            }

            // ---- points ----
            case "MobileMine/ExpCenter": {
                Store.Level l = st.level(me.score);
                int next = Math.min(Integer.parseInt(l.level) + 1, d.levels.size());
                return map("level", l.level, "level_name", l.level_name, "score", me.score,
                        "max_score", String.valueOf(l.max_score), "next_level", next);
            }
            case "MobileMine/ScoreNote":
                return list(d.tasks, t -> {
                    int n = st.todayCount(uid, t.action);
                    return map("id", t.id, "title", s(t.title), "sub_title", s(t.sub_title), "detail", s(t.detail),
                            "score", t.score, "type", t.type, "is_over", n >= t.limit_count ? 2 : 1,
                            "limit_count", t.limit_count, "current_count", Math.min(n, t.limit_count));
                });
            case "MobileMine/ScoreDetail": {
                List<Object> out = new ArrayList<>();
                for (int i = 6; i >= 0; i--) {
                    String day = LocalDate.now().minusDays(i).format(Store.DAY);
                    out.add(map("d", day, "c", String.valueOf(dayRecords(uid, day).stream().mapToInt(r -> r.score).sum())));
                }
                return out;
            }
            case "MobileMine/ScoreSeach": {
                String day = req(p, "date", "请选择日期");
                List<Record> rs = dayRecords(uid, day);
                rs.sort(Comparator.comparing((Record r) -> r.created).reversed());
                return map("c", rs.stream().mapToInt(r -> r.score).sum(), "d", day,
                        "list", list(rs, r -> map("title", s(r.title), "sub_title", s(r.sub_title), "detail", s(r.detail),
                                "score", r.score, "type", r.type, "created", s(r.created))));
            }
            default:
                throw new Fail("1", "接口不存在");
        }
    }

    // ---- pieces ----
    private static Map<String, Object> tokenModel(String token) {
        long now = System.currentTimeMillis() / 1000;
        return map("exp", now + 30L * 24 * 3600, "iat", now, "token", token);
    }

    private Object login(Map<String, String> p) {
        String mobile = req(p, "mobile", "请输入手机号");
        User u = byMobile(mobile);
        String openId = s(p.get("open_id"));
        if (u == null) {
            u = new User();
            u.id = st.newId(); u.mobile = mobile; u.name = ""; u.sex = "0"; u.city = "重庆"; u.province = "重庆";
            u.id_card = ""; u.labels = ""; u.wx_open_id = ""; u.qq_open_id = ""; u.register_time = Store.now();
            u.wx_nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.wx_icon = st.base + "static/u1.png";
            String[] qq = st.qqProfiles.get(openId);
            if (qq != null) {
                if (!qq[0].isEmpty()) u.wx_nickname = qq[0];
                if (!qq[1].isEmpty()) u.wx_icon = qq[1];
            }
            d.users.add(u);
        }
        if (!s(p.get("invite_code")).isEmpty()) u.invite_code = p.get("invite_code");
        if (!openId.isEmpty()) {
            boolean wx = openId.startsWith("wx_");
            for (User o : d.users) {
                if (wx && openId.equals(o.wx_open_id)) o.wx_open_id = "";
                if (!wx && openId.equals(o.qq_open_id)) o.qq_open_id = "";
            }
            if (wx) u.wx_open_id = openId; else u.qq_open_id = openId;
        }
        u.last_login_time = Store.now();
        st.award(u, "sign", "每日登录");
        return tokenModel(st.newToken(u.id));
    }

    private static Object verify(User u, String openId) {
        return map("register_status", u == null ? 0 : 1, "mobile", u == null ? "" : s(u.mobile), "open_id", openId);
    }

    private Comment comment(String kind, int target, int parent, int sub, int uid, int to, String contents) {
        Comment c = new Comment();
        c.id = st.newId(); c.kind = kind; c.target_id = target; c.parent_id = parent; c.sub = sub;
        c.user_id = uid; c.to_user_id = to; c.contents = contents; c.created = Store.now();
        d.comments.add(c);
        return c;
    }

    /** Message on an answer: text = the answer (type 2 = voice URL), text1 = the new comment. */
    private void answerNotice(Reply r, int from, int to, String tips, String text, int type) {
        MsgContents c = st.notify(to, from, type, 2, tips);
        c.type = r.type; c.text = s(r.contents); c.text1 = text; c.jump_id = r.id;
    }

    private void tripNotice(Trip t, int from, int to, String tips, String text) {
        MsgContents c = st.notify(to, from, 10, 2, tips);
        c.text = text; c.text1 = s(t.pics); c.jump_id = t.id;
    }

    private User byMobile(String mobile) { return Store.find(d.users, u -> mobile.equals(u.mobile)); }

    private List<Object> users(java.util.function.Predicate<User> p, int viewer) {
        return list(filter(d.users, p), u -> st.userInfo(u, viewer));
    }

    private List<Question> sortedQuestions(java.util.function.Predicate<Question> p) {
        List<Question> qs = filter(d.questions, p);
        qs.sort(newest(q -> q.created, q -> q.id));
        return qs;
    }

    private List<Trip> sortedTrips(java.util.function.Predicate<Trip> p) {
        List<Trip> ts = filter(d.trips, p);
        ts.sort(newest(t -> t.created, t -> t.id));
        return ts;
    }

    private List<Record> dayRecords(int uid, String day) {
        return filter(d.integral_records, r -> r.user_id == uid && s(r.created).startsWith(day));
    }

    private User mustUser(int id) {
        User u = st.user(id);
        if (u == null) throw new Fail("1", "用户不存在");
        return u;
    }
    private Question mustQuestion(int id) {
        Question q = st.question(id);
        if (q == null) throw new Fail("1", "问题不存在");
        return q;
    }
    private Reply mustReply(int id) {
        Reply r = st.reply(id);
        if (r == null) throw new Fail("1", "回答不存在");
        return r;
    }
    private Trip mustTrip(int id) {
        Trip t = st.trip(id);
        if (t == null) throw new Fail("1", "旅拍不存在");
        return t;
    }

    private static String req(Map<String, String> p, String name, String msg) {
        String v = s(p.get(name)).trim();
        if (v.isEmpty()) throw new Fail("1", msg);
        return v;
    }

    private static int num(Map<String, String> p, String name, int def) {
        try {
            return Integer.parseInt(s(p.get(name)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static <T> List<Object> list(List<T> items, Function<T, Object> view) {
        return items.stream().map(view).collect(Collectors.toList());
    }

    /** PageListModel: page and page_size as strings; pages start at 1. */
    private static <T> Map<String, Object> page(List<T> all, Map<String, String> p, int defSize, Function<T, Object> view) {
        int page = Math.max(1, num(p, "page", 1)), size = Math.max(1, num(p, "page_size", defSize));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) out.add(view.apply(all.get(i)));
        return map("list", out, "page", String.valueOf(page), "page_size", String.valueOf(size),
                "total_count", all.size(), "total_page", (all.size() + size - 1) / size);
    }
}

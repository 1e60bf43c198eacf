// Stand-in for the app's HTTP backend: the endpoints of the personal area (schedule items, work
// tracks, profile, documents, topics, attendance, products, suggestions, praise, invites).
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import com.fenravo.stub.backend.BackendServer.Fail;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class PersonEndpoints {

    private PersonEndpoints() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        registerAttendance(server);
        registerAdvice(server);
        registerDocuments(server);
        registerPraise(server);
        registerProfile(server);
        registerTopics(server);

        // Schedule items ("calendar") of the signed-in user.
        server.route("calendar/list", false,
                r -> row("data", visible(store.findAll("trip", "userId", r.param("userId")))));

        server.route("calendar/show/{cid}", false, r -> row("data", visible(trip(store, r.path.get("cid")))));

        server.route("calendar/saveOrEdit", false, r -> {
            Map<String, Object> trip = r.params.containsKey("cid") ? trip(store, r.param("cid"))
                    : store.insert("trip", row("cid", store.nextId("trip", "cid")));
            for (String field : new String[] {"title", "allday", "start", "period", "remind", "remark",
                    "userId", "companyId"}) {
                trip.put(field, r.param(field));
            }
            return row("data", visible(trip));
        });

        server.route("calendar/delete/{cid}", false, r -> {
            store.table("trip").remove(trip(store, r.path.get("cid")));
            return null;
        });

        // Work tracks: GET lists a user's points (of one day when createTime is given), POST records one
        // (the app posts it without a token, naming the user in the body).
        server.route("trackserver/track", true, r -> {
            if ("POST".equals(r.method)) {
                store.insert("track", row("userId", r.param("userId"), "companyId", r.param("companyId"),
                        "position", r.param("position"), "address", r.param("address"), "createTime", now()));
                return null;
            }
            List<Map<String, Object>> found = new ArrayList<>();
            String day = r.params.get("createTime");
            for (Map<String, Object> t : store.findAll("track", "userId", r.param("userId"))) {
                if (day == null || day.isEmpty() || String.valueOf(t.get("createTime")).startsWith(day)) {
                    found.add(t);
                }
            }
            return row("data", visible(found), "total", found.size());
        });
    }

    private static void registerAttendance(BackendServer server) {
        final Store store = server.store;

        // Sign-in records of one user on one day ("time" yyyy-MM-dd).
        server.route("attendance/list", false, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : store.findAll("attendance", "userid", r.param("userid"))) {
                if (String.valueOf(a.get("time")).startsWith(r.param("time"))) {
                    found.add(a);
                }
            }
            return row("attendances", visible(found), "count", found.size());
        });

        server.route("attendance/save", false, r -> {
            Map<String, Object> sign = row();
            for (String field : new String[] {"userid", "companyid", "time", "location", "level", "remark"}) {
                sign.put(field, r.param(field));
            }
            store.insert("attendance", sign);
            return null;
        });
    }

    private static void registerAdvice(BackendServer server) {
        final Store store = server.store;

        // The company's settings by key: product pages, the invite page.
        for (String[] cfg : new String[][] {{"YX_ANDROID", "http://products.oa-portal.example/sale.html"},
                {"BG_ANDROID", "http://products.oa-portal.example/office.html"},
                {"YW_ANDROID", "http://products.oa-portal.example/business.html"},
                {"SH_ANDROID", "http://products.oa-portal.example/soho.html"},
                {"DN", "http://invite.oa-portal.example/join.html"}}) {
            store.insert("config", row("key", cfg[0], "value", cfg[1]));
        }
        server.route("cxCfg/findByKey", false, r -> {
            Map<String, Object> cfg = store.find("config", "key", r.param("_key"));
            if (cfg == null) {
                throw new Fail(500, "没有相关配置");
            }
            return row("data", cfg.get("value"));
        });

        // An invitation to join the company (url: its query string); data.id names it in the QR link.
        server.route("invite/save", false, r -> {
            Map<String, Object> invite = store.insert("invite", row("id", store.nextId("invite", "id"),
                    "url", r.param("url"), "userId", r.user.get("userId")));
            return row("data", visible(invite));
        });

        // Suggestions a user sent; status 0 until customer service reads it, replyContent its answer.
        server.route("advise/list", false, r -> {
            List<Map<String, Object>> mine = store.findAll("advice", "userId", r.param("userId"));
            return row("data", visible(mine), "total", mine.size());
        });

        server.route("advise/save", false, r -> {
            store.insert("advice", row("userId", r.param("userId"), "companyId", r.param("companyId"),
                    "title", r.param("title"), "content", r.param("content"), "createTime", now(), "status", 0,
                    "replyContent", ""));
            return null;
        });
    }

    private static void registerDocuments(BackendServer server) {
        final Store store = server.store;

        // The files attached to a user's posts, by module (15 shares, 16 daily reports...), each kept in
        // "file" and served at /file/{id}/{name} as the other attachments are.
        Object[][] docs = {{1, 15, "方案.docx"}, {1, 15, "报价单.xlsx"}, {1, 16, "周报.pdf"}, {2, 15, "合同.pdf"}};
        for (Object[] d : docs) {
            int file = store.nextId("file", "id");
            store.insert("file", row("id", file, "srcName", d[2], "_bytes", ("文档" + d[2]).getBytes(StandardCharsets.UTF_8)));
            store.insert("document", row("id", store.table("document").size() + 1, "uid", d[0], "module", d[1],
                    "srcName", d[2], "path", WorkcircleEndpoints.filePath(file, (String) d[2]), "type", "file", "annexWay", 2));
        }
        // Posted without a token (the app's catalog request names the user).
        server.route("mydoc/catalogList", true, r -> {
            Map<Object, Integer> totals = new java.util.LinkedHashMap<>();
            for (Map<String, Object> d : documents(server, r.param("uid"))) {
                totals.merge(d.get("module"), 1, Integer::sum);
            }
            List<Map<String, Object>> folders = new ArrayList<>();
            totals.forEach((module, total) -> folders.add(row("module", module, "total", total)));
            return row("data", folders, "total", folders.size());
        });

        server.route("mydoc/allmydoc", false, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : documents(server, r.param("uid"))) {
                if (String.valueOf(d.get("module")).equals(r.param("module"))) {
                    found.add(d);
                }
            }
            return row("data", found, "total", found.size());
        });
    }

    /**
     * A user's documents with their whole addresses (annexWay 2): the seeded ones, then the files kept
     * with the user's own posts, under the module codes of the documents screen.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> documents(BackendServer server, String uid) {
        List<Map<String, Object>> docs = new ArrayList<>();
        for (Map<String, Object> d : visible(server.store.findAll("document", "uid", uid))) {
            d.put("path", server.baseUrl + d.get("path"));
            docs.add(d);
        }
        // module, table, author field, files field
        String[][] posts = {{"13", "notice", "uid", "annexs"}, {"14", "order", "uid", "annex"},
                {"15", "share", "uid", "annex"}, {"16", "report", "uid", "annex"}, {"17", "leave", "applyUserId", "annex"},
                {"20", "cost", "applyUserId", "annex"}, {"21", "travel", "applyUserId", "annex"},
                {"22", "workreport", "applyUserId", "annex"}, {"23", "specialworkreport", "applyUserId", "annex"}};
        for (String[] post : posts) {
            for (Map<String, Object> p : server.store.findAll(post[1], post[2], uid)) {
                for (Map<String, Object> file : (List<Map<String, Object>>) p.getOrDefault(post[3], new ArrayList<>())) {
                    Map<String, Object> d = visible(file);
                    d.put("module", Integer.valueOf(post[0]));
                    docs.add(d);
                }
            }
        }
        return docs;
    }

    private static void registerPraise(BackendServer server) {
        final Store store = server.store;

        // Who praised whom: liker, owner (of the praised post), when, from which client.
        Object[][] likes = {{2, 1, "2026-12-01 09:10:00", "Android"}, {3, 1, "2026-12-02 10:20:00", "iPhone"},
                {1, 2, "2026-12-03 11:30:00", "Android"}, {1, 3, "2026-12-04 14:40:00", "Android"}};
        for (Object[] l : likes) {
            store.insert("like", row("liker", l[0], "owner", l[1], "createTime", l[2], "lz", l[3]));
        }
        server.route("like/wholike", false, r -> praise(store, "owner", "liker", r.param("uid")));
        server.route("like/likewho", false, r -> praise(store, "liker", "owner", r.param("uid")));
    }

    /** The praises where field is uid, each naming the other person (uid, userName). */
    private static Map<String, Object> praise(Store store, String field, String other, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : store.findAll("like", field, uid)) {
            Map<String, Object> user = store.find("user", "userId", l.get(other));
            rows.add(row("uid", String.valueOf(l.get(other)), "userName", user.get("realName"),
                    "createTime", l.get("createTime"), "lz", l.get("lz")));
        }
        return row("data", rows, "total", rows.size());
    }

    private static void registerProfile(BackendServer server) {
        final Store store = server.store;

        // One endpoint for my profile: a password change (prePwd must match), or new name, phone,
        // email, department, supervisor and head image (an uploaded file). Open: the app names the
        // user in the body and uploads without a token.
        server.route("user/personal", true, r -> {
            Map<String, Object> user = store.find("user", "userId", r.param("userId"));
            if (user == null) {
                throw new Fail(500, "用户不存在");
            }
            if (r.params.containsKey("password")) {
                Object stored = user.get("_pwdEnc");
                if (stored == null) {
                    stored = Class.forName("com.fenravo.oa.util.CryptoUtil").getMethod("encrypt", String.class)
                            .invoke(null, user.get("_password"));
                }
                if (!stored.equals(r.param("prePwd"))) {
                    throw new Fail(500, "原密码错误");
                }
                user.put("_pwdEnc", r.param("password"));
                return null;
            }
            for (String field : new String[] {"realName", "telephone", "email", "managerId"}) {
                if (r.params.containsKey(field)) {
                    user.put(field, r.params.get(field));
                }
            }
            if (r.params.containsKey("deptId")) {
                Map<String, Object> rel = store.find("userDept", "userId", user.get("userId"));
                rel.put("dpid", Integer.parseInt(r.param("deptId")));
            }
            for (Map<String, Object> file : WorkcircleEndpoints.saveFiles(server, r)) {
                user.put("icon", file.get("path"));
            }
            return row("icon", user.get("icon"));
        });
    }

    private static void registerTopics(BackendServer server) {
        final Store store = server.store;

        // The company's topics (#title#), added by its users; posted without a token.
        store.insert("topic", row("id", 1, "title", "#客户拜访#", "userId", 2, "userName", "李四",
                "createTime", "2016-02-20 09:00:00", "lz", "Android", "_companyId", 1));
        store.insert("topic", row("id", 2, "title", "#新品发布#", "userId", 3, "userName", "王五",
                "createTime", "2016-02-21 09:00:00", "lz", "Android", "_companyId", 1));
        server.route("topic/list", true, r -> {
            List<Map<String, Object>> topics = store.findAll("topic", "_companyId", r.param("companyId"));
            return row("data", visible(topics), "total", topics.size());
        });

        server.route("topic/save", true, r -> {
            Map<String, Object> user = store.find("user", "userId", r.param("userId"));
            store.insert("topic", row("id", store.nextId("topic", "id"), "title", r.param("title"),
                    "userId", r.param("userId"), "userName", user == null ? "" : user.get("realName"),
                    "createTime", now(), "lz", r.param("lz"), "_companyId", r.param("companyId")));
            return null;
        });

        // A topic's feed: the posts that carry it (shares name their topics when sent), newest first.
        server.route("topic/show/{id}/{page}", true, r -> {
            List<Map<String, Object>> shares = new ArrayList<>();
            for (Map<String, Object> share : store.table("share")) {
                if (((List<?>) share.getOrDefault("_topics", new ArrayList<>())).contains(Integer.valueOf(r.path.get("id")))) {
                    shares.add(0, visible(share));
                }
            }
            return row("shares", shares, "total", shares.size());
        });
    }

    private static Map<String, Object> trip(Store store, String cid) {
        Map<String, Object> trip = store.find("trip", "cid", cid);
        if (trip == null) {
            throw new Fail(500, "日程不存在");
        }
        return trip;
    }
}

// Stand-in for the app's HTTP backend: the endpoints of the messages area (team notices, announcements).
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import com.fenravo.stub.backend.BackendServer.Fail;
import com.fenravo.stub.backend.BackendServer.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MsgEndpoints {

    private MsgEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        seed(store);

        // Team notices I sent (list1) and received (list2); the search filters by "title".
        // The sent list is asked for without a token (HttpRequestManager.post).
        server.route("notice/list1", true, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> notice : store.findAll("notice", "uid", r.param("uid"))) {
                if (matches(notice, r)) {
                    found.add(0, noticeRow(store, notice, null));
                }
            }
            return WorkcircleEndpoints.page(found, r);
        });
        server.route("notice/list2", false, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> span : store.findAll("noticeSpan", "uid", r.param("uid"))) {
                Map<String, Object> notice = store.find("notice", "id", span.get("noticeId"));
                if (matches(notice, r)) {
                    found.add(0, noticeRow(store, notice, span));
                }
            }
            return WorkcircleEndpoints.page(found, r);
        });
        server.route("notice/saveNotice", false, r -> {
            if (r.param("title").trim().isEmpty()) {
                throw new Fail(400, "标题不能为空");
            }
            if (r.param("ids").trim().isEmpty()) {
                throw new Fail(400, "请选择发送范围");
            }
            int id = store.nextId("notice", "id");
            Map<String, Object> user = store.find("user", "userId", r.param("uid"));
            store.insert("notice", row("id", id, "title", r.param("title"), "content", r.param("content"),
                    "uid", Integer.valueOf(r.param("uid")), "uname", user == null ? "" : user.get("realName"),
                    "comfirm", r.param("confirm"), "createTime", WorkcircleEndpoints.now(),
                    "departmentName", r.params.getOrDefault("departmentName", ""), "lz", r.params.get("lz"),
                    "annexs", WorkcircleEndpoints.saveFiles(server, r), "_companyId", r.user.get("_companyId")));
            for (String uid : r.param("ids").split(",")) {
                span(store, id, Integer.parseInt(uid.trim()));
            }
            return row("id", id);
        });
        // The detail marks the notice read for the caller.
        server.route("notice/detail", false, r -> {
            Map<String, Object> notice = store.find("notice", "id", r.param("id"));
            if (notice == null) {
                throw new Fail(404, "通告不存在");
            }
            List<Map<String, Object>> spans = new ArrayList<>();
            for (Map<String, Object> span : store.findAll("noticeSpan", "noticeId", notice.get("id"))) {
                if (String.valueOf(span.get("uid")).equals(r.param("uid"))) {
                    span.put("readed", "1");
                }
                spans.add(visible(span));
            }
            return row("data", noticeRow(store, notice, null), "spans", spans,
                    "reply", row("total", store.findAll("noticeReply", "noticeId", notice.get("id")).size()));
        });
        server.route("notice/confirm", false, r -> {
            for (Map<String, Object> span : store.findAll("noticeSpan", "noticeId", r.param("id"))) {
                if (String.valueOf(span.get("uid")).equals(r.param("uid"))) {
                    span.put("confirmed", "1");
                    span.put("readed", "1");
                    return null;
                }
            }
            throw new Fail(400, "不在发送范围内");
        });

        // Announcements of the company, each with the caller's read state; annTitle filters (the search).
        server.route("announcement/list", false, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String title = r.params.get("annTitle");
            for (Map<String, Object> ann : store.findAll("announcement", "_companyId", r.param("annCpid"))) {
                if (title == null || String.valueOf(ann.get("annTitle")).contains(title)) {
                    found.add(0, annRow(store, ann, r.param("userId")));
                }
            }
            if (r.params.containsKey("pageNo")) {
                r.params.put("pageNumber", r.params.get("pageNo"));
            }
            return WorkcircleEndpoints.page(found, r);
        });
        server.route("announcement/detail/{bid}", false, r -> {
            Map<String, Object> ann = store.find("announcement", "annId", r.path.get("bid"));
            if (ann == null) {
                throw new Fail(404, "公告不存在");
            }
            String userId = r.params.getOrDefault("userId", String.valueOf(r.user.get("userId")));
            if (store.findAll("announcementRead", "_key", ann.get("annId") + "/" + userId).isEmpty()) {
                store.insert("announcementRead", row("_key", ann.get("annId") + "/" + userId));
            }
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(annRow(store, ann, userId));
            return row("data", data, "annex", ann.get("_annex"), "total", 1);
        });
    }

    private static boolean matches(Map<String, Object> notice, Request r) {
        String title = r.params.get("title");
        return notice != null && (title == null || String.valueOf(notice.get("title")).contains(title));
    }

    /** A notice as the lists send it: counts of recipients (tCount), confirmed (cCount), read (rCount). */
    private static Map<String, Object> noticeRow(Store store, Map<String, Object> notice, Map<String, Object> mine) {
        Map<String, Object> row = visible(notice);
        int confirmed = 0;
        int read = 0;
        List<Map<String, Object>> spans = store.findAll("noticeSpan", "noticeId", notice.get("id"));
        for (Map<String, Object> span : spans) {
            confirmed += "1".equals(span.get("confirmed")) ? 1 : 0;
            read += "1".equals(span.get("readed")) ? 1 : 0;
        }
        row.put("tCount", spans.size());
        row.put("cCount", confirmed);
        row.put("rCount", read);
        if (mine != null) {
            row.put("readed", mine.get("readed"));
            row.put("confirmed", mine.get("confirmed"));
        }
        return row;
    }

    private static Map<String, Object> annRow(Store store, Map<String, Object> ann, String userId) {
        Map<String, Object> row = visible(ann);
        row.put("isRead", store.findAll("announcementRead", "_key", ann.get("annId") + "/" + userId).isEmpty() ? 0 : 1);
        return row;
    }

    private static void span(Store store, int noticeId, int uid) {
        Map<String, Object> user = store.find("user", "userId", uid);
        store.insert("noticeSpan", row("noticeId", noticeId, "uid", uid, "uname", user == null ? "" : user.get("realName"),
                "readed", "0", "confirmed", "0"));
    }

    private static void notice(Store store, int id, int from, String title, String content, String confirm,
                               String time, int... to) {
        Map<String, Object> user = store.find("user", "userId", from);
        store.insert("notice", row("id", id, "title", title, "content", content, "uid", from, "uname", user.get("realName"),
                "comfirm", confirm, "createTime", time, "departmentName", "", "annexs", new ArrayList<>(), "_companyId", 1));
        for (int uid : to) {
            span(store, id, uid);
        }
    }

    private static void announcement(Store store, int id, String title, String detail, String date, String... dps) {
        List<Map<String, Object>> dpnames = new ArrayList<>();
        for (String dp : dps) {
            dpnames.add(row("dpname", dp));
        }
        store.insert("announcement", row("annId", String.valueOf(id), "annTitle", title, "annDetail", detail,
                "annDate", date, "cname", "芬拉沃科技", "dpname", dps.length == 0 ? "" : dps[0], "dpnames", dpnames,
                "_annex", new ArrayList<>(), "_companyId", 1));
    }

    private static void seed(Store store) {
        notice(store, 1, 2, "季度总结会", "周五下午三点开季度总结会，请确认参加。", "1", "2016-03-01 09:00:00", 1, 3);
        notice(store, 2, 3, "系统升级通知", "本周六晚系统升级，期间暂停使用。", "0", "2016-03-02 10:00:00", 1, 2);
        notice(store, 3, 1, "团建活动", "下周组织团建，请报名。", "1", "2016-03-03 11:00:00", 2, 3);
        announcement(store, 1, "春节放假安排", "<p>春节放假七天。</p>", "2016-01-20 09:00:00");
        announcement(store, 2, "销售部季度目标", "<p>本季度目标已下达。</p>", "2016-03-05 09:00:00", "销售部");
    }
}

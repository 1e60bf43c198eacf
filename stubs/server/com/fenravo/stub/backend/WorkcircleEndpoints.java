// Stand-in for the app's HTTP backend: the work circle endpoints (circles, shares, likes, replies,
// report comments, task progress reports, approval replies, stored uploads) and the full-text search page.
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import com.fenravo.stub.backend.BackendServer.Fail;
import com.fenravo.stub.backend.BackendServer.Request;
import com.fenravo.stub.backend.BackendServer.Upload;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class WorkcircleEndpoints {

    static final int PAGE_SIZE = 10;
    /** reply/reply's type -> the table of the approval it answers (leave, cost, travel, work report, special report). */
    static final String[] APPROVAL_TABLES = {null, "leave", "cost", "travel", "workreport", "specialworkreport"};

    private WorkcircleEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        seed(store);

        server.route("share/list", false, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String circle = r.params.getOrDefault("workspaceId", "-1");
            String shareType = r.params.getOrDefault("shareType", "0");
            String content = r.params.get("content");
            String bid = r.params.get("bid");
            for (Map<String, Object> share : store.findAll("share", "_companyId", r.user.get("_companyId"))) {
                boolean inCircle = "-1".equals(circle) || ((List<?>) share.get("_workspaces")).contains(Integer.valueOf(circle));
                if (inCircle && shareType.equals(String.valueOf(share.get("shareType")))
                        && (bid == null || bid.equals(String.valueOf(share.get("bid"))))
                        && (content == null || String.valueOf(share.get("content")).contains(content))) {
                    found.add(0, shareRow(store, share, r.user));
                }
            }
            return page(found, r);
        });

        server.route("share/save", false, r -> {
            List<Integer> circles = ids(r.params.get("workspace"));
            if (circles.isEmpty()) {
                throw new Fail(500, "请选择工作圈");
            }
            List<Map<String, Object>> annex = saveFiles(server, r);
            if (r.params.getOrDefault("content", "").trim().isEmpty() && annex.isEmpty()) {
                throw new Fail(500, "内容不能为空");
            }
            Map<String, Object> share = store.insert("share", row("shareId", store.nextId("share", "shareId"),
                    "uid", String.valueOf(r.user.get("userId")), "userName", r.user.get("realName"),
                    "content", r.params.getOrDefault("content", ""), "createTime", now(),
                    "fromWhere", r.params.getOrDefault("fromWhere", ""),
                    "shareType", Integer.parseInt(r.params.getOrDefault("shareType", "0")),
                    "bid", r.params.getOrDefault("bid", "-1"), "positions", r.params.getOrDefault("positions", ""),
                    "annex", annex, "_workspaces", circles, "_companyId", r.user.get("_companyId"),
                    "_atuids", ids(r.params.get("atuids")), "_topics", ids(r.params.get("topic"))));
            return row("data", row("shareId", share.get("shareId")));
        });

        server.route("share/show/{id}", false, r -> {
            Map<String, Object> share = store.find("share", "shareId", r.path.get("id"));
            if (share == null) {
                throw new Fail(500, "该分享已被删除");
            }
            Map<String, Object> detail = shareRow(store, share, r.user);
            List<String> circles = new ArrayList<>();
            for (Object id : (List<?>) share.get("_workspaces")) {
                circles.add(String.valueOf(store.find("workspace", "workspaceId", id).get("workspaceTitle")));
            }
            List<Map<String, Object>> likes = new ArrayList<>();
            for (Map<String, Object> like : likes(store, 15, share.get("shareId"))) {
                Map<String, Object> user = store.find("user", "userId", like.get("uid"));
                likes.add(row("uid", String.valueOf(like.get("uid")), "realName", user.get("realName")));
            }
            detail.put("workSpace", circles);
            detail.put("likes", likes);
            detail.put("reply", replies(store, 15, share.get("shareId"), 1));
            return detail;
        });

        server.route("like/likeornot", false, r -> {
            int type = Integer.parseInt(r.param("btype"));
            String bid = r.param("bid");
            Object uid = r.user.get("userId");
            Map<String, Object> mine = null;
            for (Map<String, Object> like : likes(store, type, bid)) {
                if (String.valueOf(like.get("uid")).equals(String.valueOf(uid))) {
                    mine = like;
                }
            }
            if (mine != null) {
                store.table("like").remove(mine);
            } else {
                store.insert("like", row("btype", type, "bid", bid, "uid", uid, "cuid", r.params.get("cuid")));
            }
            return row("data", row("userLike", mine == null ? 1 : 0, "likesCount", likes(store, type, bid).size()));
        });

        server.route("reply/list", false, r -> {
            Map<String, Object> all = replies(store, Integer.parseInt(r.param("type")), r.param("bid"), 0);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> data = (List<Map<String, Object>>) all.get("data");
            return page(data, r);
        });

        server.route("reply/save", false, r -> {
            List<Map<String, Object>> annex = saveFiles(server, r);
            String content = r.params.getOrDefault("content", "").trim();
            if (content.isEmpty() && annex.isEmpty()) {
                throw new Fail(500, "请输入内容");
            }
            Map<String, Object> reply = store.insert("reply", row("rid", store.nextId("reply", "rid"),
                    "bid", r.param("bid"), "type", Integer.parseInt(r.param("type")),
                    "uid", String.valueOf(r.user.get("userId")), "realName", r.user.get("realName"),
                    "content", content, "lz", r.params.getOrDefault("fromWhere", ""), "replyTime", now(),
                    "annex", annex, "_atuids", ids(r.params.get("atuids"))));
            List<String> small = new ArrayList<>();
            for (Map<String, Object> file : annex) {
                small.add(String.valueOf(file.get("pathSmall")));
            }
            return row("replyTime", reply.get("replyTime"), "annex", small, "rid", reply.get("rid"));
        });

        // 批阅 a daily report and 汇报 on a task: kept with the report / task (when the stand-in holds it).
        // The app sends these two without its token.
        // The reviewer's comment (批阅) marks the report read.
        server.route("report/comment", true, r -> {
            Map<String, Object> report = store.find("report", "id", r.param("id"));
            Map<String, Object> comment = store.insert("reportComment", row("reportId", r.param("id"),
                    "content", r.param("content"), "contentlz", r.params.get("contentlz"), "commenttime", now(),
                    "userName", nameOf(r, report, "commentName"), "status", 1));
            appendTo(report, "comments", comment);
            if (report != null) {
                report.put("status", 1);
            }
            return row("data", comment.get("commenttime"));
        });

        server.route("order/report", true, r -> {
            Map<String, Object> report = store.insert("orderReport", row("orderId", r.param("id"),
                    "reportcontent", r.param("reportcontent"), "reportlz", r.params.get("reportlz"),
                    "reporttime", now(), "commentName", nameOf(r, store.find("order", "id", r.param("id")), "actName")));
            appendTo(store.find("order", "id", r.param("id")), "orderComments", report);
            return row("data", report.get("reporttime"));
        });

        // Approve (agreeStatus 1) or reject (2); a next approver (approvalId) takes the approval over.
        server.route("reply/reply", false, r -> {
            int type = Integer.parseInt(r.param("type"));
            String agree = r.param("agreeStatus");
            List<Map<String, Object>> annex = saveFiles(server, r);
            Map<String, Object> record = store.insert("approvalRecord", row("taskId", r.param("taskId"), "type", type,
                    "agreeStatus", Integer.parseInt(agree), "content", r.params.getOrDefault("content", ""),
                    "createTime", now(), "userName", r.user.get("realName"), "annex", annex,
                    "approvalId", r.params.get("approvalId")));
            Map<String, Object> approval = type < APPROVAL_TABLES.length && APPROVAL_TABLES[type] != null
                    ? store.find(APPROVAL_TABLES[type], "taskId", r.param("taskId")) : null;
            if (approval == null) {
                return row("data", null);
            }
            String next = r.params.get("approvalId");
            if ("1".equals(agree) && next != null && !next.isEmpty()) {
                approval.put("approvalUserId", next);
                approval.put("approvalUserName", store.find("user", "userId", next).get("realName"));
            } else {
                approval.put("approvalStatus", 2);
                approval.put("agreeStatus", Integer.parseInt(agree));
            }
            appendTo(approval, "record", row("createTime", record.get("createTime"), "content", record.get("content"),
                    "userName", record.get("userName"), "annex", annex));
            return row("data", visible(approval));
        });

        // Stored uploads, served back at the addresses their annex rows give.
        server.route("file/{id}/{name}", true, r -> {
            Map<String, Object> file = store.find("file", "id", r.path.get("id"));
            if (file == null) {
                throw new Fail(404, "文件不存在");
            }
            return row("_raw", file.get("_bytes"), "_type", "application/octet-stream");
        });

        // The full-text search page (SuperSearchActivity): shares of the company whose text holds the keyword.
        server.route("SolrSearch/pages/Solrj2/Search.do", true, r -> {
            String keyword = r.params.getOrDefault("keyword", "");
            StringBuilder html = new StringBuilder("<html><body><ul>");
            int hits = 0;
            for (Map<String, Object> share : store.findAll("share", "_companyId", r.params.get("companyId"))) {
                if (!keyword.isEmpty() && String.valueOf(share.get("content")).contains(keyword)) {
                    html.append("<li class=\"share\">").append(share.get("userName")).append(": ")
                            .append(share.get("content")).append("</li>");
                    hits++;
                }
            }
            html.append("</ul><p class=\"total\">").append(hits).append("</p></body></html>");
            return row("_raw", html.toString().getBytes(StandardCharsets.UTF_8), "_type", "text/html;charset=UTF-8");
        });
    }

    private static void seed(Store store) {
        store.insert("workspace", row("workspaceId", 1, "workspaceTitle", "全公司", "companyId", 1, "_companyId", 1));
        store.insert("workspace", row("workspaceId", 2, "workspaceTitle", "销售圈", "companyId", 1, "_companyId", 1));
        store.insert("share", row("shareId", 1, "uid", "2", "userName", "李四", "content", "本周拜访了三家客户",
                "createTime", "2016-03-01 09:30:00", "fromWhere", "Android", "shareType", 0, "bid", "-1",
                "positions", "", "annex", new ArrayList<>(), "_workspaces", new ArrayList<>(Arrays.asList(1, 2)),
                "_companyId", 1, "_atuids", new ArrayList<>(), "_topics", new ArrayList<>(Arrays.asList(1))));
        store.insert("share", row("shareId", 2, "uid", "3", "userName", "王五", "content", "新版本今晚发布",
                "createTime", "2016-03-02 18:00:00", "fromWhere", "Android", "shareType", 0, "bid", "-1",
                "positions", "", "annex", new ArrayList<>(), "_workspaces", new ArrayList<>(Arrays.asList(1)),
                "_companyId", 1, "_atuids", new ArrayList<>(), "_topics", new ArrayList<>(Arrays.asList(1))));
        store.insert("reply", row("rid", 1, "bid", "1", "type", 15, "uid", "3", "realName", "王五",
                "content", "辛苦了", "lz", "Android", "replyTime", "2016-03-01 10:00:00", "annex", new ArrayList<>(),
                "_atuids", new ArrayList<>()));
        store.insert("like", row("btype", 15, "bid", "1", "uid", 3, "cuid", "2"));
    }

    /** A share as the list and the detail send it, with counts and whether the caller liked it. */
    private static Map<String, Object> shareRow(Store store, Map<String, Object> share, Map<String, Object> user) {
        Map<String, Object> out = visible(share);
        List<Map<String, Object>> likes = likes(store, 15, share.get("shareId"));
        int userLike = 0;
        for (Map<String, Object> like : likes) {
            if (String.valueOf(like.get("uid")).equals(String.valueOf(user.get("userId")))) {
                userLike = 1;
            }
        }
        out.put("likesCount", likes.size());
        out.put("userLike", userLike);
        out.put("replyCount", ((List<?>) replies(store, 15, share.get("shareId"), 0).get("data")).size());
        return out;
    }

    private static List<Map<String, Object>> likes(Store store, int type, Object bid) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> like : store.findAll("like", "bid", bid)) {
            if (String.valueOf(type).equals(String.valueOf(like.get("btype")))) {
                found.add(like);
            }
        }
        return found;
    }

    /** The replies to an item, newest first: page 0 all of them, else that page. */
    static Map<String, Object> replies(Store store, int type, Object bid, int page) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> reply : store.findAll("reply", "bid", bid)) {
            if (String.valueOf(type).equals(String.valueOf(reply.get("type")))) {
                found.add(0, visible(reply));
            }
        }
        int total = found.size();
        if (page > 0) {
            found = new ArrayList<>(found.subList(Math.min(total, (page - 1) * PAGE_SIZE), Math.min(total, page * PAGE_SIZE)));
        }
        return row("data", found, "total", total);
    }

    static Map<String, Object> page(List<Map<String, Object>> all, Request r) {
        int page = Integer.parseInt(r.params.getOrDefault("pageNumber", "1"));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return row("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))), "total", all.size());
    }

    /** Where the file route serves a stored file, below the server's address. */
    static String filePath(int id, String name) {
        return "/file/" + id + "/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    /** Keeps the uploaded parts and gives their annex rows (complete addresses: the company's annexWay is 2). */
    static List<Map<String, Object>> saveFiles(BackendServer server, Request r) {
        List<Map<String, Object>> annex = new ArrayList<>();
        for (Map.Entry<String, List<Upload>> part : r.files.entrySet()) {
            for (Upload upload : part.getValue()) {
                int id = server.store.nextId("file", "id");
                String name = upload.filename;
                int dot = name.lastIndexOf('.');
                String type = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
                boolean image = Arrays.asList("jpg", "jpeg", "png", "gif").contains(type);
                String path = server.baseUrl + filePath(id, name);
                server.store.insert("file", row("id", id, "srcName", name, "_bytes", upload.bytes));
                annex.add(row("id", id, "srcName", name, "path", path, "pathSmall", path, "annexWay", 2,
                        "type", type, "showType", image || "spx".equals(type) ? 2 : 1,
                        "fileSize", String.valueOf(upload.bytes.length)));
            }
        }
        return annex;
    }

    /** The caller's name, or (sent without a token) the name the item gives its reviewer. */
    private static Object nameOf(Request r, Map<String, Object> item, String field) {
        return r.user != null ? r.user.get("realName") : item == null ? "" : item.get(field);
    }

    @SuppressWarnings("unchecked")
    private static void appendTo(Map<String, Object> row, String field, Map<String, Object> item) {
        if (row != null) {
            List<Object> list = (List<Object>) row.computeIfAbsent(field, k -> new ArrayList<>());
            list.add(visible(item));
        }
    }

    /** A JSON int array as sent by the app ("[1,2]"); empty when absent. */
    private static List<Integer> ids(String json) {
        List<Integer> ids = new ArrayList<>();
        if (json != null && !json.trim().isEmpty()) {
            for (Object id : new Gson().fromJson(json, List.class)) {
                ids.add((int) Double.parseDouble(String.valueOf(id)));
            }
        }
        return ids;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

// Stand-in for the app's HTTP backend: the CRM endpoints of customers, their contacts and visits,
// contracts with their collection plans, collection records and follow-ups, and the CRM
// dictionaries. Rows are stored per company (the signed-in user's) and listed page by page.
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import com.fenravo.stub.backend.BackendServer.Fail;
import com.fenravo.stub.backend.BackendServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CrmEndpoints {

    private static final int PAGE_SIZE = 20;

    private CrmEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        String[][] dictionaries = {
                {"crm_channel_customer_level", "一级渠道", "二级渠道"},
                {"crm_direct_customer_level", "重点客户", "普通客户"},
                {"crm_publicRelationCustomer_level", "核心关系", "一般关系"},
                {"crm_supplyRelationCustomer_level", "主要供应商", "备选供应商"},
                {"crm_contract_type", "销售合同", "服务合同"}};
        for (String[] dict : dictionaries) {
            for (int i = 1; i < dict.length; i++) {
                store.insert("dictionary", row("dictId", store.table("dictionary").size() + 1, "dictName", dict[i],
                        "dictCode", dict[0], "dictValue", String.valueOf(i), "_companyId", 1));
            }
        }

        // Customers.
        server.route("cusCompany/list", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : ofCompany(store, "customer", r)) {
                if (matches(c, "type", r.params.get("type")) && contains(c, "compName", r.params.get("compName"))) {
                    rows.add(c);
                }
            }
            return page(rows, r);
        });
        server.route("cusCompany/myCuscom", false, r -> page(ofCompany(store, "customer", r), r));
        server.route("cusCompany/detail/{id}", false, r -> row("data", visible(customer(store, r, r.path.get("id")))));
        server.route("cusCompany/saveOrEdit", false, r -> {
            String name = r.param("compName").trim();
            if (name.isEmpty()) {
                throw new Fail(500, "客户公司不能为空");
            }
            Map<String, Object> c;
            if (r.params.get("cusCompId") != null) {
                c = customer(store, r, r.params.get("cusCompId"));
            } else {
                c = store.insert("customer", row("cusCompId", store.nextId("customer", "cusCompId"),
                        "_companyId", r.user.get("_companyId")));
            }
            c.put("compName", name);
            for (String field : new String[] {"address", "webside", "intro", "tel", "remark", "compShrotName"}) {
                if (r.params.get(field) != null) {
                    c.put(field, r.params.get(field));
                }
            }
            for (String field : new String[] {"type", "headId", "rank"}) {
                c.put(field, number(r.params.get(field)));
            }
            c.put("status", number(r.params.get("state")));
            return row("data", visible(c));
        });

        // Customer contacts.
        server.route("cusCompany/cusLinkerList", false,
                r -> page(withCompany(store, store.findAll("linker", "cusCompId", r.param("cusCompId"))), r));
        server.route("linker/list", false, r -> page(withCompany(store, ofCompany(store, "linker", r)), r));
        server.route("linker/listAllByCusType/{userId}/{type}", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : ofCompany(store, "linker", r)) {
                Map<String, Object> c = store.find("customer", "cusCompId", l.get("cusCompId"));
                if (c != null && (matches(c, "type", r.path.get("type")) || "0".equals(r.path.get("type")))
                        && contains(c, "compName", r.params.get("compName"))) {
                    rows.add(l);
                }
            }
            return page(withCompany(store, rows), r);
        });
        server.route("linker/detail/{id}", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(linker(store, r, r.path.get("id")));
            return row("data", withCompany(store, rows), "total", 1);
        });
        server.route("linker/saveOrEdit", false, r -> {
            customer(store, r, r.param("companyId"));
            Map<String, Object> l;
            if (r.params.get("linkId") != null) {
                l = linker(store, r, r.params.get("linkId"));
            } else {
                l = store.insert("linker", row("linkerId", store.nextId("linker", "linkerId"),
                        "_companyId", r.user.get("_companyId")));
            }
            for (String field : new String[] {"realName", "position", "dept", "cel", "email"}) {
                l.put(field, r.params.get(field));
            }
            l.put("cusCompId", number(r.param("companyId")));
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(l);
            return row("data", withCompany(store, rows), "total", 1);
        });

        // Visits and orders of a customer (written by the visit and order screens).
        server.route("visitApprove/findVisitByCusId", false,
                r -> page(store.findAll("visit", "cusCompanyId", r.param("cusCompanyId")), r));
        server.route("trade/findTradeByCusId", false,
                r -> page(store.findAll("trade", "customId", r.param("customId")), r));

        // Contracts.
        server.route("contract/list", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String me = String.valueOf(r.user.get("userId"));
            for (Map<String, Object> c : ofCompany(store, "contract", r)) {
                if (CrmModuleEndpoints.listed(store, c, me, r.params.get("type"), "approvalUserId")
                        && contains(c, "title", r.params.get("title"))) {
                    rows.add(c);
                }
            }
            return page(rows, r);
        });
        server.route("contract/save", false, r -> {
            Map<String, Object> c = store.insert("contract", row("contractId", store.nextId("contract", "contractId"),
                    "_companyId", r.user.get("_companyId"), "conStatus", 0, "status", 0,
                    "headId", number(r.param("userId"))));
            for (String field : new String[] {"title", "cusName", "signTime", "owner", "cusContact", "content",
                    "cusPhone", "deptName", "approvalUserName", "arrange"}) {
                c.put(field, r.params.get(field));
            }
            for (String field : new String[] {"userId", "deptId", "cusId", "approvalUserId"}) {
                c.put(field, number(r.params.get(field)));
            }
            c.put("cc", ApprovalEndpoints.ids(r.params.get("cc")));
            c.put("money", decimal(r.param("money")));
            c.put("mondy", c.get("money"));
            return row("data", visible(c));
        });
        // The edit form and the collection-record form post without a token (HttpRequestManager.post):
        // these routes are open and take the company from the contract.
        server.route("contract/saveOrEdit", true, r -> {
            Map<String, Object> c;
            if (r.params.get("contractId") != null) {
                c = contract(store, r, r.params.get("contractId"));
                if ("1".equals(r.params.get("isdelete"))) {
                    store.table("contract").remove(c);
                    return row("data", visible(c));
                }
            } else {
                if (r.user == null) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                c = store.insert("contract", row("contractId", store.nextId("contract", "contractId"),
                        "_companyId", r.user.get("_companyId"), "conStatus", 0, "userId", number(r.params.get("userId"))));
            }
            for (String field : new String[] {"title", "chanceName", "cusName", "signTime", "startTime", "endTime",
                    "owner", "cusContact", "contractNum", "content", "description", "remark"}) {
                if (r.params.get(field) != null) {
                    c.put(field, r.params.get(field));
                }
            }
            for (String field : new String[] {"cusId", "headId", "payWay", "contractType", "status"}) {
                if (r.params.get(field) != null) {
                    c.put(field, number(r.params.get(field)));
                }
            }
            if (r.params.get("mondy") != null) {
                c.put("mondy", decimal(r.params.get("mondy")));
                c.put("money", c.get("mondy"));
            }
            if (r.params.get("sale") != null) {
                c.put("sale", decimal(r.params.get("sale")));
            }
            return row("data", visible(c));
        });
        server.route("contract/show/{id}", false, r -> row("data", visible(contract(store, r, r.path.get("id")))));
        server.route("contract/show/{id}/{userId}/{conStatus}", false, r -> {
            Map<String, Object> stored = contract(store, r, r.path.get("id"));
            if (String.valueOf(r.user.get("userId")).equals(String.valueOf(stored.get("approvalUserId")))) {
                stored.put("conStatus", 1);
            }
            Map<String, Object> c = visible(stored);
            c.remove("status");
            return c;
        });
        server.route("contract/qici/{id}", false, r -> {
            Object arrange = contract(store, r, r.path.get("id")).get("arrange");
            return row("data", arrange == null ? new ArrayList<>()
                    : new com.google.gson.Gson().fromJson(String.valueOf(arrange), List.class));
        });

        // Follow-ups of a contract.
        server.route("contract/backrecord/list", false, r -> {
            contract(store, r, r.param("contractId"));
            return page(store.findAll("contractRecord", "contractId", r.param("contractId")), r);
        });
        server.route("contract/backrecord/save", true, r -> {
            contract(store, r, r.param("contractId"));
            if (r.param("content").trim().isEmpty()) {
                throw new Fail(500, "内容不能为空");
            }
            Map<String, Object> sender = store.find("user", "userId", r.param("senderId"));
            return row("data", visible(store.insert("contractRecord", row("id", store.nextId("contractRecord", "id"),
                    "contractId", number(r.param("contractId")), "senderId", number(r.param("senderId")),
                    "realName", sender == null ? "" : sender.get("realName"), "icon", "",
                    "content", r.param("content"), "createTime", now()))));
        });

        // Collection plans and collection records of a contract.
        collection(server, store, "backplan", "backPlan", new String[] {"planTime", "money", "remark"},
                new String[] {"contractId", "qc", "headId"});
        collection(server, store, "back", "backRecord", new String[] {"realTime", "money", "remark"},
                new String[] {"contractId", "qici", "invoice", "payWay", "headId"});

        // The business circles (sales 33, purchase 34, market 35, warehouse 36): posts with their files;
        // replies go through reply/save with the circle's type.
        String[][] spaces = {{"saleSpace", "saleId", "33"}, {"procurementSpace", "psId", "34"},
                {"marketSpace", "marketId", "35"}, {"storeSpace", "storeId", "36"}};
        for (String[] space : spaces) {
            circle(server, store, space[0], space[1], Integer.parseInt(space[2]));
        }
    }

    private static void circle(BackendServer server, Store store, String space, String idField, int type) {
        server.route(space + "/save", false, r -> {
            List<Map<String, Object>> annex = WorkcircleEndpoints.saveFiles(server, r);
            if (r.params.getOrDefault("content", "").trim().isEmpty()) {
                throw new Fail(500, "内容不能为空");
            }
            Map<String, Object> post = store.insert(space, row(idField, store.nextId(space, idField),
                    "userId", r.user.get("userId"), "userName", r.user.get("realName"), "content", r.param("content"),
                    "createTime", now(), "positions", r.params.getOrDefault("positions", ""), "lz", r.params.get("lz"),
                    "annex", annex, "_companyId", r.user.get("_companyId")));
            return row("data", row(idField, post.get(idField)));
        });
        server.route(space + "/list", false, r -> {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : ofCompany(store, space, r)) {
                Map<String, Object> shown = new java.util.HashMap<>(post);
                shown.put("reply", WorkcircleEndpoints.replies(store, type, post.get(idField), 0));
                posts.add(0, shown);
            }
            return page(posts, r);
        });
        server.route(space + "/show/{id}", false, r -> {
            Map<String, Object> post = visible(owned(store.find(space, idField, r.path.get("id")), r, "内容"));
            post.put("reply", WorkcircleEndpoints.replies(store, type, post.get(idField), 0));
            return post;
        });
    }

    /** contract/<path>/list, saveOrEdit, show/<id>, delete/<id> over one table of a contract's rows. */
    private static void collection(BackendServer server, Store store, String path, String table,
                                   String[] texts, String[] numbers) {
        server.route("contract/" + path + "/list", false, r -> {
            contract(store, r, r.param("contractId"));
            return page(store.findAll(table, "contractId", r.param("contractId")), r);
        });
        server.route("contract/" + path + "/saveOrEdit", true, r -> {
            Map<String, Object> item;
            if (r.params.get("id") != null && !"0".equals(r.params.get("id"))) {
                item = item(store, r, table, r.params.get("id"));
            } else {
                Object company = contract(store, r, r.param("contractId")).get("_companyId");
                item = store.insert(table, row("id", store.nextId(table, "id"), "_companyId", company));
            }
            for (String field : texts) {
                if (r.params.get(field) != null) {
                    item.put(field, r.params.get(field));
                }
            }
            for (String field : numbers) {
                if (r.params.get(field) != null) {
                    item.put(field, number(r.params.get(field)));
                }
            }
            return row("data", visible(item));
        });
        server.route("contract/" + path + "/show/{id}", false, r -> row("data", visible(item(store, r, table, r.path.get("id")))));
        server.route("contract/" + path + "/delete/{id}", false, r -> {
            store.table(table).remove(item(store, r, table, r.path.get("id")));
            return null;
        });
    }

    private static List<Map<String, Object>> ofCompany(Store store, String table, Request r) {
        return store.findAll(table, "_companyId", r.user.get("_companyId"));
    }

    /** The row, if it is the signed-in user's company's (any company's on an open route without a token). */
    private static Map<String, Object> owned(Map<String, Object> row, Request r, String what) {
        if (row == null || r.user != null
                && !String.valueOf(row.get("_companyId")).equals(String.valueOf(r.user.get("_companyId")))) {
            throw new Fail(500, what + "不存在");
        }
        return row;
    }

    private static Map<String, Object> customer(Store store, Request r, String id) {
        return owned(store.find("customer", "cusCompId", id), r, "客户");
    }

    private static Map<String, Object> linker(Store store, Request r, String id) {
        return owned(store.find("linker", "linkerId", id), r, "联系人");
    }

    private static Map<String, Object> contract(Store store, Request r, String id) {
        return owned(store.find("contract", "contractId", id), r, "合同");
    }

    private static Map<String, Object> item(Store store, Request r, String table, String id) {
        return owned(store.find(table, "id", id), r, "记录");
    }

    /** Contacts as the app reads them: with their company's name. */
    private static List<Map<String, Object>> withCompany(Store store, List<Map<String, Object>> linkers) {
        List<Map<String, Object>> rows = visible(linkers);
        for (Map<String, Object> l : rows) {
            Map<String, Object> c = store.find("customer", "cusCompId", l.get("cusCompId"));
            l.put("compName", c == null ? "" : c.get("compName"));
        }
        return rows;
    }

    /** One page ({total, data}) of the rows, pageNumber counted from 1. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Request r) {
        String p = r.params.get("pageNumber");
        int page = Math.max(1, p == null ? 1 : Integer.parseInt(p));
        List<Map<String, Object>> visible = visible(rows);
        int from = Math.min(visible.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(visible.size(), from + PAGE_SIZE);
        return row("total", rows.size(), "pageNumber", page, "data", new ArrayList<>(visible.subList(from, to)));
    }

    private static boolean matches(Map<String, Object> row, String field, String value) {
        return value == null || String.valueOf(row.get(field)).equals(value);
    }

    private static boolean contains(Map<String, Object> row, String field, String text) {
        return text == null || String.valueOf(row.get(field)).contains(text);
    }

    private static long number(String value) {
        return value == null || value.trim().isEmpty() ? 0 : Long.parseLong(value.trim());
    }

    private static double decimal(String value) {
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

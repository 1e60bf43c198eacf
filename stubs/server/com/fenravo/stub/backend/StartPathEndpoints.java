// Stand-in for the app's HTTP backend: the endpoints of the start path (version check, login,
// contacts, dictionary, work circles, SMS codes, trial account, register, lost password, default approvers).
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import com.fenravo.stub.backend.BackendServer.Fail;
import com.fenravo.stub.backend.BackendServer.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartPathEndpoints {

    private StartPathEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        // Rows of "version" (type, versionCode, versionName, description, minCode, urlLink) are
        // published by the tests; no row for the type is the reply the app reads as "no update".
        server.route("version/new_vc10", true, r -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> v : store.findAll("version", "type", r.param("type"))) {
                if (latest == null || Integer.parseInt(String.valueOf(v.get("versionCode")))
                        > Integer.parseInt(String.valueOf(latest.get("versionCode")))) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw new Fail(500, "没有相关记录");
            }
            return row("data", visible(latest));
        });

        // The package a version row's urlLink names; each download is recorded.
        server.route("version/apk/{versionCode}", true, r -> {
            store.insert("apkDownload", row("versionCode", r.path.get("versionCode")));
            return row("versionCode", r.path.get("versionCode"));
        });

        server.route("login_vc10/{company}/{account}/{pwd}/{ver}", true, r -> {
            Map<String, Object> company = company(store, r.path.get("company"));
            Map<String, Object> user = user(store, company, r.path.get("account"));
            if (user == null || !passwordMatches(user, r.path.get("pwd"))) {
                throw new Fail(500, "用户名或密码错误");
            }
            return session(store, company, user);
        });

        server.route("contact/list/{company}", false, r -> {
            Object companyId = company(store, r.path.get("company")).get("companyId");
            List<Map<String, Object>> users = store.findAll("user", "_companyId", companyId);
            List<Map<String, Object>> userDepts = new ArrayList<>();
            for (Map<String, Object> user : users) {
                userDepts.addAll(store.findAll("userDept", "userId", user.get("userId")));
            }
            return row("data", row("users", visible(users),
                    "departments", visible(store.findAll("department", "_companyId", companyId)),
                    "userDepts", visible(userDepts)));
        });

        server.route("dictionary/list", false,
                r -> row("data", visible(store.findAll("dictionary", "_companyId", r.user.get("_companyId")))));

        server.route("workSpace/list/{userId}", false,
                r -> row("data", visible(store.findAll("workspace", "_companyId", r.user.get("_companyId")))));

        server.route("isRegister", true, r -> {
            if (store.find("user", "telephone", r.param("telephone")) != null) {
                throw new Fail(500, "该手机号已被注册");
            }
            return null;
        });

        server.route("text/receive_code", true, r -> {
            store.issueCode(r.param("mobile"), r.param("uniquecode"));
            return null;
        });

        server.route("text/validate", true, r -> {
            checkCode(store, r);
            store.insert("validatedMobile", row("mobile", r.param("mobile")));
            return null;
        });

        // The trial login hands out the company's experience account.
        server.route("tiyan", true, r -> {
            Map<String, Object> user = store.find("user", "account", "tiyan");
            Map<String, Object> company = store.find("company", "companyId", user.get("_companyId"));
            Map<String, Object> reply = session(store, company, user);
            reply.put("companyAccount", String.valueOf(company.get("companyAccount")));
            return reply;
        });

        server.route("register", true, r -> {
            String mobile = r.param("telephone");
            if (store.find("validatedMobile", "mobile", mobile) == null) {
                throw new Fail(500, "手机号未验证");
            }
            if (store.find("company", "companyAccount", r.param("companyAccount")) != null) {
                throw new Fail(500, "企业账号已存在");
            }
            int companyId = store.nextId("company", "companyId");
            store.insert("company", row("companyId", companyId, "companyAccount", r.param("companyAccount"),
                    "companyName", r.param("companyName"), "annexWay", 2));
            int dpid = store.nextId("department", "departmentId");
            store.insert("department", row("departmentId", dpid, "departmentName", r.param("companyName"),
                    "dpparentid", "0", "dpcategory", "1", "dpcpid", String.valueOf(companyId), "_companyId", companyId));
            int userId = store.nextId("user", "userId");
            String account = r.param("account");
            store.insert("user", row("userId", userId, "account", account, "realName", r.param("realName"),
                    "nickName", r.param("realName"), "telephone", mobile, "email", "", "job", "", "sex", "",
                    "hxAccount", r.param("companyAccount") + "_" + account, "createTime", "", "header", "",
                    "icon", "", "managerId", "", "updateTime", "", "status", 1, "userType", 1,
                    "_pwdEnc", r.param("pwd"), "_companyId", companyId));
            store.insert("userDept", row("userId", userId, "dpid", dpid));
            return null;
        });

        server.route("user/findlostpwd", true, r -> {
            Map<String, Object> user = lostPasswordUser(store, r);
            checkCode(store, r);
            user.put("_resetMobile", r.param("mobile"));
            return null;
        });

        server.route("user/resetlostpwd", true, r -> {
            Map<String, Object> user = lostPasswordUser(store, r);
            if (!r.param("mobile").equals(user.get("_resetMobile"))) {
                throw new Fail(500, "请先验证手机号");
            }
            user.remove("_resetMobile");
            user.remove("_password");
            user.put("_pwdEnc", r.param("pwd"));
            return null;
        });

        server.route("deftapprovalserver/deftapproval/{userId}", false, r -> {
            Map<String, Object> approvals = store.find("defaultApproval", "userId", r.path.get("userId"));
            return approvals == null ? null : visible(approvals);
        });

        server.route("deftapprovalserver/deftapproval", false, r -> {
            Map<String, Object> approvals = store.find("defaultApproval", "userId", r.param("userId"));
            if (approvals == null) {
                approvals = store.insert("defaultApproval", row("userId", r.param("userId")));
            }
            for (String kind : new String[] {"reportApprovals", "approvalApprovals", "orderApprovals"}) {
                if (r.params.containsKey(kind)) {
                    approvals.put(kind, r.params.get(kind));
                }
            }
            return null;
        });
    }

    private static Map<String, Object> company(Store store, String account) {
        Map<String, Object> company = store.find("company", "companyAccount", account);
        if (company == null) {
            throw new Fail(500, "企业账号不存在");
        }
        return company;
    }

    private static Map<String, Object> user(Store store, Map<String, Object> company, String account) {
        for (Map<String, Object> user : store.findAll("user", "account", account)) {
            if (String.valueOf(user.get("_companyId")).equals(String.valueOf(company.get("companyId")))) {
                return user;
            }
        }
        return null;
    }

    /** The login reply: flat text fields, as the app reads it (a map of strings). */
    private static Map<String, Object> session(Store store, Map<String, Object> company, Map<String, Object> user) {
        return row("userId", String.valueOf(user.get("userId")),
                "companyId", String.valueOf(company.get("companyId")),
                "token", store.issueToken(user),
                "companyName", String.valueOf(company.get("companyName")),
                "userType", String.valueOf(user.get("userType")),
                "hxUser", String.valueOf(user.get("hxAccount")),
                "annexWay", String.valueOf(company.get("annexWay")));
    }

    /** The app sends CryptoUtil.encrypt(password); seeded users keep the plain password. */
    private static boolean passwordMatches(Map<String, Object> user, String sent) throws Exception {
        Object stored = user.get("_pwdEnc");
        if (stored == null) {
            stored = Class.forName("com.fenravo.oa.util.CryptoUtil").getMethod("encrypt", String.class)
                    .invoke(null, user.get("_password"));
        }
        return stored.equals(sent);
    }

    private static void checkCode(Store store, Request r) {
        if (!store.checkCode(r.param("mobile"), r.param("uniquecode"), r.param("code"))) {
            throw new Fail(500, "验证码错误");
        }
    }

    private static Map<String, Object> lostPasswordUser(Store store, Request r) {
        Map<String, Object> user = user(store, company(store, r.param("companyAccount")), r.param("userAccount"));
        if (user == null || !r.param("mobile").equals(user.get("telephone"))) {
            throw new Fail(500, "账号与手机号不匹配");
        }
        return user;
    }
}

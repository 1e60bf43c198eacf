// Stand-in for the app's HTTP backend: its in-memory data, seeded with one small company.
package com.fenravo.stub.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Named tables of rows (field name -> value, named as the app's beans read them). Fields whose
 * name starts with "_" are the backend's own (passwords, company links) and never sent.
 */
public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The tables as the endpoint classes seeded them (see markSeeded). */
    private Map<String, List<Map<String, Object>>> seeded = new HashMap<>();

    public Store() {
        insert("company", row("companyId", 1, "companyAccount", "fenravo", "companyName", "芬拉沃科技", "annexWay", 2));
        department(1, "总经办", 0);
        department(2, "销售部", 1);
        department(3, "研发部", 1);
        user(1, "zhangsan", "123456", "张三", "13800000001", 1);
        user(2, "lisi", "123456", "李四", "13800000002", 2);
        user(3, "wangwu", "123456", "王五", "13800000003", 3);
        // The experience ("tiyan") account the trial login hands out.
        user(4, "tiyan", "123456", "体验用户", "13800000004", 2);
        dictionary("sex", "男", "1");
        dictionary("sex", "女", "2");
        dictionary("crm_customer_status", "潜在客户", "1");
        dictionary("crm_customer_status", "成交客户", "2");
    }

    private void department(int id, String name, int parentId) {
        insert("department", row("departmentId", id, "departmentName", name, "dpparentid", String.valueOf(parentId),
                "dpcategory", "1", "dpcpid", "1", "_companyId", 1));
    }

    private void user(int id, String account, String password, String name, String phone, int dpid) {
        insert("user", row("userId", id, "account", account, "realName", name, "nickName", name, "telephone", phone,
                "email", account + "@fenravo.example", "job", "", "sex", "1", "hxAccount", "fenravo_" + account,
                "createTime", "2016-01-01 09:00:00", "header", "", "icon", "", "managerId", "", "updateTime", "",
                "status", 1, "userType", 1, "_password", password, "_companyId", 1));
        insert("userDept", row("userId", id, "dpid", dpid));
    }

    private void dictionary(String code, String name, String value) {
        insert("dictionary", row("dictId", table("dictionary").size() + 1, "dictName", name, "dictCode", code,
                "dictValue", value, "_companyId", 1));
    }

    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** The row without the backend's own "_" fields, as it is sent to the app. */
    public static Map<String, Object> visible(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.keySet().removeIf(k -> k.startsWith("_"));
        return copy;
    }

    public static List<Map<String, Object>> visible(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            copies.add(visible(row));
        }
        return copies;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }

    /** Rows whose field equals the value (compared as text). */
    public synchronized List<Map<String, Object>> findAll(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> found = findAll(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Remembers the tables as they are now, for reset(). */
    public synchronized void markSeeded() {
        seeded = (Map<String, List<Map<String, Object>>>) copy(tables);
    }

    /** Puts the tables back as markSeeded() found them. */
    public synchronized void reset() {
        tables.clear();
        tables.putAll((Map<String, List<Map<String, Object>>>) copy(seeded));
    }

    /** A copy of maps and lists, all the way down. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<Object, Object> copied = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copied.put(k, copy(v)));
            return copied;
        }
        if (value instanceof List) {
            List<Object> copied = new ArrayList<>();
            ((List<?>) value).forEach(v -> copied.add(copy(v)));
            return copied;
        }
        return value;
    }

    /** One more than the largest integer id in the table's field. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (Map<String, Object> row : table(table)) {
            max = Math.max(max, Integer.parseInt(String.valueOf(row.get(field))));
        }
        return max + 1;
    }

    public synchronized String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public synchronized Map<String, Object> userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Issues a new six-digit SMS code for the mobile and the app's unique code, and keeps it. */
    public synchronized String issueCode(String mobile, String uniqueCode) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + uniqueCode, code);
        codes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last code issued to the mobile (what the user would read in the SMS), or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized boolean checkCode(String mobile, String uniqueCode, String code) {
        return code != null && code.equals(codes.get(mobile + "|" + uniqueCode));
    }
}

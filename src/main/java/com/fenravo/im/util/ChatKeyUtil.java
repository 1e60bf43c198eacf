package com.fenravo.im.util;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Builds the body of a business push: a JSON object whose "type" is the push key ("report",
 * "approval", "procurement"...), with the extra data under "data".
 */
public class ChatKeyUtil {

    public static String buildCommand(String key) {
        JSONObject command = new JSONObject();
        command.put("type", key);
        return command.toJSONString();
    }

    public static String buildExtraCommand(String key, Map<String, ?> data) {
        JSONObject command = new JSONObject();
        command.put("type", key);
        JSONObject extra = new JSONObject();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            extra.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        command.put("data", extra);
        return command.toJSONString();
    }
}

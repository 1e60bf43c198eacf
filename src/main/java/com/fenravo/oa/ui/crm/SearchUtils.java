/*
 * Collects the settings for a search screen through chainable setters: url, conditions, request
 * params, list type, adapter class, user params and the select flag. The object then travels as
 * the "s" extra of the intent that starts BaseSearchActivity. Request params are stored as a plain
 * map of names to values and rebuilt into RequestParams on demand.
 */
package com.fenravo.oa.ui.crm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;

public class SearchUtils implements Serializable{
    private String url;
    private String[] condition;
    /**
     * Filled by setParams and read by getParams; a later pair with the same name replaces the
     * earlier one.
     */
    private Map<String, String> params = new HashMap<>();
    private Type listType;
    private String userParams;
    private boolean select;
    private Class adapter;

    public Class getAdapter() {
        return adapter;
    }

    public String[] getCondition() {
        return condition;
    }

    public Type getListType() {
        return listType;
    }


    /**
     * 重新拼装请求参数，分页参数pageNumber和pageNo不带入
     */
    public RequestParams getParams() {
        // A new RequestParams is built on each call, with keys in HashMap order rather than the
        // order they were added in.
        RequestParams params1 = new RequestParams();
        Set<String> keySet = this.params.keySet();
        for (String key : keySet) {
            if (!key.equals("pageNumber") && !key.equals("pageNo")) {
                params1.c(key, this.params.get(key).toString());
            }
        }
        return params1;
    }

    public String getUrl() {
        return url;
    }

    public String getUserParams() {
        return userParams;
    }


    public boolean isSelect() {
        return select;
    }

    public SearchUtils setAdapter(Class adapter) {
        this.adapter = adapter;
        return this;
    }

    public SearchUtils setCondition(String[] condition) {
        this.condition = condition;
        return this;
    }

    public SearchUtils setListType(Type listType) {
        this.listType = listType;
        return this;
    }

    /**
     * 将requestParams转化为Map对象
     */
    public SearchUtils setParams(RequestParams params) {
        // A null argument leaves the map unchanged, and each call adds to what earlier calls
        // stored.
        if (params != null) {
            List<NameValuePair> nameValuePairs = params.f();
            for (int i = 0; i < nameValuePairs.size(); i++) {
                this.params.put(nameValuePairs.get(i).getName(), nameValuePairs.get(i).getValue());
            }
        }
        return this;
    }

    public SearchUtils setSelect(boolean select) {
        this.select = select;
        return this;
    }


    public SearchUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public SearchUtils setUserParams(String userParams) {
        this.userParams = userParams;
        return this;
    }

    public void startSearchView(Context context) {
        Intent intent = new Intent(context, BaseSearchActivity.class);
        // The whole object goes into the intent, so every field must survive serialization.
        intent.putExtra("s", this);
        context.startActivity(intent);
    }

    public void startSearchViewForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BaseSearchActivity.class);
        intent.putExtra("s", this);
        // The search screen's result comes back to the activity's onActivityResult under
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}

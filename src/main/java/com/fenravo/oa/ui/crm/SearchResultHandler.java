/*
 * Handles paged search responses for BaseSearchActivity. Each response body is parsed as JSON with
 * a "total" count and a "data" payload, and the data text goes to parseSearchData. The first load
 * builds the result adapter by reflection from searchConfig, installs it on the list, and wraps
 * its click handling so a pick closes the screen. Load-more passes data on without clearing, while
 * refresh clears the adapter first and notifies afterwards. Each hook returns the total, or 0 when
 * the JSON cannot be parsed.
 */
package com.fenravo.oa.ui.crm;

import android.app.Activity;
import android.widget.AdapterView;

import com.fenravo.oa.adapter.BaseListAdapter;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

import java.lang.reflect.Constructor;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultHandler extends BaseListCallback {
    final BaseSearchActivity activity;

    SearchResultHandler(BaseSearchActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseinfo) {
        int i = 0;
        try {
            // The result is turned back into text with toString and parsed, so for example
            // {"total":25,"data":[...]} returns 25.
            JSONObject jsonobject = new JSONObject(responseinfo.result.toString());
            i = jsonobject.getInt("total");
            String s = jsonobject.getString("data");
            try {
                Constructor constructor;
                Object aobj[];
                // In select mode the adapter class needs a public (Activity, boolean) constructor,
                // with Boolean.TYPE matching the primitive type. Otherwise it needs a public
                // (Activity) constructor.
                if (activity.searchConfig.isSelect()) {
                    Class aclass[] = new Class[2];
                    aclass[0] = Activity.class;
                    aclass[1] = Boolean.TYPE;
                    constructor = activity.searchConfig.getAdapter().getConstructor(
                            aclass);
                    aobj = new Object[2];
                    aobj[0] = activity;
                    aobj[1] = Boolean.valueOf(activity.searchConfig.isSelect());
                } else {
                    Class aclass1[] = new Class[1];
                    aclass1[0] = Activity.class;
                    constructor = activity.searchConfig.getAdapter().getConstructor(
                            aclass1);
                    aobj = new Object[1];
                    aobj[0] = activity;
                }
                activity.searchAdapter = (BaseListAdapter) constructor
                        .newInstance(aobj);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The adapter class must also implement OnItemClickListener, because it receives the
            // row clicks through the wrapper.
            AdapterView.OnItemClickListener onitemclicklistener = (AdapterView.OnItemClickListener) activity.searchAdapter;
            activity.listView.setAdapter(activity.searchAdapter);
            activity.listView
                    .setOnItemClickListener(new SearchItemClickListener(
                    this, onitemclicklistener));
            activity.parseSearchData(s);
        } catch (JSONException jsonexception2) {
            jsonexception2.printStackTrace();
            i = 0;
        }
        return i;
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseinfo) {
        int i = 0;
        try {
            JSONObject jsonobject = new JSONObject(
                    responseinfo.result.toString());
            i = jsonobject.getInt("total");
            String s = jsonobject.getString("data");
            activity.parseSearchData(s);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            i = 0;
        }
        return i;
    }

    @Override
    protected int onRefresh(SDResponseInfo responseinfo) {
        int i = 0;
        try {
            JSONObject jsonobject = new JSONObject(
                    responseinfo.result.toString());
            i = jsonobject.getInt("total");
            String s = jsonobject.getString("data");
            // The adapter is cleared before parsing, so refreshed results replace the old rows
            // instead of adding to them.
            activity.searchAdapter.clear();
            activity.parseSearchData(s);
            activity.searchAdapter.notifyDataSetChanged();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            i = 0;
        }
        return i;
    }


}

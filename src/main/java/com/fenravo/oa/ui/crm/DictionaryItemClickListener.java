/*
 * Handles a pick in the dictionary list: it stores the chosen entry's name and numeric value on
 * the activity, refreshes the list, and finishes with RESULT_OK and the "value" and "id" extras.
 */
package com.fenravo.oa.ui.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDDictionaryEntity;

class DictionaryItemClickListener implements AdapterView.OnItemClickListener {

    final SDDictionaryActivity activity;

    DictionaryItemClickListener(SDDictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are counted in position, so with one header a tap at position 3 reads entry
        // 2.
        int realPos = position - activity.listView.getHeaderViewsCount();
        activity.selectedName = activity.dictionaries.get(realPos).getdictName();
        // The entry's value string must parse as an int, or parseInt throws NumberFormatException.
        activity.selectedId = Integer.parseInt(activity.dictionaries.get(realPos).getdictValue());
        activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("value", activity.selectedName);
        bundle.putInt("id", activity.selectedId);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

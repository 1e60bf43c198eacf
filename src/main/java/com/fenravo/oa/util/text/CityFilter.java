package com.fenravo.oa.util.text;

import com.fenravo.oa.adapter.CityListAdapter;
import com.fenravo.oa.bean.dao.SDCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows a CityListAdapter to the cities whose field (only "name" is filtered on) contains the
 * query; an empty query shows them all.
 */
public class CityFilter {

    private final CityListAdapter adapter;
    private final String field;

    public CityFilter(CityListAdapter adapter, String field) {
        this.adapter = adapter;
        this.field = field;
    }

    public void filter(CharSequence query) {
        String text = query == null ? "" : query.toString().trim();
        if (text.isEmpty()) {
            adapter.setDataList(adapter.getAllData());
            return;
        }
        List<SDCityEntity> found = new ArrayList<SDCityEntity>();
        for (SDCityEntity city : adapter.getAllData()) {
            String value = "header".equals(field) ? city.getHeader() : city.getName();
            if (value != null && value.contains(text)) {
                found.add(city);
            }
        }
        adapter.setDataList(found);
    }
}

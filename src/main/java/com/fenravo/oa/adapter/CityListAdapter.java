package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the city picker, each row with its letter header when it starts a group; the
 * shown list can be narrowed by CityFilter (setDataList) and indexed by the Sidebar's letters.
 */
public class CityListAdapter extends BaseListAdapter<SDCityEntity> implements SectionIndexer {

    private final List<SDCityEntity> allCities;

    public CityListAdapter(List<SDCityEntity> cities, Context context) {
        super(context, cities);
        this.allCities = cities;
    }

    public List<SDCityEntity> getDataList() {
        return list;
    }

    public List<SDCityEntity> getAllData() {
        return allCities;
    }

    public void setDataList(List<SDCityEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_city_item, parent, false);
        }
        SDCityEntity city = list.get(position);
        TextView header = (TextView) convertView.findViewById(R.id.tv_header);
        boolean first = position == 0 || !city.getHeader().equals(list.get(position - 1).getHeader());
        header.setVisibility(first ? View.VISIBLE : View.GONE);
        header.setText(city.getHeader());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(city.getName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<String>();
        for (SDCityEntity city : list) {
            if (!sections.contains(city.getHeader())) {
                sections.add(city.getHeader());
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        Object[] sections = getSections();
        if (sectionIndex < 0 || sectionIndex >= sections.length) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getHeader().equals(sections[sectionIndex])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object[] sections = getSections();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(list.get(position).getHeader())) {
                return i;
            }
        }
        return 0;
    }
}

/*
 * Acts on a chance popup selection, reaching the list activity through the parent menu listener.
 * The first four positions change the list filter and reload, "add" opens the chance editor for a
 * result, and "search" configures and launches a search.
 */
package com.fenravo.oa.ui.crm.chance;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

import java.util.List;

class ChanceMenuItemListener implements ItemClickListener {
  final ChanceListMenuListener parentListener;
  final List items;

  ChanceMenuItemListener(ChanceListMenuListener chanceListMenuListener, List list) {
    parentListener = chanceListMenuListener;
    items = list;
  }

  @Override
  public void onItemClick(View view, int position) {
    switch (position) {
      case 0:
      case 1:
      case 2:
      case 3:
        // Positions 0 to 3 map to list types 1 to 4. For example, position 2 sets listType 3,
        // retitles the screen with that entry's label and reloads.
        parentListener.activity.listType = position + 1;
        parentListener.activity.titleText.setText(((MyMenuItem) items.get(position)).getValue());
        parentListener.activity.loadData();
        return;
      case 4:
        Intent intent = new Intent(parentListener.activity, ChanceActivity.class);
        parentListener.activity.startActivityForResult(intent, 1);
        return;
      case 5:
        // The search reuses the activity's current request params and adapter class, matches on
        // the name field, and sends userId as the user parameter.
        new SearchUtils().setUrl(UrlBuilder.create().append("chance").append("list1").toString()).setAdapter(parentListener.activity.adapter.getClass()).setUserParams("userId").setListType(new ChanceItemTypeToken(this).getType())
            .setCondition(new String[]{"name"}).setParams(parentListener.activity.params).startSearchView(parentListener.activity);
        return;
    }
  }
}

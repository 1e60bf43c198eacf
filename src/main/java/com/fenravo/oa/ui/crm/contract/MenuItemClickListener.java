/*
 * Handles a pick from the contract list's popup menu by its position in the list. A pick either
 * changes the list filter and reloads, opens the new-contract screen, or starts a title search
 * over the same list URL.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

import java.util.List;

class MenuItemClickListener implements ItemClickListener{
    MenuClickListener menuClickListener;
    List menuItems;

    MenuItemClickListener(MenuClickListener menuClickListener, List menuItems) {
        this.menuClickListener = menuClickListener;
        this.menuItems = menuItems;
    }


    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3: {
                // Filter positions 0 to 3 map to listType 1 to 4. For example, 待我审阅 at position 2
                // sets listType 3; its label becomes the title and loadData reloads the list.
                menuClickListener.listActivity.listType = position + 1;
                menuClickListener.listActivity.titleText.setText(((MyMenuItem) menuItems.get(position)).getValue());
                menuClickListener.listActivity.loadData();
                break;
            }
            // Add opens ContractActivity with request code 1, so the list activity sees the result
            // under that code.
            case 4:
                Intent _intent = new Intent();
                _intent.setClass(menuClickListener.listActivity, ContractActivity.class);
                menuClickListener.listActivity.startActivityForResult(_intent, 1);
                break;
            case 5:
                // Search reuses the list URL and the list activity's requestParams, searches on
                // the title field, and gives SearchUtils the adapter class and the
                // List<ContractBean> type.
                new SearchUtils().setUrl(UrlBuilder.create().append("contract").append("list").toString())
                        .setAdapter(menuClickListener.listActivity.adapter.getClass())
                        .setListType(new ContractListTypeToken(MenuItemClickListener.this).getType())
                        .setCondition(new String[]{"title"})
                        .setParams(menuClickListener.listActivity.requestParams)
                        .startSearchView(menuClickListener.listActivity);
                break;
            // Positions past 5 do nothing.
            default:
                break;
        }
    }
}

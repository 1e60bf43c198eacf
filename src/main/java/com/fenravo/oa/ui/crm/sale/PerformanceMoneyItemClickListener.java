/*
 * Opens SDPerformanceDetailActivity for the tapped money record, passing the record's pfeId as the
 * "pfeId" extra.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.PerforMoneyEntity;

class PerformanceMoneyItemClickListener implements AdapterView.OnItemClickListener {
    final PerformanceMoneyFragment fragment;

    PerformanceMoneyItemClickListener(PerformanceMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position also counts header rows, so the header count is subtracted to get
        // the adapter index. With one header, position 1 maps to data item 0.
        fragment.getActivity().startActivity(new Intent(
                fragment.getActivity(),
                SDPerformanceDetailActivity.class).putExtra(
                "pfeId",
                ((PerforMoneyEntity) fragment.adapter.getData().get(position - fragment.listView.getHeaderViewsCount())).getPfeId()));
    }
}

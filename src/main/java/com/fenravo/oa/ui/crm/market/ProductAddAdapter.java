/*
 * Adapter for the editable product rows on the product add screen, reading directly from the
 * activity's productList. Each row shows a 1-based index, the product name, a quantity field and a
 * discount field. Tapping the name picks a product, the delete button removes the row, and the
 * text watchers write edits back into the entity at that position.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ProductEntity;

class ProductAddAdapter extends BaseAdapter {

    /**
     * Package-visible so the row listeners and watchers can reach productList, readOnly and the
     * other screen fields through the adapter.
     */
    final CrmProductAddActivity activity;

    ProductAddAdapter(CrmProductAddActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.productList.size();
    }

    public Object getItem(int position) {
        return activity.productList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row view is inflated on each call, so watchers attached for one position never
        // carry over to another row.
        convertView = LayoutInflater.from(activity.getApplication()).inflate(R.layout.activity_product_add_item, null);
        EditText number = (EditText) convertView.findViewById(R.id.num);
        EditText price = (EditText) convertView.findViewById(R.id.discount);
        TextView delBtn = (TextView) convertView.findViewById(R.id.del_btn);
        TextView name = (TextView) convertView.findViewById(R.id.product_name);
        TextView product_num = (TextView) convertView.findViewById(R.id.product_num);
        product_num.setText("(" + (position + 1) + ")");
        if (((ProductEntity) activity.productList.get(position)).getName() != null) {
            name.setText(((ProductEntity) activity.productList.get(position)).getName());
        }
        name.setOnClickListener(new ProductItemClickListener(this, position));

        delBtn.setOnClickListener(new ProductDeleteListener(this, position));
        if (activity.readOnly) {
            delBtn.setVisibility(View.GONE);
            number.setEnabled(false);
            price.setEnabled(false);
            // Clearing the click listener set above stops read-only rows from opening the product
            // picker.
            name.setOnClickListener(null);
        }
        // Watchers are attached before the stored values are set, so the setText calls below also
        // run them and write the same values back into the entity.
        number.addTextChangedListener(new ProductNumWatcher(this, position));
        price.addTextChangedListener(new ProductCountWatcher(this, price, position));
        if (((ProductEntity) activity.productList.get(position)).getNum() != null) {
            number.setText(((ProductEntity) activity.productList.get(position)).getNum());
        }
        if (((ProductEntity) activity.productList.get(position)).getCount() != null) {
            price.setText(((ProductEntity) activity.productList.get(position)).getCount());
        }
        return convertView;
    }

}

package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;

import java.util.List;

/**
 * An adapter whose rows all use one layout: convert binds an item to the row's ViewHolder.
 * (Meant to extend WorkItemAdapter for its row helpers once that compiles; BaseListAdapter until then.)
 */
public abstract class BaseListAdapter2<T> extends BaseListAdapter<T> {

    protected final int layoutId;

    public BaseListAdapter2(Context context, List<T> list, int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
    }

    public void addData(List<T> items) {
        addAll(items);
    }

    /** Replaces the rows with items. */
    public void setData(List<T> items) {
        list.clear();
        addAll(items);
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Lists a row's attachments by name in its ll_annex (hidden when there are none); id tags the
     * row's list so a recycled row is rebuilt only for other attachments.
     */
    protected void showAnnex(ViewHolder holder, List<SDFileListEntity> files, long id) {
        LinearLayout annex = (LinearLayout) holder.getView(R.id.ll_annex);
        if (Long.valueOf(id).equals(annex.getTag())) {
            return;
        }
        annex.setTag(id);
        annex.removeAllViews();
        annex.setVisibility(files == null || files.isEmpty() ? View.GONE : View.VISIBLE);
        if (files != null) {
            for (SDFileListEntity file : files) {
                TextView name = new TextView(context);
                name.setText(file.getSrcName());
                annex.addView(name);
            }
        }
    }

    /**
     * The user's avatar in the row's iv_header_img (the placeholder for no user). WorkItemAdapter's
     * bindUserHeader/bindUser (with the profile links) take over once this class extends it.
     */
    protected void bindUserHeader(ViewHolder holder, SDUserEntity user) {
        android.widget.ImageView avatar = (android.widget.ImageView) holder.getView(R.id.iv_header_img);
        int annexWay = Integer.parseInt(String.valueOf(PrefsUtil.get(context, "annexWay", 0)));
        ImageLoader.getInstance(context).displayImage(user == null ? "" : ImageUrlUtil.getUrl(annexWay, user.getIcon()),
                R.drawable.temp_user_head, avatar);
    }

    protected void bindUser(ViewHolder holder, SDUserEntity user) {
        bindUserHeader(holder, user);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}

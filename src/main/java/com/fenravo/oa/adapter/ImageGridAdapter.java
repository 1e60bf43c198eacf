/*
 * Grid adapter for a post's images. Each cell loads a thumbnail URL built from the entity's own
 * annexWay and pathSmall. Tapping a cell opens SDBigImagePagerActivity over every image in files,
 * starting at the tapped position.
 */
package com.fenravo.oa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.ui.SDBigImagePagerActivity;
import com.fenravo.oa.util.ImageUrlUtil;

import java.util.List;

class ImageGridAdapter extends BaseListAdapter2<SDFileListEntity> {
    /**
     * The set the pager browses. bindImages passes the same list as the grid items, so a cell's
     * position is also its index here.
     */
    private final List files;

    public ImageGridAdapter(WorkItemAdapter outer, Context context, List<SDFileListEntity> list,
                            int itemLayoutId, List files) {
        super(context, list, itemLayoutId);
        this.files=files;
    }

    @Override
    public void convert(ViewHolder holder, SDFileListEntity item, int position) {
        holder.setImageUrl(R.id.iv_img, ImageUrlUtil.getUrl(
                item.getAnnexWay(), item.getPathSmall()));
        holder.setOnClickListener(R.id.iv_img, new ImageClickListener(item, position));
    }
    //GridView里图片的点击事件
    private class ImageClickListener implements View.OnClickListener {
        private final SDFileListEntity file;
        private final int position;

        public ImageClickListener(SDFileListEntity file, int position) {
            this.file=file;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            // Builds parallel full-size and thumbnail URL arrays with one slot per entry in files,
            // and every URL uses the tapped file's annexWay. With 4 files and the third cell
            // tapped, the pager gets two arrays of length 4 and image_index 2.
            String[] bigUris = new String[files.size()];
            String[] mSmallUris = new String[files.size()];
            for (int i = 0; i < files.size(); i++) {
                bigUris[i] = ImageUrlUtil.getUrl(file
                        .getAnnexWay(), ((SDFileListEntity)files.get(i)).getPath());
                mSmallUris[i] = ImageUrlUtil.getUrl(file
                        .getAnnexWay(), ((SDFileListEntity)files.get(i)).getPathSmall());
            }
            Intent intent = new Intent(context,
                    SDBigImagePagerActivity.class);
            intent.putExtra("big_img_uris", bigUris);
            intent.putExtra("small_img_uris", mSmallUris);
            // The pager is opened in view-only mode, with deletion turned off.
            intent.putExtra("is_need_del", false);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }
}

/*
 * Keeps two lists of image addresses. bigImageUris holds the images still shown and is read by the
 * indicator. givenUris is a fixed copy of the list as received. A delete removes the current entry
 * from the shown lists and records its original index, which indexInGiven recovers by skipping
 * indices already deleted. finish returns RESULT_OK with those indices, whether Back or the last
 * delete ended the screen.
 */
package com.fenravo.oa.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pages through images in full size ("big_img_uris", thumbnails "small_img_uris", starting at
 * "image_index"). Unless "is_need_del" is false, the shown image can be removed; Back hands the
 * removed indices (of the list as given) back in "delete_data".
 */
public class SDBigImagePagerActivity extends BaseActivity {

    List<String> bigImageUris;
    List<String> smallImageUris;
    String currentImageUri;
    ViewPager viewPager;
    TextView indicatorText;
    private List<String> givenUris;
    private final ArrayList<Integer> deleted = new ArrayList<Integer>();

    @Override
    protected int getLayoutId() {
        return R.layout.sd_big_image_pager;
    }

    @Override
    protected void initViews() {
        String[] big = getIntent().getStringArrayExtra("big_img_uris");
        String[] small = getIntent().getStringArrayExtra("small_img_uris");
        // Copied into an ArrayList because Arrays.asList is fixed-size and onClick removes from
        // this list.
        bigImageUris = new ArrayList<String>(big == null ? new ArrayList<String>() : Arrays.asList(big));
        smallImageUris = small == null ? null : new ArrayList<String>(Arrays.asList(small));
        // Taken before any delete, so original indices stay stable while bigImageUris shrinks.
        givenUris = new ArrayList<String>(bigImageUris);
        viewPager = (ViewPager) findViewById(R.id.vp_big_image);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        viewPager.setAdapter(new BigImagePagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new BigImagePageChangeListener(this));
        // A negative index is clamped to 0.
        int index = Math.max(0, getIntent().getIntExtra("image_index", 0));
        viewPager.setCurrentItem(index);
        showIndicator(index);
        View delete = findViewById(R.id.tv_delete_image);
        delete.setVisibility(getIntent().getBooleanExtra("is_need_del", true) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        setLeftIcon(R.drawable.folder_back);
    }

    private void showIndicator(int position) {
        // currentImageUri is null when no image remains.
        currentImageUri = bigImageUris.isEmpty() ? null : bigImageUris.get(position);
        indicatorText.setText(getString(R.string.viewpager_indicator, position + 1, bigImageUris.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete_image && !bigImageUris.isEmpty()) {
            int position = viewPager.getCurrentItem();
            // Mapped before the removal, while position still counts only the images that remain.
            deleted.add(indexInGiven(position));
            bigImageUris.remove(position);
            // The thumbnail list may be absent or shorter, so only an existing entry at the same
            // position is removed.
            if (smallImageUris != null && position < smallImageUris.size()) {
                smallImageUris.remove(position);
            }
            // Deleting the last image closes the screen, and finish reports the deletions.
            if (bigImageUris.isEmpty()) {
                finish();
                return;
            }
            viewPager.getAdapter().notifyDataSetChanged();
            // Removing the last page leaves position past the end, so it is clamped: deleting
            // position 2 of 3 leaves 2 images and shows position 1.
            showIndicator(Math.min(position, bigImageUris.size() - 1));
        }
    }

    /** The index in the list as given of the image now at position. */
    private int indexInGiven(int position) {
        int seen = -1;
        for (int i = 0; i < givenUris.size(); i++) {
            // Deleted indices are skipped without counting. Example: with four images given and
            // index 1 deleted, position 1 counts 0 at index 0, skips 1, counts 1 at index 2, and
            // returns 2.
            if (!deleted.contains(i) && ++seen == position) {
                return i;
            }
        }
        // Reached only when position lies past the remaining images, and then the position itself
        // is returned.
        return position;
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Indices of the list as given, in the order deleted. The list is empty when nothing was
        // deleted.
        data.putIntegerArrayListExtra("delete_data", deleted);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }
}

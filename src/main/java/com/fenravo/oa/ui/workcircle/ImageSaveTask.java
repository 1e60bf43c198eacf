/*
 * Adds a photo to the composer as an AsyncTask in three steps. onPreExecute shows a placeholder
 * thumbnail in addImgView and makes that view visible. doInBackground calls the activity's
 * loadImage off the main thread. onPostExecute registers the file with the media store, shows the
 * real image, appends the path to imgPaths and reports the whole list through onImagesSelected.
 * The path is appended only after the load finishes, so imgPaths does not count a task that is
 * still running.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import com.easemob.chatuidemo.video.util.AsyncTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.core.ImageLoader;

class ImageSaveTask extends AsyncTask
{
    final SendMsgBaseActivity activity;
    final SimpleDraweeView imageView;
    final String path;


    ImageSaveTask(SendMsgBaseActivity activity, SimpleDraweeView imageView,
            String path)
    {
        this.activity = activity;
        this.imageView = imageView;
        this.path = path;
    }


    @Override protected Object doInBackground(Object[] params)
    {
        // 耗时操作
        activity.loadImage(path, imageView);

        return null;
    }


    @Override protected void onPreExecute()
    {
        ImageLoader.getInstance(activity).displayImage(R.drawable.load_img_init, imageView);
        activity.addImgView.addItemView(imageView);
        activity.addImgView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onPostExecute(Object o)
    {
        // 通知系统相册
        addToGallery(path);

        // 显示到布局
        ImageLoader.getInstance(activity).displayImage(path, R.drawable.load_img_init, imageView);
        activity.imgPaths.add(path);
        activity.onImagesSelected(activity.imgPaths);
    }


    /**
     * 通知系统相册
     */
    private void addToGallery(String path)
    {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,
                path.substring(path.lastIndexOf("/") + 1));
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED,
                System.currentTimeMillis());
        // Inserting a row into the external images table lets gallery apps list the file.
        activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}

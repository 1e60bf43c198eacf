package com.fenravo.oa.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * One page of SDBigImagePagerActivity: the image at "big_img_uri" (a local path or an address).
 */
public class BigImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String uri = getArguments() == null ? null : getArguments().getString("big_img_uri");
        if (uri != null) {
            image.setImageURI(uri.startsWith("/") ? Uri.fromFile(new File(uri)) : Uri.parse(uri));
            image.setTag(uri);
        }
        return image;
    }
}

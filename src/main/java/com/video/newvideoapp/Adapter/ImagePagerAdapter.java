/*
 * Gives a ViewPager one ImageView per file path in the list. The pager creates a page when it
 * needs it and removes that page when it drops it. The list is held, not copied.
 */
package com.video.newvideoapp.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * One page per image path, showing that image.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> list;

    public ImagePagerAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object for each page is the ImageView itself, so a view matches only the object
        // that instantiateItem returned for it.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // Glide loads the path as a local file and fills the view once the decode completes.
        Glide.with(activity).load(new File(list.get(position))).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView that instantiateItem added, so removing it undoes that add.
        container.removeView((View) object);
    }
}

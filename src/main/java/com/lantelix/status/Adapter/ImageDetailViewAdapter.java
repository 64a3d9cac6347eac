/*
 * Pager adapter that shows each list entry as one page, either as an image loaded through Glide
 * when contentType is 0 or as plain text for any other value. Each new page is also stored in a
 * static field, so other code can reach the most recently created view. getItemPosition reports
 * every page as changed, so the pager rebuilds all pages whenever the data set is reported as
 * changed.
 */
package com.lantelix.status.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lantelix.status.R;

import java.util.ArrayList;

public class ImageDetailViewAdapter extends PagerAdapter {

    /**
     * Overwritten by every image page instantiated, and ViewPager also builds neighbouring pages
     * ahead of time, so this is not necessarily the page on screen.
     */
    public static ImageView imageView;
    Context c;
    public static RelativeLayout relativeLayout;
    public String savedPath = "";
    public static TextView textView;
    private ArrayList<Object> list;
    /**
     * Fixed at construction, so destroyItem can cast pages back to the same view type that
     * instantiateItem created.
     */
    private int contentType = 0;

    public ImageDetailViewAdapter(Context c,ArrayList<Object> list, String savedPath, int contentType)
    {
        this.list = list;
        this.savedPath = savedPath;
        this.contentType = contentType;
        this.c = c;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, so a page matches only when it is that exact
        // view.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and recreates them all.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {


        if(contentType==0){
            imageView = new ImageView(container.getContext());
            relativeLayout = new RelativeLayout(container.getContext());
            System.out.println(" savedPath "+savedPath);
            // Entries must be Strings in both modes; any other element type makes this cast throw.
            String file_str = (String) list.get(position);
            Glide.with(container.getContext())
                    .load(file_str)
                    .apply(RequestOptions.placeholderOf(R.drawable.loadinggif))
                    .into(imageView);
            container.addView(imageView);
            return imageView;

        }else{
            textView = new TextView(container.getContext());
            String file_str = (String) list.get(position);
            textView.setText(file_str);
            container.addView(textView);
            return textView;

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        if(contentType==0){
            container.removeView((ImageView) object);
        }else{
            container.removeView((TextView) object);
        }
    }
}

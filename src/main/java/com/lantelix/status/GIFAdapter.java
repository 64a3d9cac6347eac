/*
 * Binds a list of image URLs to a RecyclerView, swapping in ad rows at positions derived from
 * ShowVideo.dividertarget. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and ViewHolder looks up only that layout's views. onBindViewHolder either loads
 * an ad into the container or loads the image with Glide and wires buttons that open ImageDetail,
 * share, save or set a wallpaper. The item count equals the list size, so an ad row takes the
 * place of the list element at its index rather than adding a row.
 */
package com.lantelix.status;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConstants;

import java.util.ArrayList;

public class GIFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Elements are read as String URLs; any other type throws a ClassCastException on bind or
     * click.
     */
    public ArrayList<Object> arrayList;


    /**
     * View type codes; the two must differ, since onCreateViewHolder and ViewHolder both branch on
     * them.
     */
    public static int viewtypead=1;
    public static int viewtypeitem =2;



    private Activity activity;

    public GIFAdapter(Activity activity, ArrayList<Object> arrayList) {

        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Any view type other than the ad code gets the item layout.
        if(viewType==viewtypead)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_freg, parent, false);
        else
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_one_item, parent, false);



        return new ViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(final int position) {

        // ad slots sit at multiples of dividertarget and at remainder 10
        if (position != 0 && position% ShowVideo.dividertarget == 0) {

            return viewtypead;
        }    if (position != 0 && position% ShowVideo.dividertarget == 10) {

            return viewtypead;
        }

        return viewtypeitem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mholder=(ViewHolder) holder;

        int viewType=getItemViewType(position);

        // A fresh AdSetup is made on every bind, so an ad row loads its ad again each time it is
        // bound.
        AdSetup adSetup=new AdSetup();
        if(viewType==viewtypead)
        {
            // Remainders 0 and 10 exclude each other, so each ad row gets exactly one format: a
            // 120-high native banner at multiples, a medium rectangle at remainder 10.
            if(position != 0 && position% ShowVideo.dividertarget==0)
            {
                adSetup.loadFbBannerNative(activity,mholder.adshow, NativeBannerAdView.Type.HEIGHT_120, AdsConstants.FB_NATIVEBANNER_ONE_ID);

            }     if(position != 0 && position% ShowVideo.dividertarget==10)
            {
                adSetup.loadFbMediumRectangle(activity,mholder.adshow,AdsConstants.FB_MEDIUMRECTANGLE_ONE_ID);

            }
        }




        // Item rows use the views found only for the item layout; in ad rows those fields stay
        // null.
        if(viewType==viewtypeitem) {
            final ShowVideo showVideo=new ShowVideo();
            mholder.img.setVisibility(View.VISIBLE);

            // The URL at this index is loaded with a loading placeholder and center cropping.
            Glide.with(mholder.img.getContext()).load((String) arrayList.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("image_error_bitmap",e+"");
                            // Returning false in both callbacks lets Glide carry on with its
                            // normal error and display handling; the listener only logs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("image_error_bitmap","done");
                            return false;
                        }
                    })
                    .apply(RequestOptions.placeholderOf(R.drawable.loadinggif).centerCrop())
                    .into(mholder.img);

            mholder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The clicked position and URL go to ImageDetail, marked as not saved with an
                    // empty saved path.
                    Intent intent = new Intent(activity, ImageDetail.class).putExtra("position", position);
                    intent.putExtra("curimage", (String) arrayList.get(position));
                    intent.putExtra("savedPath","");
                    intent.putExtra("isSaved",false);


                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);

                }
            });

            mholder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share passes 1 and wallpaper passes 2 to the ShowVideo helper created for
                    // this row.
                    showVideo.picasohelp(activity,(String) arrayList.get(position),1);
                }
            });

            mholder.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Saving takes the URL, not the displayed drawable, so it does not wait for
                    // Glide.
                    new Alldid.SaveImageNGIF(activity).execute((String) arrayList.get(position));
                }
            });

            mholder.wallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showVideo.picasohelp(activity,(String) arrayList.get(position),2);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Counts every list element, ad slots included.
        return arrayList.size();
    }

    /**
     * Holds either the ad container or the image and its three buttons, depending on the view type
     * given at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private RelativeLayout share,save,wallpaper;
        private RelativeLayout adshow;
        NativeAdLayout nativeAdLayout;



        TemplateView templateView;


        public ViewHolder(View view,int viewType) {
            super(view);

            if(viewType==viewtypead)
            {
                adshow=view.findViewById(R.id.adshow);
            }
            else
            {
            img=view.findViewById(R.id.img);
                save=view.findViewById(R.id.save);

            share=view.findViewById(R.id.share);

            wallpaper= view.findViewById(R.id.wallpaper);}
        }
    }
    /**
     * Reads the State flag from the Favourite preferences, true when it has never been written.
     */
    private boolean readState() {
        SharedPreferences dataStorage = activity.getSharedPreferences("Favourite", Activity.MODE_PRIVATE);
        return dataStorage.getBoolean("State", true);
    }

    private void saveState(boolean setState) {
        SharedPreferences dataStorage = activity.getSharedPreferences("Favourite", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = dataStorage.edit();
        editor.putBoolean("State", setState);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }
}

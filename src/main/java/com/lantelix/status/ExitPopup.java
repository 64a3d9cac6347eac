/*
 * Shows one image from a list in a transparent dialog with a banner ad and buttons to share,
 * download or set it as wallpaper. showExitPopup stores the list and context, starts an
 * asynchronous Picasso load through picasohelp, and wires the buttons. The load callback fills
 * bitmapforuse, which both share and wallpaper read, so those two buttons only act once the image
 * has arrived. share and SetWallpaper use the context saved by showExitPopup, so showExitPopup
 * must run first.
 */
package com.lantelix.status;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.lantelix.status.AdsUtil.AdSetup;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ExitPopup {

    String currentimage;
    Dialog dialog;

    ImageView imageView;
    private LinearLayout adView;

    private RelativeLayout nativeAdContainer;

    public ArrayList<Object> arrayList_here;


    RelativeLayout adshow;
    Context contexthere;
    Bitmap bmp;

    InterstitialAd interstitialAd;

    /**
     * Pos must be a valid index and the element there a String, or get or the cast throws before
     * the dialog appears.
     */
    public void showExitPopup(final Activity context, final ArrayList<Object> arrayList_here, final int Pos) {

         dialog = new Dialog(context);

        dialog.setContentView(R.layout.fullscreen_image);

        this.arrayList_here=arrayList_here;
        this.contexthere=context;

        this.currentimage = (String) this.arrayList_here.get(Pos);

        imageView=dialog.findViewById(R.id.imageshow);

        // The load runs asynchronously; until its callback fires, bitmapforuse keeps its earlier
        // value, null for a fresh popup.
        picasohelp(context,currentimage);


        adshow=dialog.findViewById(R.id.adshow);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AdSetup adSetup = new AdSetup();

        adSetup.loadBanner(context,adshow,true);



        final RelativeLayout share=  dialog.findViewById(R.id.share);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bitmapforuse!=null) {
                    // Below Android 6.0 permissions are granted at install, so sharing proceeds
                    // without a runtime check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                        share(bitmapforuse);

                    } else if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        share(bitmapforuse);

                    } else if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When the permission is missing, this click only requests it with request
                        // code 6 and does not share.
                        context.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);


                    }
                }
                else
                {
                    Toast.makeText(context,"Generating Image Please Wait",Toast.LENGTH_LONG).show();
                }
            }
        });

        RelativeLayout download=  dialog.findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving works from the URL itself, so unlike share and wallpaper it does not wait
                // for the bitmap.
                new Alldid.SaveImageNGIF(context).execute((String) arrayList_here.get(Pos));
            }
        });

        RelativeLayout wall= dialog.findViewById(R.id.setwallpaper);

        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the full-size loaded bitmap, not the scaled copy shown in the view. Like
                // share, it waits for the image to arrive.
                if (bitmapforuse != null) {
                    SetWallpaper(bitmapforuse);
                } else {
                    Toast.makeText(context, "Generating Image Please Wait", Toast.LENGTH_LONG).show();
                }
            }
        });




        // The current window attributes are copied first so that only width and height change,
        // both set to wrap the content.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);




        dialog.show();
    }


    /**
     * Writes the bitmap as a PNG to image.png in the app's external cache, replacing any earlier
     * file, then offers it through a chooser with a store link as the text.
     */
    public void share(Bitmap bitmap)
    {
        File file = new File(contexthere.getExternalCacheDir() + "/"
                + "image.png");

        try {
            FileOutputStream out = new FileOutputStream(file);
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();



            String strAppLink = "https://play.google.com/store/apps/details?id=" + contexthere.getPackageName();

            Intent sharingIntent = new Intent(
                    Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, strAppLink);

            // From Android 7.0 a file URI handed to another app throws, so the file is exposed
            // through the FileProvider authority instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharingIntent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(contexthere, contexthere.getString(R.string.file_provider_authority), file));
            } else {
                sharingIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile(file));
            }

            contexthere.startActivity(Intent.createChooser(sharingIntent,
                    "Share Image using"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(contexthere, "Image Failed to Share", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the system wallpaper with the bitmap; on IOException the trace is printed and no
     * toast is shown.
     */
    public void SetWallpaper(Bitmap mbitmap) {
        try {
            WallpaperManager.getInstance(contexthere).setBitmap(mbitmap);
            Toast.makeText(contexthere, "Wallpaper Changed Successfully", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    Bitmap bitmapforuse;
    // Picasso holds its target weakly, so the popup keeps it for as long as it is shown.
    Target target;
    /**
     * Loads path with Picasso into a target held in a field; success stores the full bitmap for
     * share and wallpaper and shows a scaled copy.
     */
    public void picasohelp(final Context context, String path)
    {

        Picasso.get().load(path)
                .into(target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap mbitmap, Picasso.LoadedFrom from) {
                        try {

                            bitmapforuse = mbitmap;
                            // The copy is sized to 90% of MainActivity's width and 70% of its
                            // height, so 1080 by 1920 gives 972 by 1344; the aspect ratio is not
                            // kept, and filter false scales without smoothing.
                            int w = MainActivity.width * 90 / 100;
                            int h = MainActivity.height * 70 / 100;
                            imageView.setImageBitmap(Bitmap.createScaledBitmap(mbitmap, w, h, false));


                        }
                        catch (Exception e) {
                            Toast.makeText(context,"Image Failed to Load",Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // On failure only a log entry is written; bitmapforuse keeps its earlier
                        // value, so for a fresh popup the buttons keep showing the wait toast.
                        Log.d("image_error_bitmap",errorDrawable+"");
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // Picasso calls this before the request starts, so the wait toast appears
                        // at the start of a load.
                        Toast.makeText(context,"Generating Image Please Wait",Toast.LENGTH_LONG).show();

                    }
                });

    }


}

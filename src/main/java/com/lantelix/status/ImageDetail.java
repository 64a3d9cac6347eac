/*
 * Shows one status image full screen over a blurred copy of itself, and offers share, save and
 * set-as-wallpaper from the options menu. onCreate reads the image path or URL from the intent and
 * starts LoadImageTask. That task decodes the image with Glide off the main thread, then, back on
 * the main thread, stores the result in bitmap_image and fills the two views. Share and wallpaper
 * read bitmap_image, so they work only after that task has succeeded; save hands the path to
 * Alldid.SaveImageNGIF instead.
 */
package com.lantelix.status;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jackandphantom.blurimage.BlurImage;
import com.lantelix.status.Adapter.ImageDetailViewAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDetail extends AppCompatActivity {
    public static boolean adshow_or_not = true;
    public static boolean delay_or_not = true;
    Toolbar toolbar;
    Button status, save, share;
    RelativeLayout adContainer;
    CardView adwala;
    String savedPath;

    ShowVideo showVideo;
    boolean isSaved = false;
    RelativeLayout adcover;
    private LinearLayout adView;
    private RelativeLayout nativeAdContainer;
    String currentimage;
    int position;
    String currentImage = "";
    Bitmap bitmap_image;
    private ViewPager pager;
    private ImageDetailViewAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_view);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Your Selection");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // The intent extras are "position", "curimage" (the image path or URL) and "isSaved";
        // position falls back to 0 and isSaved to false when they are absent.
        position = intent.getIntExtra("position", 0);
        currentImage = intent.getStringExtra("curimage");
        isSaved = intent.getBooleanExtra("isSaved", false);
        // LoadImageTask is a non-static inner class, so it writes bitmap_image and looks up this
        // activity's views directly.
        new LoadImageTask(ImageDetail.this).execute(currentImage);
    }


    private void setStatusImage(String currentImage) {
        // Delegates to Alldid.setImageStatus, passing the application context rather than the
        // activity.
        Alldid.setImageStatus(currentImage, getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.share_save, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem option) {
        int id = option.getItemId();
        if (id == android.R.id.home) {
            // Home in the action bar behaves like the back key and consumes the event.
            super.onBackPressed();
            return true;
        }
        if (id == R.id.share) {
            // bitmap_image is still null while LoadImageTask runs or if decoding failed. In that
            // case only a toast is shown.
            if (bitmap_image != null) {
                // Runtime permissions exist only from Android 6.0 (M), so older versions share at
                // once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    share(bitmap_image);
                } else {
                    if (ImageDetail.this.
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        share(bitmap_image);
                    } else if (ImageDetail.this.
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Asks for read access with request code 6; this branch only requests the
                        // permission and does not call share itself.
                        ImageDetail.this.requestPermissions(new
                                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                6);
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Generating Image Please Wait", Toast.LENGTH_LONG).show();
            }

        }
        if (id == R.id.save) {
            // Saving works from the image path or URL, not the decoded bitmap, so it does not wait
            // for LoadImageTask.
            new Alldid.SaveImageNGIF(getApplicationContext()).execute(currentImage);
        }
        if (id == R.id.wallpaper) {
            // Like share, it waits for LoadImageTask's bitmap.
            if (bitmap_image != null) {
                SetWallpaper(bitmap_image);
            } else {
                Toast.makeText(getApplicationContext(), "Generating Image Please Wait", Toast.LENGTH_LONG).show();
            }
        }
        // The share, save and wallpaper branches do not return true themselves, so their result
        // comes from the superclass.
        return super.onOptionsItemSelected(option);
    }




    public void share(Bitmap bitmap) {
        // Writes to a fixed name in the app's external cache, so each share overwrites the
        // previous image.png.
        File file = new File(
                this.getExternalCacheDir() + "/image.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(
                    file);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    out);
            out.flush();
            out.close();
            // The message text is a store link built from this app's package name, sent alongside
            // the image.
            String appLink=  "https://play.google.com/store/apps/details?id="+getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT,appLink);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        this, getString(R.string.file_provider_authority), file));
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            startActivity(Intent.createChooser(shareIntent, "Share Image using"));
        } catch (Exception e) {
            // Any failure while writing or sharing is only printed; no chooser opens and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    public void SetWallpaper(Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager
                .getInstance(getApplicationContext());

        try {
            // Replaces the system wallpaper with the full-size decoded bitmap; the success toast
            // appears only if setBitmap returns without an IOException.
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(this, "Wallpaper Changed Successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads one image into a Bitmap in the background; its single String parameter is the path or
     * URL.
     */
    class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        public Context context;

        public LoadImageTask(Context context) {
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String url = strings[0];
            Bitmap bmp = null;
            try {
                // SIZE_ORIGINAL asks Glide for the image at its own pixel size rather than a
                // view's size, and get() blocks until decoding ends, which is why this runs in
                // doInBackground.
                bmp = Glide.with(context).asBitmap().load(url).into(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).get();

            } catch (Exception e) {
                // On failure null is returned. onPostExecute then leaves the views as they are,
                // bitmap_image stays null, and a toast says so.
                return null;
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // Assigned first, so that share and wallpaper can use the bitmap from here on.
                bitmap_image = bitmap;
                RelativeLayout background = findViewById(R.id.relativeBack);
                // The sharp bitmap becomes the centre image's background, and a blurred copy at
                // intensity 2 fills the relativeBack layout behind it.
                BitmapDrawable center = new BitmapDrawable(bitmap_image);
                Bitmap blurbitmap = BlurImage.with(getApplicationContext())
                        .load(bitmap_image)
                        .intensity(2)
                        .Async(true)
                        .getImageBlur();
                BitmapDrawable blur = new BitmapDrawable(blurbitmap);
                background.setBackground(blur);
                ImageView image = findViewById(R.id.image_center);
                image.setBackground(center);
            } else {
                Toast.makeText(context, "Image Failed to Load", Toast.LENGTH_SHORT).show();
            }
        }
    }



}

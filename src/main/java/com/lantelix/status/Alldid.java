package com.lantelix.status;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saving an image of the lists, and handing one to WhatsApp as a status.
 */
public class Alldid {

    /**
     * Run with one image URL: saves its bytes as they are, a .gif stays a .gif, in the
     * shareDirectory folder of external storage, then says in a toast whether it worked.
     */
    static class SaveImageNGIF extends AsyncTask<String, Void, File> {
        private final Context context;

        SaveImageNGIF(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... urls) {
            try {
                String url = urls[0];
                File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.shareDirectory));
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + "_" + url.substring(url.lastIndexOf('/') + 1));
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            Toast.makeText(context, file != null ? "Image Saved in " + file.getParent() : "Image Not Saved, Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the image's link to WhatsApp, where it can be posted as a status.
     */
    static void setImageStatus(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp")
                .putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, "Share Image using").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

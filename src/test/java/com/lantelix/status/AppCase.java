package com.lantelix.status;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a content server that serves files each test makes, started as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File content;
    Host host;

    @Before
    public void startHost() throws Exception {
        // A new process starts with these statics at their first values.
        java.lang.reflect.Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Spalash.active = true;
        ShowVideo.adoff = false;
        ShowVideo.separateAdCount = 0;
        Open_Status.adclickcoun = 0;
        com.lantelix.status.Fregment.FregTrending.adclickcoun = 0;
        com.lantelix.status.Fregment.FregFellings.adclickcoun = 0;
        content = folder.newFolder("content");
        host = new Host(content);
    }

    @After
    public void stopHost() {
        host.server.stop();
        Glide.tearDown();
    }

    /** A solid-colour PNG at the path under the content root. */
    File image(String path, int color) throws IOException {
        File file = new File(content, path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The video feed: count clips, each a video file with its thumbnail. */
    void feed(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            image("video/feed/clip" + i + ".png", 0xFF000000 | (i * 0x203040));
            try (FileOutputStream out = new FileOutputStream(new File(content, "video/feed/clip" + i + ".mp4"))) {
                out.write(new byte[2000 + i]);
            }
        }
    }

    /** A list answered at path + ".php" as {key: [count image URLs]}. */
    void list(String path, String key, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            image(path + "/" + key + "/img" + i + ".png", 0xFF000000 | (i * 0x401020));
        }
    }

    /** Launches the app and runs it until the activity of that type is the current screen. */
    <T extends Activity> T reach(Class<T> type) {
        host.launch();
        host.runUntil(() -> type.isInstance(host.current), 30000);
        return type.cast(host.current);
    }

    void grantStorage() {
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void click(View view) {
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}

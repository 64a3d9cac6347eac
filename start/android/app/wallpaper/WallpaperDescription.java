package android.app.wallpaper;

/**
 * For the host: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type, which
 * android-all 15 lacks, so WallpaperManager can't load without it. Nothing else uses it.
 */
public final class WallpaperDescription {
}

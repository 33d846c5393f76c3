// Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35's android-all lacks; without
// it WallpaperManager.getInstance fails with NoClassDefFoundError in tests. Tests only.
package android.app.wallpaper;

public final class WallpaperDescription {
}

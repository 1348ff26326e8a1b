// Host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK-36 class, which SDK 35
// lacks, so without it any use of WallpaperManager fails with NoClassDefFoundError.
package android.app.wallpaper;

/**
 * It has no members, because the class only has to be loadable.
 */
public final class WallpaperDescription {}

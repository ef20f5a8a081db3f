/*
 * Test host shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in its methods, and the SDK 35 jar lacks it, so WallpaperManager can't load under Robolectric without
 * it. Nothing calls it.
 */
package android.app.wallpaper;

/**
 * Left empty: only its name has to resolve.
 */
public final class WallpaperDescription {
}

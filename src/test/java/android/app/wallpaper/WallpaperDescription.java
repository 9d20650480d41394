// Robolectric 4.18.1's shadow of WallpaperManager names this class, which SDK 35 lacks; without it
// WallpaperManager fails to load.
package android.app.wallpaper;

/**
 * Needs no members: only its presence lets the shadow class load.
 */
public class WallpaperDescription {
}

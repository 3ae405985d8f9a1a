/*
 * Pairs enter and exit animation ids for camera, language, screen and plain transitions under
 * short names, so callers need not reach into R directly.
 */
package app.ids;

/**
 * Animation resource ids.
 */
public final class AnimIds {
    public static final int cameraEnter = R.anim.gallaza_camera_enter;
    public static final int cameraExit = R.anim.gallaza_camera_exit;
    public static final int enter = R.anim.gallaza_enter;
    public static final int exit = R.anim.gallaza_exit;
    public static final int languageEnter = R.anim.gallaza_language_enter;
    public static final int languageExit = R.anim.gallaza_language_exit;
    public static final int screenEnter = R.anim.gallaza_screen_enter;
    public static final int screenExit = R.anim.gallaza_screen_exit;
}

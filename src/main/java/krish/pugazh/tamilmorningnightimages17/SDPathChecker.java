/*
 * Returns an absolute folder path, chosen anew on every call from the current external storage
 * state.
 */
package krish.pugazh.tamilmorningnightimages17;

import android.content.Context;
import android.os.Environment;

/**
 * Picks the folder that saving and sharing write to: the app's own Pictures folder on external
 * storage while that is mounted, else the app's internal files folder. The app needs no storage
 * permission for either, and both are made if missing.
 */
public class SDPathChecker {

    public static String DirectoryPath(Context context)
    {
        // Only MEDIA_MOUNTED counts, so read-only, removed or unmounted storage all fall back to
        // the internal files folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}

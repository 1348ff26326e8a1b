/*
 * Robolectric tests drive the real MainActivity and JComImageSh through intents, menu clicks and
 * the public button handlers. They then check the saved files, sent intents, dialogs, toasts and
 * wallpaper. Each test builds a fresh viewer with open or from the launcher's own tap, after the
 * @Before hook empties FileProvider's static root cache. sentIntent is the shared check for every
 * share path, and gifBytes supplies the expected bytes of a bundled GIF.
 */
package krish.pugazh.tamilmorningnightimages17;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JComImageShTest {

    @Before
    public void clearFileProviderRoots() throws Exception {
        // FileProvider keeps the roots of the first test's folders in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it must be made accessible first; if the field were absent,
        // getDeclaredField would throw and every test would fail in setup.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Sends the same three extras MainActivity does, but head points under an /x folder rather
     * than the real one; setup() runs the activity through create, start and resume.
     */
    private static JComImageSh open(String img) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JComImageSh.class)
                .putExtra("title", "cm" + img).putExtra("img", img).putExtra("head", "/x/Gifmorning" + img + ".gif");
        return Robolectric.buildActivity(JComImageSh.class, intent).setup().get();
    }

    /**
     * Takes the next started activity, which must be a chooser wrapping an ACTION_SEND of a GIF
     * whose text starts "Sweet Morning". It returns the inner intent so callers can check its
     * stream and package.
     */
    private static Intent sentIntent(JComImageSh sh) {
        Intent chooser = shadowOf(sh).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sweet Morning"));
        return send;
    }

    /**
     * Reads a raw resource whole, so saved files can be compared with it byte for byte.
     */
    private static byte[] gifBytes(int resId) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(resId)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void launcherOpensTappedGifInViewer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // setContentView(listView) makes the list the only child of the content frame, so child 0
        // is the list.
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(50, list.getCount());

        // Position 6 is the seventh row, so the viewer must get cm7 and show image 7 with mipmap
        // b7.
        list.performItemClick(null, 6, 6);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("cm7", intent.getStringExtra("title"));
        JComImageSh sh = Robolectric.buildActivity(JComImageSh.class, intent).setup().get();

        assertEquals(7, sh.imageNumber);
        assertEquals(R.mipmap.b7, sh.wallpaperResId);
        // Ion decodes the GIF once its drawable is drawn; the middle of GIF 7 is its shape's colour.
        Drawable gif = sh.imageView.getDrawable();
        gif.setBounds(0, 0, 48, 48);
        Bitmap shown = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // Draws and idles up to 100 times, 50 ms apart (about five seconds), until the centre
        // pixel is no longer transparent, since the frame does not arrive at once.
        for (int i = 0; i < 100 && shown.getPixel(24, 24) == 0; i++) {
            gif.draw(new Canvas(shown));
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(BitmapFactory.decodeResource(sh.getResources(), R.mipmap.b7).getPixel(24, 24), shown.getPixel(24, 24));
        ActionBar bar = sh.getSupportActionBar();
        assertEquals("GIF Good Morning", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The viewer must also make a public Pictures/Gif Morning folder, while its own
        // picturesDir equals SDPathChecker's choice.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gif Morning")
                .isDirectory());
        assertEquals(SDPathChecker.DirectoryPath(sh), sh.picturesDir);
    }

    @Test
    public void imgOutsideOneToFiftyShowsNothingAndSavesNothing() {
        JComImageSh sh = open("51");
        // img 51 is out of range, so imageNumber stays 0, and saving then shows no dialog and
        // writes no file.
        assertEquals(0, sh.imageNumber);
        shadowOf(sh).clickMenuItem(R.id.m2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, new File(sh.picturesDir).list().length);
    }

    @Test
    public void arrowsStepThroughAllFiftyAndStopAtEachEnd() {
        JComImageSh sh = open("1");
        // Going back from image 1 gives a toast and stays at 1.
        sh.backarrow(null);
        assertEquals("Image Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sh.imageNumber);

        for (int n = 2; n <= 50; n++) {
            sh.nextarrow(null);
            assertEquals(n, sh.imageNumber);
        }
        // The forty-nine forward steps raise no toast, so the count still holds only the first
        // one; the step past 50 adds the second.
        assertEquals(1, ShadowToast.shownToastCount());
        sh.nextarrow(null);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(50, sh.imageNumber);

        sh.backarrow(null);
        assertEquals(49, sh.imageNumber);
        // wallpaperResId tracks the arrows, so after 50 and one step back it is b49.
        assertEquals(R.mipmap.b49, sh.wallpaperResId);
    }

    @Test
    public void saveWritesTheGifAndReportsItsPath() throws Exception {
        JComImageSh sh = open("7");
        // With the empty target folder deleted, the first save must fail with a toast and no
        // dialog, so the viewer does not recreate the folder when saving.
        assertTrue(new File(sh.picturesDir).delete());
        shadowOf(sh).clickMenuItem(R.id.m2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image not saved"));

        // Once the folder exists again, Gifmorning7.gif is written there with b7's exact bytes,
        // and the success dialog quotes its full path.
        assertTrue(new File(sh.picturesDir).mkdir());
        shadowOf(sh).clickMenuItem(R.id.m2);
        File saved = new File(SDPathChecker.DirectoryPath(sh), "Gifmorning7.gif");
        assertArrayEquals(gifBytes(R.mipmap.b7), Files.readAllBytes(saved.toPath()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SUCCESS", shadowOf(dialog).getTitle().toString());
        assertEquals("Congrats :-)Image is saved at : " + saved.getAbsolutePath(), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void shareSendsTheSavedGifFromExternalStorage() throws Exception {
        // Forces storage to mounted, so picturesDir is the app's external Pictures folder, which
        // the final file check expects.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JComImageSh sh = open("12");
        // With the folder gone, neither share nor fbshare starts anything, even with
        // com.facebook.katana installed.
        assertTrue(new File(sh.picturesDir).delete());
        sh.share(null);
        assertNull(shadowOf(sh).getNextStartedActivity());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(sh.getPackageManager()).installPackage(facebook);
        sh.fbshare(null);
        assertNull(shadowOf(sh).getNextStartedActivity());

        assertTrue(new File(sh.picturesDir).mkdir());
        sh.share(null);

        // The stream is a content URI of the FileProvider authority rather than a file path, and
        // the GIF is still written to external Pictures.
        Uri stream = sentIntent(sh).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.example.tamilmorningnightimages17.provider", stream.getAuthority());
        File saved = new File(sh.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Gifmorning12.gif");
        assertArrayEquals(gifBytes(R.mipmap.b12), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareToOneAppNeedsItInstalled() throws Exception {
        JComImageSh sh = open("3");
        // Without com.whatsapp, whats shows the dialog and starts nothing; once installed, the
        // send names that package.
        sh.whats(null);
        assertEquals("Sorry, Whatsapp is not installed!\nplease install Whatsapp in your mobile",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(sh).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(sh.getPackageManager()).installPackage(whatsapp);
        sh.whats(null);
        Intent send = sentIntent(sh);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void wallpaperIsSetFromTheCurrentGif() {
        JComImageSh sh = open("7");
        // Steps from 7 to 8 first, so the wallpaper must come from the current image, b8, not the
        // one opened.
        sh.nextarrow(null);
        sh.wall(null);
        assertTrue(WallpaperManager.getInstance(sh).hasResourceWallpaper(R.mipmap.b8));
        assertEquals("Wallpaper is set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeReturnsToTheLauncherAndClosesTheViewer() {
        JComImageSh sh = open("5");
        // Menu item m1 must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP as its only flag and
        // also finish the viewer.
        shadowOf(sh).clickMenuItem(R.id.m1);
        Intent home = shadowOf(sh).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(sh.isFinishing());
    }
}

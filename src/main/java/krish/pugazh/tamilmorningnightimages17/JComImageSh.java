/*
 * Shows one of fifty bundled GIF images, picked by the "img" number in the launching intent, and
 * lets the user step back and forth, set it as wallpaper, save it to storage, or share it with any
 * app or with one named app. showImg records the current image in imageNumber and wallpaperResId.
 * The save, share and wallpaper actions read that state, so they act on whatever image was shown
 * last. Saving and sharing both call saveGif to write the GIF into picturesDir first, then use
 * that file's path. Banner and interstitial ads run alongside; the activity lifecycle methods
 * forward pause, resume and destroy to the banner.
 */
package krish.pugazh.tamilmorningnightimages17;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JComImageSh extends AppCompatActivity {

    /**
     * Ion draws the selected GIF into this view with animation on.
     */
    ImageView imageView;

    Bundle extras;

    /**
     * prevCaption and nextCaption both start as the "title" extra and are both set to "cm<n>"
     * after every move, so the arrows only work when the title has the form "cm1" to "cm50".
     */
    String caption, headPath, nextCaption, prevCaption;

    String shareText = "";
    /**
     * showImg first sets this to a resource URI; the share methods replace it with a FileProvider
     * URI to the saved file before sending.
     */
    Uri shareUri;

    String galleryPath;
    String uploadDir;
    String picturesDir;

    /**
     * Shared by every saveGif call; each call opens a new stream here and closes it after copying.
     */
    FileOutputStream outputStream;

    String folderName1;
    String folderName2;

    /**
     * Index i holds image number i+1; the rest of the class works with these 1-based numbers.
     */
    int[] images;

    /**
     * The 1-based number of the displayed image. While it is 0, no save or share loop finds a
     * match.
     */
    int imageNumber = 0;
    int wallpaperResId = 0;

    private InterstitialAd interstitialAd;

    AdView adView;

    @SuppressLint({"CutPasteId", "SdCardPath"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);

        mkNewDir_SDCard(); // To create Gif Morning folder in external storage.

        MainActivity.imageScreenCount++;

        imageView = findViewById(R.id.iw1);

        // The ads SDK is initialized before the banner and any interstitial request are built.
        MobileAds.initialize(this, getString(R.string.app_id));

        adMob_BannerAds();

        images = new int[]{R.mipmap.b1, R.mipmap.b2, R.mipmap.b3, R.mipmap.b4, R.mipmap.b5, R.mipmap.b6, R.mipmap.b7, R.mipmap.b8,
                R.mipmap.b9, R.mipmap.b10, R.mipmap.b11, R.mipmap.b12, R.mipmap.b13, R.mipmap.b14, R.mipmap.b15, R.mipmap.b16,
                R.mipmap.b17, R.mipmap.b18, R.mipmap.b19, R.mipmap.b20, R.mipmap.b21, R.mipmap.b22, R.mipmap.b23, R.mipmap.b24,
                R.mipmap.b25, R.mipmap.b26, R.mipmap.b27, R.mipmap.b28, R.mipmap.b29, R.mipmap.b30, R.mipmap.b31, R.mipmap.b32,
                R.mipmap.b33, R.mipmap.b34, R.mipmap.b35, R.mipmap.b36, R.mipmap.b37, R.mipmap.b38, R.mipmap.b39, R.mipmap.b40,
                R.mipmap.b41, R.mipmap.b42, R.mipmap.b43, R.mipmap.b44, R.mipmap.b45, R.mipmap.b46, R.mipmap.b47, R.mipmap.b48,
                R.mipmap.b49, R.mipmap.b50};

        // Only the 9th through 21st openings load an interstitial; for example, a count of 9 shows
        // one once it loads, and a count of 22 shows none.
        if(MainActivity.imageScreenCount >= 9 && MainActivity.imageScreenCount <= 21)
        {
            adMobInterstitial();
        }

        extras = getIntent().getExtras();
        caption = extras.getString("title");
        // The intent must carry "head", since building a File from a null path throws.
        headPath = extras.getString("head");

        nextCaption = caption;
        prevCaption = caption;

        String headName = new File(headPath).getName();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#FAFAFA'>GIF Good Morning</font>"));
        getSupportActionBar().setHomeButtonEnabled(true);

        if (extras != null)
        {

            // The "img" extra is a decimal string. For example, "7" matches at j = 6, so
            // showImg(7) runs. A value outside "1" to "50" shows nothing.
            for (int j = 0; j < images.length; j++)
            {
                if (extras.getString("img").equals(String.valueOf(j+1)))
                {
                    showImg(j+1);
                    break;
                }
            }
            // This replaces the folder that mkNewDir_SDCard set at the start of onCreate, so saved
            // GIFs go to the directory this call returns.
            picturesDir = SDPathChecker.DirectoryPath(this);
        }

    }   // onCreate Ends Here

    /**
     * Loads a banner into the ad12 view. The listener's callbacks do nothing.
     */
    public void adMob_BannerAds()
    {
        adView = findViewById(R.id.ad12);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    @Override
    public void onPause() {

        // The banner can be null if the view lookup failed, so each lifecycle call checks it
        // first.
        if(adView != null)
        {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        if(adView != null)
        {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {

        if(adView != null)
        {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Each call builds a new interstitial, replacing the previous one, and shows it as soon as it
     * loads, so each call shows the ad at most once.
     */
    public void adMobInterstitial()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ins_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial()
    {
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    /**
     * Shows a ready interstitial. Otherwise it only asks for a load through newIns and shows
     * nothing now.
     */
    public void showIns(){

        if(interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show(); //Ad Show Method
        }
        else
        {
            newIns();
        }
    }

    public void newIns()
    {
        // Skipping the request while one is loading or already loaded avoids duplicate loads.
        // interstitialAd must already exist here.
        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    // Show images using path here
    public void showImg(int num)
    {

        // A linear scan that matches num to i+1, which works out to images[num-1] for num from 1
        // to 50. Any other num leaves all state unchanged.
        for(int i = 0; i < images.length; i++)
        {
            int m = i+1;
            if(num == m)
            {
                // The android.resource URI is built from the app's package name and the resource
                // id. ANIMATE makes Ion play the GIF frames rather than a still image.
                Ion.with(imageView)
                        .animateGif(AnimateGifMode.ANIMATE) // set this to ANIMATE in order to animate gifs
                        .load("android.resource://" + getPackageName() + "/" + images[i])
                        .withBitmapInfo();

                shareText = "Sweet Morning\nHave a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                // These values are what save, share and wall later act on.
                imageNumber = m;

                shareUri = Uri.parse("android.resource://com.example.morningnightimages17/" + images[i]);

                wallpaperResId = images[i];
            }
        }

    }   // ShowImg Ends Here

    // ShareImage Starts Here For Apps
    public void shareimage(String app, String appName)
    {

        for (int i = 0; i < images.length; i++) {
            int j = i+1;
            if (imageNumber == j) {

                // The file is written before the URI is built, and both use the same name, so
                // image 7 becomes picturesDir/Gifmorning7.gif. Nothing is shared if it fails.
                if (!saveGif(images[i], "Gifmorning" + String.valueOf(j))) return;

                String path = picturesDir + "/Gifmorning" + String.valueOf(j) + ".gif";

                File image = new File(path);

                shareUri = FileProvider.getUriForFile(
                        JComImageSh.this,
                        "com.example.tamilmorningnightimages17.provider", //(app package + ".provider")
                        image);
                break;
            }
        }

        PackageManager pm = getPackageManager();

        try
        {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            String text = "Sweet Morning\nHave a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
            pm.getPackageInfo(app, PackageManager.GET_META_DATA);
            // setPackage limits the chooser to the named app.
            sharingIntent.setPackage(app);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            // The second setType replaces the first, so the intent goes out as image/gif with the
            // text still attached as EXTRA_TEXT.
            sharingIntent.setType("image/gif");
            startActivity(Intent.createChooser(sharingIntent, "Share via apps"));
        }
        catch(PackageManager.NameNotFoundException e)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Sorry, " + appName + " is not installed!\nplease install " + appName + " in your mobile");
            alert.setTitle("No " + appName);
            alert.setIcon(R.mipmap.gifgoodmorningwishes);
            alert.setPositiveButton("OK", null);
            alert.setCancelable(false);
            alert.show();
        }
        catch(Exception ee)
        {
            // Failures other than a missing package are only printed.
            System.out.println(ee.getMessage());
        }
    }   // shareImage for Apps Ends Here

    // saveGif only for single image; returns false, after a toast, when the file is not
    // written.
    public boolean saveGif(int resId, String name)
    {
        // Try-with-resources closes the resource stream. The copy loop writes each chunk read
        // until read returns -1, and an existing file with the same name is overwritten.
        try (InputStream ins = getResources().openRawResource(resId)) {

            outputStream = new FileOutputStream(new File(picturesDir + "/" + name + ".gif"));
            byte buf[]=new byte[ins.available()];
            int len;
            while((len=ins.read(buf))!=-1){
                outputStream.write(buf, 0, len);
            }
            outputStream.close();

        } catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(this, "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;

    }   // saveGif Ends Here

    // Set Wallpaper here
    public void wall(View view)
    {
        // Sets the resource recorded by the last showImg call. An IOException is printed and no
        // toast appears.
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try
        {
            myWallpaperManager.setResource(wallpaperResId);

            Toast.makeText(this, "Wallpaper is set successfully" , Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }   // Set Wallpaper Ends Here

    /**
     * Finds the i where prevCaption equals "cm"+i. For example, "cm5" shows image 4 and sets both
     * captions to "cm4". At image 1 it shows a toast and clears prevCaption, so later back taps
     * match nothing until nextarrow resets it.
     */
    public void backarrow(View view)
    {
        for(int i = 1; i <= images.length; i++)
        {
            if(prevCaption.equals("cm" + String.valueOf(i)))
            {
                if(i == 1)
                {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    prevCaption = "";
                }
                else
                {

                    showImg(i-1);
                    prevCaption = "cm" + String.valueOf(i-1);
                    nextCaption = "cm" + String.valueOf(i-1);

                }
                break;
            }
        }
    }

    /**
     * Works like backarrow in the other direction. For example, "cm5" shows image 6. At the last
     * image it shows a toast and clears nextCaption.
     */
    public void nextarrow(View view)
    {
        for(int i = 1; i <= images.length; i++)
        {
            if(nextCaption.equals("cm" + String.valueOf(i)))
            {
                if(i == images.length)
                {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    nextCaption = "";
                }
                else
                {

                    showImg(i + 1);
                    prevCaption = "cm" + String.valueOf(i+1);
                    nextCaption = "cm" + String.valueOf(i+1);

                    // Moving forward from one of the listed positions, for example from image 6 to
                    // 7, loads and shows a fresh interstitial.
                    if(i == 6 || i == 12 || i == 18 || i == 24 || i == 30 || i == 36 || i == 42 || i == 51 ||
                            i == 57 || i == 63 || i == 69 || i == 74 || i == 80 || i == 86 || i == 92 || i == 99)
                    {
                        adMobInterstitial();
                    }
                }

                break;
            }
        }
    }   // NextArrow Ends Here

    // Share Images here
    public void share(View v) throws Exception {

        for (int i = 0; i < images.length; i++) {
           int j = i+1;
            if (imageNumber == j) {

                if (!saveGif(images[i], "Gifmorning" + String.valueOf(j))) return;

                String path = picturesDir + "/Gifmorning" + String.valueOf(j) + ".gif";

                File image = new File(path);

                shareUri = FileProvider.getUriForFile(
                        JComImageSh.this,
                        "com.example.tamilmorningnightimages17.provider", //(app package + ".provider")
                        image);
                break;
            }
        }

        try {
            Intent iShareIntent = new Intent(android.content.Intent.ACTION_SEND);
            iShareIntent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\nHave a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            iShareIntent.setType("text/plain");
            iShareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            iShareIntent.setType("image/gif");
            startActivity(Intent.createChooser(iShareIntent, "share"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }   // Share Image Ends Here

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId())
        {
            // Returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities
            // above it, then finishes this screen. The interstitial is requested after that and
            // shows when it loads.
            case R.id.m1:
                try
                {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                    adMobInterstitial();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Saves the current GIF and shows its absolute path in a dialog. A failed save shows
            // no dialog.
            case R.id.m2:
                for (int i = 0; i < images.length; i++) {
                    int j = i+1;
                    if (imageNumber == j) {

                        // Saving writes the current GIF to disk, then the dialog reports its
                        // absolute path; a failed save shows no dialog.
                        if (!saveGif(images[i], "Gifmorning" + String.valueOf(j))) break;

                        String path = picturesDir + "/Gifmorning" + String.valueOf(j) + ".gif";

                        File image = new File(path);

                        info(image.getAbsolutePath());
                        break;
                    }
                }


                break;
        }
        // Every selection, handled or not, also goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    // Information shows here
    public void info(String path)
    {
        // The title is built as styled HTML through a TextView, and only its text is passed to the
        // dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        TextView textView = new TextView(this);
        textView.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));
        alert.setTitle(textView.getText());

        alert.setMessage("Congrats :-)Image is saved at : " + path);
        alert.setIcon(R.mipmap.gifgoodmorningwishes);

        alert.setPositiveButton("OK", null);
        alert.show();
    }

    // To create new directory in sdCard
    @SuppressLint("SdCardPath")
    public void mkNewDir_SDCard()
    {
        // Sets picturesDir to a "Gif Morning" folder under the public Pictures directory. mkdir
        // creates only that last folder, and its result is not checked.
        picturesDir  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Gif Morning";
        File myNewFolder = new File(picturesDir);
        if(!myNewFolder.exists())
        {
            myNewFolder.mkdir();
        }
    }   // mkNewDir_SDCard Ends Here

    /**
     * Each of these handlers is called from a view click and passes one app's package name and
     * display name to shareimage.
     */
    public void whats(View view) throws Exception {
        shareimage("com.whatsapp", "Whatsapp");
    }   // whats end here

    public void hike(View view) throws Exception {
        shareimage("com.bsb.hike", "Hike");
    }   // hike end here

    public void tweet(View view) throws Exception {
        shareimage("com.twitter.android", "Twitter");
    }   // tweet end here

    public void fbmesg(View view) throws Exception {
        shareimage("com.facebook.orca", "FB Messenger");
    }   // fbmesg end here

    public void instashare(View view) throws Exception {
        shareimage("com.instagram.android", "Instagram");
    }   // instashare end here

    public void fbshare(View view) throws Exception {
        shareimage("com.facebook.katana", "Facebook");
    }   // fbshare end here

}   // Java Main Component Class Ends Here

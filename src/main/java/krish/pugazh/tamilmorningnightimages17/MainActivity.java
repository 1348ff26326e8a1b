/*
 * Builds the launcher screen in code rather than from a layout, as a single ListView of the labels
 * 1 to 50. A tap starts JComImageSh with three string extras, all derived from the tapped
 * position.
 */
package krish.pugazh.tamilmorningnightimages17;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: lists the fifty bundled GIFs by number and opens the one tapped in JComImageSh.
 */
public class MainActivity extends AppCompatActivity {

    // Counts every creation of JComImageSh across the app; it decides when interstitials load there.
    public static int imageScreenCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] numbers = new String[50];
        for (int i = 0; i < numbers.length; i++)
        {
            // Labels are one-based, so slot i shows i + 1.
            numbers[i] = String.valueOf(i + 1);
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The extras JComImageSh reads: both arrows parse "title", "img" picks the image and
            // "head" is the file the GIF is saved under.
            int num = position + 1;
            // Tapping the seventh row gives position 6, so num is 7 and the extras are title cm7,
            // img "7" and head <dir>/Gifmorning7.gif, as the launcher test checks.
            Intent intent = new Intent(this, JComImageSh.class);
            intent.putExtra("title", "cm" + num);
            intent.putExtra("img", String.valueOf(num));
            // The folder is asked for at tap time, so it follows the storage state at that moment
            // rather than at launch.
            intent.putExtra("head", SDPathChecker.DirectoryPath(this) + "/Gifmorning" + num + ".gif");
            startActivity(intent);
        });
        setContentView(listView);
    }
}

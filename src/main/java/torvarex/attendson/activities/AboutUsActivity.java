/*
 * Static about screen: it sets the shared header's title, hides the menu icon, sends the back icon
 * to normal back navigation and fills the description from a string resource.
 */
package torvarex.attendson.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import torvarex.attendson.R;

/**
 * About the app, under the common header.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.txtHeader)).setText("關於我們");
        // INVISIBLE rather than GONE keeps the icon's space in the header, so the title stays in
        // place.
        findViewById(R.id.imgMenu).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtDesc)).setText(R.string.about_us);
    }
}

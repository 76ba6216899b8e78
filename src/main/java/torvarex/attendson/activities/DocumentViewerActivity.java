/*
 * Opens the address from the "doc" extra inside a WebView by loading it through the Google Docs
 * viewer page, under the common header with back handling.
 */
package torvarex.attendson.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import torvarex.attendson.R;

/**
 * Shows the material whose address the "doc" extra gives, through a document viewer page: a
 * WebView shows no PDF by itself.
 */
public class DocumentViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_viewer);
        ((TextView) findViewById(R.id.txtHeader)).setText("講義");
        findViewById(R.id.imgMenu).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webView);
        // The viewer page needs JavaScript to render the document.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads and redirects inside this WebView instead of
        // handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The address is URL-encoded so its own characters such as & and = stay inside the url
        // parameter instead of splitting the viewer's query.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(getIntent().getStringExtra("doc")));
    }
}

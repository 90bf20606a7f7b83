/*
 * Shows one attachment full screen with pinch zoom. onCreate sets up the toolbar, reads the path
 * extra and hands a Fresco controller to the PhotoDraweeView, which loads the image. The Up arrow
 * finishes the activity.
 */
package it.het.cralvanvitelli;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import it.het.cralvanvitelli.api.ApiClient;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Shows one gallery image full screen in a zoomable view. The ".url" extra holds the attachment
 * path, which is joined to ApiClient.attachmentsUrl as DSActivity does for the gallery.
 */
public class ZoomImageActivity extends BaseActivity {

    /**
     * Assigned before the extras are read, so the view exists even when no image is loaded.
     */
    PhotoDraweeView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);

        // Untitled toolbar with the same back arrow as the other screens.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be registered as the action bar before getSupportActionBar is called,
        // or there is none to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        photoView = (PhotoDraweeView) findViewById(R.id.photoView);

        // ZoomClickListener always puts the extra; a missing one leaves the view empty.
        Bundle bundleIntent = getIntent().getExtras();
        // A missing bundle and a missing key both end as null.
        String url = bundleIntent == null ? null : bundleIntent.getString(getPackageName() + ".url");
        if (url == null) {
            // Returning early skips the controller, so the view stays empty while the toolbar and
            // the Up arrow still work.
            return;
        }

        // The listener hands the decoded image size to photoView once the final image is set.
        // Passing the old controller lets Fresco reuse it instead of building a new one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ApiClient.attachmentsUrl + url))
                .setControllerListener(new ZoomImageControllerListener(this, photoView))
                .setOldController(photoView.getController())
                .build();
        // Attaching the controller starts the image request.
        photoView.setController(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow closes this screen, as on the other screens.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Other items fall through to the default handling; for Up, finish has already run.
        return super.onOptionsItemSelected(item);

    }
}

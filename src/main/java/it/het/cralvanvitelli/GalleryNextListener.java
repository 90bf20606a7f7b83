package it.het.cralvanvitelli;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.het.cralvanvitelli.api.ApiClient;

class GalleryNextListener implements View.OnClickListener {
    final DSActivity activity;

    GalleryNextListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.fadeAnimation);

        // The counter moves down and wraps through Java's sign-keeping remainder, and Math.abs
        // turns it into an index. With 3 images starting from 0: -1, -2, then -3 % 3 = 0, showing
        // images 1, 2, 0.
        activity.counter--;
        if (activity.counter != 0)
            activity.counter %= activity.immagini.size();

        SimpleDraweeView gallery = (SimpleDraweeView) activity.findViewById(R.id.gallery);
        gallery.setImageURI(Uri.parse(ApiClient.attachmentsUrl + activity.immagini.get(Math.abs(activity.counter)).getAllegato()));
        gallery.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }
}

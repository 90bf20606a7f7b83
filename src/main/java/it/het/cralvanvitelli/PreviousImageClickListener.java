/*
 * Steps the detail gallery back one image. It changes the counter shared with DSActivity and
 * reloads the gallery view from the attachments URL, so the other gallery controls see the new
 * position.
 */
package it.het.cralvanvitelli;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.het.cralvanvitelli.api.ApiClient;

class PreviousImageClickListener implements View.OnClickListener {
    final DSActivity activity;

    PreviousImageClickListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.fadeAnimation);

        // The counter moves down and wraps from the first image to the last. With 3 images
        // starting from 0: 2, 1, then 0.
        activity.counter--;
        if (activity.counter < 0)
            activity.counter += activity.immagini.size();

        SimpleDraweeView gallery = (SimpleDraweeView) activity.findViewById(R.id.gallery);
        // The attachment path at the counter is appended to attachmentsUrl; with an empty immagini
        // list, get throws.
        gallery.setImageURI(Uri.parse(ApiClient.attachmentsUrl + activity.immagini.get(Math.abs(activity.counter)).getAllegato()));
        // The scale type is set on each change so the new image fits inside the view without
        // cropping.
        gallery.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }
}

/*
 * On click, moves a DSActivity's gallery to its next image. It plays the fade animation, advances
 * the shared counter with wrap-around over immagini, and loads that image's attachment URL into
 * the gallery view with fit-center scaling.
 */
package it.het.cralvanvitelli;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.het.cralvanvitelli.api.ApiClient;

class NextImageClickListener implements View.OnClickListener {
	final DSActivity activity;

	NextImageClickListener(DSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(this.activity.fadeAnimation);
		activity.counter = activity.counter + 1;
		// Example with three images: a counter of 2 becomes 3, then wraps to 0. immagini must not
		// be empty, or the modulo divides by zero.
		if (this.activity.counter != 0) {
			this.activity.counter = this.activity.counter % this.activity.immagini.size();
		}
		SimpleDraweeView draweeView = (SimpleDraweeView) this.activity.findViewById(R.id.gallery);
		// Math.abs turns a negative counter into a valid index, for example -1 becomes 1.
		Uri attachmentUri = Uri.parse(ApiClient.attachmentsUrl + this.activity.immagini.get(Math.abs(this.activity.counter)).getAllegato());
		draweeView.setImageURI(attachmentUri);
		draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
	}
}

/*
 * A Fresco controller listener bound to a ZoomImageActivity and its PhotoDraweeView. It acts only
 * when the final image is set: after the base class's handling, it calls update on the view with
 * the image's dimensions.
 */
package it.het.cralvanvitelli;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import me.relex.photodraweeview.PhotoDraweeView;

class ZoomImageControllerListener extends BaseControllerListener<ImageInfo> {
    /**
     * The activity reference is stored but not read anywhere in this listener.
     */
    final ZoomImageActivity activity;
    final PhotoDraweeView photoView;

    ZoomImageControllerListener(ZoomImageActivity activity, PhotoDraweeView photoView) {
        super();
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
        // The base implementation runs before the view is updated, so any handling it does is
        // kept.
        super.onFinalImageSet(id, imageInfo, anim);

        // Once image info arrives, its width and height go to photoView; nothing happens if
        // either is null.
        if (imageInfo != null && photoView != null) {
            photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }
}

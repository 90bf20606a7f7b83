package it.het.cralvanvitelli;

import android.graphics.drawable.Animatable;

import me.relex.photodraweeview.PhotoDraweeView;

class ZoomImageControllerListener extends c.b.f.c.f_2<c.b.h.i.e_2> {
    final ZoomImageActivity activity;
    final PhotoDraweeView photoView;

    ZoomImageControllerListener(ZoomImageActivity activity, PhotoDraweeView photoView) {
        super();
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public void a(String id, c.b.h.i.e_2 imageInfo, Animatable anim) {
        super.a(id, imageInfo, anim);

        // Once image info arrives, its a() value and height go to photoView; nothing happens if
        // either is null.
        if (imageInfo != null && photoView != null) {
            photoView.a(imageInfo.a(), imageInfo.getHeight());
        }
    }
}

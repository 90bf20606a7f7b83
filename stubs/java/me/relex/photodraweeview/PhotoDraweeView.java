/*
 * Stand-in for me.relex.photodraweeview.PhotoDraweeView (the PhotoDraweeView library), which is
 * not served by any registry this project can reach. It is a plain SimpleDraweeView with the
 * constructors layout inflation uses and the update(width, height) size call the app makes; it
 * shows the image at its own proportions but does not add pinch-to-zoom.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A photo viewer shows the whole image, so it is fitted inside the view rather than cropped
     * (SimpleDraweeView's default).
     */
    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    /**
     * Takes the decoded image size, as the library does once the final image is set, and gives
     * the view the image's aspect ratio; that sizes the view whenever one side is wrap_content. A
     * zero or negative size (not known yet) leaves the view as it is.
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        if (imageInfoWidth <= 0 || imageInfoHeight <= 0) {
            return;
        }
        // The library instead passes these sizes to its zoom attacher to fit the drawable; it does
        // not call setAspectRatio.
        setAspectRatio((float) imageInfoWidth / imageInfoHeight);
    }
}

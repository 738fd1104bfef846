/*
 * Supplies an ImageView as the sticker content. The view is made lazily in getMainView because the
 * parent constructor asks for it, and the setters then change that view's image.
 */
package fantasy.videopeshayarilikhe.subfiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * A movable sticker that shows an image, fitted inside its border.
 */
public class StickerImageView extends DemoStickerView {
    /**
     * Created by getMainView, which the parent constructor calls before this class's field
     * initialisers run. It must stay without an initialiser, or that would reset it to null.
     */
    private ImageView imageView;

    public StickerImageView(Context context, DemoStickerView.StickerListener listener) {
        super(context, listener);
    }

    @Override
    protected View getMainView() {
        // The null check also makes any later call return the same view the parent already added.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    /**
     * Valid once construction has finished, since the parent constructor has by then created
     * imageView.
     */
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}

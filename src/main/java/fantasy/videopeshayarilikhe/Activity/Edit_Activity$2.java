package fantasy.videopeshayarilikhe.Activity;

import android.view.View;

import fantasy.videopeshayarilikhe.subfiles.StickerImageView;

class Edit_Activity$2 implements View.OnClickListener
{
    public final Edit_Activity activity;

    /**
     * Shows this sticker's handles. They are hidden again by tapping the frame or opening a panel.
     */
    @Override
    public void onClick(View paramView)
    {
        ((StickerImageView) paramView).setControlItemsHidden(false);
    }


    public Edit_Activity$2(Edit_Activity edit_activity)
    {
        activity = edit_activity;
    }
}

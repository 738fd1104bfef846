package fantasy.videopeshayarilikhe.Activity;

import android.view.View;
import android.widget.AdapterView;

import fantasy.videopeshayarilikhe.subfiles.StickerImageView;

import java.util.Random;

/**
 * Adds the tapped drawable to the frame as a new movable sticker.
 */
public final class Edit_Activity$4 implements AdapterView.OnItemClickListener
{
    public final Edit_Activity activity;

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.currentSticker = new StickerImageView(activity, activity.stickerListener);
        // i indexes stickerResIds, which was rebuilt with the same list given to the adapter, so
        // the positions match.
        activity.selectedResId = activity.stickerResIds.get(i);
        activity.currentSticker.setImageResource(activity.selectedResId.intValue());
        Random random = new Random();
        activity.stickerId = random.nextInt();
        if(activity.stickerId < 0)
            activity.stickerId = activity.stickerId - activity.stickerId * 2;
        activity.currentSticker.setId(activity.stickerId);
        // Registers the id so hideStickerControls can find this sticker later.
        activity.stickerIds.add(Integer.valueOf(activity.stickerId));
        activity.currentSticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                ((StickerImageView) view).setControlItemsHidden(false);
            }
        });
        activity.mainFrame.addView(activity.currentSticker);
    }

    public Edit_Activity$4(Edit_Activity edit_activity)
    {
        activity = edit_activity;
    }
}

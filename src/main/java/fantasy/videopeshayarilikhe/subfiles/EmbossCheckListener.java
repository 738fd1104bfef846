/*
 * Applies a mask filter to the shared preview text whenever the checked button in the style radio
 * group changes. The normal button removes any filter, and the emboss and deboss buttons each set
 * an EmbossMaskFilter with their own lighting values.
 */
package fantasy.videopeshayarilikhe.subfiles;

import android.graphics.EmbossMaskFilter;
import android.widget.RadioGroup;

import fantasy.videopeshayarilikhe.R;

public final class EmbossCheckListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id leaves the current filter in place.
        if (i == R.id.rb_normal) {
            TextDemoActivity.previewText.getPaint()
                .setMaskFilter(null);
        } else if (i == R.id.rb_emboss) {
            // The arguments are the light direction vector, ambient level, specular exponent and
            // blur radius.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(new float[] {
                1.0f,
                5.0f,
                1.0f
            },
                0.8f,
                8.0f,
                7.0f);
            TextDemoActivity.previewText.getPaint()
                .setMaskFilter(embossMaskFilter);
        } else if (i == R.id.rb_deboss) {
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(new float[] {
                0.0f,
                -1.0f,
                0.5f
            },
                0.8f,
                13.0f,
                7.0f);
            TextDemoActivity.previewText.getPaint()
                .setMaskFilter(embossMaskFilter);
        }
    }
}

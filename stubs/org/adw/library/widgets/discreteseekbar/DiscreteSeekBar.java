// Stand-in replacement for the discrete seek bar library's DiscreteSeekBar,
// written for this project.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A seek bar from 0 to 100 that passes the work on to a platform {@link SeekBar} child.
 */
public class DiscreteSeekBar extends FrameLayout {

    /** Receives progress and touch events of a {@link DiscreteSeekBar}. */
    public interface OnProgressChangeListener {

        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /**
     * The range is fixed at 0..100, while the library sets its range through dsb_min and dsb_max
     * attributes and setters, which this stub lacks.
     */
    private static final int MAX = 100;

    private final SeekBar seekBar;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain platform bar, without the library's floating value indicator.
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        addView(seekBar, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    /** Sets the listener that gets the child seek bar's callbacks; null removes it. */
    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the bar to the given value, clamped to 0..100. */
    public void setProgress(int value) {
        seekBar.setProgress(Math.max(0, Math.min(MAX, value)));
    }
}

/*
 * Builds one labelled slider row per band name at construction and keeps the sliders in band
 * order. Slider progress runs from 0 to MAX_LEVEL - MIN_LEVEL, and a level is progress plus
 * MIN_LEVEL, so both directions use the same offset. setBands writes levels in, the listener reads
 * user drags out, and setEnable locks or unlocks every slider together.
 */
package app.dravano.ma.ui.audioEffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The equalizer's bands: one slider per band gain in dB (60 Hz, 230 Hz, 910 Hz, 3.6 kHz, 14 kHz),
 * from MIN_LEVEL to MAX_LEVEL. A drag by the user reports the band's new level to the listener;
 * levels set from code do not.
 */
public class EqualizerView extends LinearLayout {

    public interface BandListener {
        void onBandChanged(int band, int level);
    }

    static final int MIN_LEVEL = -15;
    static final int MAX_LEVEL = 15;
    private static final String[] BAND_NAMES = {"60 Hz", "230 Hz", "910 Hz", "3.6 kHz", "14 kHz"};

    /**
     * Index i holds the slider of BAND_NAMES[i]; setBands relies on this order.
     */
    private final List<SeekBar> bandBars = new ArrayList<>();
    private BandListener bandListener;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < BAND_NAMES.length; i++) {
            addBand(context, i);
        }
    }

    private void addBand(Context context, final int band) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(BAND_NAMES[band]);
        label.setMinEms(4);
        row.addView(label);
        SeekBar bar = new SeekBar(context);
        // SeekBar progress cannot be negative, so the range -15..15 is shifted to 0..30.
        bar.setMax(MAX_LEVEL - MIN_LEVEL);
        // Progress 15 is level 0, so a band is flat until setBands is called.
        bar.setProgress(-MIN_LEVEL);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipping code-driven changes keeps setBands from echoing levels back to the
                // listener; example: a drag to progress 12 reports level -3.
                if (fromUser && bandListener != null) {
                    bandListener.onBandChanged(band, progress + MIN_LEVEL);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Zero width with weight 1 lets the slider take the row's width left after the label.
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bandBars.add(bar);
    }

    public void setBandListener(BandListener bandListener) {
        this.bandListener = bandListener;
    }

    /** Shows each band's gain in dB, rounded and kept within the sliders' range. */
    public void setBands(List<Double> gains) {
        // Gains beyond the fifth are ignored, and sliders with no matching gain keep their level.
        for (int i = 0; i < bandBars.size() && i < gains.size(); i++) {
            int level = (int) Math.round(gains.get(i));
            // Example: 2.6 rounds to 3 and gives progress 18; -20.4 rounds to -20, is clamped to
            // -15 and gives progress 0.
            level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
            bandBars.get(i).setProgress(level - MIN_LEVEL);
        }
    }

    public void setEnable(boolean enabled) {
        // Disabling a parent does not disable its children, so each slider is switched too.
        setEnabled(enabled);
        for (SeekBar bar : bandBars) {
            bar.setEnabled(enabled);
        }
    }

}

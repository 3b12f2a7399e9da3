package com.warkiz.widget;

/** Stand-in (see {@link IndicatorSeekBar}): the seek callbacks the library sends. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}

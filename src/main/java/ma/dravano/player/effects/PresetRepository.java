package ma.dravano.player.effects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The equalizer presets: names in list order, and their gains in dB for the five bands (60 Hz,
 * 230 Hz, 910 Hz, 3.6 kHz, 14 kHz). Position 0, "Custom", keeps the gains the user set.
 */
public final class PresetRepository {
    /**
     * The index is the saved preset type, so the order must not change. Row i of GAINS belongs to
     * name i.
     */
    private static final List<String> NAMES = Arrays.asList(
            "Custom", "Normal", "Classical", "Dance", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock");

    /**
     * One row per name, with five gains each, in the band order above.
     */
    private static final double[][] GAINS = {
            {0, 0, 0, 0, 0},
            {3, 0, 0, 0, 3},
            {5, 3, -2, 4, 4},
            {6, 0, 2, 4, 1},
            {3, 0, 0, 2, -1},
            {4, 1, 9, 3, 0},
            {5, 3, 0, 1, 3},
            {4, 2, -2, 2, 5},
            {-1, 2, 5, 1, -2},
            {5, 3, -1, 3, 5},
    };

    private PresetRepository() {
    }

    public static List<String> getPresetNames() {
        return NAMES;
    }

    /**
     * A new list of the preset's gains; flat gains for a position outside the list.
     */
    public static ArrayList<Double> getGainValues(int position) {
        // -1 and any position past the list give the flat gains.
        double[] gains = position >= 0 && position < GAINS.length ? GAINS[position] : GAINS[0];
        // A new list on every call, so callers may change it without touching GAINS.
        ArrayList<Double> values = new ArrayList<>(gains.length);
        for (double gain : gains) {
            values.add(gain);
        }
        return values;
    }
}

/*
 * Fixed sleep-timer choices, each holding its length in milliseconds; OFF holds zero.
 */
package ma.dravano.player;

import java.util.concurrent.TimeUnit;

public enum SleepTimerOption {

    OFF(0),
    /**
     * TimeUnit turns minutes into milliseconds, so TEN_MIN holds 10 × 60 000 = 600 000.
     */
    TEN_MIN(TimeUnit.MINUTES.toMillis(10)),
    TWENTY_MIN(TimeUnit.MINUTES.toMillis(20)),
    THIRTY_MIN(TimeUnit.MINUTES.toMillis(30)),
    FORTY_FIVE_MIN(TimeUnit.MINUTES.toMillis(45)),
    ONE_HOUR(TimeUnit.MINUTES.toMillis(60)),
    TWO_HOUR(TimeUnit.MINUTES.toMillis(120));
    private final long durationMillis;

    SleepTimerOption(long durationMillis) {

        this.durationMillis = durationMillis;
    }

    public final long getDurationMillis() {
        return durationMillis;
    }

}

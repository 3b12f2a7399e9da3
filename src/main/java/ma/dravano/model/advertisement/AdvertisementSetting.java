/*
 * Holds raw advertisement settings and converts them in the getters. Most frequency getters add
 * one to the stored value, and the delay and duration getters multiply by 1000. The feed and
 * slide-show intervals treat 0 as 1 and then add one. The radio image frequency is the only value
 * multiplied by 60000.
 */
package ma.dravano.model.advertisement;

public class AdvertisementSetting {

    int audio_frequency;

    int covers_audio_frequency;

    int covers_image_ad_show_delay;

    int covers_image_ad_show_duration;

    int covers_image_frequency;

    int feed_interval;

    int image_ad_show_delay;

    int image_ad_show_duration;

    int image_ad_slide_show_interval;

    int image_frequency;

    boolean is_enabled;

    int radio_image_ad_show_delay;

    int radio_image_ad_show_duration;

    int radio_image_frequency;

    public int getAudioFrequency() {
        // Adds one, so a stored 3 returns 4 and an unset 0 returns 1; the other frequency getters
        // follow the same rule, except the radio image frequency.
        return audio_frequency + 1;
    }

    public int getCoversAudioFrequency() {
        return covers_audio_frequency + 1;
    }

    public int getCoversImageAdShowDelay() {
        // Multiplied by 1000, so 5 gives 5000; the other delay and duration getters work the same
        // way.
        return covers_image_ad_show_delay * 1000;
    }

    public int getCoversImageAdShowDuration() {
        return covers_image_ad_show_duration * 1000;
    }

    public int getCoversImageFrequency() {
        return covers_image_frequency + 1;
    }

    public int getFeedAdSlideShowInterval() {
        // An unset interval counts as 1
        int interval = image_ad_slide_show_interval;
        if (interval == 0) {
            interval = 1;
        }
        // For example, a stored 0 returns 2 and a stored 3 returns 4.
        return interval + 1;
    }

    public int getFeedInterval() {
        // An unset interval counts as 1
        int interval = feed_interval;
        if (interval == 0) {
            interval = 1;
        }
        return interval + 1;
    }

    public int getImageAdShowDelay() {
        return image_ad_show_delay * 1000;
    }

    public int getImageAdShowDuration() {
        return image_ad_show_duration * 1000;
    }

    public int getImageFrequency() {
        return image_frequency + 1;
    }

    public int getRadioImageAdShowDelay() {
        return radio_image_ad_show_delay * 1000;
    }

    public int getRadioImageAdShowDuration() {
        return radio_image_ad_show_duration * 1000;
    }

    public int getRadioImageFrequency() {
        // Unlike the other frequencies, this one gets no +1 and is multiplied by 60000, so 2 gives
        // 120000.
        return radio_image_frequency * 60 * 1000;
    }

    public boolean isEnabled() {
        return is_enabled;
    }

}

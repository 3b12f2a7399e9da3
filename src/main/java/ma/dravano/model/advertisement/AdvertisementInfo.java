/*
 * Pairs a list of advertisements with their settings; getAdvertisements returns an empty list when
 * none was set, while getSettings can return null until setSettings assigns a value.
 */
package ma.dravano.model.advertisement;

import java.util.Collections;
import java.util.List;

public class AdvertisementInfo {

    private List<Advertisement> advertisements;

    private AdvertisementSetting settings;

    public List<Advertisement> getAdvertisements() {
        return advertisements == null ? Collections.emptyList() : advertisements;
    }

    public AdvertisementSetting getSettings() {
        return settings;
    }

    public void setSettings(AdvertisementSetting setting) {
        this.settings = setting;
    }
}

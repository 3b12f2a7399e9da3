/*
 * Holds a list of radio shows, one streaming URL, a nested pair of high and low quality stream
 * URLs, and app UI settings, all exposed through getters.
 */
package ma.dravano.model;

import java.util.List;

public class ShowsInfo
{
    List<RadioShow> shows;

    String streaming_url;

    StreamingUrls radio_streaming_urls;

    /**
     * Requires radio_streaming_urls to be non-null, since both the high and the low getter read it
     * without a check.
     */
    public String getHighStreamingUrl()
    {
        return radio_streaming_urls.getHigh();
    }

    public String getLowStreamingUrl()
    {
        return radio_streaming_urls.getLow();
    }

    AppUISettings app_ui_settings;

    public List<RadioShow> getShows()
    {
        return shows;
    }

    public String getStreamingUrl()
    {
        return streaming_url;
    }

    public AppUISettings getAppUiSettings()
    {
        return app_ui_settings;
    }

    public class StreamingUrls
    {
        String high_quality;
        String low_quality;

        public String getHigh()
        {
            return high_quality;
        }

        public String getLow()
        {
            return low_quality;
        }
    }

}

/*
 * Records one advertisement event: a campaign id, a count type (reach 2 or call-to-action 1), and
 * the creation time in epoch milliseconds.
 */
package ma.dravano.model.analytics;

public class AdvertisementAnalytics {
    public static final int COUNT_TYPE_REACH = 2;
    public static final int COUNT_TYPE_CTA = 1;
    private final int campaign_id;
    private final int count_type;
    private final long time;

    public AdvertisementAnalytics(int campaignId, int countType) {
        campaign_id = campaignId;
        count_type = countType;
        time = System.currentTimeMillis();
    }
}

/*
 * Empty marker type; Analytics implements it so wrappers share one type.
 */
package ma.dravano.model.analytics;

public interface IAnalytics {
}

/*
 * Holds the chosen audio effect type, which defaults to -1, and its gain values.
 */
package ma.dravano.model

data class AudioEffects(var selectedEffectType: Int = -1,
                        var gainValues: ArrayList<Double>)

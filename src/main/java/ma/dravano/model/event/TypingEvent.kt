package ma.dravano.model.event

/**
 * Posted when someone is typing in the react room; it carries no data.
 */
enum class TypingEvent {
    /**
     * The only value; every typing notice posts this same constant.
     */
    TYPING
}

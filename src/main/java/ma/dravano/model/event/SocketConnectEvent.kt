package ma.dravano.model.event

/**
 * Posted each time the socket connects; it carries no data.
 */
enum class SocketConnectEvent {
    /**
     * The only value; every connect posts this same constant.
     */
    CONNECT_EVENT
}

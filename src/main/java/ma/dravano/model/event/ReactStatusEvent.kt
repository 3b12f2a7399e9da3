package ma.dravano.model.event

import com.google.gson.annotations.SerializedName

/**
 * React room status parsed by Gson from the socket's react_status2 event; the boolean names keep
 * the "is" getters callers use, so their JSON keys are given explicitly.
 */
data class ReactStatusEvent(
        @SerializedName("reactStatus") val isReactStatus: Boolean,
        @SerializedName("roomId") val roomId: Int,
        @SerializedName("videoReactStatus") val isVideoReactStatus: Boolean,
        @SerializedName("videoStreamingUrl") val videoStreamingUrl: String?)

package ma.dravano.player.audio;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;

import java.nio.ByteBuffer;

/**
 * Multiplies 16-bit PCM samples by a fixed volume factor (1 leaves them unchanged), clipping at the
 * sample range. CrossfadePlayer adds it for tracks with a normalised volume.
 */
public final class VolumeAudioProcessor extends BaseAudioProcessor {
    private final float volume;

    public VolumeAudioProcessor(float volume) {
        this.volume = volume;
    }

    @Override
    protected AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        // Only 16-bit PCM is accepted, because the loop reads and writes two-byte samples.
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        return inputAudioFormat;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int remaining = inputBuffer.remaining();
        if (remaining == 0) {
            return;
        }
        // Each sample keeps its size, so the output needs as many bytes as the input.
        ByteBuffer output = replaceOutputBuffer(remaining);
        while (inputBuffer.remaining() >= 2) {
            // Example: 20000 at volume 1.5 gives 30000. At volume 2 it gives 40000, which is
            // clipped to 32767.
            int sample = Math.round(inputBuffer.getShort() * volume);
            output.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample)));
        }
        // Makes the written samples readable as output.
        output.flip();
    }
}

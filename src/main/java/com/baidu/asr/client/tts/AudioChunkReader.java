package com.baidu.asr.client.tts;

/**
 * Reads the TTS audio that arrives in chunks; an empty chunk ends the stream.
 */
public class AudioChunkReader {

    /**
     * Returns the number of audio bytes in the chunk, so 0 at the end of the audio.
     */
    public int parseChunk(byte[] data, int offset, int length) {
        if (data == null || offset < 0 || offset >= data.length) {
            return 0;
        }
        // Limits the count to the bytes left after offset, and a negative length gives 0. For
        // example, length 10 at offset 6 of 8 bytes gives 2.
        return Math.max(0, Math.min(length, data.length - offset));
    }
}

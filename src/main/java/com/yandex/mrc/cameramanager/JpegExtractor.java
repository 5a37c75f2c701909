/*
 * Copies the JPEG data out of an Android Image's first plane, cut at the end-of-image marker.
 * getJpegBytes has getJpegEndPosition walk the buffer, skipping whole marker segments by their
 * length fields, then rewinds and copies that many bytes.
 */
package com.yandex.mrc.cameramanager;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * <p>Exports jpeg byte array buffer from image containing jpeg frame</p>
 */
class JpegExtractor {
    /**
     * Each cast keeps only the low byte, so 0xFFC4 is stored as 0xC4 and matched against the byte
     * that follows 0xFF.
     */
    private final static Byte[] JPEG_TAGS = { (byte) 0xFFC0, (byte) 0xFFC2, (byte) 0xFFC4, (byte) 0xFFDB, (byte) 0xFFDD,
            (byte) 0xFFDA, (byte) 0xFFE0, (byte) 0xFFE1, (byte) 0xFFE2, (byte) 0xFFE3, (byte) 0xFFE4, (byte) 0xFFE5,
            (byte) 0xFFE6, (byte) 0xFFE7, (byte) 0xFFE8, (byte) 0xFFE9, (byte) 0xFFEA, (byte) 0xFFEB, (byte) 0xFFEC,
            (byte) 0xFFED, (byte) 0xFFEE, (byte) 0xFFEF, (byte) 0xFFFE };

    private final static byte JPEG_TAG_START = (byte) 0xFF;
    private final static byte JPEG_TAG_IMAGE_END = (byte) 0xD9;

    static byte[] getJpegBytes(Image image) {
        final ByteBuffer buffer = image.getPlanes()[0].getBuffer();

        final int end = getJpegEndPosition(buffer);

        final byte[] bytes = new byte[end];
        ((Buffer) buffer).rewind();
        // The scan left the position at end, and the rewind reset it to 0, so this copies bytes 0
        // through end-1.
        buffer.get(bytes, 0, bytes.length);

        return bytes;
    }

    private static int getJpegEndPosition(final ByteBuffer byteBuffer) {
        boolean lastTagStart = false;
        boolean foundEndTag = false;

        int skipBytes = 0;
        while (byteBuffer.position() < byteBuffer.limit() && !foundEndTag) {
            if (skipBytes > 0) {
                ((Buffer) byteBuffer).position(byteBuffer.position() + skipBytes);
                skipBytes = 0;
            }

            byte v = byteBuffer.get();

            if (v == JPEG_TAG_START) {
                lastTagStart = true;

                continue;
            }

            if (!lastTagStart) {
                continue;
            }

            if (v == JPEG_TAG_IMAGE_END) {
                foundEndTag = true;
            } else if (Arrays.asList(JPEG_TAGS).contains(v)) {
                // The length is big-endian and counts its own two bytes: FF E0 00 10 gives 16, so
                // 14 payload bytes are skipped on the next pass.
                skipBytes = (((byteBuffer.get() & 0xFF) << 8) | (byteBuffer.get() & 0xFF)) - 2;
            }

            lastTagStart = false;
        }

        // The position lies just past the 0xD9 byte, or at the limit if no end marker was found.
        return byteBuffer.position();
    }
}

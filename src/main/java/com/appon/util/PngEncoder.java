/*
 * Turns an lcdui Image into PNG bytes. encode reads the pixels row by row into unfiltered RGB
 * scanlines, then writes the signature and the IHDR, IDAT and IEND chunks through writeChunk.
 * zlibStored wraps the scanlines in uncompressed deflate blocks with an Adler-32 trailer. crc
 * builds its CRC-32 table on first use and keeps it for later calls.
 */
package com.appon.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Writes an image as a PNG (8-bit RGB). A phone has no image encoder or deflater, so the pixels
 * go into stored deflate blocks, with the CRC-32 and Adler-32 sums computed here.
 */
public final class PngEncoder {
    private static final int MAX_BLOCK = 65535;
    private static int[] crcTable;

    public static byte[] encode(Image image) throws IOException {
        int width = image.getWidth(), height = image.getHeight();
        int[] row = new int[width];
        // Each scanline is one filter byte plus three bytes a pixel, so a 2x3 image needs 3 * (1 +
        // 6) = 21 bytes.
        byte[] raw = new byte[height * (1 + 3 * width)];
        int at = 0;
        for (int y = 0; y < height; y++) {
            image.getRGB(row, 0, width, 0, y, width, 1);
            raw[at++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                // The casts keep the low 8 bits of each shift, giving red, green and blue; the
                // alpha byte is dropped.
                raw[at++] = (byte) (row[x] >> 16);
                raw[at++] = (byte) (row[x] >> 8);
                raw[at++] = (byte) row[x];
            }
        }

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(width);
        headerData.writeInt(height);
        headerData.write(new byte[] { 8, 2, 0, 0, 0 }); // depth 8, RGB, deflate, no filter, no interlace
        writeChunk(png, "IHDR", header.toByteArray());
        writeChunk(png, "IDAT", zlibStored(raw));
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static byte[] zlibStored(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x78);
        out.write(0x01);
        int at = 0;
        do {
            // A block holds at most 65535 bytes, the largest stored-block length. For example,
            // 100000 bytes become one block of 65535 with flag 0 and a final block of 34465 with
            // flag 1. The do-while writes a single empty final block when data is empty.
            int length = Math.min(MAX_BLOCK, data.length - at);
            out.write(at + length == data.length ? 1 : 0);
            // LEN is written low byte first, then its ones' complement NLEN; write keeps only the
            // low 8 bits of each int.
            out.write(length);
            out.write(length >> 8);
            out.write(~length);
            out.write(~length >> 8);
            out.write(data, at, length);
            at += length;
        } while (at < data.length);
        int a = 1, b = 0;
        for (int i = 0; i < data.length; i++) {
            a = (a + (data[i] & 0xFF)) % 65521;
            b = (b + a) % 65521;
        }
        new DataOutputStream(out).writeInt(b << 16 | a);
        return out.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream png, String type, byte[] data)
            throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typeBytes = type.getBytes();
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        // The CRC covers the type and data but not the length; it starts from all ones and is
        // inverted at the end.
        int crc = crc(0xFFFFFFFF, typeBytes);
        out.writeInt(~crc(crc, data));
    }

    private static int crc(int crc, byte[] data) {
        if (crcTable == null) {
            crcTable = new int[256];
            for (int n = 0; n < 256; n++) {
                int c = n;
                for (int k = 0; k < 8; k++) {
                    c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
                }
                crcTable[n] = c;
            }
        }
        for (int i = 0; i < data.length; i++) {
            crc = crcTable[(crc ^ data[i]) & 0xFF] ^ (crc >>> 8);
        }
        return crc;
    }
}

// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.platform.NativeImage: reads a PNG's size (no pixel data kept).
package com.mojang.blaze3d.platform;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads the PNG signature and IHDR chunk; anything else is an IOException. */
    public static NativeImage m_85058_(InputStream in) throws IOException {
        DataInputStream d = new DataInputStream(in);
        byte[] sig = new byte[8];
        d.readFully(sig);
        if ((sig[0] & 0xFF) != 0x89 || sig[1] != 'P' || sig[2] != 'N' || sig[3] != 'G') throw new IOException("not a PNG");
        d.readInt();
        byte[] type = new byte[4];
        d.readFully(type);
        if (!"IHDR".equals(new String(type, java.nio.charset.StandardCharsets.US_ASCII))) throw new IOException("PNG without IHDR");
        return new NativeImage(d.readInt(), d.readInt());
    }

    public int m_84982_() { return width; }

    public int m_85084_() { return height; }

    @Override
    public void close() {}
}

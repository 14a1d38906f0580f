// Stand-in for Mojang's blaze3d BufferVertexConsumer: plain (byte-level writes into a builder; nothing is drawn).
package com.mojang.blaze3d.vertex;

public interface BufferVertexConsumer extends VertexConsumer {
    void m_5672_(int index, byte value);

    void m_5586_(int index, short value);

    void m_5832_(int index, float value);

    static byte m_85774_(float value) {
        return (byte) ((int) (Math.max(-1.0F, Math.min(1.0F, value)) * 127.0F) & 255);
    }
}

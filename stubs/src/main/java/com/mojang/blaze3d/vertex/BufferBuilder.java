// Stand-in for Mojang's blaze3d BufferBuilder: plain (counts the vertices it is given; nothing is uploaded or drawn).
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

public class BufferBuilder implements BufferVertexConsumer {
    private ByteBuffer buffer;
    public int f_85652_;
    public int f_85654_;
    private boolean building;
    private VertexFormat format;
    private VertexFormat.Mode mode;

    public BufferBuilder(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity);
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.f_85652_ = 0;
        this.f_85654_ = 0;
    }

    public void m_85729_() {
        this.f_85652_ = 0;
        this.f_85654_ = 0;
        this.building = false;
    }

    private void ensure(int index, int size) {
        int needed = this.f_85652_ + index + size;
        if (needed > this.buffer.capacity()) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(needed, this.buffer.capacity() * 2));
            this.buffer.position(0);
            bigger.put(this.buffer);
            this.buffer = bigger;
        }
    }

    @Override
    public void m_5672_(int index, byte value) {
        this.ensure(index, 1);
        this.buffer.put(this.f_85652_ + index, value);
    }

    @Override
    public void m_5586_(int index, short value) {
        this.ensure(index, 2);
        this.buffer.putShort(this.f_85652_ + index, value);
    }

    @Override
    public void m_5832_(int index, float value) {
        this.ensure(index, 4);
        this.buffer.putFloat(this.f_85652_ + index, value);
    }

    /**
     * Position, color, UV, overlay, light and normal calls drop their values and return this,
     * whereas Mojang's builder writes them into its buffer.
     */
    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        ++this.f_85654_;
    }
}

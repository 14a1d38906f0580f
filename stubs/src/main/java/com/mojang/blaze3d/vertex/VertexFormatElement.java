// Stand-in for Mojang's blaze3d VertexFormatElement: plain (type, usage and count give the byte size).
package com.mojang.blaze3d.vertex;

public class VertexFormatElement {
    private final int index;
    private final Type type;
    private final Usage usage;
    private final int count;

    public VertexFormatElement(int index, Type type, Usage usage, int count) {
        this.index = index;
        this.type = type;
        this.usage = usage;
        this.count = count;
    }

    public int m_86050_() {
        return this.type.m_86074_() * this.count;
    }

    public static enum Type {
        FLOAT(4), UBYTE(1), BYTE(1), USHORT(2), SHORT(2), UINT(4), INT(4);

        private final int size;

        Type(int size) {
            this.size = size;
        }

        public int m_86074_() {
            return this.size;
        }
    }

    public static enum Usage {
        POSITION, NORMAL, COLOR, UV, PADDING, GENERIC;
    }
}

// Stand-in for Mojang's blaze3d VertexFormat: plain (a named list of elements with a byte size; no GL state).
package com.mojang.blaze3d.vertex;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableList;

public class VertexFormat {
    private final ImmutableList<VertexFormatElement> elements;
    private final ImmutableList<String> names;
    private final int vertexSize;

    public VertexFormat(ImmutableMap<String, VertexFormatElement> elementMapping) {
        this.elements = elementMapping.values().asList();
        this.names = elementMapping.keySet().asList();
        int size = 0;
        for (VertexFormatElement element : this.elements) {
            size += element.m_86050_();
        }
        this.vertexSize = size;
    }

    public int m_86020_() {
        return this.vertexSize;
    }

    public static enum Mode {
        LINES(4, 2, 2, false),
        LINE_STRIP(5, 2, 1, true),
        DEBUG_LINES(1, 2, 2, false),
        DEBUG_LINE_STRIP(3, 2, 1, true),
        TRIANGLES(4, 3, 3, false),
        TRIANGLE_STRIP(5, 3, 1, true),
        TRIANGLE_FAN(6, 3, 1, true),
        QUADS(4, 4, 4, false);

        public final int f_166946_;
        public final int f_166947_;
        public final int f_166948_;
        public final boolean f_231237_;

        Mode(int glMode, int primitiveLength, int primitiveStride, boolean connectedPrimitives) {
            this.f_166946_ = glMode;
            this.f_166947_ = primitiveLength;
            this.f_166948_ = primitiveStride;
            this.f_231237_ = connectedPrimitives;
        }
    }
}

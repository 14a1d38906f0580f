/*
 * Draws one triangle of an SMD mesh by writing its three corners, each with its current skinned
 * position and normal, into a vertex buffer. With no BufferBuilder given, every corner goes
 * through the VertexConsumer call. With one, each corner's bytes are written directly at fixed
 * offsets, and a corner already written earlier in the same render count is copied from those
 * bytes instead of being transformed again. DeformVertex.applyModified must have run for the
 * current render count first, since it resets id2 and fills the locations read here.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferVertexConsumer;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.nio.ByteBuffer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class NormalizedFace
{
    /**
     * Indexed in step with textureCoordinates; only the first three entries are read.
     */
    public DeformVertex vertices[];
    protected TextureCoordinate[] textureCoordinates;
    
    /**
     * Scratch vectors; the transform calls return these same objects, so each corner's values are
     * used before the next corner overwrites them.
     */
    protected Vector3f cachedNormal;
    protected Vector4f cachedPosition;
    
    public NormalizedFace(DeformVertex[] xyz, TextureCoordinate[] uvs)
    {
        cachedNormal = new Vector3f();
        cachedPosition = new Vector4f();
        vertices = xyz;
        textureCoordinates = uvs;
    }

    public void addFaceForRender(Matrix4f pose, Matrix3f normal, VertexConsumer bufferBuilder, int packedLight,
                                 int packedOverlay, float red, float green, float blue, float alpha, SmdModel body, int renderCount,
                                 BufferBuilder builder, ByteBuffer buffer)
    {
        // Used as the per-vertex byte stride: slot id2 starts at id2*r, and copied bytes divided
        // by r give the vertices added.
        int r = DefaultVertexFormat.f_85812_.m_86020_();
        boolean cache = builder == null;

        for (int i = 0; i < 3; ++i) //one vertex for each corner of the triangle
        {
            DeformVertex vertex = vertices[i];

            if (cache)
            {
                Vector4f transformedPosition = pose.transform(vertex.getCurrentLocation(), cachedPosition);
                Vector3f transformedNormal = normal.transform(vertex.getCurrentNormal(), cachedNormal)
                        .mul(1/body.owner.getScale());
                bufferBuilder.m_5954_(transformedPosition.x(), transformedPosition.y(), transformedPosition.z(), red, green, blue,
                        alpha, textureCoordinates[i].u(), textureCoordinates[i].v(), packedOverlay, packedLight,
                        transformedNormal.x(), transformedNormal.y(), transformedNormal.z());
            }
            else
            {
                // id2 is set only in the direct-write branch and reset whenever lastCount changes,
                // so this holds only when another face already wrote this vertex in the current
                // pass.
                if (vertex.lastCount == renderCount && vertex.id2 != -1) //this vertex was already written in this render, copy its bytes
                {
                    // Example: id2 3 with r 36 slices bytes 108 to 143.
                    int position = vertex.id2 * r;
                    buffer.position(position);
                    buffer.limit(position + r);

                    ByteBuffer byteBuffer = buffer.slice();

                    byteBuffer.limit(r);

                    // The limit must be restored before moving the position to the builder's write
                    // offset, since a position past the old limit is rejected.
                    buffer.limit(buffer.capacity());
                    buffer.position(builder.f_85652_);
                    buffer.put(byteBuffer);

                    // Leaves the buffer at position 0 for the next use.
                    buffer.position(0);

                    // One vertex of r bytes is added to both counters.
                    builder.f_85654_ += byteBuffer.limit() / r; // vertex count
                    builder.f_85652_ += byteBuffer.limit();
                }
                else
                {
                    Vector4f transformedPosition = pose.transform(vertex.getCurrentLocation(), cachedPosition);
                    Vector3f transformedNormal = normal.transform(vertex.getCurrentNormal(), cachedNormal)
                            .mul(1 / body.owner.getScale());

                    // Byte layout within the vertex: position floats at 0-11, colour bytes 12-15,
                    // UV floats 16-23, overlay shorts 24-27, light shorts 28-31, normal bytes
                    // 32-34.
                    builder.m_5832_(0, transformedPosition.x());
                    builder.m_5832_(4, transformedPosition.y());
                    builder.m_5832_(8, transformedPosition.z());

                    builder.m_5672_(12, (byte) ((int)(red * 255.0F)));
                    builder.m_5672_(13, (byte) ((int)(green * 255.0F)));
                    builder.m_5672_(14, (byte) ((int)(blue * 255.0F)));
                    builder.m_5672_(15, (byte) ((int)(alpha * 255.0F)));

                    builder.m_5832_(16, textureCoordinates[i].u());
                    builder.m_5832_(20, textureCoordinates[i].v());
                    int pos = 28;

                    builder.m_5586_(24, (short)(packedOverlay & '\uffff'));
                    builder.m_5586_(26, (short)(packedOverlay >> 16 & '\uffff'));

                    builder.m_5586_(pos + 0, (short)(packedLight & '\uffff'));
                    builder.m_5586_(pos + 2, (short)(packedLight >> 16 & '\uffff'));

                    builder.m_5672_(pos + 4, BufferVertexConsumer.m_85774_(transformedNormal.x()));
                    builder.m_5672_(pos + 5, BufferVertexConsumer.m_85774_(transformedNormal.y()));
                    builder.m_5672_(pos + 6, BufferVertexConsumer.m_85774_(transformedNormal.z()));
                    // 8+pos advances the write offset by 36 bytes for this vertex.
                    builder.f_85652_ += (8 + pos);

                    ++builder.f_85654_;
                    // Records the slot just written; if the count becomes 5, id2 is 4, and a later
                    // face sharing this vertex copies slot 4.
                    vertex.id2 = builder.f_85654_ - 1;
                }
            }
        }
    }
}

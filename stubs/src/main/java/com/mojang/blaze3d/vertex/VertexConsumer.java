// Stand-in for Mojang's blaze3d VertexConsumer: plain (vertices are accepted and dropped; nothing is drawn).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_7122_(int u, int v);

    VertexConsumer m_7120_(int u, int v);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float texU, float texV, int overlayUV, int lightmapUV, float normalX, float normalY, float normalZ) {
        this.m_5483_(x, y, z);
        this.m_85950_(red, green, blue, alpha);
        this.m_7421_(texU, texV);
        this.m_86008_(overlayUV);
        this.m_85969_(lightmapUV);
        this.m_5601_(normalX, normalY, normalZ);
        this.m_5752_();
    }

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this.m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default VertexConsumer m_193479_(int argb) {
        return this.m_6122_(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    default VertexConsumer m_85969_(int packedLight) {
        return this.m_7120_(packedLight & 65535, packedLight >> 16 & 65535);
    }

    default VertexConsumer m_86008_(int packedOverlay) {
        return this.m_7122_(packedOverlay & 65535, packedOverlay >> 16 & 65535);
    }

    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return this.m_5483_(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f v = matrix.transform(new Vector3f(x, y, z));
        return this.m_5601_(v.x(), v.y(), v.z());
    }

    /**
     * Empty in this stub, so a baked quad adds no vertices, unlike Minecraft's consumer, which
     * transforms each of the quad's vertices by the pose and emits them with the given color,
     * light and overlay.
     */
    default void m_85987_(PoseStack.Pose pose, net.minecraft.client.renderer.block.model.BakedQuad quad, float red, float green, float blue, int packedLight, int packedOverlay) {
    }
}

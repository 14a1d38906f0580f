// Stand-in for Minecraft's client SignRenderer: plain (sign text is not drawn).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.SignBlockEntity;

public class SignRenderer implements BlockEntityRenderer<SignBlockEntity> {
    /**
     * The context is ignored; Minecraft's renderer bakes its sign models from it.
     */
    public SignRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(SignBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
    }
}

// Stand-in for Minecraft's client SkullBlockRenderer: plain (skull models and render types by skull type; draws nothing).
package net.minecraft.client.renderer.blockentity;

import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMap;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.entity.SkullBlockEntity;

public class SkullBlockRenderer implements BlockEntityRenderer<SkullBlockEntity> {
    private final Map<SkullBlock.Type, SkullModelBase> modelByType;

    public SkullBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.modelByType = m_173661_(context.m_173585_());
    }

    public static Map<SkullBlock.Type, SkullModelBase> m_173661_(EntityModelSet modelSet) {
        // Empty here, so no skull type has a model; Minecraft builds one per skull type.
        return ImmutableMap.of();
    }

    @Override
    public void m_6922_(SkullBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
    }

    public static void m_173663_(@Nullable Direction direction, float yRot, float mouthAnimation, PoseStack poseStack, MultiBufferSource buffer, int packedLight, SkullModelBase model, RenderType renderType) {
    }

    public static RenderType m_112523_(SkullBlock.Type type, @Nullable GameProfile profile) {
        // Always the skeleton texture; Minecraft picks it by skull type, or uses the player's
        // skin.
        return RenderType.m_110458_(new ResourceLocation("textures/entity/skeleton/skeleton.png"));
    }
}

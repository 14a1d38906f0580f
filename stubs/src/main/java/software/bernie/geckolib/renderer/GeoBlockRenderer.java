// Stand-in for GeckoLib's GeoBlockRenderer: plain (renders an animated block entity: animations are run, nothing is drawn).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public long getInstanceId(T animatable) {
        return animatable.m_58899_().hashCode();
    }

    public Color getRenderColor(T animatable, float partialTick, int packedLight) {
        return Color.WHITE;
    }

    @Override
    public void m_6922_(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = animatable;
        Color color = this.getRenderColor(animatable, partialTick, packedLight);
        RenderType renderType = RenderType.m_110458_(this.model.getTextureResource(animatable));
        poseStack.m_85836_();
        // Passes an empty baked model, whereas GeckoLib bakes one from getModelResource and also
        // runs pre-render, render layer and post-render steps.
        this.actuallyRender(poseStack, animatable, new BakedGeoModel(java.util.List.of()), renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, packedOverlay, color.getRedFloat(), color.getGreenFloat(), color.getBlueFloat(), color.getAlphaFloat());
        poseStack.m_85849_();
    }

    /**
     * Empty here, so no animations are handled and nothing is drawn, unlike GeckoLib, which runs
     * the model's animations and renders its bones.
     */
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }

    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        switch (facing) {
            case SOUTH -> poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            case WEST -> poseStack.m_252781_(Axis.f_252436_.m_252977_(90));
            case NORTH -> poseStack.m_252781_(Axis.f_252436_.m_252977_(0));
            case EAST -> poseStack.m_252781_(Axis.f_252436_.m_252977_(270));
            case UP -> poseStack.m_252781_(Axis.f_252529_.m_252977_(90));
            case DOWN -> poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
        }
    }

    protected Direction getFacing(T block) {
        BlockState blockState = block.m_58900_();
        if (blockState.m_61138_(BlockStateProperties.f_61373_)) {
            return blockState.m_61143_(BlockStateProperties.f_61373_);
        }
        if (blockState.m_61138_(BlockStateProperties.f_61372_)) {
            return blockState.m_61143_(BlockStateProperties.f_61372_);
        }
        return Direction.NORTH;
    }

    @Override
    public int m_142163_() {
        return 64;
    }
}

// Stand-in for Minecraft's client CustomHeadLayer: plain (an item or skull worn on the head; draws nothing).
package net.minecraft.client.renderer.entity.layers;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.SkullBlock;

/**
 * Draws nothing: unlike Minecraft's layer, this stub overrides no render method, so head items and
 * skulls never appear.
 */
public class CustomHeadLayer<T extends LivingEntity, M extends EntityModel<T> & HeadedModel> extends RenderLayer<T, M> {
    protected final float f_116709_;
    protected final float f_116710_;
    protected final float f_116711_;
    protected final Map<SkullBlock.Type, SkullModelBase> f_174473_;
    protected final ItemInHandRenderer f_234820_;

    public CustomHeadLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet, ItemInHandRenderer itemInHandRenderer) {
        this(renderer, modelSet, 1.0F, 1.0F, 1.0F, itemInHandRenderer);
    }

    public CustomHeadLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet, float scaleX, float scaleY, float scaleZ, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.f_116709_ = scaleX;
        this.f_116710_ = scaleY;
        this.f_116711_ = scaleZ;
        this.f_174473_ = SkullBlockRenderer.m_173661_(modelSet);
        this.f_234820_ = itemInHandRenderer;
    }

    public static void m_174483_(PoseStack poseStack, boolean isVillager) {
        poseStack.m_252880_(0.0F, -0.25F, 0.0F);
        // Minecraft turns the pose 180 degrees about Y before this scale, and this stub skips that
        // turn.
        poseStack.m_85841_(0.625F, -0.625F, -0.625F);
        if (isVillager) {
            poseStack.m_252880_(0.0F, 0.1875F, 0.0F);
        }
    }
}

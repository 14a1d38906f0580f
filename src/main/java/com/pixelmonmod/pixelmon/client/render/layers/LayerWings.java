/*
 * Draws a wing model on a player as a render layer. The method reads the player's extras data and
 * returns early unless wings apply. Otherwise it places the pose matrix at the player model's body
 * part, picks a baked model by wing type and emits that model's quads. The matrix calls m_85836_
 * and m_85849_ bracket every transform made in between.
 */
package com.pixelmonmod.pixelmon.client.render.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PlayerExtraDataStore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.model.data.ModelData;

public class LayerWings extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    
    /**
     * Each wing type maps to one of these model locations, which are looked up in the client model
     * manager on every render call.
     */
    public static final ResourceLocation WINGS_MODEL = ResourceLocationHelper.of("pixelmon", "playeritems/wings/articuno_wings");
    public static final ResourceLocation VALENTINES_WINGS_MODEL = ResourceLocationHelper.of("pixelmon", "playeritems/wings/heart_wings");

    /**
     * Kept as the concrete renderer so the body part of its model can be read each frame.
     */
    private final PlayerRenderer renderer;

    public LayerWings(PlayerRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void m_6494_(PoseStack matrix, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        PixelExtrasData extras = PlayerExtraDataStore.get(player);

        // No matrix calls happen before this return, so nothing needs undoing when it is taken.
        if (!extras.isReady() || !extras.isEnabled(PixelExtrasData.Category.WINGS) || extras.getWingType() == PixelExtrasData.WingType.NONE || player.m_20145_()) {
            return;
        }

        int packedOverlay = LivingEntityRenderer.m_115338_(player, 0.0F);

        ModelPart body = this.renderer.m_7200_().f_102810_;

        matrix.m_85836_();

        // The body part's transform is applied first, so the rotation and the offset of -0.5,
        // -1.5, -0.5 are measured in the body's own space.
        body.m_104299_(matrix);
        matrix.m_252781_(QuaternionHelper.fromEuler(180.0F, 0.0F, 0.0F, 1.0F));
        matrix.m_85837_(-.5, -1.5, -.5);

        BakedModel model = null;

        // Only these two types yield a model; any other type leaves model null and draws nothing,
        // yet the calls at the end still run.
        if (extras.getWingType() == PixelExtrasData.WingType.CHRISTMAS_ARTICUNO) {
            model = Minecraft.m_91087_().m_91304_().getModel(WINGS_MODEL);
        } else if (extras.getWingType() == PixelExtrasData.WingType.VALENTINES_HEART) {
            model = Minecraft.m_91087_().m_91304_().getModel(VALENTINES_WINGS_MODEL);
        }

        if (model != null) {
            // All three colour factors are 1.0F.
            PixelmonRendering.renderQuadList(matrix.m_85850_(), buffer.m_6299_(RenderType.m_110463_()), 1.0F, 1.0F, 1.0F,
                    model.getQuads(null, null, RandomSource.m_216327_(), ModelData.EMPTY, RenderType.m_110463_()), packedLight, packedOverlay);
        }

        matrix.m_85849_();
        Minecraft.m_91087_().m_91307_().m_7238_();
    }
}

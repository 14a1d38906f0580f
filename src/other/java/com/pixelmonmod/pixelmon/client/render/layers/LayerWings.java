/*
 * Draws cosmetic wings on client players from a baked model chosen by the player's extras data. It
 * draws only when the extras are ready, the wings category is enabled, the wing type is not NONE
 * and m_20145_ returns false. The model follows the player model's body part, is turned 180
 * degrees and offset, and its quads are sent through PixelmonRendering. The buffer batch is then
 * ended so the wings are flushed at once.
 */
package com.pixelmonmod.pixelmon.client.render.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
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
import net.minecraftforge.client.model.data.ModelData;

public class LayerWings extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Baked model used for the CHRISTMAS_ARTICUNO wing type.
     */
    public static final ResourceLocation WINGS_MODEL = ResourceLocationHelper.of("pixelmon", "playeritems/wings/articuno_wings");
    /**
     * Baked model used for the VALENTINES_HEART wing type.
     */
    public static final ResourceLocation VALENTINES_WINGS_MODEL = ResourceLocationHelper.of("pixelmon", "playeritems/wings/heart_wings");
    /**
     * Kept so each render can reach the body part of the current player model.
     */
    private final PlayerRenderer renderer;

    public LayerWings(PlayerRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void m_6494_(PoseStack matrix, MultiBufferSource buffer, int packedLightIn, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        PixelExtrasData extras = PlayerExtraDataStore.get(player);

        // A failing check returns before the pose is pushed, so this path needs no matching pop.
        if (!extras.isReady() || !extras.isEnabled(PixelExtrasData.Category.WINGS) || extras.getWingType() == PixelExtrasData.WingType.NONE || player.m_20145_()) {
            return;
        }

        final int packedOverlayIn = LivingEntityRenderer.m_115338_(player, 0.0F);
        final ModelPart body = renderer.m_7200_().f_102810_;

        matrix.m_85836_();

        // Attaching to the body first makes the wings follow the torso's position and rotation.
        body.m_104299_(matrix);
        // The flip comes before the offset, so the -0.5, -1.5, -0.5 shift is applied in the
        // flipped frame.
        matrix.m_252781_(QuaternionHelper.fromEuler(180.0F, 0.0F, 0.0F, 1.0F));
        matrix.m_85837_(-0.5, -1.5, -0.5);

        // Stays null for any wing type other than the two handled below; then nothing is drawn,
        // though the pose is still pushed and popped.
        BakedModel model = null;
        if (extras.getWingType() == PixelExtrasData.WingType.CHRISTMAS_ARTICUNO){
            model = Minecraft.m_91087_().m_91304_().getModel(WINGS_MODEL);
        } else if (extras.getWingType() == PixelExtrasData.WingType.VALENTINES_HEART) {
            model = Minecraft.m_91087_().m_91304_().getModel(VALENTINES_WINGS_MODEL);
        }

        if (model != null){
            // The same render type is used for the buffer and for the quad query, with null state
            // and side and unit values for the three numeric arguments.
            PixelmonRendering.renderQuadList(matrix.m_85850_(),buffer.m_6299_(RenderType.m_110463_()) , 1, 1, 1, model.getQuads(null, null, RandomHelper.getRandom(), ModelData.EMPTY, RenderType.m_110463_()), packedLightIn, packedOverlayIn);
        }

        matrix.m_85849_();
        //End the current buffer batch after drawing the wings
        Minecraft.m_91087_().m_91307_().m_7238_();
    }
}

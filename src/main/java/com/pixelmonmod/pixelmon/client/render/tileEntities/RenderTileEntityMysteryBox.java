/*
 * Draws a mystery box block as a model of nine cube parts from a single 128 by 128 texture: four
 * for the base, three for the lid and two for the side tabs. The parts are built once per renderer
 * and shared by every draw. The public render method turns the pose stack to the block's facing
 * and passes the box's openness to the private render method. That method moves the lid and tilts
 * the tabs before drawing every part. A null tile entity draws a closed box with no facing turn.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class RenderTileEntityMysteryBox extends TileEntityRenderer<MysteryBoxTileEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocationHelper.of("pixelmon", "textures/entity/mystery_box/mystery_box.png");
    private static final RenderType RENDER_TYPE = RenderType.m_110452_(TEXTURE);
    /**
     * Each renderer owns its parts. render rewrites the lid and tab fields on every call, so no
     * draw depends on values left by an earlier one.
     */
    private final ModelPart[] lid = new ModelPart[3];
    private final ModelPart[] bottom = new ModelPart[4];
    private final ModelPart[] tabs = new ModelPart[2];

    public RenderTileEntityMysteryBox(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
        this.init();
    }

    public RenderTileEntityMysteryBox() {
        // Passes a null context. init does not use the context, so the parts are built either way.
        this(null);
    }


    private void init() {
        bottom[0] = createCubeLayer(0, 34, 1, 0, 1, 14, 5, 14, 0).m_171564_();
        bottom[1] = createCubeLayer(56, 45, 6, 5, 5, 4, 7, 6, 0).m_171564_();
        bottom[2] = createCubeLayer(0, 53, 1, 5, 1, 5, 7, 14, 0).m_171564_();
        bottom[3] = createCubeLayer(38, 53, 10, 5, 1, 5, 7, 14, 0).m_171564_();
        lid[0] = createCubeLayer(0, 0, -7, 12, -7, 5, 2, 14, 0).m_171564_();
        lid[1] = createCubeLayer(0, 16, 2, 12, -7, 5, 2, 14, 0).m_171564_();
        lid[2] = createCubeLayer(38, 26, -2, 12, -3, 4, 2, 6, 0).m_171564_();
        // The three lid cubes get equal values in these two fields, so they stay aligned when
        // render sets their other fields together.
        lid[2].f_104202_ = lid[1].f_104202_ = lid[0].f_104202_ = 8;
        lid[2].f_104200_ = lid[1].f_104200_ = lid[0].f_104200_ = 8;

        tabs[0] = createCubeLayer(38, 0, 0, 0, -4, 4, 9, 4, 0).m_171564_();
        // The two tabs share their first two field values and differ only in the third, 15 against
        // 1, which puts one on each side of the box.
        tabs[0].f_104200_ = 6;
        tabs[0].f_104201_ = 5;
        tabs[0].f_104202_ = 15;
        tabs[1] = createCubeLayer(38, 13, 0, 0, 0, 4, 9, 4, 0).m_171564_();
        tabs[1].f_104200_ = 6;
        tabs[1].f_104201_ = 5;
        tabs[1].f_104202_ = 1;
    }

    /**
     * Builds a layer holding one cube named "bottom" under a part named "root". It is used for the
     * bottom, the lid and the tabs.
     */
    public static LayerDefinition createCubeLayer(int xTextureOffset, int yTextureOffset, float x, float y, float z, float width, float height, float length, float deformation) {
        // Every call in this class passes 0 deformation. The texture offsets pick the region of
        // the 128 by 128 texture that each cube uses.
        MeshDefinition meshdefinition = new MeshDefinition();
        meshdefinition.m_171576_().m_171599_("root", CubeListBuilder.m_171558_().m_171514_(xTextureOffset, yTextureOffset).m_171525_("bottom", x, y, z, width, height, length, new CubeDeformation(deformation)), PartPose.m_171419_(0, 0, 0));
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    public void render(MysteryBoxTileEntity te, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Level world = te == null ? null : te.m_58904_();
        BlockState state1 = world == null || te == null ? null : te.m_58900_();
        // Skips drawing when the tile's block is something other than a MysteryBoxBlock; a null
        // tile or a null level still draws.
        if(state1 == null || state1.m_60734_() instanceof MysteryBoxBlock) {
            matrix.m_85836_();
            // world is non-null only when te is non-null, so te can be dereferenced here. The box
            // is turned by the degrees derived from its FACING value.
            if(world != null) {
                matrix.m_252781_(Axis.f_252436_.m_252977_(te.m_58900_().m_61143_(MysteryBoxBlock.FACING).m_122435_()));
            }

            // After the facing turn, the model is turned 180 degrees and shifted by -0.5 on x and
            // z; these steps also run for a null tile.
            matrix.m_252781_(Axis.f_252403_.m_252977_(180));
            matrix.m_85837_(-0.5d, 0d, -0.5d);

            VertexConsumer builder = buffer.m_6299_(RENDER_TYPE);
            // openness must hold at least two values; a null tile uses {0, 0}, the closed pose.
            render(matrix, builder, te == null ? new float[]{0, 0} : te.getOpenness(), combinedLight, combinedOverlay);
            matrix.m_85849_();
        }
    }

    private void render(PoseStack matrix, VertexConsumer builder, float[] openness, int combinedLight, int combinedOverlay) {
        ModelPart lid0 = lid[0];
        ModelPart lid1 = lid[1];
        ModelPart lid2 = lid[2];
        // The first openness value sets the lid height to 2.5 times that value, capped at 1 before
        // scaling: 0.4 gives 1.0, while 3 gives 2.5. The second value is copied straight into all
        // three lid parts.
        lid2.f_104201_ = lid1.f_104201_ = lid0.f_104201_ = 2.5f * Math.min(1, openness[0]);
        lid2.f_104204_ = lid1.f_104204_ = lid0.f_104204_ = openness[1];

        // The tabs get the same amount with opposite signs, so at openness 2 they get 0.1 and -0.1
        // and mirror each other.
        tabs[0].f_104203_ = 0.05f * openness[0];
        tabs[1].f_104203_ = -0.05f * openness[0];

        // Parts are drawn lid first, then tabs, then base, all into the one vertex consumer.
        for(ModelPart part : lid) {
            part.m_104301_(matrix, builder, combinedLight, combinedOverlay);
        }
        for(ModelPart part : tabs) {
            part.m_104301_(matrix, builder, combinedLight, combinedOverlay);
        }
        for(ModelPart part : bottom) {
            part.m_104301_(matrix, builder, combinedLight, combinedOverlay);
        }
    }

}

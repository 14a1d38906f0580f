/*
 * Renders the essence jar as an item by reusing the block entity renderer. A single scratch
 * EssenceJarTileEntity is loaded from each ItemStack, and the pose stack is placed according to
 * the display context. EssenceJarTileEntityRenderer then draws the jar at the origin. The scratch
 * jar, its block state and the renderer are shared by every stack this instance draws, and
 * bootstrap builds them once on the first render call.
 */
package com.pixelmonmod.tcg.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class EssenceJarBEWLR extends BlockEntityWithoutLevelRenderer {
    /**
     * Guards bootstrap so the state, jar and renderer fields are created only once. Until the
     * first render call those fields are null.
     */
    private boolean init = false;
    private BlockState state;
    private EssenceJarTileEntity jar;
    private EssenceJarTileEntityRenderer renderer;

    public EssenceJarBEWLR() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext itemDisplayContext, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        bootstrap();
        Minecraft mc = Minecraft.m_91087_();

        // The shared jar still holds the values of whichever stack was drawn last, so it must be
        // overwritten from this stack before anything is drawn.
        jar.setValuesFromItem(stack);

        matrix.m_85836_();

        matrix.m_252880_(0.5f, 0.225f, 0.5f);

        // GUI gets its own shift, turn and 0.9 scale. Every other context first gets the two base
        // turns and then its own branch; contexts not listed below keep only the base turns.
        if (itemDisplayContext == ItemDisplayContext.GUI) {
            matrix.m_252880_(0f, -0.2f, 0);
            matrix.m_252781_(Axis.f_252529_.m_252977_(180f));
            matrix.m_85841_(0.9f, 0.9f, 0.9f);
        } else {
            matrix.m_252781_(Axis.f_252436_.m_252977_(-90f));
            matrix.m_252781_(Axis.f_252529_.m_252977_(180f));

            if (itemDisplayContext == ItemDisplayContext.FIXED) {
                matrix.m_252781_(Axis.f_252436_.m_252977_(-90f));
                matrix.m_252880_(0F, 0.65f, 0f);
            } else if (itemDisplayContext == ItemDisplayContext.GROUND) {
                matrix.m_85841_(0.5f, 0.5f, 0.5f);
                matrix.m_252880_(0, 0.35f, 0f);
            } else if (itemDisplayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) {
                matrix.m_85841_(0.85f, 0.85f, 0.85f);
                matrix.m_252781_(Axis.f_252436_.m_252977_(-30));
            } else if (itemDisplayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                matrix.m_85841_(0.85f, 0.85f, 0.85f);
                matrix.m_252781_(Axis.f_252436_.m_252977_(30));
            } else if (itemDisplayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) {
                matrix.m_85841_(0.85f, 0.85f, 0.85f);
                matrix.m_85837_(0.1, -0.1, -0.02);
                matrix.m_252781_(Axis.f_252436_.m_252977_(30));
            } else if (itemDisplayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
                matrix.m_85841_(0.85f, 0.85f, 0.85f);
                matrix.m_85837_(0.1, -0.2, 0.02);
                matrix.m_252781_(Axis.f_252436_.m_252977_(-30));
            }
        }

        // The coordinates are zero because the pose stack already holds the placement.
        // mc.m_91296_() is passed as the partial tick value.
        renderer.render(jar, state, 0, 0, 0, mc.m_91296_(), matrix, buffer, combinedLight, combinedOverlay);

        matrix.m_85849_();
    }

    private void bootstrap() {
        if (!init) {
            // The scratch jar is built at 0,0,0 from this state so the renderer has an entity to
            // read values from.
            state = TCGBlocks.essence_jar.m_49966_();
            jar = new EssenceJarTileEntity(new BlockPos(0, 0, 0), state);
            // Uses the no-argument constructor, which passes a null context to TileEntityRenderer.
            renderer = new EssenceJarTileEntityRenderer();

            init = true;
        }
    }
}

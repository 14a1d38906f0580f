/*
 * Draws the Poké Balls held by a healer block while it is in use, placing each occupied slot in a
 * two-column, three-row grid and dimming the balls in step with the healer's flash timer. render
 * loops over the slots and hands each non-null one to renderPokeball. getRotation maps the block's
 * FACING to an angle in degrees. Both render and renderPokeball write back to the tile entity
 * (rotation and flashTimer), so they change shared state as well as reading it.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.blocks.machines.HealerBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.GenericModelHolder;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class RenderTileEntityHealer extends TileEntityRenderer<HealerTileEntity>
{
    public RenderTileEntityHealer(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
        this.correctionAngles = 180;
    }

    @Override
    public void render(HealerTileEntity healer, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // While stayDark is set, rotation is reset to 0 on every render, so the balls are drawn
        // without spin.
        if (healer.stayDark) {
            healer.rotation = 0f;
        }

        if (healer.beingUsed) {
            // The slot index also picks the grid position inside renderPokeball, which handles
            // cases 0 to 5.
            for (int i = 0; i < healer.pokeballType.length; i++) {
                if (healer.pokeballType[i] != null) {
                    this.renderPokeball(matrix, buffer, combinedLight, combinedOverlay, i, healer);
                }
            }
        }
    }

    @Override
    protected int getRotation(BlockState state) {
        // EAST gives 270, NORTH 0, WEST 90 and SOUTH 180; any other block, or any other facing,
        // falls through to 0.
        if (state.m_60734_() instanceof HealerBlock) {
            Direction facing = state.m_61143_(HealerBlock.FACING);
            if (facing == Direction.EAST) return 270;
            if (facing == Direction.NORTH) return 0;
            if (facing == Direction.WEST) return 90;
            if (facing == Direction.SOUTH) return 180;
        }
        return 0;
    }

    private void renderPokeball(PoseStack matrix, MultiBufferSource buffer, int light, int overlay, int num, HealerTileEntity tile) {
        matrix.m_85836_();

        float newY = -.77f;
        // Even slots go to x -0.155 and odd slots to x 0.155. The pairs 0-1, 2-3 and 4-5 step z
        // through 0.250, 0.0 and -0.250, all at y -0.77.
        switch (num) {
            case 0:
                matrix.m_252880_(-0.155f, newY, 0.250f);
                break;
            case 1:
                matrix.m_252880_(0.155f, newY, 0.250f);
                break;
            case 2:
                matrix.m_252880_(-0.155f, newY, 0.0f);
                break;
            case 3:
                matrix.m_252880_(0.155f, newY, 0.0f);
                break;
            case 4:
                matrix.m_252880_(-0.155f, newY, -0.250f);
                break;
            case 5:
                matrix.m_252880_(0.155f, newY, -0.250f);
                break;
        }

        // Example once allPlaced: a flashTimer of 0 to 5 gives color 0.3, and 6 to 9 gives 1.0. At
        // 10 the timer is set back to 0, which repeats the cycle. stayDark keeps the balls at 0.3
        // whatever the timer shows.
        float color = 1.0f;
        if (tile.allPlaced) {
            if (tile.flashTimer < 6 || tile.stayDark) {
                color = .3f;
            }
            if (tile.flashTimer >= 10) {
                tile.flashTimer = 0;
            }
        }

        GenericModelHolder<? extends ModelPokeballs> pokeball = tile.pokeballType[num].getModelHolder();

        // Rotate and draw the Poké Ball
        matrix.m_252781_(QuaternionHelper.fromEuler(tile.rotation + 180, 0, 1, 0));
        // The 180-degree turn comes after the rotation-based one, so its axis follows the already
        // rotated frame.
        matrix.m_252781_(QuaternionHelper.fromEuler(180, 1, 0, 0));

        ModelPokeballs pokeballModel = pokeball.getModel();
        // The IDLE animation is set again on the model for each ball drawn.
        pokeballModel.theModel.setAnimation(AnimationType.IDLE);
        matrix.m_85841_(1 / 300f, 1 / 300f, 1 / 300f);
        this.renderSMD(matrix, buffer, pokeballModel, tile.pokeballType[num].getModelTexture(), light, overlay, color, color, color, 1);

        matrix.m_85849_();
    }
}

/*
 * Draws the item stored in a gym sign block, placed according to the sign's type. render chooses
 * one or two placements for each type and passes each to renderItemAtLocation. That method applies
 * the offset, the turns and the scale to the pose stack, draws the item, and then restores the
 * pose so every placement starts from the same origin. Nothing is drawn for a null or empty item,
 * or for a type other than wall, floor or hanging.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class RenderTileEntityGymSign extends TileEntityRenderer<GymSignTileEntity> {

    /**
     * Best put the scale of the sign item
     */
    public static final Vector3f ITEM_SCALE = new Vector3f(.5f, .5f, .5f);

    /**
     * Best put the position offset of the sign item on the floor
     */
    public static final Vector3f FLOOR_POSITION_OFFSET = new Vector3f(0, -.5f, .2f);

    /**
     * Best put the position offset of the sign item on the wall
     */
    public static final Vector3f WALL_POSITION_OFFSET = new Vector3f(0, -.5f, .4f);

    /**
     * Best put the position offset of the sign item hanging
     */
    public static final Vector3f HANGING_POSITION_OFFSET = new Vector3f(0, -.43f, .08f);

    /**
     * Best put how much the sign item is rotated down when on the floor
     */
    public static final int FLOOR_ITEM_ROTATION = 23;

    /**
     * Best put the Rotation of the flipped item sprite
     */
    public static final int FLIPPED_SPRITE_ROTATION = 180;

    public RenderTileEntityGymSign(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
        disableCulling = true;
    }

    @Override
    public void render(GymSignTileEntity gymSign, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        ItemStack itemstack = gymSign.getItemInSign();
        // Stops on a null item, or when m_41619_ reports true for the stack.
        if (itemstack != null && !itemstack.m_41619_()) {
            if (gymSign.getGymSignType() == GymSignType.WALL) {
                // The wall sign draws one copy: flipped, not turned round, and not tilted, since a
                // rotation of -1 means no tilt.
                this.renderItemAtLocation(gymSign.m_58904_(), 0, matrix, buffer, combinedLight, WALL_POSITION_OFFSET, ITEM_SCALE, true, false, -1, itemstack);
            } else if (gymSign.getGymSignType() == GymSignType.FLOOR) {
                // The floor sign draws a copy on each side. The front copy sits at z 0.2 + 0.03 =
                // 0.23 and is turned round by rotateSprite; both copies tilt by
                // FLOOR_ITEM_ROTATION degrees.
                this.renderItemAtLocation(gymSign.m_58904_(), 0, matrix, buffer, combinedLight, new Vector3f(FLOOR_POSITION_OFFSET.x(), FLOOR_POSITION_OFFSET.y(), FLOOR_POSITION_OFFSET.z() + 0.03f), ITEM_SCALE, true, true, FLOOR_ITEM_ROTATION, itemstack);
                // The back copy mirrors the offset to z -0.2 and skips the turn, so the two copies
                // face opposite ways.
                this.renderItemAtLocation(gymSign.m_58904_(), 0, matrix, buffer, combinedLight, new Vector3f(FLOOR_POSITION_OFFSET.x(), FLOOR_POSITION_OFFSET.y(), -FLOOR_POSITION_OFFSET.z()), ITEM_SCALE, true, false, FLOOR_ITEM_ROTATION, itemstack);
            } else if (gymSign.getGymSignType() == GymSignType.HANGING) {
                // Hanging signs also draw front and back copies, at z 0.08 and -0.08, with no
                // tilt.
                this.renderItemAtLocation(gymSign.m_58904_(), 0, matrix, buffer, combinedLight, HANGING_POSITION_OFFSET, ITEM_SCALE, true, true, -1, itemstack);
                this.renderItemAtLocation(gymSign.m_58904_(), 0, matrix, buffer, combinedLight, new Vector3f(HANGING_POSITION_OFFSET.x(), HANGING_POSITION_OFFSET.y(), -HANGING_POSITION_OFFSET.z()), ITEM_SCALE, true, false, -1, itemstack);
            }
        }
    }

    /**
     * The transforms run in a fixed order. First the offset by position, then a flip about one
     * axis, then a turn by the same 180 degrees about a second axis, then a tilt by rotation
     * degrees about a third axis unless rotation is -1, and last the scale. Each later step acts
     * in the frame left by the earlier ones, so reordering them changes where the item lands.
     */
    private void renderItemAtLocation(Level level, int entityId, PoseStack matrix, MultiBufferSource buffer, int combinedLight, Vector3f position, Vector3f scale, boolean flipSprite, boolean rotateSprite, int rotation, ItemStack itemstack) {
        Minecraft mc = Minecraft.m_91087_();
        // Paired with the call after drawing, so these transforms do not carry over to the next
        // copy or to other renderers.
        matrix.m_85836_();

        matrix.m_252880_(position.x(), position.y(), position.z());
        if (flipSprite) {
            matrix.m_252781_(Axis.f_252403_.m_252977_(FLIPPED_SPRITE_ROTATION));
        }
        if (rotateSprite) {
            matrix.m_252781_(Axis.f_252436_.m_252977_(FLIPPED_SPRITE_ROTATION));
        }
        if (rotation != -1) {
            matrix.m_252781_(Axis.f_252529_.m_252977_(rotation));
        }
        matrix.m_85841_(scale.x(), scale.y(), scale.z());

        // Drawn in the FIXED display context with the block's light, no overlay, and entity id 0
        // from every call here.
        mc.m_91291_().m_269128_(itemstack, ItemDisplayContext.FIXED, combinedLight, OverlayTexture.f_118083_, matrix, buffer, level, entityId);

        matrix.m_85849_();
    }

}

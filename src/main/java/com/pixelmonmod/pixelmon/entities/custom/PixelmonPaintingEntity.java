/*
 * A hanging entity that shows at most one item, normally a pixelmon_sprite placed by hand, inside
 * a box two blocks wide and two tall. The shown stack lives in synced entity data registered in
 * m_8097_. The SYNC_ITEM_STACK callback copies each delivered value into the item field that
 * getDisplayedItem reads. m_6096_ takes one sprite from the player's hand, and
 * setDisplayedItemWithUpdate stores it through the sync. Saving and loading carry the stack under
 * "Item" next to a "Facing" byte. When the entity breaks, dropItemOrSelf can drop an item_frame
 * and the shown item, gated by a game rule.
 */
package com.pixelmonmod.pixelmon.entities.custom;

import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class PixelmonPaintingEntity extends HangingEntity {

    /**
     * This is the only place that assigns item, so the field mirrors whatever value the sync last
     * delivered.
     */
    public static final DataSync<PixelmonPaintingEntity, ItemStack> SYNC_ITEM_STACK = new DataSync<>(PixelmonPaintingEntity.class, EntityDataSerializers.f_135033_, (pixelmonPaintingEntity, itemStack) -> pixelmonPaintingEntity.item = itemStack);
    private ItemStack item;
    protected EntityDataSyncManager dataSyncManager;

    public PixelmonPaintingEntity(EntityType<PixelmonPaintingEntity> type, Level worldIn) {
        super(type, worldIn);
    }

    public PixelmonPaintingEntity(Level world) { this(EntityRegistration.PAINTING.get(), world); }

    public PixelmonPaintingEntity(Level worldIn, BlockPos pos, Direction facing) {
        super((EntityType<? extends HangingEntity>) EntityRegistration.PAINTING.get(), worldIn, pos);
        this.m_6022_(facing);
    }

    protected void m_8097_() {
        this.dataSyncManager = new EntityDataSyncManager();
        // ItemStack.f_41583_ is the starting value, and getDisplayedItem turns this exact instance
        // into null.
        this.dataSyncManager.define(this, SYNC_ITEM_STACK, ItemStack.f_41583_);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Facing is stored as a byte index and turned back into a Direction before the item is
        // restored.
        this.m_6022_(Direction.m_122407_(compound.m_128445_("Facing")));
        CompoundTag itemTag = compound.m_128469_("Item");
        if (!itemTag.m_128456_()) {
            // Passing false restores the item without the m_46717_ call that a hand placement
            // makes.
            this.setDisplayedItemWithUpdate(ItemStack.m_41712_(itemTag), false);
        }
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128344_("Facing", (byte) this.f_31699_.m_122416_());
        // Nothing is written under "Item" while getDisplayedItem reports null.
        if (getDisplayedItem() != null) {
            compound.m_128365_("Item", this.getDisplayedItem().m_41739_(new CompoundTag()));
        }
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // While f_46443_ is set, the method reports SUCCESS and changes nothing, so only the other
        // branch places items.
        if (this.f_19853_.f_46443_) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack stack = player.m_21120_(hand);
            // A sprite is accepted only into an empty frame, so this path never replaces an item
            // that is already shown.
            if (this.getDisplayedItem() == null && !stack.m_41619_() && stack.m_41720_() == PixelmonItems.pixelmon_sprite) {
                this.setDisplayedItem(stack);
                stack.m_41774_(1);
                // The hand is cleared only when m_7500_ is false for the player and the shrunk
                // stack has a count of zero or less.
                if (!player.m_7500_() && stack.m_41613_() <= 0) {
                    player.m_21008_(hand, ItemStack.f_41583_);
                }
            }
            return InteractionResult.SUCCESS;
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return super.m_5654_();
    }

    public void m_5553_(Entity brokenEntity) {
        // Breaking always asks for the frame item itself to drop, as well as any shown item.
        this.dropItemOrSelf(brokenEntity, true);
    }

    public void dropItemOrSelf(Entity entity, boolean dropSelf) {
        // With game rule f_46136_ off, nothing drops at all.
        if (this.f_19853_.m_46469_().m_46207_(GameRules.f_46136_)) {
            ItemStack itemstack = this.getDisplayedItem();
            // A player for whom m_7500_ is true breaks the frame without any drops, neither the
            // frame nor the shown item.
            if (entity instanceof Player entityplayer && entityplayer.m_7500_()) {
                return;
            }

            if (dropSelf) {
                this.m_5552_(new ItemStack(PixelmonItems.item_frame), 0.0F);
            }

            if (itemstack != null) {
                itemstack = itemstack.m_41777_();
                this.m_5552_(itemstack, 0.0F);
            }
        }
    }

    public void m_7087_() {
        if (this.f_19853_.f_46443_) {
            // While f_46443_ is set, the facing is rebuilt from f_19857_ before the box is
            // computed.
            this.f_31699_ = Direction.m_122364_(this.f_19857_);
        }

        if (this.f_31699_ != null) {
            double x;
            double y;
            double z;
            // This is the centre of the anchor block. For example, anchor (10, 64, -3) gives
            // (10.5, 64.5, -2.5), and NORTH then yields a box from (9.0, 63.0, -2.2) to (11.0,
            // 65.0, -2.0), which is two blocks wide, two tall and 0.2 thick.
            super.m_20343_(x = (double)this.f_31698_.m_123341_() + 0.5, y = (double)this.f_31698_.m_123342_() + 0.5, z = (double)this.f_31698_.m_123343_() + 0.5);
            if (this.f_31699_ == Direction.NORTH) {
                this.m_20011_(new AABB(x - 1.5, y - 1.5, z + 0.3, x + 0.5, y + 0.5, z + 0.5));
            } else if (this.f_31699_ == Direction.SOUTH) {
                this.m_20011_(new AABB(x - 0.5, y - 1.5, z - 0.3, x + 1.5, y + 0.5, z - 0.5));
            } else if (this.f_31699_ == Direction.EAST) {
                this.m_20011_(new AABB(x - 0.3, y - 1.5, z - 1.5, x - 0.5, y + 0.5, z + 0.5));
            } else {
                // Any facing other than NORTH, SOUTH or EAST, including WEST, gets this box.
                this.m_20011_(new AABB(x + 0.3, y - 1.5, z - 0.5, x + 0.5, y + 0.5, z + 1.5));
            }
        }
    }

    public void m_7084_() {
    }

    public int m_7076_() {
        return 32;
    }

    public int m_7068_() {
        return 32;
    }

    public boolean m_7088_() {
        return true;
    }

    /**
     * The stack is stored through SYNC_ITEM_STACK, so item changes only via the sync callback. The
     * level gets the m_46717_ call at the anchor only when update is true and f_31698_ is set.
     */
    private void setDisplayedItemWithUpdate(ItemStack stack, boolean update) {
        if (stack != null) {
            stack = stack.m_41777_();
            stack.m_41764_(1);
        }

        SYNC_ITEM_STACK.set(this, stack);
        if (update && this.f_31698_ != null) {
            this.f_19853_.m_46717_(this.f_31698_, Blocks.f_50016_);
        }
    }

    public void setDisplayedItem(ItemStack stack) {
        this.setDisplayedItemWithUpdate(stack, true);
    }

    public ItemStack getDisplayedItem() {
        // The check is by reference, so only the default instance from m_8097_ becomes null and
        // every other stack is returned as held.
        return this.item != ItemStack.f_41583_ ? this.item : null;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // This relies on m_8097_ having already created dataSyncManager; keys with no registered
        // sync go only to the superclass.
        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        if (dataSync != null) dataSync.onSyncedDataUpdated(key, this);
    }
}

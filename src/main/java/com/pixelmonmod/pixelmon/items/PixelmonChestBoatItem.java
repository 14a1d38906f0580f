/*
 * Places a chest boat. It ray-traces from the player, fluids included, and passes if the hit is
 * not a block or the player's eye is inside a nearby entity. Otherwise it builds a
 * PixelmonChestBoatEntity at the hit point with this item's wood type and the player's rotation.
 * If the boat's space is free, it spawns it on the server.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.entities.custom.PixelmonChestBoatEntity;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Chest boat item whose placed boat is a PixelmonChestBoatEntity of this item's wood type; placed
 * the same way as {@link PixelmonBoatItem}.
 */
public class PixelmonChestBoatItem extends BoatItem {

    /**
     * Only nearby entities that pass both f_20408_ and m_6087_ can block placement.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);
    private final WoodType woodType;

    public PixelmonChestBoatItem(boolean isChest, Boat.Type typeIn, Item.Properties properties, WoodType woodType) {
        super(isChest, typeIn, properties);
        this.woodType = woodType;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack itemstack = playerIn.m_21120_(handIn);
        // ClipContext.Fluid.ANY lets the trace stop on a fluid surface, so the hit can be water.
        HitResult raytraceresult = m_41435_(worldIn, playerIn, ClipContext.Fluid.ANY);
        if (raytraceresult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(itemstack);
        }
        Vec3 look = playerIn.m_20252_(1.0F);
        // Gathers entities in the player's box stretched 5 blocks along the look direction and
        // grown by 1 on every side.
        List<Entity> list = worldIn.m_6249_(playerIn, playerIn.m_20191_().m_82369_(look.m_82490_(5.0D)).m_82400_(1.0D), ENTITY_PREDICATE);
        Vec3 eye = playerIn.m_20299_(1.0F);
        for (Entity entity : list) {
            AABB box = entity.m_20191_().m_82400_(entity.m_6143_());
            // If the eye point lies inside an entity's box, grown by that entity's m_6143_ value,
            // nothing is placed.
            if (box.m_82390_(eye)) {
                return InteractionResultHolder.m_19098_(itemstack);
            }
        }
        PixelmonChestBoatEntity boat = new PixelmonChestBoatEntity(worldIn, raytraceresult.m_82450_().f_82479_, raytraceresult.m_82450_().f_82480_, raytraceresult.m_82450_().f_82481_);
        boat.setWoodType(this.woodType);
        // Copies the player's f_19857_ rotation onto the boat.
        boat.f_19857_ = playerIn.f_19857_;
        // Fails if the boat's box, shrunk by 0.1 on each side, is not free. The boat is then never
        // spawned and the stack is kept.
        if (!worldIn.m_45756_(boat, boat.m_20191_().m_82400_(-0.1D))) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        // Spawning and using up the item happen only on the server. A player whose abilities have
        // f_35937_ set keeps the stack.
        if (!worldIn.f_46443_) {
            worldIn.m_7967_(boat);
            if (!playerIn.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
        }
        // The use statistic is recorded on both sides, once the boat has passed every check.
        playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19092_(itemstack, worldIn.m_5776_());
    }
}

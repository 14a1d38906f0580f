/*
 * Places a PixelmonBoatEntity with a set WoodType at the point where the player's trace hits a
 * block. It refuses to place the boat if the trace misses, if a nearby entity's grown box contains
 * the player's eye position, or if the boat's shrunken box fails m_45756_. The constructor stores
 * the wood type. m_7203_ then traces, checks nearby entities, builds the boat, copies f_19857_
 * from the player and, only when f_46443_ is false, adds the boat and calls m_41774_(1) unless
 * f_35937_ is set.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.entities.custom.PixelmonBoatEntity;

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

public class PixelmonBoatItem extends BoatItem {


    /**
     * Filters the entities gathered around the player's reach: an entity must pass both
     * EntitySelector.f_20408_ and its own m_6087_ check to be considered.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);
    /**
     * Applied through setWoodType to every boat this item creates, before the boat is checked or
     * added.
     */
    private final WoodType woodType;

    public PixelmonBoatItem(boolean isChest, Boat.Type typeIn, Item.Properties properties, WoodType woodType) {
        super(isChest, typeIn, properties);
        this.woodType = woodType;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack itemstack = playerIn.m_21120_(handIn);
        // The trace uses ClipContext.Fluid.ANY, so fluid blocks also count as hits. On a MISS the
        // stack is returned unchanged through m_19098_.
        HitResult raytraceresult = m_41435_(worldIn, playerIn, ClipContext.Fluid.ANY);
        if (raytraceresult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else {
            Vec3 lookVec = playerIn.m_20252_(1.0F);
            double reach = 5.0D;
            // The search box is the player's box passed through m_82369_ with the look vector
            // scaled to the 5.0 reach, then through m_82400_ with 1.0.
            List<Entity> list = worldIn.m_6249_(playerIn, playerIn.m_20191_().m_82369_(lookVec.m_82490_(reach)).m_82400_(1.0D), ENTITY_PREDICATE);
            if (!list.isEmpty()) {
                Vec3 eyePos = playerIn.m_20299_(1.0F);

                // Each candidate's box is grown by that entity's own m_6143_ value. If it contains
                // the eye position, the method returns at once and no boat is built.
                for (Entity entity : list) {
                    AABB axisalignedbb = entity.m_20191_().m_82400_(entity.m_6143_());
                    if (axisalignedbb.m_82390_(eyePos)) {
                        return InteractionResultHolder.m_19098_(itemstack);
                    }
                }
            }

            // A boat is placed only on a BLOCK hit. Any other hit type that is not a miss falls
            // through to the final else and returns the stack unchanged.
            if (raytraceresult.m_6662_() == HitResult.Type.BLOCK) {
                Boat boatentity = new PixelmonBoatEntity(worldIn, raytraceresult.m_82450_().f_82479_, raytraceresult.m_82450_().f_82480_, raytraceresult.m_82450_().f_82481_);
                ((PixelmonBoatEntity) boatentity).setWoodType(this.woodType);
                boatentity.f_19857_ = playerIn.f_19857_;
                // The boat's box, shrunk by 0.1, must pass m_45756_. Otherwise m_19100_ is
                // returned and nothing is added or consumed.
                if (!worldIn.m_45756_(boatentity, boatentity.m_20191_().m_82400_(-0.1D))) {
                    return InteractionResultHolder.m_19100_(itemstack);
                } else {
                    // The boat is added and the stack reduced only when f_46443_ is false. The
                    // stat award and the returned holder run either way, with the holder's flag
                    // taken from m_5776_.
                    if (!worldIn.f_46443_) {
                        worldIn.m_7967_(boatentity);
                        if (!playerIn.m_150110_().f_35937_) {
                            itemstack.m_41774_(1);
                        }
                    }

                    playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
                    return InteractionResultHolder.m_19092_(itemstack, worldIn.m_5776_());
                }
            } else {
                return InteractionResultHolder.m_19098_(itemstack);
            }
        }
    }
}

/*
 * Digging tool that, when m_6813_ runs for a ServerPlayer, also breaks up to eight surrounding
 * blocks in a 3x3 and charges extra durability for them. The layout depends on the size of
 * m_146909_(): above 45 it is a flat x/z square, otherwise an upright square across the facing
 * axis. An outer block counts only when it matches m_8096_, is no harder by m_60800_ than the
 * centre, and m_9280_ reports success.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HammerItem extends DiggerItem {
    /**
     * Set during a smash; if breaking an outer block re-enters m_6813_, the flag sends that call
     * straight to super so it cannot start another 3x3.
     */
    private boolean inSmash = false;

    public HammerItem(Tier material) {
        super(2.0F, -2.0F, material, TagKey.m_203882_(Registries.f_256747_, ResourceLocationHelper.of("pixelmon", "hammerable")), material == Tiers.NETHERITE ? (new Properties()).m_41486_() : new Properties());
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        // Matching blocks get the tier's m_6624_ divided by 4 (8.0 gives 2.0); all other blocks
        // get 1.0.
        return this.m_8096_(state) ? this.m_43314_().m_6624_() / 4.0F : 1.0F;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level world, BlockState blockState, BlockPos blockPos, LivingEntity entity) {
        if (entity instanceof ServerPlayer && !this.inSmash) {
            ServerPlayer player = (ServerPlayer) entity;
            BlockState mainBlock = world.m_8055_(blockPos);
            // Tumblestone blocks return false at once, with no area break and no call to super.
            if (mainBlock.m_60734_() instanceof TumblestoneBlock) {
                return false;
            }

            int outerBlocksBroken = 0;

            try {
                this.inSmash = true;
                if (Math.abs(player.m_146909_()) > 45.0F) {
                    for (int x = -1; x <= 1; ++x) {
                        for (int z = -1; z <= 1; ++z) {
                            if (x != 0 || z != 0) {
                                BlockPos pos = blockPos.m_7918_(x, 0, z);
                                BlockState state = world.m_8055_(pos);
                                if (this.m_8096_(state) && state.m_60800_(world, pos) <= mainBlock.m_60800_(world, pos) && player.f_8941_.m_9280_(pos)) {
                                    ++outerBlocksBroken;
                                }
                            }
                        }
                    }
                } else {
                    Direction.Axis axis = player.m_6350_().m_122434_();

                    for (int y = -1; y <= 1; ++y) {
                        for (int xz = -1; xz <= 1; ++xz) {
                            if (y != 0 || xz != 0) {
                                // Facing along X spreads the square over z, and any other axis
                                // spreads it over x, so the square always lies across the facing
                                // direction.
                                BlockPos pos = blockPos.m_7918_(axis == Direction.Axis.X ? 0 : xz, y, axis == Direction.Axis.X ? xz : 0);
                                BlockState state = world.m_8055_(pos);
                                if (this.m_8096_(world.m_8055_(pos)) && state.m_60800_(world, pos) <= mainBlock.m_60800_(world, pos) && player.f_8941_.m_9280_(pos)) {
                                    ++outerBlocksBroken;
                                }
                            }
                        }
                    }
                }

                // Each outer block adds the multiplier minus one: 8 blocks at multiplier 3 give
                // 8*3-8 = 16; multiplier 1 gives 0 and multiplier 0 gives -8, and both of those
                // are skipped.
                int extraDamage = outerBlocksBroken * PixelmonConfigProxy.getGeneral().getHammerDurabilityLossMultiplier() - outerBlocksBroken;
                if (extraDamage > 0) {
                    stack.m_41622_(extraDamage, player, (p) -> p.m_21166_(EquipmentSlot.MAINHAND));
                }
            } finally {
                // Reset in finally so an exception while breaking cannot leave later uses stuck
                // without smashing.
                this.inSmash = false;
            }
        }

        return super.m_6813_(stack, world, blockState, blockPos, entity);
    }
}

/*
 * Adds a mining tool for blocks in the pixelmon:hammerable tag whose mining speed is a quarter of
 * its tier's m_6624_ value. After a server player mines a block, it also tries to break the eight
 * neighbours in a 3x3 area and charges extra durability for each neighbour broken. An instance
 * field stops those neighbour breaks from expanding the area again, and each path ends with the
 * normal DiggerItem handling.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Represents the Hammer item.
 */
public class HammerItem extends DiggerItem
{
    /**
     * Set true only while neighbours are being broken, so a nested call to m_6813_ during that
     * time skips the area logic and goes straight to the super call.
     */
    private boolean inSmash = false;

    public HammerItem(Tier tier)
    {
        // Netherite tools get properties from m_41486_ while every other tier gets COMMON rarity,
        // and the tag decides which blocks m_8096_ accepts.
        super(2.0f, -2.0f, tier, TagKey.m_203882_(Registries.f_256747_, ResourceLocationHelper.of("pixelmon", "hammerable")),
                tier == Tiers.NETHERITE
                        ? new Item.Properties().m_41486_()
                        : new Item.Properties().m_41497_(Rarity.COMMON));
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) { return m_8096_(state) ? m_43314_().m_6624_() / 4.0f : 1.0f; }

    /**
     * Breaks the surrounding blocks of a 3x3 area when a player mines a block,
     * and applies extra durability loss for the surrounding blocks broken.
     */
    @Override
    public boolean m_6813_(ItemStack stack, Level world, BlockState blockState, BlockPos blockPos, LivingEntity entity)
    {
        if (entity instanceof ServerPlayer && !inSmash)
        {
            ServerPlayer player = (ServerPlayer) entity;

            // don't affect surrounding blocks with a higher hardness than the main block
            BlockState mainBlock = world.m_8055_(blockPos);

            // Don't affect Tumblestone Blocks
            if (mainBlock.m_60734_() instanceof TumblestoneBlock) return false;

            int outerBlocksBroken = 0;
            try
            {
                inSmash = true;
                // When the absolute value of m_146909_ exceeds 45, the neighbours in the same
                // layer are tried; otherwise a vertical 3x3 plane is used.
                if (Math.abs(player.m_146909_()) > 45)
                {
                    // detect horizontal vein
                    for (int x = -1; x <= 1; x++)
                        for (int z = -1; z <= 1; z++)
                            if ((x != 0 || z != 0))
                            {
                                BlockPos pos = blockPos.m_7918_(x, 0, z);
                                BlockState state = world.m_8055_(pos);
                                // A neighbour is only broken if the tool accepts it and its
                                // m_60800_ value does not exceed the main block's.
                                if (m_8096_(state) && state.m_60800_(world, pos) <= mainBlock.m_60800_(world, pos))
                                {
                                    if (player.f_8941_.m_9280_(pos)) outerBlocksBroken++;
                                }
                            }
                }
                else
                {
                    // detect sideways vein
                    Direction.Axis axis = player.m_6350_().m_122434_();
                    for (int y = -1; y <= 1; y++)
                        for (int xz = -1; xz <= 1; xz++)
                            if ((y != 0 || xz != 0))
                            {
                                // On the X axis the offset varies z, otherwise x; for example,
                                // axis X with y=1 and xz=-1 gives the offset (0, 1, -1).
                                BlockPos pos = blockPos.m_7918_(axis == Direction.Axis.X ? 0 : xz, y, axis == Direction.Axis.X ? xz : 0);
                                BlockState state = world.m_8055_(pos);
                                if (m_8096_(world.m_8055_(pos)) && state.m_60800_(world, pos) <= mainBlock.m_60800_(world, pos))
                                {
                                    // Only neighbours for which m_9280_ returns true count toward
                                    // the extra durability cost.
                                    if (player.f_8941_.m_9280_(pos)) outerBlocksBroken++;
                                }
                            }
                }

                // Each broken neighbour costs the multiplier minus one, because the super call
                // charges the normal cost. For example, a multiplier of 3 with 8 neighbours gives
                // 24 - 8 = 16, and a multiplier of 1 or less gives no extra damage.
                int extraDamage = (outerBlocksBroken * PixelmonConfigProxy.getGeneral().getHammerDurabilityLossMultiplier()) - outerBlocksBroken;
                if (extraDamage > 0)
                {
                    stack.m_41622_(extraDamage, player, playerEntity -> playerEntity.m_21166_(EquipmentSlot.MAINHAND));
                }
            }
            finally
            {
                // Runs even if breaking throws, so later uses are not left stuck skipping the area
                // logic.
                inSmash = false;
            }
        }
        return super.m_6813_(stack, world, blockState, blockPos, entity);
    }
}

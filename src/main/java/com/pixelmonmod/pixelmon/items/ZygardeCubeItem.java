package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.client.gui.zygarde.ZygardeCubeScreen;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Holds collected Zygarde cells and cores (counted in its tag) and changes Zygarde's form when
 * used on it; used in the air it offers its moves to the Zygarde selected in the party.
 */
public class ZygardeCubeItem extends PixelmonItem {

    /**
     * Tag keys for the counts; renaming them would stop existing cubes reading their stored
     * counts.
     */
    public static final String CELLS = "Cells";
    public static final String CORES = "Cores";

    public ZygardeCubeItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Only the client opens the screen, and only for a main-hand use; an off-hand cube opens
        // nothing.
        if (world.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            // DistExecutor keeps the client screen class from loading on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ZygardeCubeScreen::open);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.f_46443_);
    }

    public static int getCells(ItemStack stack) {
        // A stack without a tag counts 0.
        return stack.m_41782_() ? stack.m_41783_().m_128451_(CELLS) : 0;
    }

    public static int getCores(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_(CORES) : 0;
    }

    /** Puts a collected cell (or core) in the cube. */
    public static void addCell(ItemStack stack, boolean core) {
        CompoundTag tag = stack.m_41784_();
        String key = core ? CORES : CELLS;
        // Each call adds exactly one: a cube with 4 cores holds 5 after a core is added.
        tag.m_128405_(key, tag.m_128451_(key) + 1);
    }
}

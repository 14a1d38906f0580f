/*
 * Builds the cooking pot menu. The constructor wraps the eleven slots of a CookingPotTileEntity
 * and the player's 36 inventory slots, passing each one to m_38897_. A second constructor reads
 * the tile entity's position from a FriendlyByteBuf and then calls the first. m_6875_ combines the
 * tile entity's own player check with a check against the callable access, which is built from the
 * tile's level and position.
 */
package com.pixelmonmod.pixelmon.client.gui.machines.cookingpot;

import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CookingPotContainer extends AbstractContainerMenu {
    public CookingPotTileEntity tileCookingPot;
    private final ContainerLevelAccess callable;

    public CookingPotContainer(int windowId, Inventory inventoryPlayer, CookingPotTileEntity tileCookingPot) {
        super((MenuType) ContainerRegistration.COOKING_POT.get(), windowId);
        this.tileCookingPot = tileCookingPot;
        this.callable = ContainerLevelAccess.m_39289_(tileCookingPot.m_58904_(), tileCookingPot.m_58899_());
        // Two rows of five ingredient slots (0-9), then the output slot (10)
        for (int i = 0; i < 5; i++) {
            // Each pass registers top slot i and then bottom slot 5+i, so the menu order
            // interleaves them as 0,5,1,6 and so on. Both rows step 18 pixels from x=28.
            this.m_38897_(new Slot(tileCookingPot, i, 28 + 18 * i, 17){

                @Override
                public boolean m_5857_(ItemStack stack) {
                    // Acceptance goes to the Slot's f_40218_.m_7013_ with this slot's index, so
                    // the pot decides which stacks each slot can take.
                    return f_40218_.m_7013_(getSlotIndex(), stack);
                }
            });
            this.m_38897_(new Slot(tileCookingPot, 5 + i, 28 + 18 * i, 35){

                @Override
                public boolean m_5857_(ItemStack stack) {
                    return f_40218_.m_7013_(getSlotIndex(), stack);
                }
            });
        }
        this.m_38897_(new Slot(tileCookingPot, 10, 136, 27){

            @Override
            public boolean m_5857_(ItemStack stack) {
                return f_40218_.m_7013_(getSlotIndex(), stack);
            }
        });
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Inventory index j + i*9 + 9 covers 9 to 35; for example, i=2 and j=8 give index
                // 35 at x=154, y=106.
                this.m_38897_(new Slot(inventoryPlayer, j + i * 9 + 9, 10 + j * 18, 70 + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            // Indices 0 to 8 fill the single row at y=128, below the three rows above.
            this.m_38897_(new Slot(inventoryPlayer, i, 10 + i * 18, 128));
        }
    }

    public CookingPotContainer(int windowId, Inventory inventoryPlayer, FriendlyByteBuf buffer) {
        this(windowId, inventoryPlayer, getTileEntity(inventoryPlayer, buffer));
    }

    private static CookingPotTileEntity getTileEntity(Inventory inventoryPlayer, FriendlyByteBuf buffer) {
        // Reads a position from the buffer with m_130135_ and looks up the block entity in the
        // player's f_19853_; anything other than a CookingPotTileEntity, including none at all,
        // throws.
        BlockEntity te = inventoryPlayer.f_35978_.f_19853_.m_7702_(buffer.m_130135_());
        if (te instanceof CookingPotTileEntity) {
            return (CookingPotTileEntity)te;
        }
        throw new IllegalStateException("Failed to find CookingPotTileEntity at " + inventoryPlayer.f_35978_.m_20182_());
    }

    public boolean m_6875_(Player player) {
        // Both checks must pass, and the access check runs only if the tile entity's m_6542_
        // accepts the player.
        return this.tileCookingPot.m_6542_(player) && CookingPotContainer.m_38889_(this.callable, player, BlockRegistration.COOKING_POT.get());
    }

    public ItemStack m_7648_(Player player, int slotIndex) {
        // Returns f_41583_ for every slot index, whatever the player.
        return ItemStack.f_41583_;
    }
}

/*
 * Menu for an infuser block entity: four slots belong to the block entity, followed by 36 slots
 * from the player's inventory. The buffer constructor finds the block entity from a value read off
 * the buffer, throws when something else is found there, and then delegates to the main
 * constructor. m_6875_ defers to the infuser, and m_7648_ returns the empty stack for every index.
 */
package com.pixelmonmod.pixelmon.client.gui.machines.infuser;

import com.pixelmonmod.pixelmon.blocks.tileentity.InfuserTileEntity;
import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The infuser's menu: its two ingredient slots, its fuel slot and its output (0-3), then the
 * player's main inventory (4-30) and hotbar (31-39).
 */
public class InfuserContainer extends AbstractContainerMenu {
    /**
     * Kept so that m_6875_ can ask the infuser about the player.
     */
    public final InfuserTileEntity infuser;

    public InfuserContainer(int windowId, Inventory playerInventory, InfuserTileEntity infuser) {
        super((MenuType) ContainerRegistration.INFUSER.get(), windowId);
        this.infuser = infuser;
        this.m_38897_(new Slot(infuser, 0, 38, 17));
        this.m_38897_(new Slot(infuser, 1, 62, 17));
        this.m_38897_(new Slot(infuser, 2, 50, 53));
        // m_5857_ is overridden to return false for every stack on infuser slot 3.
        this.m_38897_(new Slot(infuser, 3, 116, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Player inventory indexes 9-35 fill three rows of nine as j + i * 9 + 9, so row
                // 1, column 0 is index 18, at x = 8 + 18j and y = 84 + 18i.
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            // Indexes 0-8 form a single row at y = 142, below the three main rows.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    public InfuserContainer(int windowId, Inventory playerInventory, FriendlyByteBuf buffer) {
        this(windowId, playerInventory, getTileEntity(playerInventory, buffer));
    }

    private static InfuserTileEntity getTileEntity(Inventory playerInventory, FriendlyByteBuf buffer) {
        BlockEntity te = playerInventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_());
        if (te instanceof InfuserTileEntity) {
            return (InfuserTileEntity) te;
        }
        // A missing block entity, or one of another type, stops the menu from opening with an
        // IllegalStateException.
        throw new IllegalStateException("Failed to find InfuserTileEntity at " + playerInventory.f_35978_.m_20182_());
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.infuser.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}

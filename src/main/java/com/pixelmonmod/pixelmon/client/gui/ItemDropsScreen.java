/*
 * Shows the drops in ServerStorageDisplay.bossDrops as one button per non-empty item, plus
 * take-all and drop-all buttons. An item click asks the server for that item by id and blanks it
 * locally; the bulk buttons send their mode and close. Closing clears the shared drops, tells the
 * server the battle screen closed, then lets a waiting evolution be asked.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DroppedItem;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ServerItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleGuiClosedPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The items a defeated Pokémon or boss dropped: each can be taken, or all taken or dropped at once.
 */
public class ItemDropsScreen extends Screen {
    private final ItemDropPacket drops;

    public ItemDropsScreen() {
        super(Component.m_237115_("gui.guiItemDrops.title"));
        // Read once here and may be null, which leaves only the bulk buttons; closing nulls the
        // shared field, not this one.
        this.drops = ServerStorageDisplay.bossDrops;
    }

    @Override
    public Component m_96636_() {
        // The packet's own title is used only when drops exist and carry one.
        return this.drops != null && this.drops.hasCustomTitle ? this.drops.customTitle : super.m_96636_();
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 100;
        int top = this.f_96544_ / 2 - 60;
        if (this.drops != null) {
            int row = 0;
            for (DroppedItem item : this.drops.items) {
                // Null or empty stacks get no button and take no row, so the buttons stay packed.
                if (item == null || item.item.m_41619_()) {
                    continue;
                }
                // Copied to a local so the click handler sends this item's id.
                int id = item.id;
                this.m_142416_(Button.m_253074_(item.item.m_41786_(), button -> {
                    NetworkHelper.sendToServer(new ServerItemDropPacket(id));
                    // Blanking the stack makes the loop above skip it if the widgets are built
                    // again; disabling the button stops a second request.
                    item.item = net.minecraft.world.item.ItemStack.f_41583_;
                    button.f_93623_ = false;
                }).m_252987_(left, top + row * 22, 200, 20).m_253136_());
                row++;
            }
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.guiItemDrops.takeAll"), button -> this.finish(ServerItemDropPacket.PacketMode.TakeAllItems)).m_252987_(left, this.f_96544_ - 40, 98, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.guiItemDrops.dropAll"), button -> this.finish(ServerItemDropPacket.PacketMode.DropAllItems)).m_252987_(left + 102, this.f_96544_ - 40, 98, 20).m_253136_());
    }

    private void finish(ServerItemDropPacket.PacketMode mode) {
        NetworkHelper.sendToServer(new ServerItemDropPacket(mode));
        this.m_7379_();
    }

    @Override
    public void m_7379_() {
        // Cleared so ReplaceMoveScreen, which opens this screen while bossDrops is set, does not
        // show the same drops again.
        ServerStorageDisplay.bossDrops = null;
        NetworkHelper.sendToServer(new BattleGuiClosedPacket());
        Minecraft.m_91087_().m_91152_(null);
        // An evolution waits while this screen is open (OpenEvolutionGUIPacket).
        ClientProxy.battleManager.checkEvolve();
    }
}

/*
 * Lobby for one raid den. Each occupied party slot gets a button that picks the Pokémon to bring,
 * and Start, Start multiplayer and Leave send their actions. Every RaidActionPacket carries the
 * den and selectedSlot, so the start actions carry the slot picked last. Leave and m_7379_ both
 * send QUIT first. The static open shows a new lobby, and close clears the screen only if a
 * RaidStartScreen is the current one.
 */
package com.pixelmonmod.pixelmon.client.gui.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The raid den's lobby: pick the party Pokémon to bring, start alone or with everyone who joined,
 * or leave.
 */
public class RaidStartScreen extends Screen {
    private final RaidData raid;
    /**
     * Starts at 0, so starting without a pick sends slot 0 whether or not that slot holds a
     * Pokémon.
     */
    private int selectedSlot = 0;

    public RaidStartScreen(RaidData raid) {
        super(Component.m_237115_("gui.raid.title"));
        this.raid = raid;
    }

    public static void open(RaidData raid) {
        Minecraft.m_91087_().m_91152_(new RaidStartScreen(raid));
    }

    public static void close() {
        // Only a lobby that is still the current screen is cleared; any other screen is left
        // alone.
        if (Minecraft.m_91087_().f_91080_ instanceof RaidStartScreen) {
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    public RaidData getRaid() {
        return this.raid;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 150;
        int top = this.f_96544_ / 2 - 40;
        // Six slots are checked. Empty ones get no button but keep their grid position: slot 4
        // sits in column 1 of row 1 even when slots 0 to 3 are empty.
        for (int i = 0; i < 6; i++) {
            if (ClientStorageManager.party().get(i) == null) {
                continue;
            }
            int slot = i;
            // The slot number is passed as the action itself, and action() stores it in
            // selectedSlot because it does not exceed CHOOSE_SLOT_5.
            this.m_142416_(Button.m_253074_(ClientStorageManager.party().get(i).getDisplayName(), b -> this.action(slot)).m_252987_(left + (i % 3) * 102, top + (i / 3) * 24, 98, 20).m_253136_());
        }
        int bottom = this.f_96544_ - 30;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.raid.start"), b -> this.action(RaidActionPacket.Actions.START_SOLO)).m_252987_(left, bottom, 96, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.raid.startmultiplayer"), b -> this.action(RaidActionPacket.Actions.START_MULTIPLAYER)).m_252987_(left + 102, bottom, 96, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.raid.leave"), b -> {
            this.action(RaidActionPacket.Actions.QUIT);
            Minecraft.m_91087_().m_91152_(null);
        }).m_252987_(left + 204, bottom, 96, 20).m_253136_());
    }

    /** The den's raid: its title, stars and Pokémon above the party's buttons. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 80, 0xFFFFFF);
        if (this.raid.getSpecies() != null) {
            graphics.m_280653_(this.f_96547_, Component.m_237110_("gui.raid.boss", this.raid.getStars(), this.raid.getSpecies().getNameTranslation()), this.f_96543_ / 2, this.f_96544_ / 2 - 64, 0xFFFFFF);
        }
    }

    /** Sends a RaidActionPacket.Actions value; 0 to 5 choose that party slot. */
    private void action(int action) {
        // Values above CHOOSE_SLOT_5 leave selectedSlot as it was, so start and quit send the last
        // pick.
        if (action <= RaidActionPacket.Actions.CHOOSE_SLOT_5) {
            this.selectedSlot = action;
        }
        NetworkHelper.sendToServer(new RaidActionPacket(this.raid.getDen(), action, this.selectedSlot, ItemStack.f_41583_));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** Escape leaves the lobby as Leave does: the player is out of the raid. */
    @Override
    public void m_7379_() {
        this.action(RaidActionPacket.Actions.QUIT);
        super.m_7379_();
    }
}

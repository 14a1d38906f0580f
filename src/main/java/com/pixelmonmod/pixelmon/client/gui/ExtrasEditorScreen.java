package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PixelExtrasDisplayServerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayerExtrasPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestExtrasDisplayDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ServerCosmeticsUpdatePacket;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PlayerExtraDataStore;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Lets a player choose how their extras (cosmetics) are shown: wings shown or not, which of their
 * wings, and the "online" palette of the party Pokémon whose species their extras allow. The server
 * sends the player's extras when the screen opens and after each change.
 */
public class ExtrasEditorScreen extends Screen {
    private Button wings;
    private Button wingType;

    public ExtrasEditorScreen() {
        super(Component.m_237115_("gui.extras.title"));
    }

    @Override
    protected void m_7856_() {
        // Sent each time the buttons are built, so the labels refresh once the server answers.
        NetworkHelper.sendToServer(new RequestExtrasDisplayDataPacket(this.f_96541_.f_91074_.m_20148_()));
        int left = this.f_96543_ / 2 - 100;
        int top = this.f_96544_ / 4;
        // Asks for the opposite of the local value; the label changes only when the server sends
        // the new extras.
        this.wings = this.m_142416_(Button.m_253074_(Component.m_237119_(), button -> NetworkHelper.sendToServer(new PixelExtrasDisplayServerPacket(PixelExtrasData.Category.WINGS, !this.extras().isEnabled(PixelExtrasData.Category.WINGS)))).m_252987_(left, top, 200, 20).m_253136_());
        this.wingType = this.m_142416_(Button.m_253074_(Component.m_237119_(), button -> NetworkHelper.sendToServer(new ServerCosmeticsUpdatePacket(this.nextWingType()))).m_252987_(left, top + 24, 200, 20).m_253136_());
        for (int slot = 0; slot < 6; slot++) {
            Pokemon pokemon = ClientStorageManager.party().get(slot);
            if (pokemon != null && this.extras().canSeeTexture(pokemon.getSpecies())) {
                // Party slots go out counted from 1, so slot 0 is sent as 1; the copy keeps the
                // lambda on its own slot.
                int partySlot = slot + 1;
                this.m_142416_(Button.m_253074_(Component.m_237110_("gui.extras.palette", pokemon.getDisplayName()), button -> NetworkHelper.sendToServer(PlayerExtrasPacket.getSetTexturePacket(partySlot))).m_252987_(left, top + 56 + slot * 24, 200, 20).m_253136_());
            }
        }
        // Fills the labels at once from the stored extras, before the server's answer arrives.
        this.m_86600_();
    }

    /**
     * The buttons show the extras as the server last sent them.
     */
    @Override
    public void m_86600_() {
        PixelExtrasData extras = this.extras();
        this.wings.m_93666_(Component.m_237110_("gui.extras.wings", Component.m_237115_(extras.isEnabled(PixelExtrasData.Category.WINGS) ? "options.on" : "options.off")));
        this.wingType.m_93666_(Component.m_237110_("gui.extras.wingtype", extras.getWingType().name()));
    }

    private PixelExtrasData extras() {
        return PlayerExtraDataStore.get(this.f_96541_.f_91074_);
    }

    /**
     * The next of the wings the player has, after the ones worn (no wings count as one).
     */
    private PixelExtrasData.WingType nextWingType() {
        PixelExtrasData.WingType[] types = PixelExtrasData.WingType.values();
        int at = this.extras().getWingType().ordinal();
        // Starting at 1 skips the worn type and the modulo wraps: with four types and the worn one
        // at 2, it tries 3, then 0, then 1. If none is owned, the worn type stays.
        for (int i = 1; i < types.length; i++) {
            PixelExtrasData.WingType next = types[(at + i) % types.length];
            if (this.extras().hasWingType(next)) {
                return next;
            }
        }
        return this.extras().getWingType();
    }
}

package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SelectMovePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * Picks one move of a sent-out Pokémon (for an item used on one move, such as an Ether or a PP
 * Up); the choice goes to the server.
 */
public class SelectMoveScreen extends Screen {
    private final int entityId;

    public SelectMoveScreen(int entityId) {
        super(Component.m_237115_("gui.selectmove.title"));
        this.entityId = entityId;
    }

    @Override
    protected void m_7856_() {
        Minecraft mc = Minecraft.m_91087_();
        Entity entity = mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(this.entityId);
        // The client's entity carries no moves: they are those of the owner's party Pokémon (its UUID is the entity's).
        Pokemon pokemon = entity instanceof PixelmonEntity ? ClientStorageManager.party().find(entity.m_20148_()) : null;
        // If the entity isn't loaded, isn't a PixelmonEntity or isn't in the party, only the
        // Cancel button is added.
        if (pokemon != null) {
            // This is a 2×2 grid of 120-wide buttons spaced 124 apart, 244 wide in all. Starting
            // 122 left of centre centres it.
            int left = this.f_96543_ / 2 - 122;
            int top = this.f_96544_ / 2 - 24;
            // An empty moveset slot gets no button, but the other buttons keep their slot
            // positions.
            for (int i = 0; i < 4; i++) {
                Attack attack = pokemon.getMoveset().get(i);
                if (attack == null) {
                    continue;
                }
                // The packet carries the moveset slot, not the button's order among the shown
                // buttons.
                int index = i;
                this.m_142416_(Button.m_253074_(attack.getTranslatedName(), button -> {
                    NetworkHelper.sendToServer(new SelectMovePacket(this.entityId, index));
                    // The screen closes as soon as the choice is sent.
                    Minecraft.m_91087_().m_91152_(null);
                }).m_252987_(left + (i % 2) * 124, top + (i / 2) * 24, 120, 20).m_253136_());
            }
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ / 2 + 30, 100, 20).m_253136_());
    }

    /**
     * The title above the moves.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        ScreenHelper.drawCenteredString(graphics, this.f_96539_, this.f_96543_ / 2.0F, this.f_96544_ / 2.0F - 40, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}

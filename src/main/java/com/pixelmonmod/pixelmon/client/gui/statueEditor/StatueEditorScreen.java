/*
 * Edits the statue whose id is held in the static statueId. getStatue finds that statue among the
 * client level's entities. Setup builds name and label fields and texture and animation cycle
 * buttons, all filled from the statue's current values. Texture and animation changes go to the
 * server as soon as a button cycles. Label and species changes are sent only when the screen
 * closes. Each change is a StatueUpdatePacket keyed by statueId, so statueId must be set before
 * the screen is built; if no statue is found, only the done button appears.
 */
package com.pixelmonmod.pixelmon.client.gui.statueEditor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.EnumStatuePacketMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.StatueUpdatePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * The editor of a statue; the server tells which statue is being edited. Its texture and animation
 * change as they are picked, its species and label as the editor closes.
 */
public class StatueEditorScreen extends Screen {
    /**
     * Shared across all instances and set from outside this screen; while it is null, getStatue
     * finds nothing.
     */
    @Nullable
    public static UUID statueId;
    private EditBox name;
    private EditBox label;

    public StatueEditorScreen() {
        super(Component.m_237115_("gui.statue.title"));
    }

    @Nullable
    public StatueEntity getStatue() {
        Minecraft mc = Minecraft.m_91087_();
        // A new species gives the statue a new UUID on the server, which reaches the client's statue only as its Pokémon's UUID.
        for (Entity entity : statueId == null || mc.f_91073_ == null ? List.<Entity>of() : mc.f_91073_.m_104735_()) {
            if (entity instanceof StatueEntity statue && (statueId.equals(statue.m_20148_()) || statueId.equals(statue.getPokemon().getUUID()))) {
                return statue;
            }
        }
        // Null when statueId is null, when no level is loaded, or when no entity matches either
        // UUID.
        return null;
    }

    @Override
    protected void m_7856_() {
        StatueEntity statue = this.getStatue();
        // Centres the 200-wide widgets: on a 400-wide screen, x is 100 and the widgets span 100 to
        // 300.
        int x = this.f_96543_ / 2 - 100;
        if (statue != null) {
            // The fields exist only when a statue was found, and closing uses a null name to tell
            // that no edits were offered.
            this.name = this.m_142416_(new EditBox(this.f_96547_, x, 30, 200, 20, Component.m_237113_("Name")));
            this.name.m_94144_(statue.getSpecies().getName());
            this.label = this.m_142416_(new EditBox(this.f_96547_, x, 54, 200, 20, Component.m_237113_("Label")));
            this.label.m_94144_(statue.getLabel());
            // Each cycle sends the chosen constant's name at once, not on close, so the statue
            // shows the texture while the editor is still open.
            this.m_142416_(CycleButton.m_168894_(EnumStatueTextureType::getTranslatedName).m_232502_(List.of(EnumStatueTextureType.values())).m_168948_(statue.getTextureType())
                    .m_168936_(x, 78, 200, 20, Component.m_237113_("Texture"), (button, type) -> NetworkHelper.sendToServer(new StatueUpdatePacket(EnumStatuePacketMode.SetTextureType, statueId, type.name()))));
            this.m_142416_(CycleButton.m_168916_(statue.isAnimated())
                    .m_168936_(x, 102, 200, 20, Component.m_237113_("Animate"), (button, animate) -> NetworkHelper.sendToServer(new StatueUpdatePacket(EnumStatuePacketMode.SetShouldAnimate, statueId, (boolean) animate))));
        }
        // Done closes through m_7379_, the same path as any other close, so label and species
        // edits are still sent.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        StatueEntity statue = this.getStatue();
        // Name and label are created together, so a non-null name also means label is set.
        if (statue != null && this.name != null) {
            // Sends the label only if it differs from the statue's, so an untouched field sends
            // nothing.
            if (!this.label.m_94155_().equals(statue.getLabel())) {
                NetworkHelper.sendToServer(new StatueUpdatePacket(EnumStatuePacketMode.SetLabel, statueId, this.label.m_94155_()));
            }
            // Last, as a new species gives the statue a new UUID.
            if (!this.name.m_94155_().equalsIgnoreCase(statue.getSpecies().getName())) {
                // The species name is compared ignoring case, so typing "pikachu" over "Pikachu"
                // sends nothing.
                NetworkHelper.sendToServer(new StatueUpdatePacket(EnumStatuePacketMode.SetName, statueId, this.name.m_94155_()));
            }
        }
        // The packets are queued before the screen itself closes.
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the editor is open.
        return false;
    }
}

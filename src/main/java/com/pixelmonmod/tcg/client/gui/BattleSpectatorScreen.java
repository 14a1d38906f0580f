/*
 * Edits a spectator block's link. It has three number fields for the controller's x, y and z, a
 * button that switches the player side between 0 and 1, and a done button. The fields start from
 * the block entity's current position and the side from its index. save writes both onto the block
 * entity, sends it in a BattleSpectatorUpdatePacket and closes the screen.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.client.gui.base.TCGScreenBase;
import com.pixelmonmod.tcg.network.packets.BattleSpectatorUpdatePacket;
import com.pixelmonmod.tcg.tileentity.BattleSpectatorOwnedTileEntity;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Links a spectator block to a battle controller: the controller's position and which player's
 * side the block shows. Saving sends both to the server.
 */
public class BattleSpectatorScreen extends TCGScreenBase {
    private final BattleSpectatorOwnedTileEntity spectator;
    private EditBox x;
    private EditBox y;
    private EditBox z;
    /**
     * Kept apart from the block entity until save, so toggling alone changes nothing on the block.
     */
    private int playerIndex;

    public BattleSpectatorScreen(BattleSpectatorOwnedTileEntity spectator) {
        super();
        this.spectator = spectator;
        this.playerIndex = spectator.getPlayerIndex();
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        BlockPos pos = this.spectator.getControllerPosition();
        // Three fields 56 wide and 62 apart span 180 pixels from left, the same width as the two
        // buttons below.
        int left = this.f_96543_ / 2 - 90;
        int top = this.f_96544_ / 2 - 30;
        this.x = this.addField(left, top, pos.m_123341_());
        this.y = this.addField(left + 62, top, pos.m_123342_());
        this.z = this.addField(left + 124, top, pos.m_123343_());
        // 1 - playerIndex turns 0 into 1 and 1 into 0.
        this.m_142416_(Button.m_253074_(Component.m_237115_("tcg.spectator.player"), button -> this.playerIndex = 1 - this.playerIndex).m_252987_(left, top + 26, 180, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.save()).m_252987_(left, top + 52, 180, 20).m_253136_());
    }

    private EditBox addField(int left, int top, int value) {
        EditBox field = new EditBox(this.f_96547_, left, top, 56, 20, Component.m_237119_());
        field.m_94144_(String.valueOf(value));
        // A child of the screen, so a click on it gives it the focus the typed keys go to.
        this.m_142416_(field);
        return field;
    }

    /**
     * Numbers that do not parse keep the position it had.
     */
    public void save() {
        BlockPos pos = this.spectator.getControllerPosition();
        try {
            // The new position is built only when all three fields parse, so one bad field, such
            // as an empty one or "12a", keeps x, y and z as they were. trim lets padded input like
            // " 64" parse.
            pos = new BlockPos(Integer.parseInt(this.x.m_94155_().trim()), Integer.parseInt(this.y.m_94155_().trim()), Integer.parseInt(this.z.m_94155_().trim()));
        } catch (NumberFormatException ignored) {
        }
        // Position and side are set on the block entity before the packet is built from it.
        this.spectator.setControllerPosition(pos);
        this.spectator.setPlayerIndex(this.playerIndex);
        NetworkHelper.sendToServer(new BattleSpectatorUpdatePacket(this.spectator));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        // The side is shown as 1 or 2, one more than the stored index.
        graphics.m_280488_(this.f_96547_, Component.m_237110_("tcg.spectator.side", this.playerIndex + 1).getString(), this.f_96543_ / 2 - 90, this.f_96544_ / 2 - 44, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}

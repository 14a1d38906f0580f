/*
 * Gathers movement choices from key events on this screen and sends them to the server in batches.
 * Each key event appends zero or more EnumMovement values to a shared list, and each call of
 * m_86600_ sends the whole list as one RidingVerticalMovementPacket of type Custom, then empties
 * it. Movements pile up between flushes, so keys pressed several times before a flush appear
 * several times in the packet.
 */
package com.pixelmonmod.pixelmon.client.gui.custom;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.keybindings.DescendKey;
import com.pixelmonmod.pixelmon.comm.packetHandlers.EnumMovementType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RidingVerticalMovementPacket;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class InputScreen extends Screen {
    private List<EnumMovement> movements;
    private boolean allowUserInput;

    public InputScreen() {
        super(Component.m_237119_());
        // Starts empty, so no packet goes out until a key event adds a movement.
        this.movements = Lists.newArrayList();
        this.allowUserInput = false;
    }

    public void m_7856_() {
        super.m_7856_();
        this.allowUserInput = true;
        Minecraft.m_91087_().m_7440_(true);
        Minecraft.m_91087_().f_91067_.m_91601_();
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        super.m_7933_(keyCode, scanCode, modifiers);
        // The checks are independent and run in a fixed order, so one event can add several
        // values. For example, if Jump and Forward both report true, the list gains Jump then
        // Forward.
        if (DescendKey.Instance.m_90857_()) {
            this.movements.add(EnumMovement.Descend);
        }

        if (Minecraft.m_91087_().f_91066_.f_92090_.m_90857_()) {
            this.movements.add(EnumMovement.Crouch);
        }

        if (Minecraft.m_91087_().f_91066_.f_92089_.m_90857_()) {
            this.movements.add(EnumMovement.Jump);
        }

        if (Minecraft.m_91087_().f_91066_.f_92085_.m_90857_()) {
            this.movements.add(EnumMovement.Forward);
        }

        if (Minecraft.m_91087_().f_91066_.f_92087_.m_90857_()) {
            this.movements.add(EnumMovement.Back);
        }

        if (Minecraft.m_91087_().f_91066_.f_92086_.m_90857_()) {
            this.movements.add(EnumMovement.Left);
        }

        if (Minecraft.m_91087_().f_91066_.f_92088_.m_90857_()) {
            this.movements.add(EnumMovement.Right);
        }

        // Returns true for every key, including keys that matched no movement.
        return true;
    }

    public void m_86600_() {
        super.m_86600_();
        // Send the movements collected since the last tick to the server
        if (this.movements.size() > 0) {
            // The array is built before the clear, so the packet keeps its contents after the list
            // is emptied.
            NetworkHelper.sendToServer(new RidingVerticalMovementPacket(this.movements.toArray(new EnumMovement[0]), EnumMovementType.Custom));
            this.movements.clear();
        }

    }

    public boolean m_7043_() {
        return false;
    }
}

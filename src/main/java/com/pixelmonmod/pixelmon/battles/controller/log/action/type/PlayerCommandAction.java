/*
 * Records a command string issued by a player during the battle, keeping the player object itself
 * rather than a name.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;

import net.minecraft.server.level.ServerPlayer;

public class PlayerCommandAction extends BattleAction {
    protected final ServerPlayer player;
    protected final String command;

    public PlayerCommandAction(int turn, ServerPlayer player, String command) {
        super(turn);
        this.player = player;
        this.command = command;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // The leading text is m_7755_().getString() on the stored player, evaluated when the log
        // is written.
        builder.append(player.m_7755_().getString()).append(" executed command ").append(command);
        return true;
    }
}

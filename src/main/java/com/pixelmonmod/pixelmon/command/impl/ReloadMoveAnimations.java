/*
 * Walks every registered attack and parses its stored JSON again with the registry's Gson into a
 * fresh ImmutableAttack. Each fresh attack is registered under the old resource location together
 * with the same JSON. The sender is then told how many attacks were replaced. Attacks with no
 * stored JSON, and JSON that parses to null, are left as they were and are not counted.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;

/**
 * Reads every move again from the JSON it was loaded from, so changes to its animations (and the
 * rest of its definition) take effect without a full data reload.
 */
public class ReloadMoveAnimations extends PixelCommand {
    public ReloadMoveAnimations(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "reloadmoveanimations", "/reloadmoveanimations", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        int reloaded = 0;
        for (ImmutableAttack attack : AttackRegistry.getAllAttacks()) {
            if (attack.getJson() == null) {
                continue;
            }
            // fromJson can return null, for example on empty input, so the result is checked
            // before it replaces the old attack.
            ImmutableAttack fresh = AttackRegistry.GSON.fromJson(attack.getJson(), ImmutableAttack.class);
            if (fresh != null) {
                // The original JSON is passed along again, so a later run of this command can
                // parse the attack once more.
                AttackRegistry.addAttack(fresh, attack.getResourceLocation(), attack.getJson());
                reloaded++;
            }
        }
        // Only replaced attacks are counted: with 900 registered and 3 lacking JSON, the message
        // reports 897.
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.reloadmoveanimations.success", reloaded);
    }
}

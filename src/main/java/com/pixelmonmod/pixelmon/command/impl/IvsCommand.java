/*
 * Shows the individual values of a Pokémon in the sender's own party. After validating the 1–6
 * slot, it sends a header line, then one line per stat from `getEVIVStatValues`, picking the
 * hyper-trained or plain message key for each stat. It ends with the total and a whole-number
 * percentage. Eggs can be inspected only when the commands config enables `isCheckEggIVs`.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class IvsCommand extends PixelCommand {
    public IvsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The usage takes no player argument; the sender is always the subject.
        super(dispatcher, "ivs", "/ivs <slot>", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        int slot = PixelmonCommandUtils.requireInt(args[0], 1, 6, "pixelmon.command.invalidslot", args[0]);
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());
        // An egg is rejected only while the config flag is off; a Pokémon that is not an egg
        // always passes this check.
        if (pokemon.isEgg() && !PixelmonConfigProxy.getCommands().isCheckEggIVs()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.ivs.checkegg.disabled");
        }
        // For eggs, the header shows the translated "pixelmon.egg" text instead of the localized
        // name.
        sender.m_288197_(() -> ChatHandler.getMessage("pixelmon.command.ivs.header", pokemon.isEgg() ? Component.m_237115_("pixelmon.egg").getString() : pokemon.getLocalizedName()), false);

        for (BattleStatsType type : BattleStatsType.getEVIVStatValues()) {
            boolean isHyperTrained = pokemon.getIVs().isHyperTrained(type);
            // The key is chosen per stat, and the lambda below captures this per-iteration `key`
            // and `type`.
            String key = isHyperTrained ? "pixelmon.command.ivs.ht" : "pixelmon.command.ivs.noht";
            sender.m_288197_(() -> ChatHandler.getMessage(key, type.getLocalizedName(), pokemon.getIVs().getStat(type)), false);
        }
        int total = pokemon.getIVs().getTotal();
        // `total` is read once and shared by both values; the percentage uses integer division, so
        // a total of 100 gives 10000 / 186 = 53, with the fraction dropped.
        sender.m_288197_(() -> ChatHandler.getMessage("pixelmon.command.ivs.total", total, total * 100 / 186), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}

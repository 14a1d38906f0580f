/*
 * Implements the wiki command. With no arguments it builds a usage component and stops; one part
 * of that component opens a link on click. Otherwise it resolves one Pokémon, either from a party
 * slot of the sending player or by parsing all arguments as a spec. It then passes that Pokémon
 * and the full argument array to WikiCommandStrategyLoader, with the last argument as the strategy
 * id. Tab completion offers spec keys, species names and party slots.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategyLoader;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class WikiCommand extends PixelCommand {
    public WikiCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "wiki", "/wiki <slot | specs...>", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        if (args.length == 0) {
            sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.usage.one")
                            .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.usage.two")
                                    .m_130938_(s -> s.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237115_("pixelmon.command.wiki.banner.hover")))
                                            .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://docs.example/wiki/")))
                                    .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.usage.three")).m_130946_("\n").m_130946_(getUsage(sender))), true);
            return;
        }
        Pokemon pokemon;
        // A first argument found in PARTY_SLOTS selects from the sender's party, so the sender
        // must be a player. requireInt limits the slot to 1 through 6, and the slot is turned into
        // a zero-based index, so "3" reads storage index 2. An empty slot fails with the
        // partyslot.nothing message.
        if (PixelmonCommandUtils.PARTY_SLOTS.contains(args[0])) {
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
            PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
            int slot = PixelmonCommandUtils.requireInt(args[0], 1, 6, "pixelmon.command.pokeedit.slot");
            pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_());
        } else {
            // Every argument goes into the spec string, including the last one, which also serves
            // as the strategy id.
            pokemon = PokemonSpecificationProxy.create(args).get().create();
            // A spec that names no known species produces MISSINGNO. That result is treated as
            // invalid input and answered with the invalid message and the usage text.
            if (pokemon.getSpecies().is(PixelmonSpecies.MISSINGNO)) {
                sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
                PixelmonCommandUtils.endCommand(getUsage(sender));
            }
        }
        sender.m_288197_(() -> Component.m_237119_(), false);
        // The last argument picks the strategy, so with a single argument such as "2" it is both
        // the slot and the id.
        String strategyId = args[args.length - 1];
        WikiCommandStrategyLoader.executeStrategy(sender, pokemon, args, strategyId);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Every argument position gets the same list, built fresh on each call from spec keys,
        // species names and slot names.
        if (args.length >= 1) {
            List<String> suggestions = new ArrayList<>(PixelmonCommandUtils.SPEC_REQUIREMENTS);
            suggestions.addAll(PixelmonSpecies.getFormattedEnglishNameSet());
            suggestions.addAll(PixelmonCommandUtils.PARTY_SLOTS);
            return suggestions;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}

/*
 * Handles the /wiki command: it resolves a Pokémon from a party slot or a spec, then hands it to
 * the wiki strategy named by the last argument. With no arguments it replies with usage text
 * carrying hover text and a link. A party slot reads from the sender's own party, while spec text
 * is parsed first whole and then without its last argument, falling back to MISSINGNO, which
 * triggers an error message. Tab completion offers spec keys, species names and party slots.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategyLoader;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.Arrays;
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
        Pokemon pokemon;
        if (args.length == 0) {
            // The usage reply joins three translated parts, only the middle one carrying the hover
            // text and link, followed by a line break and the command's usage string.
            sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.usage.one").m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.usage.two")
                    .m_130938_(s -> s
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237115_("pixelmon.command.wiki.banner.hover")))
                            .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://wiki.example/")))
            ).m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.usage.three"))
                    .m_130946_("\n")
                    .m_130946_(getUsage(sender)), true);
            // Returning here keeps the code below from indexing args[0] and args[args.length - 1]
            // on an empty array.
            return;
        }

        // A first argument found in PARTY_SLOTS selects the sender's party, so for that path the
        // sender has to be a player.
        if (PixelmonCommandUtils.PARTY_SLOTS.contains(args[0])) {
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
            PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer", new Object[0]);
            // Slot numbers run from 1 to 6 while storage positions start at 0, so slot 1 reads
            // position 0 and slot 6 reads position 5.
            int slot = PixelmonCommandUtils.requireInt(args[0], 1, 6, "pixelmon.command.pokeedit.slot");
            pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", new Object[]{player.m_7755_()});
        } else {
            // The full argument list is tried as a spec first. A trailing strategy id can make that
            // fail, so the arguments before it (the first alone, when there is one) are tried next.
            ParseAttempt<PokemonSpecification> pokeSpec = PokemonSpecificationProxy.create(args);
            if (pokeSpec.wasSuccess()) {
                pokemon = pokeSpec.get().create();
            } else {
                // Math.max keeps at least one argument: for ["x", "moves"] the retry parses ["x"],
                // while a single argument is simply parsed again as itself.
                ParseAttempt<PokemonSpecification> pokeSpecSpecies = PokemonSpecificationProxy.create(Arrays.copyOf(args, Math.max(1, args.length - 1)));
                if (pokeSpecSpecies.wasSuccess()) {
                    pokemon = pokeSpecSpecies.get().create();
                } else {
                    // Building MISSINGNO when neither parse succeeds lets the single species check
                    // below handle every failure.
                    pokemon = PokemonBuilder.builder().species(PixelmonSpecies.MISSINGNO.getValueUnsafe()).build();
                }
            }
            // A spec that itself names MISSINGNO lands here as well, not only a failed parse.
            if (pokemon.getSpecies().is(PixelmonSpecies.MISSINGNO)) {
                sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
                PixelmonCommandUtils.endCommand(getUsage(sender));
            }
        }

        sender.m_288197_(Component::m_237119_, false);

        // The last argument is always taken as the strategy id, so with a single argument the slot
        // or species text itself is passed as the id.
        String strategyId = args[args.length - 1];

        // The strategy receives the full args array along with the id and the resolved Pokémon.
        WikiCommandStrategyLoader.executeStrategy(sender, pokemon, args, strategyId);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos targetPos) throws CommandSyntaxException {
        // Every call with at least one argument returns the same full list of spec keys, species
        // names and party slots; nothing here narrows it by what has been typed.
        if (args.length >= 1) {
            List<String> suggestions = new ArrayList<>(PixelmonCommandUtils.SPEC_REQUIREMENTS);
            suggestions.addAll(PixelmonSpecies.getFormattedEnglishNameSet());
            suggestions.addAll(PixelmonCommandUtils.PARTY_SLOTS);
            return suggestions;
        }
        return super.getTabCompletions(server, sender, args, targetPos);
    }
}

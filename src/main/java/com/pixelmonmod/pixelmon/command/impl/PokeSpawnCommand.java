/*
 * Parses every argument as one Pokémon spec and has the parsed spec build an entity for the
 * sender's level. The entity is moved to the vector taken from the sender, then added to that
 * level. Afterwards the spawned Pokémon's translated name goes to the sender and, through
 * notifyCommandListener, to listeners. Tab completion is the same for every argument: spec
 * keywords followed by Pokémon names.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * Spawns a wild Pokémon built from a spec at the sender's position.
 */
public class PokeSpawnCommand extends PixelCommand {
    /**
     * Hands the command name, its usage text and the number 2 to PixelCommand. Every command here
     * passes 2 except pokestats, tiershow and transfer, which pass 0.
     */
    public PokeSpawnCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokespawn", "/pokespawn <spec>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // An empty argument list leaves no spec to parse, so the sender gets the red invalid
        // message followed by the usage text.
        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        // The whole argument array becomes the spec, so typing two words hands a two-element array
        // to the parser.
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(args);
        // A failed parse ends with the spec-invalid message carrying the parser's own error text.
        if (!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }

        ServerLevel world = sender.m_81372_();
        // An empty result from create(world) becomes the not-in-game message, which quotes only
        // the first argument even when the spec has several words.
        PixelmonEntity pixelmon = PixelmonCommandUtils.require(parseAttempt.get().create(world), "pixelmon.command.general.notingame", args[0]);
        Vec3 position = sender.m_81371_();
        // The position is set before m_7967_ adds the entity, so the entity enters the level
        // already placed.
        pixelmon.m_146884_(position);
        world.m_7967_(pixelmon);

        PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.spawn.spawned", pixelmon.getPokemon().getTranslatedName());
        PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.spawn.spawnednotify", sender.m_81368_(), pixelmon.getPokemon().getTranslatedName());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // The keywords are copied into a new list, so addAll extends that copy and leaves the
        // shared SPEC_REQUIREMENTS untouched.
        List<String> completions = Lists.newArrayList(PixelmonCommandUtils.SPEC_REQUIREMENTS);
        completions.addAll(PixelmonCommandUtils.tabCompletePokemon());
        return completions;
    }
}

/*
 * After target setup, the player and an optional kind are read. The kind must be in TYPES and,
 * unless it is standard, the sender needs its permission. Rarities are summed per key from the
 * spawn sets of that kind whose conditions fit the player's biome and current times, then from
 * block spawn areas named like the kind. Each key is printed as a percentage of the grand total,
 * largest first.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.tags.TagsHelper;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockSpawnArea;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockSpawnData;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockSpawningHandler;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;

/**
 * Lists the Pokémon that can spawn in the biome a player stands in at the time of day, with the share each has of the
 * spawns (or block spawns) of one kind (standard when none is given; e.g. fishing, headbutt, legendary). Each kind
 * other than standard needs the permission "pixelmon.checkspawns.&lt;kind&gt;".
 */
public class CheckSpawnsCommand extends PixelCommand {
    public static final List<String> TYPES = Lists.newArrayList("standard", "curry", "fishing", "sweetscent", "grass", "tallgrass", "seaweed", "caverock", "forage", "legendary", "megaboss", "headbutt", "rocksmash");

    public CheckSpawnsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "checkspawns", "/checkspawns [player] [type]", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length > 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // Lower-cased with Locale.ROOT so the match against TYPES does not depend on the server's
        // locale.
        String type = args.length == 2 ? args[1].toLowerCase(Locale.ROOT) : "standard";
        if (!TYPES.contains(type)) {
            PixelmonCommandUtils.endCommand("pixelmon.command.checkspawns.invalidtype", type);
        }
        if (!type.equals("standard") && !PixelmonCommandUtils.hasPermission(sender, "pixelmon.checkspawns." + type)) {
            PixelmonCommandUtils.endCommand("pixelmon.command.checkspawns.nopermission", type);
        }

        List<SpawnSet> sets = getSpawnSets(type);
        Holder<Biome> biome = player.m_9236_().m_204166_(player.m_20183_());
        List<WorldTime> times = WorldTime.getCurrent(player.m_9236_());

        // The chance of each species is its share of the summed rarity of everything that can
        // spawn here at this time of day.
        Map<String, Float> rarities = Maps.newLinkedHashMap();
        float total = 0;
        for (SpawnSet set : sets) {
            for (SpawnInfo info : set.spawnInfos) {
                // Only Pokémon spawn infos with a positive rarity are counted.
                if (!(info instanceof SpawnInfoPokemon) || info.rarity <= 0) {
                    continue;
                }
                // An absent or empty biome list puts no limit on biome. Times work the same way:
                // an empty list matches any time; otherwise at least one listed time must be among
                // the current ones.
                if (info.condition != null && info.condition.biomes != null && !info.condition.biomes.isEmpty() && !TagsHelper.is(biome, info.condition.biomes)) {
                    continue;
                }
                if (info.condition != null && info.condition.times != null && !info.condition.times.isEmpty() && info.condition.times.stream().noneMatch(times::contains)) {
                    continue;
                }
                // Keyed by the spawn set's id, so all counted infos of one set add up in one
                // entry; two infos of rarity 20 and 10 give 30.
                rarities.merge(set.id, info.rarity, Float::sum);
                total += info.rarity;
            }
        }

        // Tall grass and cave rock meet the Pokémon of their block spawns (data/pixelmon/blockspawns), by the area's name.
        for (BattleStartTypes startType : BattleStartTypes.values()) {
            for (BlockSpawnArea area : BlockSpawningHandler.getInstance().getAreas(startType)) {
                // Every start type is scanned, and an area joins when its name equals the kind
                // regardless of case; a kind with no such area adds nothing here.
                if (area.name.equalsIgnoreCase(type)) {
                    for (BlockSpawnData data : area.blockSpawns.values()) {
                        if (data.getRarity(times) > 0) {
                            // The block spawn's name is parsed as a Pokémon spec, and a Pokémon is
                            // created from it only to get the species name used as the key.
                            rarities.merge(PokemonSpecificationProxy.create(data.name).get().create().getSpecies().getName(), (float) data.getRarity(times), Float::sum);
                            total += data.getRarity(times);
                        }
                    }
                }
            }
        }

        String biomeName = biome.m_203543_().map(key -> key.m_135782_().toString()).orElse("?");
        if (rarities.isEmpty()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.checkspawns.nospawns", type, biomeName);
        }
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GOLD, "pixelmon.command.checkspawns.header", type, biomeName);
        // Copied to a local because the lambda below can capture only an effectively final
        // variable, and the loops change total.
        float finalTotal = total;
        // Sorting by value in reverse lists the largest share first, and equal shares keep
        // insertion order. Entries of 30 and 10 with a total of 40 print 75.00% and 25.00%, with a
        // point as the decimal mark because of Locale.ROOT.
        rarities.entrySet().stream()
                .sorted(Map.Entry.<String, Float>comparingByValue().reversed())
                .forEach(entry -> PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.checkspawns.entry",
                        entry.getKey(), String.format(Locale.ROOT, "%.2f%%", entry.getValue() * 100F / finalTotal)));
    }

    /**
     * The loaded spawn sets of one kind; legendary and megaboss are held under "legendaries" and
     * "megas".
     */
    private static List<SpawnSet> getSpawnSets(String type) {
        Map<String, List<SpawnSet>> all = PixelmonSpawning.getAll();
        // Any other kind is used as the key unchanged. A kind with no entry gets a new empty list,
        // so the loops run zero times and only block spawns can fill the result.
        String key = type.equals("legendary") ? "legendaries" : type.equals("megaboss") ? "megas" : type;
        List<SpawnSet> sets = all.get(key);
        return sets == null ? Lists.newArrayList() : sets;
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // With the right to target others, the first argument offers player names and kinds
        // together; every other case offers the kinds.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            List<String> completions = PixelmonCommandUtils.tabCompleteUsernames();
            completions.addAll(TYPES);
            return completions;
        }
        return TYPES;
    }
}

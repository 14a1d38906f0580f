/*
 * Builds a Brigadier command tree that lets an operator start, discard, inspect, force-complete
 * and wipe research for the players picked by an entity selector. Every executor follows the same
 * path. It reads the "targets" selector and, where an id is given, resolves "research" through
 * getResearch. It then fetches each player's ResearchStorage from
 * ResearchStorageProxy.getStorageNow and changes or reports that storage. Branches ending in "all"
 * take their research list from the registry instead of an id, and the complete branch hands off
 * to three instance methods by method reference.
 */
package com.pixelmonmod.pixelmon.command.impl.research;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Registers the op-only "/research" command tree with its give, discard, get, complete and clear
 * branches, each taking an entity selector named "targets".
 */
public class ResearchCommand {
    /**
     * Suggests every id in the research registry, so "give" can offer research a target has not
     * started yet.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_RESEARCH = (context, suggestionsBuilder) -> {
        // The chain ends in a Collection of ResourceLocation, so the ids themselves are offered as
        // text rather than the Research objects they name.
        Collection<ResourceLocation> collection = context.getSource().m_81377_().m_206579_().m_175515_(PixelmonRegistry.RESEARCH_REGISTRY).m_6566_();
        // Both providers pass their ids as a stream together with the builder and return whatever
        // that call returns, which is the future a Brigadier SuggestionProvider must hand back.
        return SharedSuggestionProvider.m_82957_(collection.stream(), suggestionsBuilder);
    };

    /**
     * Suggests only the ids of research the selected players currently have active. Ids are
     * collected per player without de-duplication, so research shared by two targets is added
     * twice.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_TARGET_RESEARCH = (context, suggestionsBuilder) -> {
        // Re-reading "targets" here assumes the selector has already been parsed; it sits before
        // "research" in every branch that uses this provider.
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
        // The list is built from scratch on every request, since the lambda keeps no state between
        // calls.
        List<ResourceLocation> suggestions = new ArrayList<>();
        for (ServerPlayer target : targets) {
            // Storage is fetched per player each time suggestions are asked for, so the list
            // follows each target's research as it is while the command is being typed.
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            // Only active research is read, so anything outside activeResearch() is not offered.
            // The executors still accept any registered id that is typed by hand, because
            // getResearch checks only the registry.
            Collection<PlayerResearch> activeResearch = researchStorage.activeResearch();
            for(PlayerResearch research : activeResearch) {
                // type() gives the Research definition, and its id is the same value that
                // getResearch later looks up in the registry.
                suggestions.add(research.type().id());
            }
        }
        return SharedSuggestionProvider.m_82957_(suggestions.stream(), suggestionsBuilder);
    };

    /**
     * Registration happens as a side effect of construction, so building an instance with a
     * dispatcher installs the whole /research tree. Under "complete", the research id is followed
     * by the literal "research", the literal "stage" or an objective number of at least 1. Each of
     * these ends in completeResearch, completeStage or completeObjective, bound to this instance
     * by method reference.
     */
    public ResearchCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 on the root applies to every subcommand below it.
        dispatcher.register((LiteralArgumentBuilder)((LiteralArgumentBuilder)((LiteralArgumentBuilder)((LiteralArgumentBuilder)((LiteralArgumentBuilder)((LiteralArgumentBuilder)Commands.m_82127_("research")
                .requires((commandSourceStack) -> commandSourceStack.m_6761_(2)
        )).then(Commands.m_82127_("give")
                .then(((RequiredArgumentBuilder)Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("research", ResourceLocationArgument.m_106984_())
                                .suggests(SUGGEST_RESEARCH)
                                .executes((commandContext) -> {
                                    Collection<ServerPlayer> targets = EntityArgument.m_91477_(commandContext, "targets");
                                    // The research is resolved before the loop, so an unknown id
                                    // aborts the command with getResearch's exception and no
                                    // target's storage is touched.
                                    Research research = getResearch(commandContext);
                                    for (ServerPlayer target : targets) {
                                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                                        // Each target gets startResearch with the same Research
                                        // object, and this branch makes no check for research the
                                        // player already holds.
                                        researchStorage.startResearch(research);
                                    }
                                    // With more than one target the message carries a count,
                                    // otherwise the single player's name. The else branch calls
                                    // next() on the iterator, so it relies on the selector
                                    // yielding at least one player.
                                    if (targets.size() > 1) {
                                        // The message goes inside a lambda rather than as a built
                                        // Component. For three selected players it uses the
                                        // multiple key with the research name and the count 3.
                                        commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.give.success.multiple", research.name(), targets.size()), true);
                                    } else {
                                        // In this branch the collection normally holds a single
                                        // player, so the iterator's first element is that player
                                        // and supplies the name in the single key.
                                        commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.give.success.single", research.name(), targets.iterator().next().m_7755_()), true);
                                    }
                                    // Every give, discard and complete branch returns the number
                                    // of targets, not the number of research entries that actually
                                    // changed.
                                    return targets.size();
                                })
                        )
                ).then(Commands.m_82127_("all")
                        .executes((commandContext) -> {
                            Collection<ServerPlayer> targets = EntityArgument.m_91477_(commandContext, "targets");
                            // Reads the whole research registry, so each target starts every
                            // registered research entry.
                            List<Research> research = commandContext.getSource().m_5894_().m_175515_(PixelmonRegistry.RESEARCH_REGISTRY).m_123024_().toList();
                            // The outer loop is per player and the inner loop per research, so
                            // with 2 players and 5 registered entries startResearch runs 10 times.
                            for (ServerPlayer target : targets) {
                                ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                                for (Research r : research) {
                                    researchStorage.startResearch(r);
                                }
                            }
                            if (targets.size() > 1) {
                                // The all-variant keys carry no research name, only the player
                                // count or the single player, since no one entry was chosen.
                                commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.give.all.success.multiple", targets.size()), true);
                            } else {
                                commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.give.all.success.single", targets.iterator().next().m_7755_()), true);
                            }
                            return targets.size();
                        })
                )
                )
        )).then(Commands.m_82127_("discard")
                .then(((RequiredArgumentBuilder)Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("research", ResourceLocationArgument.m_106984_())
                                .suggests(SUGGEST_TARGET_RESEARCH)
                                .executes((commandContext) -> {
                                    Collection<ServerPlayer> targets = EntityArgument.m_91477_(commandContext, "targets");
                                    // An unknown id throws from getResearch before the abandonable
                                    // check below is ever reached.
                                    Research research = getResearch(commandContext);
                                    // Research that cannot be abandoned is rejected before any
                                    // player's storage is touched, so no target is changed.
                                    if (!research.abandonable()) {
                                        commandContext.getSource().m_81352_(Component.m_237115_("commands.research.remove.failure.abandonable"));
                                        // Returning 0 reports that no target was affected, even
                                        // though several may have been selected.
                                        return 0;
                                    }
                                    for (ServerPlayer target : targets) {
                                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                                        // findResearch returns a list, so a player holding several
                                        // instances of the same research has each one discarded.
                                        List<PlayerResearch> researchData = researchStorage.findResearch(research);
                                        // A player who holds none of this research gets an empty
                                        // list, so nothing is discarded for them and the loop
                                        // moves on.
                                        for(PlayerResearch activeResearch : researchData) {
                                            researchStorage.discardResearch(activeResearch);
                                        }
                                    }
                                    // The success message is sent even when some or all targets
                                    // held none of this research, because the loop does not record
                                    // whether anything was actually discarded.
                                    if (targets.size() > 1) {
                                        commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.remove.success.multiple", research.name(), targets.size()), true);
                                    } else {
                                        commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.remove.success.single", research.name(), targets.iterator().next().m_7755_()), true);
                                    }
                                    return targets.size();
                                })
                        )
                ).then(Commands.m_82127_("all")
                        .executes((commandContext) -> {
                            Collection<ServerPlayer> targets = EntityArgument.m_91477_(commandContext, "targets");
                            // This branch does no lookup by id, so no unknown-research error can
                            // arise, and the registry list is read once and shared by every
                            // target.
                            List<Research> research = commandContext.getSource().m_5894_().m_175515_(PixelmonRegistry.RESEARCH_REGISTRY).m_123024_().toList();
                            for (ServerPlayer target : targets) {
                                ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                                for (Research r : research) {
                                    // Non-abandonable research is skipped silently here, unlike
                                    // the single-research branch, which reports a failure.
                                    if (!r.abandonable()) continue;
                                    // As in the single-research branch, an empty result from
                                    // findResearch means the player has nothing of that entry to
                                    // discard.
                                    List<PlayerResearch> researchData = researchStorage.findResearch(r);
                                    for(PlayerResearch activeResearch : researchData) {
                                        researchStorage.discardResearch(activeResearch);
                                    }
                                }
                            }
                            if (targets.size() > 1) {
                                commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.remove.all.success.multiple", targets.size()), true);
                            } else {
                                commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.remove.all.success.single", targets.iterator().next().m_7755_()), true);
                            }
                            return targets.size();
                        })
                )
                )
        )).then(Commands.m_82127_("get")
                .then(((RequiredArgumentBuilder)Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("research", ResourceLocationArgument.m_106984_())
                                .suggests(SUGGEST_TARGET_RESEARCH)
                                .executes((commandContext) -> {
                                    Collection<ServerPlayer> targets = EntityArgument.m_91477_(commandContext, "targets");
                                    Research research = getResearch(commandContext);
                                    for (ServerPlayer target : targets) {
                                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                                        List<PlayerResearch> researchData = researchStorage.findResearch(research);
                                        // A header line naming the player is sent before that
                                        // player's research lines, so output for several targets
                                        // comes grouped by player.
                                        commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.player", target.m_7755_()));
                                        if (researchData.isEmpty()) {
                                            // The none line names both the player and the
                                            // research, and continue then skips the stage and
                                            // objective lines for this player.
                                            commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.none", target.m_7755_(), research.name()));
                                            continue;
                                        }
                                        // Each matching instance gets its own research line
                                        // followed by its objective lines, so a player holding two
                                        // instances shows two blocks.
                                        for(PlayerResearch activeResearch : researchData) {
                                            // The stage index is zero-based, so one is added for
                                            // display. For example, the second of three stages is
                                            // shown as 2 of 3.
                                            commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.research", activeResearch.type().name(), activeResearch.type().stages().indexOf(activeResearch.currentStage().stage()) + 1, activeResearch.type().stages().size()));
                                            // Only the objectives of the current stage are listed,
                                            // so earlier stages show up only through the stage
                                            // number in the line above.
                                            for(PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                                                // Percent is progress divided by target, times 100.
                                                // For example, progress 3 with target 4 gives 75.
                                                commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.objective", currentObjective.objective().name(), currentObjective.getProgress() * 100D / currentObjective.getTarget(), "%"));
                                            }
                                        }
                                    }
                                    // get changes no storage but still returns the target count,
                                    // like the branches that modify research. Its lines use a send
                                    // call that takes the Component directly, with no lambda or
                                    // boolean.
                                    return targets.size();
                                })
                        )
                ).then(Commands.m_82127_("all")
                        .executes((commandContext) -> {
                            Collection<ServerPlayer> targets = EntityArgument.m_91477_(commandContext, "targets");
                            // The registry list is read once here and reused for every target in
                            // the loop below.
                            List<Research> allResearch = commandContext.getSource().m_5894_().m_175515_(PixelmonRegistry.RESEARCH_REGISTRY).m_123024_().toList();
                            for (ServerPlayer target : targets) {
                                ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                                commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.player", target.m_7755_()));
                                // Every registered research is reported for each player, including
                                // entries the player never started, and each of those yields a
                                // none line. For example, with 20 registered entries of which 2
                                // are active, a player gets 18 none lines and 2 research blocks.
                                for(Research research : allResearch) {
                                    List<PlayerResearch> researchData = researchStorage.findResearch(research);
                                    if (researchData.isEmpty()) {
                                        commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.none", target.m_7755_(), research.name()));
                                        continue;
                                    }
                                    for(PlayerResearch activeResearch : researchData) {
                                        commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.research", activeResearch.type().name(), activeResearch.type().stages().indexOf(activeResearch.currentStage().stage()) + 1, activeResearch.type().stages().size()));
                                        for(PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                                            // Multiplying by 100D makes the division floating
                                            // point, so progress 1 of target 3 shows about 33.3
                                            // instead of being cut down to 33 by integer division.
                                            commandContext.getSource().m_243053_(Component.m_237110_("commands.research.get.success.objective", currentObjective.objective().name(), currentObjective.getProgress() * 100D / currentObjective.getTarget(), "%"));
                                        }
                                    }
                                }
                            }
                            return targets.size();
                        })
                )
                )
        )).then(Commands.m_82127_("complete")
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then((RequiredArgumentBuilder)((RequiredArgumentBuilder)Commands.m_82129_("research", ResourceLocationArgument.m_106984_())
                                .suggests(SUGGEST_TARGET_RESEARCH)
                                .then(Commands.m_82127_("research")
                                        .executes(this::completeResearch)
                                )
                        ).then(Commands.m_82127_("stage")
                                .executes(this::completeStage)
                        ).then(Commands.m_82129_("objective", IntegerArgumentType.integer(1))
                                .executes(this::completeObjective)
                        )
                )
        ))).then(Commands.m_82127_("clear")
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes((commandContext) -> {
                            Collection<ServerPlayer> targets = EntityArgument.m_91477_(commandContext, "targets");
                            for (ServerPlayer target : targets) {
                                ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                                // clear() is called on each whole storage with no per-research
                                // filter, so the abandonable flag that discard respects is not
                                // consulted here.
                                researchStorage.clear();
                            }
                            if (targets.size() > 1) {
                                commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.clear.success.multiple", targets.size()), true);
                            } else {
                                commandContext.getSource().m_288197_(() -> Component.m_237110_("commands.research.clear.success.single", targets.iterator().next().m_7755_()), true);
                            }
                            // Always returns 1, regardless of how many targets were cleared.
                            return 1;
                        })
                )
        ));
    }

    /**
     * Looks the parsed "research" id up in the server's research registry.
     */
    private static Research getResearch(CommandContext<CommandSourceStack> context) {
        // The id is read from the argument named "research", so every caller must sit under a node
        // with that name. The give, discard and get id branches and all three complete handlers
        // do.
        ResourceLocation id = ResourceLocationArgument.m_107011_(context, "research");
        Research research = context.getSource().m_81377_().m_206579_().m_175515_(PixelmonRegistry.RESEARCH_REGISTRY).m_7745_(id);
        // A missing entry becomes a CommandRuntimeException that carries the unknown id. Every
        // caller resolves research before its loops, so this aborts before any storage is read or
        // changed.
        if (research == null) throw new CommandRuntimeException(Component.m_237110_("commands.research.unknown", id));
        return research;
    }

    /**
     * Drives each matching research of each target from its current stage through to completion.
     * The success message and the returned count include players who held none of this research.
     */
    private int completeResearch(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
        Research research = getResearch(context);
        for (ServerPlayer target : targets) {
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            // Players without this research get an empty list and are skipped, yet they still
            // count toward the returned total.
            List<PlayerResearch> researchData = researchStorage.findResearch(research);
            for(PlayerResearch activeResearch : researchData) {
                // Finish every remaining stage before completing the research itself
                int currentStageIndex = activeResearch.type().stages().indexOf(activeResearch.currentStage().stage());
                // Loops once for each stage from the current one to the last. Each pass completes
                // the objectives of whatever stage is current at that moment, then advances with
                // completeStage. For example, starting at index 1 of 3 stages runs two passes.
                for (int i = currentStageIndex; i < activeResearch.type().stages().size(); i++) {
                    for(PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                        currentObjective.complete();
                    }
                    // This advances the research to its next stage, which is why the next pass
                    // reads a different currentStage() than this one.
                    activeResearch.completeStage();
                }
                // The research itself is marked complete only after all of its stages have been
                // finished.
                activeResearch.complete();
            }
        }
        if (targets.size() > 1) {
            context.getSource().m_288197_(() -> Component.m_237110_("commands.research.complete.success.multiple", research.name(), targets.size()), true);
        } else {
            context.getSource().m_288197_(() -> Component.m_237110_("commands.research.complete.success.single", research.name(), targets.iterator().next().m_7755_()), true);
        }
        return targets.size();
    }

    /**
     * Completes every objective in the current stage, then the stage itself, for each matching
     * research of each target.
     */
    private int completeStage(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
        Research research = getResearch(context);
        for (ServerPlayer target : targets) {
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            // Every instance of the research the player holds is handled, so duplicates each have
            // their current stage completed.
            List<PlayerResearch> researchData = researchStorage.findResearch(research);
            for(PlayerResearch activeResearch : researchData) {
                // Objectives are completed before the stage so that the stage completes with all
                // of its objectives done.
                for(PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                    currentObjective.complete();
                }
                // The stage object itself is completed here, whereas completeResearch advances
                // through the research's own completeStage.
                activeResearch.currentStage().complete();
            }
        }
        if (targets.size() > 1) {
            context.getSource().m_288197_(() -> Component.m_237110_("commands.research.complete.stage.success.multiple", research.name(), targets.size()), true);
        } else {
            context.getSource().m_288197_(() -> Component.m_237110_("commands.research.complete.stage.success.single", research.name(), targets.iterator().next().m_7755_()), true);
        }
        return targets.size();
    }

    /**
     * Completes one objective, chosen by its 1-based position in the current stage's objective
     * list.
     */
    private int completeObjective(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
        Research research = getResearch(context);
        // Brigadier has already rejected values below 1 while parsing, so only the upper bound has
        // to be checked inside the loop.
        int objective = IntegerArgumentType.getInteger(context, "objective");
        for (ServerPlayer target : targets) {
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            List<PlayerResearch> researchData = researchStorage.findResearch(research);
            for(PlayerResearch activeResearch : researchData) {
                // The stage is captured once, so the bound check and the get below read the same
                // objective list.
                PlayerResearchStage currentStage = activeResearch.currentStage();
                // The upper bound is checked against each research's current stage. On the first
                // one that is too short, the command returns 0 immediately, but objectives already
                // completed for earlier players or research entries stay completed.
                if (objective > currentStage.currentObjectives().size()) {
                    context.getSource().m_81352_(Component.m_237110_("commands.research.complete.objective.invalid", research.name(), objective));
                    return 0;
                }
                // Converts the 1-based argument to a 0-based list index. The argument's minimum of
                // 1 keeps this index from going negative.
                PlayerResearchObjective currentObjective = currentStage.currentObjectives().get(objective - 1);
                // Only this one objective is completed. No stage-level completion is called here,
                // unlike completeStage.
                currentObjective.complete();
            }
        }
        // Reached only if every research instance of every target passed the bound check above.
        if (targets.size() > 1) {
            context.getSource().m_288197_(() -> Component.m_237110_("commands.research.complete.objective.success.multiple", research.name(), targets.size()), true);
        } else {
            context.getSource().m_288197_(() -> Component.m_237110_("commands.research.complete.objective.success.single", research.name(), targets.iterator().next().m_7755_()), true);
        }
        return targets.size();
    }
}

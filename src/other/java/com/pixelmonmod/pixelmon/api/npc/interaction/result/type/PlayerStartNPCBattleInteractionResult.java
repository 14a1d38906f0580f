/*
 * Opens a team selection for a battle between the interacting player and the NPC, with battle
 * rules drawn from a data provider evaluated against the interaction context. Three providers are
 * held and stored by the codec under "npc_party", "player_party" and "battle_rules". handle needs
 * both the player and the NPC in the context, then builds the selection through
 * TeamSelectionRegistry's builder. The opponent's team is hidden, the rules are not shown and the
 * screen cannot be closed.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;

/**
 * Starts a Pokemon battle rules selection team selection screen for the player
 * and NPC.
 */
public class PlayerStartNPCBattleInteractionResult extends ImmutableInteractionResult {

    public static final Codec<PlayerStartNPCBattleInteractionResult> CODEC = RecordCodecBuilder
            .create(instance -> instance.group(
                    DataProvider.codec(PartyStorage.class).fieldOf("npc_party").forGetter(o -> o.npcParty),
                    DataProvider.codec(PartyStorage.class).fieldOf("player_party").forGetter(o -> o.playerParty),
                    DataProvider.codec(BattleRules.class).fieldOf("battle_rules").forGetter(o -> o.battleRules))
                    .apply(instance, PlayerStartNPCBattleInteractionResult::new));

    protected final DataProvider<PartyStorage> npcParty;
    protected final DataProvider<PartyStorage> playerParty;
    protected final DataProvider<BattleRules> battleRules;

    /**
     * Providers are fixed at construction and no edit callback is registered, unlike the mutable
     * results.
     */
    protected PlayerStartNPCBattleInteractionResult(
            DataProvider<PartyStorage> npcParty,
            DataProvider<PartyStorage> playerParty,
            DataProvider<BattleRules> battleRules) {
        super(CODEC);
        this.npcParty = npcParty;
        this.playerParty = playerParty;
        this.battleRules = battleRules;
    }

    @Override
    public Codec<? extends InteractionResult> codec() {
        return CODEC;
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) {
            return;
        }
        NPC npc = context.getNullableContext(ContextKeys.NPC_CONTEXT_KEY);
        // Both lookups must succeed; a missing player or NPC ends handle without opening anything.
        if (npc == null) {
            return;
        }

        // The rules provider is evaluated at this moment against the current context, so each
        // interaction can get different rules; start() comes last, after every option is set.
        TeamSelectionRegistry
                .builder()
                .battleRules(this.battleRules.get(context))
                .hideOpponentTeam()
                .members(player, npc)
                .showRules(false)
                .notCloseable()
                .start();
    }

}

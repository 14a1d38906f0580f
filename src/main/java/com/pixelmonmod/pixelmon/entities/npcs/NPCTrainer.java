/*
 * Trainer NPC. init takes a random texture index and a party of spec-built Pokémon from a
 * BaseTrainer, stored in a PartyStorage tied to this entity's UUID. Using the NPC checks that no
 * battle is tracked and that the encounter data allows the player, sends the greeting, then calls
 * startBattle. startBattle pits the player's first battle-ready Pokémon against the party and pays
 * the kind's winnings on victory. battleController is shared by startBattle, the interact handler
 * and each tick, which refreshes it from BattleRegistry when it is empty or ended.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.ai.TrainerInBattleGoal;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.EncounterData;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A trainer NPC of a trainer kind: its team is drawn from the kind's Pokémon at the kind's levels,
 * and a player who uses it (when the encounter mode allows) battles that team.
 */
public class NPCTrainer extends NPCEntity {
    @Nullable
    public BattleController battleController;
    public BattleRules battleRules = new BattleRules();
    protected PartyStorage party;
    /**
     * Starts as Unlimited and is saved under "Encounters".
     */
    protected EncounterData encounterData = new EncounterData(EnumEncounterMode.Unlimited);

    public NPCTrainer(EntityType<? extends NPCTrainer> type, Level level) {
        super(type, level);
        // The party is keyed by this entity's UUID and linked back to it; init and loading rebuild
        // it the same way.
        this.party = new PartyStorage(this.m_20148_());
        this.party.setEntity(this);
    }

    public NPCTrainer(Level level) {
        this(EntityRegistration.NPC_TRAINER.get(), level);
    }

    /**
     * A trainer in a battle keeps its place.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new TrainerInBattleGoal(this));
    }

    /**
     * Makes this trainer one of the kind: its name, texture and a team of the kind's Pokémon.
     */
    public void init(BaseTrainer base) {
        this.setBaseTrainer(base);
        // Picks uniformly over the kind's textures; an empty list gives index 0, for which
        // getTexture returns "".
        this.textureIndex = base.textures.isEmpty() ? 0 : RandomHelper.getRandom().nextInt(base.textures.size());
        this.m_6593_(Component.m_237113_(base.name));
        // A fresh party replaces the old one, so calling init again drops the previous team
        // instead of mixing the two.
        this.party = new PartyStorage(this.m_20148_());
        this.party.setEntity(this);
        if (base.pokemon.isEmpty()) {
            return;
        }
        // Size is clamped to a lower bound of at least 1 and an upper bound of at most 6 that is
        // never below the minimum: the defaults 1 and 3 give 1 to 3, and 0 and 9 give 1 to 6.
        int size = RandomHelper.getRandomNumberBetween(Math.max(1, base.minPartySize), Math.min(6, Math.max(base.minPartySize, base.maxPartySize)));
        for (int i = 0; i < size; i++) {
            // Each slot draws its spec independently, so a spec can repeat; a spec that fails to
            // parse leaves slot i empty, so the team can be smaller than size.
            ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(RandomHelper.getRandomElementFromList(base.pokemon));
            if (!spec.wasSuccess()) {
                continue;
            }
            Pokemon pokemon = spec.get().create();
            // A maxLevel below minLevel is raised to it, so minLevel 20 with maxLevel 15 gives
            // level 20 only.
            pokemon.setLevel(RandomHelper.getRandomNumberBetween(base.minLevel, Math.max(base.minLevel, base.maxLevel)));
            // Healing comes after setLevel, so the Pokémon starts at full health for its final
            // level.
            pokemon.heal();
            this.party.set(i, pokemon);
        }
    }

    public PartyStorage getPokemonStorage() {
        return this.party;
    }

    public EncounterData getEncounterData() {
        return this.encounterData;
    }

    public void setEncounterMode(EnumEncounterMode mode) {
        this.encounterData.setMode(mode);
    }

    public EnumEncounterMode getEncounterMode() {
        return this.encounterData.getMode();
    }

    /**
     * Starts the battle with the player's first Pokémon able to fight.
     *
     * @return the battle, or null when it could not start
     */
    @Nullable
    public BattleController startBattle(ServerPlayer player) {
        PlayerPartyStorage playerParty = StorageProxy.getPartyNow(player);
        // A null party is treated like a party with nothing able to battle.
        Pokemon first = playerParty == null ? null : playerParty.findOne(Pokemon::canBattle);
        // Gives up, with nothing changed, when the player has no battle-ready Pokémon, when this
        // trainer has none, or when the player is already in a battle.
        if (first == null || this.party.findOne(Pokemon::canBattle) == null || BattleRegistry.getBattle(player) != null) {
            return null;
        }
        first.getOrSpawnPixelmon(player);
        // This trainer fights with one Pokémon at a time, drawn from its own party.
        EntityParticipant trainer = EntityParticipant.builder().entity(this).storage(this.party).numControlledPokemon(1).build();
        PlayerParticipant challenger = new PlayerParticipant(player, first);
        this.battleController = BattleRegistry.startBattle(new BattleParticipant[]{challenger}, new BattleParticipant[]{trainer}, this.battleRules);
        // The encounter is recorded as soon as the battle starts, whatever the outcome.
        this.encounterData.registerEncounter(player);
        // A player who beats the trainer wins the kind's money, the prize money an Amulet Coin or Happy Hour multiplies.
        this.battleController.addTaskAtEvent(BattleEndEvent.class, (BattleEndEvent event, BattleController bc) -> {
            if (event.getResult(player).orElse(null) == BattleResults.VICTORY) {
                // Only a VICTORY for this player pays; an empty or other result pays nothing. The
                // multipliers stack: 100 winnings with an Amulet Coin multiplier of 2 and a Happy
                // Hour multiplier of 2 pays 400.
                int winnings = this.baseTrainer.winnings * (challenger.hasAmuletCoin ? PixelmonConfigProxy.getPokeDollars().getAmuletCoinMultiplier() : 1);
                BankAccountProxy.getBankAccountNow(player).add(winnings * (challenger.hasHappyHour ? PixelmonConfigProxy.getBattle().getHappyHourMultiplier() : 1));
            }
        });
        return this.battleController;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            // The client claims the click the server answers, so the other hand does not click as well.
            return InteractionResult.SUCCESS;
        }
        // While a battle is tracked, further use passes, so a second player cannot start another
        // battle until the tick clears it.
        if (this.battleController != null) {
            return InteractionResult.PASS;
        }
        // A player the encounter data refuses gets the already-beaten message and SUCCESS, with no
        // battle started.
        if (!this.encounterData.canEncounter(player)) {
            ChatHandler.sendChat(player, "pixelmon.npc.trainer.alreadybeaten", this.m_7755_());
            return InteractionResult.SUCCESS;
        }
        // The greeting goes out as "Name: greeting" before startBattle, so the player sees it even
        // when the battle then fails to start.
        if (!this.baseTrainer.greeting.isEmpty()) {
            player.m_213846_(Component.m_237113_(this.m_7755_().getString() + ": " + this.baseTrainer.greeting));
        }
        // The result is ignored, so a failed start still returns SUCCESS.
        this.startBattle(serverPlayer);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Refreshes only when f_46443_ is false and nothing live is tracked; an ended controller
        // is then replaced by whatever BattleRegistry reports for this trainer.
        if (!this.m_9236_().f_46443_ && (this.battleController == null || this.battleController.battleEnded)) {
            this.battleController = BattleRegistry.getBattle(this);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Party", this.party.writeToNBT(new CompoundTag()));
        tag.m_128365_("Encounters", this.encounterData.write(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A new party is built before reading, so the saved Pokémon replace the constructor's
        // empty party rather than merging into it.
        this.party = new PartyStorage(this.m_20148_());
        this.party.setEntity(this);
        this.party.readFromNBT(tag.m_128469_("Party"));
        this.encounterData.read(tag.m_128469_("Encounters"));
    }
}

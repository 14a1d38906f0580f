package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.ComingSoon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Klutz;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.ParadoxBoostAbility;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Levitate;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.StatusAddAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.StatusRemoveAction;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.battles.tasks.HPIncreaseTask;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FormBattleUpdatePacket;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;
import com.pixelmonmod.pixelmon.items.heldItems.OrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.TypeEnhancingItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * One Pokémon taking part in a battle: the {@link Pokemon} plus everything that only lasts for the
 * battle (stat stages, volatile statuses, the chosen move and targets, temporary types, ability and
 * item). Participants hold one wrapper per party member ({@code allPokemon}); the ones on the field
 * are their {@code controlledPokemon}.
 */
public class PixelmonWrapper {

    public Pokemon pokemon;
    /** A copy of the Pokémon as it was when the battle started (held item for experience, forms). */
    public Pokemon initialCopyOfPokemon;
    /** The form the Pokémon goes back to after the battle when its form changed in battle (Mega Evolution, Zero to Hero). */
    @Nullable
    private Stats formToRestore;
    private boolean formChangedInBattle = false;
    /** While Gigantamaxed: the form the Pokémon had before (its G-Max form is worn only while Dynamaxed). */
    @Nullable
    public Stats gigantamaxBaseForm;
    /** The Pokémon's ability when the battle started; a form change in battle (Mega Evolution) swaps it for the new form's. */
    private final Ability abilityToRestore;
    /** The level when the battle started (the battle checks level evolutions at its end). */
    public final int startLevel;
    public BattleController bc;
    @Nullable
    public PixelmonEntity entity;
    private BattleParticipant participant;

    private BattleStats battleStats;
    private final List<StatusBase> statuses = new ArrayList<>();

    /** The move being used this turn (may differ from the chosen one, e.g. Struggle). */
    public Attack attack;
    /** The move the participant chose this turn. */
    public Attack selectedAttack;
    public List<PixelmonWrapper> targets = new ArrayList<>();
    public int targetIndex;
    /** The turn in which Ally Switch turned this Pokémon's single-target move onto itself (-1 none). */
    public int allySwitchedOntoSelfTurn = -1;
    /** The user of the move (Roar, Dragon Tail) that is forcing this Pokémon in right now; its Mold Breaker reaches the entry (null otherwise). */
    public transient PixelmonWrapper forcedInBy;
    public Attack lastAttack;
    public List<PixelmonWrapper> lastTargets = new ArrayList<>();
    public Attack lastTempAttack;
    /** The move of this turn was replaced by a temporary one (Metronome, Sleep Talk...). */
    public boolean isTempAttack;

    public int battlePosition = -1;
    public boolean onBattlefield = false;
    public float priority;
    private boolean hasMoved;
    public boolean switchedThisTurn;
    private int beginningOfTurnHP;
    private int turnSwitchedIn = -1;

    public boolean inMultipleHit = false;
    public boolean inParentalBond = false;
    public int metronomeBoost = 0;
    public boolean ejectPackCanActivate = false;
    /** While a move's hit on this Pokémon runs; an item it uses up then reaches its allies once the hit is done. */
    public transient boolean beingHit;
    public transient boolean allyItemReactionPending;
    public boolean usingZ = false;
    public boolean willEvolve = false;
    /** The evolution asked for this turn is a Dynamax, not a Mega Evolution. */
    public boolean willDynamax = false;
    public boolean willTryFlee = false;
    /** A bag item chosen as this Pokémon's action for the turn (used after switches, before moves). */
    @Nullable
    public ItemStack itemToUse = null;
    @Nullable
    public PixelmonWrapper itemTarget = null;
    /** Extra choice for the item (the move slot for Ethers), -1 for none. */
    public int itemAdditionalInfo = -1;
    public boolean skipZConvert = false;
    public boolean ignoringZCrystal = false;
    public boolean changeBurmy = false;
    public boolean eatingBerry = false;
    public boolean forceEatingBerry = false;
    /** Has eaten a berry this battle (Belch). */
    public boolean ateBerry = false;
    public boolean nextSwitchIsMove = false;
    public boolean switchedThisTurnField = false;
    /** Waiting for the player to choose this Pokémon's replacement. */
    public boolean wait = false;
    public int protectsInARow = 0;
    /** How many times the Pokémon was hit by moves while on the field. */
    public int amountOfTimesHit = 0;
    /** Times hit by a damaging move in this battle (kept through switching; Rage Fist). */
    public int timesHit = 0;
    /** The damage of the last move that hit this Pokémon directly. */
    public int lastDirectDamage = 0;
    public int damageTakenThisTurn = 0;
    public int lastDamageTaken = 0;
    @Nullable
    public PixelmonWrapper lastAttacker;
    public Attack choiceLocked;
    public int choiceSwapped;
    /** Mega evolution / primal / ultra burst happened in this battle. */
    public boolean isMega = false;
    public int dynamaxTurns = 0;
    private int dynamaxHealth = 0;
    /** 0: not dynamaxed, 1: dynamaxed, 2: gigantamaxed. */
    public int isDynamax = 0;
    /** The Z-Move used this turn. */
    @Nullable
    public com.pixelmonmod.pixelmon.battles.attacks.ZMove zMove;
    public boolean hasReturnHeldItem = false;

    private final Set<PixelmonWrapper> attackers = Sets.newHashSet();

    @Nullable
    private Ability tempAbility;
    /** The Pokémon's types in this battle (changed by Soak, Conversion, Transform...). */
    public List<Element> type;
    private final List<Element> addedTypes = new ArrayList<>();
    /** Types left out while they are suppressed (Roost). */
    private final List<Element> suppressedTypes = new ArrayList<>();
    private int tempLevel = -1;
    @Nullable
    private Moveset tempMoveset;

    private ItemStack heldItem = ItemStack.f_41583_;
    private HeldItem consumedItem;
    private ItemStack returnHeldItem = ItemStack.f_41583_;

    public PixelmonWrapper(BattleParticipant participant, Pokemon pokemon, int partyPosition) {
        this.participant = participant;
        this.pokemon = pokemon;
        this.initialCopyOfPokemon = PokemonFactory.copy(pokemon);
        this.formToRestore = pokemon.getForm();
        this.abilityToRestore = pokemon.getAbility();
        this.startLevel = pokemon.getPokemonLevel();
        this.battleStats = new BattleStats(this);
        this.heldItem = pokemon.getHeldItem() == null ? ItemStack.f_41583_ : pokemon.getHeldItem().m_41777_();
        this.consumedItem = NoItem.noItem;
        this.type = new ArrayList<>(pokemon.getForm().getTypes());
        StatusPersist status = pokemon.getStatus();
        if (status != null && status.type != StatusType.None) {
            this.statuses.add(status);
        }
        pokemon.getPixelmonEntity().ifPresent(e -> this.entity = e);
    }

    public PixelmonWrapper(BattleParticipant participant, PixelmonEntity entity, int partyPosition) {
        this(participant, entity.getPokemon(), partyPosition);
        this.entity = entity;
    }

    /* ---------------- identity ---------------- */

    public BattleParticipant getParticipant() {
        return this.participant;
    }

    public void setParticipant(BattleParticipant participant) {
        this.participant = participant;
    }

    public UUID getPokemonUUID() {
        return this.pokemon.getUUID();
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public Optional<PixelmonEntity> getEntity() {
        return Optional.ofNullable(this.entity);
    }

    public Component getNickname() {
        return this.pokemon.getDisplayName();
    }

    public String getPokemonName() {
        return this.pokemon.getSpecies().getName();
    }

    public Species getSpecies() {
        return this.pokemon.getSpecies();
    }

    public Stats getForm() {
        return this.pokemon.getForm();
    }

    /** Changes the form for this battle (it goes back after the battle). */
    public void setForm(String form) {
        this.pokemon.setForm(form);
        this.formChangedInBattle = true;
        this.type = new ArrayList<>(this.getForm().getTypes());
        this.battleStats.recalculate();
        this.sendFormUpdate();
    }

    public void setForm(Stats form) {
        this.pokemon.setForm(form);
        this.formChangedInBattle = true;
        this.type = new ArrayList<>(this.getForm().getTypes());
        this.battleStats.recalculate();
        this.sendFormUpdate();
    }

    /** The clients watching the battle show the Pokémon's new form. */
    private void sendFormUpdate() {
        if (this.bc != null && !this.bc.simulateMode) {
            this.bc.sendToPlayers(new FormBattleUpdatePacket(this.getPokemonUUID(), this.getForm()));
        }
    }

    /** The form to go back to after the battle. */
    public void setPrevForm(String form) {
        Stats stats = this.pokemon.getSpecies().getForm(form);
        if (stats != null) {
            this.formToRestore = stats;
            this.formChangedInBattle = true;
        }
    }

    public Gender getGender() {
        return this.pokemon.getGender();
    }

    public Nature getNature() {
        return this.pokemon.getNature();
    }

    public PermanentStats getStats() {
        return this.pokemon.getStats();
    }

    public Optional<Pokerus> getPokerus() {
        return Optional.ofNullable(this.pokemon.getPokerus());
    }

    public UUID getOriginalTrainer() {
        return this.pokemon.getOriginalTrainerUUID();
    }

    public PokemonLevel getPokemonLevel() {
        return this.pokemon.getPokemonLevelContainer();
    }

    public int getPokemonLevelNum() {
        return this.tempLevel > 0 ? this.tempLevel : this.pokemon.getPokemonLevel();
    }

    public void setTempLevel(int level) {
        this.tempLevel = level;
        this.battleStats.recalculate();
        this.setHealth(this.getMaxHealth());
    }

    public int getPartyPosition() {
        return this.participant == null ? -1 : Arrays.asList(this.participant.allPokemon).indexOf(this);
    }

    @Nullable
    public ServerPlayer getPlayerOwner() {
        return this.pokemon.getOwnerPlayer();
    }

    public boolean isWildPokemon() {
        return this.participant instanceof WildPixelmonParticipant;
    }

    public BattleAIBase getBattleAI() {
        return this.participant.getBattleAI();
    }

    /* ---------------- health ---------------- */

    public int getHealth() {
        return this.isDynamax > 0 ? this.dynamaxHealth : this.pokemon.getHealth();
    }

    public void setHealth(int health) {
        health = Math.max(0, Math.min(health, this.getMaxHealth()));
        if (this.isDynamax > 0) {
            this.dynamaxHealth = health;
            if (health == 0) {
                this.pokemon.setHealth(0);
            }
        } else {
            this.pokemon.setHealth(health);
        }
    }

    public int getMaxHealth() {
        int max = this.pokemon.getMaxHealth();
        return this.isDynamax > 0 ? (int) Math.ceil(max * this.getDynamaxHealthMultiplier()) : max;
    }

    public int getHealthDeficit() {
        return this.getMaxHealth() - this.getHealth();
    }

    public float getHealthPercent() {
        return this.getHealthPercent(this.getHealth());
    }

    public float getHealthPercent(float health) {
        return health * 100F / this.getMaxHealth();
    }

    /** percent of the maximum HP, at least 1. */
    public int getPercentMaxHealth(float percent) {
        return this.getPercentMaxHealth(percent, false);
    }

    /** percent of the maximum HP, at least 1; with ignoreDynamax, of the maximum HP without Dynamax. */
    public int getPercentMaxHealth(float percent, boolean ignoreDynamax) {
        float value = (ignoreDynamax ? this.pokemon.getMaxHealth() : this.getMaxHealth()) * percent / 100F;
        // A fraction such as 100f / 3 is held a little under its value: the margin keeps a third of 228 at 76, not 75.
        return Math.max(1, (int) (value + 0.001F));
    }

    public boolean hasFullHealth() {
        return this.getHealth() >= this.getMaxHealth();
    }

    /** Full health in battle terms (with Dynamax health when dynamaxed, which getHealth/getMaxHealth already include). */
    public boolean hasFullHealth(boolean inBattle) {
        return this.hasFullHealth();
    }

    public boolean isFainted() {
        return this.getHealth() <= 0;
    }

    public boolean isAlive() {
        return !this.isFainted();
    }

    public int getBeginingOfTurnHP() {
        return this.beginningOfTurnHP;
    }

    public void setBeginningOfTurnHP() {
        this.beginningOfTurnHP = this.getHealth();
    }

    /** Whether the Pokémon counts as damaged (missing HP, or an ability says so). */
    public boolean isDamaged() {
        return !this.hasFullHealth() || this.getBattleAbility().alwaysConsideredDamaged(this);
    }

    /**
     * Takes damage from source; returns the HP actually lost. Abilities can change the amount
     * (modifyDamage), Magic Guard blocks indirect damage, a substitute takes direct damage.
     */
    public float doBattleDamage(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        if (this.isFainted() || damage <= 0) {
            return 0;
        }
        if (damageType != DamageTypeEnum.ATTACK && damageType != DamageTypeEnum.ATTACKFIXED && damageType != DamageTypeEnum.STRUGGLE && damageType != DamageTypeEnum.SELF && damageType != DamageTypeEnum.CONFUSION
                && source == this && this.getBattleAbility() instanceof MagicGuard) {
            return 0;
        }
        Attack attack = source == null ? null : source.attack;
        int amount = (int) Math.ceil(damage);
        Ability sourceAbility = source == null ? null : source.getBattleAbility();
        amount = this.getBattleAbility().modifyDamage(amount, source, this, damageType, damageType.isDirect() ? attack : null, sourceAbility);
        if (amount <= 0) {
            return 0;
        }
        // a raid boss's shields take the hit (or go up)
        if (this.participant instanceof RaidPixelmonParticipant raid) {
            amount = raid.shieldDamage(this, amount, damageType);
            if (amount <= 0) {
                return 0;
            }
        }
        int before = this.getHealth();
        int after = Math.max(0, before - amount);
        this.setHealth(after);
        int lost = before - after;
        if (lost > 0) {
            this.damageTakenThisTurn += lost;
            this.lastDamageTaken = lost;
            if (source != null && source != this && damageType.isDirect()) {
                this.lastAttacker = source;
                this.addAttacker(source);
            }
            if (this.bc != null) {
                this.bc.sendDamagePacket(this, lost);
                this.bc.battleLog.onDamage(this, source, lost, damageType);
                this.bc.postEvent(new AttackEvent.Damage(this.bc, attack, source, this, lost, damageType));
            }
            this.getBattleAbility().onDamageReceived(source, this, attack, lost, damageType);
            for (StatusBase status : new ArrayList<>(this.statuses)) {
                status.onDamageReceived(source, this, attack, lost, damageType);
            }
            this.getUsableHeldItem().tookDamage(source, this, lost, damageType);
            // a confusion self-hit does not make an HP berry check; the next damage does
            if (damageType != DamageTypeEnum.CONFUSION) {
                this.getUsableHeldItem().onHealthChanged(this);
            }
        }
        this.update(EnumUpdateType.HP);
        return lost;
    }

    /** Restores HP (not above the maximum); returns the amount restored. */
    public int healEntityBy(int amount) {
        if (this.isFainted() || amount <= 0) {
            return 0;
        }
        amount = this.getBattleAbility().onHealed(this, amount);
        int before = this.getHealth();
        this.setHealth(before + amount);
        int healed = this.getHealth() - before;
        if (healed > 0 && this.bc != null) {
            this.bc.sendHealPacket(this, healed);
        }
        this.update(EnumUpdateType.HP);
        return healed;
    }

    public int healByPercent(float percent) {
        return this.healEntityBy(this.getPercentMaxHealth(percent));
    }

    public int healByPercent(float percent, boolean roundUp) {
        return this.healEntityBy(this.getPercentMaxHealth(percent, roundUp));
    }

    public void updateHPIncrease() {
        if (this.bc != null) {
            this.bc.sendToPlayers(new HPIncreaseTask(this));
        }
    }

    public void update(EnumUpdateType... types) {
        if (this.entity != null) {
            this.entity.update(types);
        }
    }

    /* ---------------- attackers ---------------- */

    public Set<PixelmonWrapper> getAttackers() {
        return this.attackers;
    }

    public void addAttacker(PixelmonWrapper attacker) {
        if (attacker != null && attacker.getParticipant() != this.getParticipant()) {
            this.attackers.add(attacker);
        }
    }

    /* ---------------- stats ---------------- */

    public BattleStats getBattleStats() {
        return this.battleStats;
    }

    public void setBattleStats(BattleStats battleStats) {
        this.battleStats = battleStats;
    }

    /** The Pokémon's stats for this battle before stages: {hp... } indexed by BattleStatsType.getStatIndex(). */
    public int[] getBaseBattleStats() {
        return this.battleStats.getBaseBattleStats();
    }

    public float getWeight(boolean ignoreAbility) {
        float weight = this.getForm().getWeight();
        if (!ignoreAbility) {
            weight = this.getBattleAbility().modifyWeight(weight);
        }
        weight = this.getUsableHeldItem().modifyWeight(weight);
        for (StatusBase status : this.statuses) {
            weight = status.modifyWeight(weight);
        }
        return Math.max(0.1F, weight);
    }

    public float getWeight() {
        return this.getWeight(false);
    }

    /** The Pokémon's critical-hit stage from its statuses, ability and item (without a move's own bonus). */
    public int getCritStage() {
        int stage = this.getBattleAbility().adjustCritStage(this);
        stage += this.getUsableHeldItem().adjustCritStage(this);
        for (StatusBase status : this.statuses) {
            stage += status.adjustCritStage(this);
        }
        return stage;
    }

    public int getExp() {
        return this.pokemon.getExperience();
    }

    /** amount as a percentage of the maximum HP. */
    public float getHealPercent(int amount) {
        return amount * 100F / this.getMaxHealth();
    }

    /* ---------------- types ---------------- */

    public List<Element> getTypes() {
        List<Element> types = new ArrayList<>(this.type);
        if (types.removeAll(this.suppressedTypes) && types.isEmpty()) {
            types.add(Element.NORMAL);
        }
        for (Element added : this.addedTypes) {
            if (!types.contains(added) && !this.suppressedTypes.contains(added)) {
                types.add(added);
            }
        }
        if (types.isEmpty()) {
            types.add(Element.MYSTERY);
        }
        return types;
    }

    /** Whether the Pokémon has every one of the types. */
    public boolean hasAllTypes(Element... elements) {
        List<Element> types = this.getTypes();
        for (Element element : elements) {
            if (!types.contains(element)) {
                return false;
            }
        }
        return true;
    }

    /** The type added by Forest's Curse or Trick-or-Treat (null if none). */
    @Nullable
    public Element getAddedType() {
        return this.addedTypes.isEmpty() ? null : this.addedTypes.get(0);
    }

    public List<Element> getInitialType() {
        return new ArrayList<>(this.getForm().getTypes());
    }

    public boolean hasType(Element... elements) {
        List<Element> types = this.getTypes();
        for (Element element : elements) {
            if (types.contains(element)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSingleType() {
        return this.getTypes().size() == 1;
    }

    public boolean isSingleType(Element element) {
        List<Element> types = this.getTypes();
        return types.size() == 1 && types.get(0) == element;
    }

    /** Changes the Pokémon's type to exactly type; false if it already was that type (nothing changed). */
    public boolean setTempType(Element type) {
        return this.setTempType(Lists.newArrayList(type));
    }

    public boolean setTempType(List<Element> types) {
        List<Element> newTypes = types == null ? new ArrayList<>(this.getForm().getTypes()) : new ArrayList<>(types);
        boolean changed = !newTypes.equals(this.type) || !this.addedTypes.isEmpty();
        this.type = newTypes;
        this.addedTypes.clear();
        return changed;
    }

    public void addTempType(Element type) {
        if (!this.addedTypes.contains(type)) {
            this.addedTypes.add(type);
        }
    }

    /** The lost type leaves the Mystery placeholder in its place (Fire/Flying becomes Mystery/Flying). */
    public void removeType(Element type) {
        List<Element> types = this.getTypes();
        int index = types.indexOf(type);
        if (index >= 0) {
            types.set(index, Element.MYSTERY);
        }
        this.setTempType(new ArrayList<>(new LinkedHashSet<>(types)));
    }

    public void suppressType(Element type) {
        if (!this.suppressedTypes.contains(type)) {
            this.suppressedTypes.add(type);
        }
    }

    public void undoSuppressedType(Element type) {
        this.suppressedTypes.remove(type);
    }

    public boolean hasTempType() {
        return !this.type.equals(this.getForm().getTypes()) || !this.addedTypes.isEmpty();
    }

    public void resetTempType() {
        this.type = new ArrayList<>(this.getForm().getTypes());
        this.addedTypes.clear();
        this.suppressedTypes.clear();
    }

    /** Levitate, Magnet Rise, Telekinesis, Air Balloon or Flying type, unless grounded by something. */
    public boolean isAirborne() {
        return !this.isGrounded();
    }

    public boolean isGrounded() {
        if (this.getUsableHeldItem().getHeldItemType() == EnumHeldItems.ironBall) {
            return true;
        }
        if (this.hasStatus(StatusType.SmackedDown, StatusType.Ingrain)) {
            return true;
        }
        if (this.bc != null && this.bc.globalStatusController.hasStatus(StatusType.Gravity)) {
            return true;
        }
        if (this.hasType(Element.FLYING)) {
            return false;
        }
        if (this.getBattleAbility(this.forcedInBy) instanceof Levitate) {
            return false;
        }
        if (this.hasStatus(StatusType.MagnetRise, StatusType.Telekinesis)) {
            return false;
        }
        return this.getUsableHeldItem().getHeldItemType() != EnumHeldItems.airBalloon;
    }

    /* ---------------- ability ---------------- */

    /** The Pokémon's own ability (the species/slot one), ignoring battle changes. */
    public Ability getAbility() {
        return this.pokemon.getAbility();
    }

    /** The ability used in battle: a temporary one if set, an empty ability while suppressed. */
    public Ability getBattleAbility() {
        return this.getBattleAbility(true);
    }

    public Ability getBattleAbility(boolean checkSuppression) {
        Ability ability = this.tempAbility != null ? this.tempAbility : this.getAbility();
        if (checkSuppression && AbilityRegistry.ignoreAbility(this, this.bc) && !this.isAbilityShielded()) {
            return ComingSoonHolder.get(ability);
        }
        return ability;
    }

    /** The ability as seen by user's move: ignored while user has Mold Breaker and similar. */
    public Ability getBattleAbility(PixelmonWrapper user) {
        if (user != null && user != this && AbilityRegistry.ignoreAbility(user, this) && !this.isAbilityShielded()) {
            return ComingSoonHolder.get(this.getBattleAbility(false));
        }
        return this.getBattleAbility();
    }

    public Ability getBattleAbility(boolean checkSuppression, PixelmonWrapper user) {
        if (!checkSuppression) {
            return this.getBattleAbility(false);
        }
        return this.getBattleAbility(user);
    }

    public void setTempAbility(Ability ability) {
        this.setTempAbility(ability, false);
    }

    public void setTempAbility(Ability ability, boolean formChange) {
        Ability old = this.getBattleAbility(false);
        if (old != null && ability != null && old.getClass() == ability.getClass() && !formChange) {
            return;
        }
        if (old != null && this.bc != null && this.onBattlefield) {
            old.onAbilityLost(this);
            old.applySwitchOutEffect(this);
        }
        if (ability != null && ability.needNewInstance()) {
            ability = ability.getNewInstance();
        }
        this.tempAbility = ability;
        if (this.bc != null) {
            this.bc.onAbilityGained(this);
        }
    }

    public void resetTempAbility() {
        this.tempAbility = null;
    }

    public boolean hasTempAbility() {
        return this.tempAbility != null;
    }

    public boolean hasActiveAbilityShield() {
        return this.hasActiveAbilityShield(true);
    }

    public boolean hasActiveAbilityShield(boolean showMessage) {
        // Klutz does not stop the shield; Embargo and Magic Room do.
        if (this.getHeldItem().getHeldItemType() != EnumHeldItems.abilityShield || this.hasStatus(StatusType.Embargo)
                || this.bc != null && this.bc.globalStatusController.hasStatus(StatusType.MagicRoom)) {
            return false;
        }
        if (showMessage && this.bc != null) {
            this.bc.sendToAll("pixelmon.helditems.abilityshield", this.getNickname());
        }
        return true;
    }

    /** An Ability Shield keeps the ability from Neutralizing Gas and from being ignored (not from Gastro Acid). */
    private boolean isAbilityShielded() {
        return !this.hasStatus(StatusType.GastroAcid) && this.hasActiveAbilityShield(false);
    }

    /* ---------------- held item ---------------- */

    /** The held item (NoItem if none). */
    public HeldItem getHeldItem() {
        if (this.heldItem.m_41619_() || !(this.heldItem.m_41720_() instanceof HeldItem held)) {
            return NoItem.noItem;
        }
        return held;
    }

    public ItemStack getHeldItemStack() {
        return this.heldItem;
    }

    /** The held item if it can be used now; NoItem under Klutz, Embargo or Magic Room. */
    public HeldItem getUsableHeldItem() {
        HeldItem item = this.getHeldItem();
        if (item instanceof NoItem) {
            return item;
        }
        if (this.getBattleAbility() instanceof Klutz) {
            return NoItem.noItem;
        }
        if (this.hasStatus(StatusType.Embargo)) {
            return NoItem.noItem;
        }
        if (this.bc != null && this.bc.globalStatusController.hasStatus(StatusType.MagicRoom)) {
            return NoItem.noItem;
        }
        for (StatusBase status : this.statuses) {
            if (status.stopsHeldItem(this)) {
                return NoItem.noItem;
            }
        }
        return item;
    }

    public boolean hasHeldItem() {
        return !(this.getHeldItem() instanceof NoItem);
    }

    public void setHeldItem(ItemStack stack) {
        this.heldItem = stack == null ? ItemStack.f_41583_ : stack;
        if (this.bc != null) {
            this.bc.onHeldItemChanged(this);
        }
    }

    public void setHeldItem(@Nullable Item item) {
        this.setHeldItem(item == null || item instanceof NoItem ? ItemStack.f_41583_ : new ItemStack(item));
    }

    /** Gives a new item (Trick, Bestow...); kept after the battle like a normal change. */
    public void setNewHeldItem(@Nullable Item item) {
        this.setHeldItem(item);
    }

    public void setNewHeldItem(ItemStack stack) {
        this.setHeldItem(stack);
    }

    public void removeHeldItem() {
        this.setHeldItem(ItemStack.f_41583_);
        this.pokemon.setHeldItem(ItemStack.f_41583_);
    }

    /** Uses up the held item (it can be recycled). */
    public void consumeItem() {
        HeldItem item = this.getHeldItem();
        if (!(item instanceof NoItem)) {
            this.consumedItem = item;
            this.removeHeldItem();
            if (this.bc != null && item.isBerry()) {
                for (PixelmonWrapper pw : this.bc.getActivePokemon()) {
                    pw.getBattleAbility().onBerryEaten(pw, this, item);
                }
            }
            if (this.beingHit) {
                this.allyItemReactionPending = true;
            } else {
                this.applyAllyItemConsumed();
            }
        }
    }

    /** The allies react to the item this Pokémon used up (Symbiosis). */
    public void applyAllyItemConsumed() {
        this.allyItemReactionPending = false;
        if (this.bc != null && this.getOnBattleField()) {
            for (PixelmonWrapper ally : this.bc.getTeamPokemonExcludeSelf(this)) {
                if (ally.isAlive()) {
                    ally.getBattleAbility().onAllyItemConsumed(ally, this);
                }
            }
        }
    }

    public HeldItem getConsumedItem() {
        return this.consumedItem == null ? NoItem.noItem : this.consumedItem;
    }

    public void setConsumedItem(@Nullable HeldItem item) {
        this.consumedItem = item == null ? NoItem.noItem : item;
    }

    /** The item comes back after the battle (items removed by Knock Off, Booster Energy...). */
    public void enableReturnHeldItem() {
        this.hasReturnHeldItem = true;
        this.returnHeldItem = this.heldItem.m_41777_();
    }

    public void enableReturnHeldItem(ItemStack stack) {
        this.hasReturnHeldItem = true;
        this.returnHeldItem = stack.m_41777_();
    }

    /** Whether thief may take this Pokémon's item. */
    public boolean isItemRemovable(PixelmonWrapper thief) {
        if (!this.hasHeldItem()) {
            return false;
        }
        HeldItem item = this.getHeldItem();
        if (item.getHeldItemType() == EnumHeldItems.zCrystal || item.getHeldItemType() == EnumHeldItems.mail && thief == this || this.usesItem(item)) {
            return false;
        }
        return !this.getBattleAbility(thief).preventsItemRemoval(thief, this);
    }

    /** Whether this Pokémon may receive item. */
    public boolean isItemGivable(HeldItem item) {
        return !(item instanceof NoItem) && item.getHeldItemType() != EnumHeldItems.mail && !this.usesItem(item);
    }

    /** Whether this Pokémon's species uses item (Arceus a plate, Scizor its Scizorite...), so it may neither lose nor receive it. */
    private boolean usesItem(HeldItem item) {
        Species species = this.getSpecies();
        switch (item.getHeldItemType()) {
            case megaStone:
                return species.getDefaultForm().getMegaItems().contains(item);
            case memory:
                return species.is(PixelmonSpecies.SILVALLY);
            case drive:
                return species.is(PixelmonSpecies.GENESECT);
            case griseousCore:
                return species.is(PixelmonSpecies.GIRATINA);
            case rustedSword:
                return species.is(PixelmonSpecies.ZACIAN);
            case rustedShield:
                return species.is(PixelmonSpecies.ZAMAZENTA);
            case boosterEnergy:
                return this.pokemon.getAbility() instanceof ParadoxBoostAbility;
            default:
                return item instanceof TypeEnhancingItems enhancer && enhancer.itemType == EnumTypeEnhancingItems.plate && species.is(PixelmonSpecies.ARCEUS)
                        || item == PixelmonItems.griseous_orb && species.is(PixelmonSpecies.GIRATINA)
                        || item instanceof OrbItem orb && (orb.shard == EnumOrbShard.RED && species.is(PixelmonSpecies.GROUDON) || orb.shard == EnumOrbShard.BLUE && species.is(PixelmonSpecies.KYOGRE));
        }
    }

    /* ---------------- moves ---------------- */

    public Moveset getMoveset() {
        return this.tempMoveset != null ? this.tempMoveset : this.pokemon.getMoveset();
    }

    public void setTemporaryMoveset(Moveset moveset) {
        this.tempMoveset = moveset;
    }

    public boolean hasTemporaryMoveset() {
        return this.tempMoveset != null;
    }

    public void resetTemporaryMoveset() {
        this.tempMoveset = null;
    }

    public boolean hasAttack(RegistryValue<?>... attacks) {
        for (Attack attack : this.getMoveset()) {
            if (attack != null && attack.isAttack(attacks)) {
                return true;
            }
        }
        return false;
    }

    /** Sets the move and targets for this turn (megaEvolve: the Pokémon mega evolves first). */
    public void setAttack(Attack attack, List<PixelmonWrapper> targets, boolean megaEvolve) {
        this.setAttack(attack, targets, megaEvolve, false);
    }

    public void setAttack(Attack attack, List<PixelmonWrapper> targets, boolean megaEvolve, boolean dynamax) {
        // a Pokémon bound to its move (Outrage, Solar Beam's second turn) keeps it whatever was chosen for it
        if (this.attack != null && this.attack.doesPersist(this)) {
            return;
        }
        this.attack = attack;
        this.selectedAttack = attack;
        this.targets = targets == null ? new ArrayList<>() : new ArrayList<>(targets);
        this.willEvolve = megaEvolve || dynamax;
        this.willDynamax = dynamax;
        this.isTempAttack = false;
    }

    /** The Pokémon uses Struggle on targets this turn. */
    public void setStruggle(List<PixelmonWrapper> targets) {
        this.attack = new Attack(AttackRegistry.STRUGGLE);
        this.selectedAttack = this.attack;
        this.targets = new ArrayList<>(targets);
    }

    /** The move of this turn becomes attack (Metronome, Sleep Talk, Instruct...) and is used now. */
    public MoveResults[] useTempAttack(Attack attack, List<PixelmonWrapper> targets, boolean useMove) {
        Attack before = this.attack;
        List<PixelmonWrapper> beforeTargets = this.targets;
        this.attack = attack;
        this.targets = new ArrayList<>(targets);
        this.isTempAttack = true;
        this.lastTempAttack = attack;
        PixelmonWrapper moveUserBefore = this.bc == null ? null : this.bc.moveUser;
        if (this.bc != null) {
            this.bc.moveUser = this;
        }
        MoveResults[] results = useMove ? this.useAttack() : this.useAttackOnly();
        if (this.bc != null) {
            this.bc.moveUser = moveUserBefore;
        }
        // a called charging move (Solar Beam by Metronome) stays the move of the next turn, which fires it
        if (before != null && this.attack == attack && !attack.doesPersist(this)) {
            this.attack = before;
            this.targets = beforeTargets;
        }
        return results;
    }

    public MoveResults[] useTempAttack(Attack attack, List<PixelmonWrapper> targets) {
        return this.useTempAttack(attack, targets, false);
    }

    public MoveResults[] useTempAttack(Attack attack) {
        return this.useTempAttack(attack, this.targets, false);
    }

    /** Uses the current move on the current targets with every step of a turn (PP, messages, effects). */
    public MoveResults[] useAttack() {
        return this.attack.use(this, this.targets, true);
    }

    /** Uses the current move on the current targets once more, without the start-of-move steps (for multi-hit effects). */
    public MoveResults[] useAttackOnly() {
        return this.attack.use(this, this.targets, false);
    }

    /** The Pokémon's turn: runs the chosen move (checks statuses that stop it first). */
    public void takeTurn() {
        this.setMoved(true);
        this.bc.useAttackTurn(this);
    }

    public boolean hasMoved() {
        return this.hasMoved;
    }

    public void setMoved(boolean moved) {
        this.hasMoved = moved;
    }

    public boolean canAttackThisTurn(Attack attack) {
        for (StatusBase status : new ArrayList<>(this.statuses)) {
            if (!status.canAttackThisTurn(this, attack)) {
                return false;
            }
        }
        return true;
    }

    public boolean skipsTurn() {
        for (StatusBase status : this.statuses) {
            if (status.skipsTurn()) {
                return true;
            }
        }
        return false;
    }

    /** Makes the current move count as failed. */
    public void setAttackFailed() {
        if (this.attack != null && this.attack.moveResult != null) {
            this.attack.moveResult.result = com.pixelmonmod.pixelmon.battles.controller.log.AttackResult.failed;
        }
    }

    public boolean attackMakesContact() {
        return this.attack != null && this.attack.makesContact(this);
    }

    public boolean isUsingZMove() {
        return this.attack != null && this.attack.isZ;
    }

    /** The next switch of this Pokémon comes from a move (U-turn, Baton Pass) rather than a choice. */
    public void setUpSwitchMove() {
        this.nextSwitchIsMove = true;
        this.participant.setSwitchChoice(this);
    }

    public boolean wasSwitchedInThisTurn() {
        // the leads sent out at the start of the battle were not switched in during the first turn
        return this.bc != null && this.turnSwitchedIn == this.bc.battleTurn && (this.bc.battleTurn > 0 || this.switchedThisTurn);
    }

    public void setSwitchedInThisTurn() {
        this.turnSwitchedIn = this.bc == null ? 0 : this.bc.battleTurn;
        this.switchedThisTurn = true;
    }

    public boolean isSwitchedThisTurn() {
        return this.switchedThisTurn;
    }

    /* ---------------- statuses ---------------- */

    public List<StatusBase> getStatuses() {
        return this.statuses;
    }

    public int getStatusSize() {
        return this.statuses.size();
    }

    public StatusBase getStatus(int index) {
        return this.statuses.get(index);
    }

    public boolean hasStatus(StatusType... types) {
        for (StatusBase status : this.statuses) {
            for (StatusType type : types) {
                if (status.type == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the Pokémon has every one of the statuses. */
    public boolean hasAllStatuses(StatusType... types) {
        for (StatusType type : types) {
            if (!this.hasStatus(type)) {
                return false;
            }
        }
        return true;
    }

    /** The first status of one of the types, or null. */
    @Nullable
    public StatusBase getStatus(StatusType... types) {
        for (StatusBase status : this.statuses) {
            for (StatusType type : types) {
                if (status.type == type) {
                    return status;
                }
            }
        }
        return null;
    }

    public int countStatuses(StatusType... types) {
        int count = 0;
        for (StatusBase status : this.statuses) {
            for (StatusType type : types) {
                if (status.type == type) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The primary status; its type is None when the Pokémon has none. */
    public StatusPersist getPrimaryStatus() {
        for (StatusBase status : this.statuses) {
            if (status instanceof StatusPersist persist && status.type.isPrimaryStatus()) {
                return persist;
            }
        }
        return StatusPersist.getNoStatus();
    }

    public boolean hasPrimaryStatus() {
        return this.getPrimaryStatus().type != StatusType.None;
    }

    public boolean hasNonVolatileStatus() {
        return this.hasPrimaryStatus();
    }

    /** Whether the Pokémon has a primary status; the flag is accepted for callers that pass it and has no effect. */
    public boolean hasNonVolatileStatus(boolean ignored) {
        return this.hasPrimaryStatus();
    }

    public boolean addStatus(StatusBase status, PixelmonWrapper user) {
        return this.addStatus(status, user, null);
    }

    /**
     * Adds a status if nothing blocks it: an existing primary status (for a primary status) or the
     * same status, immunity, abilities/items/statuses of this Pokémon and its allies, a substitute
     * (for a status from a foe's move). message is sent when it was added.
     */
    public boolean addStatus(StatusBase status, PixelmonWrapper user, @Nullable Component message) {
        if (status == null || this.isFainted() && this.bc != null) {
            return false;
        }
        StatusType type = status.type;
        if (type.isPrimaryStatus()) {
            if (this.hasPrimaryStatus()) {
                return false;
            }
        } else if (this.hasStatus(type)) {
            return false;
        }
        if (!this.canHaveStatus(status, user)) {
            return false;
        }
        this.addStatusDirect(status);
        if (message != null && this.bc != null) {
            this.bc.sendToAll(message);
        }
        this.onStatusAdded(status, user);
        return true;
    }

    /** Whether status may be put on this Pokémon by user. */
    public boolean canHaveStatus(StatusBase status, @Nullable PixelmonWrapper user) {
        StatusType type = status.type;
        boolean ignoreImmunity = user != null && user.getBattleAbility().ignoresStatusTypeImmunity(this, type);
        if (!ignoreImmunity && status.isImmune(this)) {
            return false;
        }
        if (this.bc == null) {
            return true;
        }
        Ability ability = user == null ? this.getBattleAbility() : this.getBattleAbility(user);
        if (!ability.allowsStatus(type, this, user)) {
            if (user != null && user.attack != null && user.attack.getAttackCategory() == AttackCategory.STATUS) {
                ability.allowsStatusMessage(type, this, user);
            }
            return false;
        }
        for (PixelmonWrapper ally : this.bc.getTeamPokemonExcludeSelf(this)) {
            Ability allyAbility = user == null ? ally.getBattleAbility() : ally.getBattleAbility(user);
            if (!allyAbility.allowsStatusTeammate(type, ally, this, user)) {
                return false;
            }
        }
        if (!this.getUsableHeldItem().allowsStatus(type, this, user)) {
            return false;
        }
        for (StatusBase existing : new ArrayList<>(this.statuses)) {
            if (!existing.allowsStatus(type, this, user)) {
                return false;
            }
        }
        for (GlobalStatusBase global : this.bc.globalStatusController.getGlobalStatuses()) {
            if (!global.allowsStatus(type, this, user)) {
                return false;
            }
        }
        if (user != null && user != this && type != StatusType.Substitute && this.hasSubstituteBlockingAttacker(user) && user.attack != null && (this.bc.moveUser == null || this.bc.moveUser == user)) {
            return false;
        }
        return true;
    }

    private void onStatusAdded(StatusBase status, PixelmonWrapper user) {
        if (this.bc == null) {
            return;
        }
        this.bc.battleLog.addAction(new StatusAddAction(this.bc.battleTurn, this, status));
        this.getBattleAbility().onStatusAdded(status, this, user);
        this.getUsableHeldItem().onStatusAdded(this, user, status);
        this.bc.sendStatusUpdate(this);
    }

    /** Adds the status with no checks. */
    public void addStatusDirect(StatusBase status) {
        status.battleTurnGained = this.bc == null ? -1 : this.bc.battleTurn;
        this.statuses.add(status);
        if (status.type.isPrimaryStatus() && status instanceof StatusPersist persist) {
            this.pokemon.setStatus(persist);
        }
    }

    public boolean removeStatus(StatusType... types) {
        boolean removed = false;
        for (StatusType type : types) {
            StatusBase status = this.getStatus(type);
            if (status != null) {
                removed |= this.removeStatus(status, true);
            }
        }
        return removed;
    }

    public boolean removeStatus(StatusType type, boolean showMessage) {
        StatusBase status = this.getStatus(type);
        return status != null && this.removeStatus(status, showMessage);
    }

    public boolean removeStatus(StatusBase status) {
        return this.removeStatus(status, true);
    }

    public boolean removeStatus(StatusBase status, boolean showMessage) {
        if (!this.statuses.remove(status)) {
            return false;
        }
        if (status.type.isPrimaryStatus()) {
            this.pokemon.setStatus(StatusPersist.getNoStatus());
            if (showMessage && this.bc != null && status instanceof StatusPersist persist && this.isAlive()) {
                this.bc.sendToAll(persist.getCureMessage(), this.getNickname());
            }
        }
        status.onStatusRemoved(this);
        if (this.bc != null) {
            this.bc.battleLog.addAction(new StatusRemoveAction(this.bc.battleTurn, this, status));
            this.bc.sendStatusUpdate(this);
        }
        return true;
    }

    public void removePrimaryStatus() {
        this.removePrimaryStatus(true);
    }

    public void removePrimaryStatus(boolean showMessage) {
        StatusPersist status = this.getPrimaryStatus();
        if (status.type != StatusType.None) {
            this.removeStatus(status, showMessage);
        }
    }

    public void clearStatus() {
        for (StatusBase status : new ArrayList<>(this.statuses)) {
            this.removeStatus(status, false);
        }
    }

    /** Puts the same status instance on every Pokémon of this Pokémon's side. */
    public void addTeamStatus(StatusBase status, PixelmonWrapper user) {
        if (this.participant == null) {
            this.addStatusDirect(status);
            return;
        }
        List<PixelmonWrapper> side = this.bc == null ? Arrays.asList(this.participant.allPokemon) : this.bc.getTeamPartyPokemon(this.participant);
        for (PixelmonWrapper pw : side) {
            if (pw != null && !pw.hasStatus(status.type)) {
                pw.addStatusDirect(status);
            }
        }
        if (this.bc != null) {
            this.bc.battleLog.addAction(new StatusAddAction(this.bc.battleTurn, this, status));
        }
    }

    public boolean removeTeamStatus(StatusType... types) {
        boolean removed = false;
        List<PixelmonWrapper> side = this.bc == null || this.participant == null ? Collections.singletonList(this) : this.bc.getTeamPartyPokemon(this.participant);
        for (PixelmonWrapper pw : side) {
            for (StatusType type : types) {
                StatusBase status = pw.getStatus(type);
                if (status != null) {
                    pw.statuses.remove(status);
                    removed = true;
                }
            }
        }
        return removed;
    }

    public boolean removeTeamStatus(StatusBase status) {
        return this.removeTeamStatus(status.type);
    }

    public boolean hasSubstitute() {
        return this.getStatus(StatusType.Substitute) instanceof Substitute;
    }

    /** A substitute takes the hit of attacker's move (sound moves and Infiltrator go through). */
    public boolean hasSubstituteBlockingAttacker(PixelmonWrapper attacker) {
        if (attacker == this || !this.hasSubstitute()) {
            return false;
        }
        if (attacker != null && attacker.attack != null) {
            if (attacker.attack.getMove().getMoveFlags().sound || attacker.attack.getMove().getMoveFlags().authentic || attacker.attack.getMove().getMoveFlags().field) {
                return false;
            }
            if (attacker.getBattleAbility().isAbility(AbilityRegistry.INFILTRATOR)) {
                return false;
            }
        }
        return true;
    }

    /* ---------------- teams ---------------- */

    public boolean getOnBattleField() {
        return this.onBattlefield;
    }

    public List<PixelmonWrapper> getTeamPokemon() {
        return this.bc.getTeamPokemon(this);
    }

    public List<PixelmonWrapper> getTeamPokemonExcludeSelf() {
        return this.bc.getTeamPokemonExcludeSelf(this);
    }

    public List<PixelmonWrapper> getOpponentPokemon() {
        return this.bc.getOpponentPokemon(this);
    }

    public List<PixelmonWrapper> getAdjacentOpponents() {
        return this.bc.getAdjacentOpponents(this);
    }

    public boolean isSameTeam(PixelmonWrapper other) {
        return other != null && this.bc.getTeamIndex(this.participant) == this.bc.getTeamIndex(other.participant);
    }

    public boolean isAlly(PixelmonWrapper other) {
        return other != this && this.isSameTeam(other);
    }

    public boolean isOpponent(PixelmonWrapper other) {
        return !this.isSameTeam(other);
    }

    public boolean stopsForcedSwitches(PixelmonWrapper cause) {
        if (this.getBattleAbility(cause).stopsForcedSwitches(this, cause)) {
            return true;
        }
        for (StatusBase status : this.statuses) {
            if (status.stopsForcedSwitches(cause)) {
                return true;
            }
        }
        return this.isDynamax();
    }

    /** Whether this Pokémon may switch out now (trapping statuses and abilities stop it). */
    public boolean canSwitch() {
        if (this.hasType(Element.GHOST) || this.getUsableHeldItem().getHeldItemType() == EnumHeldItems.shedShell) {
            return true;
        }
        for (StatusBase status : this.statuses) {
            if (status.stopsSwitching()) {
                return false;
            }
        }
        if (this.bc != null) {
            for (PixelmonWrapper opponent : this.bc.getOpponentPokemon(this)) {
                if (opponent.getBattleAbility().preventsSwitchingOpponent(opponent, this)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Run Away and a held Smoke Ball get it away from a wild battle for sure, trapped or not. */
    public boolean fleesForSure() {
        return this.getBattleAbility().allowsSwitching(this) || this.getUsableHeldItem().getHeldItemType() == EnumHeldItems.smokeBall;
    }

    /* ---------------- dynamax / mega ---------------- */

    public boolean isDynamax() {
        return this.isDynamax > 0;
    }

    public boolean isGigantamax() {
        return this.isDynamax == 2;
    }

    /** The HP multiplier while dynamaxed: 1.5 plus 0.05 per Dynamax Level (Shedinja keeps 1 HP). */
    public float getDynamaxHealthMultiplier() {
        if (this.isDynamax == 0 || this.pokemon.getMaxHealth() <= 1) {
            return 1F;
        }
        return 1.5F + this.getDynamaxLevel() * 0.05F;
    }

    /** Dynamaxes the Pokémon (gigantamax: its G-Max form) for three turns; its HP rises in proportion. */
    public void startDynamax(boolean gigantamax) {
        if (this.isDynamax > 0) {
            return;
        }
        int health = this.pokemon.getHealth();
        this.isDynamax = gigantamax ? 2 : 1;
        this.dynamaxTurns = 0;
        Stats gigantamaxForm = gigantamax ? this.getForm().getGigantamaxForm().orElse(null) : null;
        if (gigantamaxForm != null && gigantamaxForm != this.getForm()) {
            this.gigantamaxBaseForm = this.getForm();
            Ability ability = this.pokemon.getAbility();
            this.pokemon.setForm(gigantamaxForm);
            this.pokemon.setAbility(ability);
            this.sendFormUpdate();
            this.formChangedInBattle = true;
        }
        this.dynamaxHealth = (int) Math.ceil(health * this.getDynamaxHealthMultiplier());
        this.removeStatus(StatusType.Substitute);
        if (this.participant != null) {
            this.participant.dynamax = this.getPokemonUUID();
        }
        if (this.bc != null) {
            this.bc.sendToAll(gigantamax ? "pixelmon.battletext.gigantamax" : "pixelmon.battletext.dynamax", this.getNickname());
            if (!this.bc.simulateMode) {
                this.bc.postEvent(new com.pixelmonmod.pixelmon.api.events.DynamaxEvent.BattleEvolve(this, gigantamax));
            }
            com.pixelmonmod.pixelmon.battles.controller.BattlePackets.onDynamax(this.bc, this, gigantamax, false);
            this.updateHPIncrease();
        }
        this.update(EnumUpdateType.HP);
    }

    /** Dynamaxes keeping the given HP percent. */
    public void dynamax(boolean gigantamax, float healthPercent) {
        this.startDynamax(gigantamax);
        this.dynamaxHealth = Math.max(this.isFainted() ? 0 : 1, (int) Math.ceil(this.getMaxHealth() * healthPercent / 100F));
    }

    /** Ends the dynamax: the HP goes back in proportion. */
    public void endDynamax() {
        if (this.isDynamax == 0) {
            return;
        }
        float multiplier = this.getDynamaxHealthMultiplier();
        int health = this.dynamaxHealth <= 0 ? 0 : Math.max(1, (int) Math.ceil(this.dynamaxHealth / multiplier));
        boolean gigantamax = this.isDynamax == 2;
        this.isDynamax = 0;
        this.dynamaxTurns = 0;
        if (this.gigantamaxBaseForm != null) {
            Ability ability = this.pokemon.getAbility();
            this.pokemon.setForm(this.gigantamaxBaseForm);
            this.pokemon.setAbility(ability);
            this.sendFormUpdate();
            this.gigantamaxBaseForm = null;
        }
        this.pokemon.setHealth(Math.min(health, this.pokemon.getMaxHealth()));
        if (this.bc != null && !this.bc.battleEnded) {
            this.bc.sendToAll("pixelmon.battletext.dynamaxend", this.getNickname());
            com.pixelmonmod.pixelmon.battles.controller.BattlePackets.onDynamax(this.bc, this, gigantamax, true);
            this.updateHPIncrease();
        }
        this.update(EnumUpdateType.HP);
    }

    public int getDynamaxLevel() {
        return this.pokemon.getDynamaxLevel();
    }

    public boolean isMega() {
        return this.isMega;
    }

    public void resetBattleEvolution() {
        if ((this.isMega || this.formChangedInBattle) && this.formToRestore != null && this.pokemon.getForm() != this.formToRestore) {
            int health = this.pokemon.getHealth();
            this.pokemon.setForm(this.formToRestore);
            this.pokemon.setHealth(health);
            this.pokemon.setAbility(this.abilityToRestore);
        }
        this.formChangedInBattle = false;
        this.isMega = false;
        if (this.isDynamax > 0) {
            this.endDynamax();
        }
    }

    /* ---------------- switching ---------------- */

    /** Clears everything that ends when the Pokémon leaves the field. */
    public void resetOnSwitch() {
        for (StatusBase status : new ArrayList<>(this.statuses)) {
            if (!status.persistsOnSwitch() && !status.isTeamStatus()) {
                this.statuses.remove(status);
            }
        }
        this.battleStats.clearBattleStats();
        this.resetTempAbility();
        this.resetTempType();
        this.resetTemporaryMoveset();
        this.choiceLocked = null;
        this.protectsInARow = 0;
        this.metronomeBoost = 0;
        this.lastAttack = null;
        this.lastTargets = new ArrayList<>();
        // at the end of the battle the last move stays readable, as after a turn
        if (this.bc == null || !this.bc.battleEnded) {
            this.attack = null;
            this.selectedAttack = null;
            this.targets = new ArrayList<>();
        }
        this.tempLevel = this.tempLevel;
        this.endDynamax();
        this.amountOfTimesHit = 0;
        this.isTempAttack = false;
        this.battleStats.recalculate();
    }

    /** Clears the per-turn values at the start of a turn. */
    public void startTurn() {
        this.hasMoved = false;
        this.switchedThisTurn = false;
        this.damageTakenThisTurn = 0;
        this.isTempAttack = false;
        this.beginningOfTurnHP = this.getHealth();
        if (this.bc.battleTurn > 0) {
            // the start-of-battle switch-ins (Download, Intimidate) count in the first turn
            this.battleStats.resetRaisedThisTurn();
        }
    }

    /** Writes the battle's lasting changes back to the Pokémon at the end of the battle. */
    public void writeToNBT() {
        if (this.hasReturnHeldItem) {
            this.pokemon.setHeldItem(this.returnHeldItem);
        } else {
            this.pokemon.setHeldItem(this.heldItem);
        }
        StatusPersist primary = this.getPrimaryStatus();
        this.pokemon.setStatus(primary);
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        this.writeToNBT();
        return this.pokemon.writeToNBT(nbt);
    }

    public void enableReturnHeldItemIfConsumed() {
        if (!this.hasHeldItem() && !(this.getConsumedItem() instanceof NoItem)) {
            this.enableReturnHeldItem(new ItemStack(this.getConsumedItem()));
        }
    }

    /** A snapshot of this wrapper for the battle log (same Pokémon, copied stats and statuses). */
    public PixelmonWrapper copy() {
        PixelmonWrapper copy = new PixelmonWrapper(this.participant, this.pokemon, this.getPartyPosition());
        copy.bc = this.bc;
        copy.battleStats = new BattleStats(this.battleStats);
        copy.statuses.addAll(this.statuses);
        copy.battlePosition = this.battlePosition;
        copy.onBattlefield = this.onBattlefield;
        copy.tempAbility = this.tempAbility;
        copy.type = new ArrayList<>(this.type);
        copy.attack = this.attack;
        copy.targets = new ArrayList<>(this.targets);
        copy.heldItem = this.heldItem;
        return copy;
    }

    @Override
    public String toString() {
        return this.pokemon.getSpecies().getName() + "@" + this.battlePosition + " " + this.getHealth() + "/" + this.getMaxHealth();
    }

    /** Gives the empty ability used while an ability is suppressed. */
    private static final class ComingSoonHolder {
        private static final Ability NO_ABILITY = new ComingSoon();

        private static Ability get(Ability suppressed) {
            return NO_ABILITY;
        }
    }
}

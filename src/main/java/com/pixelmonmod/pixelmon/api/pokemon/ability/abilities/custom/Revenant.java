/*
 * Implements an ability that makes its holder revive several times and keep changing its build
 * during a battle. On the first switch-in of a battle, it fills IVs and EVs to their maximums and
 * applies a random loadout: two types, two moves from each type's pool in ATTACK_POOLS, and a held
 * item from ITEM_POOL. While uses remain, modifyDamage cuts a lethal hit so the holder keeps 1 HP
 * and sets rezzing. The onDamageReceived call that follows then heals the holder fully, rolls a
 * new loadout and spends one use. Outside a revival, healing is dealt as damage instead. The
 * ability also blocks certain instant-KO moves, halves damage taken at full HP and drains extra PP
 * from attackers.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.custom;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.util.Tuple;

public class Revenant extends AbstractAbility {
    /**
     * Each item is wrapped in a supplier so its PixelmonItems field is read when a pick is made,
     * not when this class loads.
     */
    private static final List<Supplier<HeldItem>> ITEM_POOL = Lists.newArrayList(
            () -> PixelmonItems.weakness_policy,
            () -> PixelmonItems.blunder_policy,
            () -> PixelmonItems.rocky_helmet,
            () -> PixelmonItems.red_card,
            () -> PixelmonItems.air_balloon,
            () -> PixelmonItems.focus_sash,
            () -> PixelmonItems.assault_vest,
            () -> PixelmonItems.bright_powder,
            () -> PixelmonItems.expert_belt,
            () -> PixelmonItems.kings_rock,
            () -> PixelmonItems.life_orb,
            () -> PixelmonItems.metronome,
            () -> PixelmonItems.protective_pads,
            () -> PixelmonItems.safety_goggles,
            () -> PixelmonItems.scope_lens,
            () -> PixelmonItems.white_herb,
            () -> PixelmonItems.wide_lens,
            () -> PixelmonItems.zoom_lens,
            () -> PixelmonItems.mental_herb,
            () -> PixelmonItems.power_herb
    );

    /**
     * Every pool holds nine attacks, and getTwoAttacks draws two distinct ones. applyRandomMoveset
     * looks up both random types here without a null check, so each type that
     * Element.getRandomTypes can return must have an entry.
     */
    private static final Map<Element, AttackPool> ATTACK_POOLS = ImmutableMap.<Element, AttackPool>builder()
            .put(Element.DRAGON, AttackPool.of(Element.DRAGON, () -> AttackRegistry.DRAGON_CLAW, () -> AttackRegistry.OUTRAGE, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.FLASH_CANNON, () -> AttackRegistry.HAZE, () -> AttackRegistry.DISCHARGE, () -> AttackRegistry.DRAGON_DANCE, () -> AttackRegistry.DYNAMAX_CANNON, () -> AttackRegistry.DRAGON_ASCENT))
            .put(Element.FIRE, AttackPool.of(Element.FIRE, () -> AttackRegistry.FIERY_DANCE, () -> AttackRegistry.FIRE_LASH, () -> AttackRegistry.APPLE_ACID, () -> AttackRegistry.POWER_WHIP, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.FREEZE_DRY, () -> AttackRegistry.POWER_GEM, () -> AttackRegistry.TAIL_GLOW, () -> AttackRegistry.FUSION_FLARE))
            .put(Element.ELECTRIC, AttackPool.of(Element.ELECTRIC, () -> AttackRegistry.BOLT_BEAK, () -> AttackRegistry.THUNDERBOLT, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.BLIZZARD, () -> AttackRegistry.ICICLE_CRASH, () -> AttackRegistry.SHIFT_GEAR, () -> AttackRegistry.TAIL_GLOW, () -> AttackRegistry.THUNDER, () -> AttackRegistry.FUSION_BOLT))
            .put(Element.FLYING, AttackPool.of(Element.FLYING, () -> AttackRegistry.HURRICANE, () -> AttackRegistry.ACROBATICS, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.AURA_SPHERE, () -> AttackRegistry.FLASH_CANNON, () -> AttackRegistry.DRAGON_DANCE, () -> AttackRegistry.QUIVER_DANCE, () -> AttackRegistry.DRAGON_ASCENT, () -> AttackRegistry.FLY))
            .put(Element.POISON, AttackPool.of(Element.POISON, () -> AttackRegistry.SHELL_SIDE_ARM, () -> AttackRegistry.BARB_BARRAGE, () -> AttackRegistry.SUCKER_PUNCH, () -> AttackRegistry.KNOCK_OFF, () -> AttackRegistry.GRAV_APPLE, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.SWORDS_DANCE, () -> AttackRegistry.BANEFUL_BUNKER, () -> AttackRegistry.TOXIC))
            .put(Element.FAIRY, AttackPool.of(Element.FAIRY, () -> AttackRegistry.GEOMANCY, () -> AttackRegistry.LANDS_WRATH, () -> AttackRegistry.SPIRIT_BREAK, () -> AttackRegistry.MOONBLAST, () -> AttackRegistry.SCORCHING_SANDS, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.FLARE_BLITZ, () -> AttackRegistry.WILL_O_WISP, () -> AttackRegistry.SMACK_DOWN))
            .put(Element.WATER, AttackPool.of(Element.WATER, () -> AttackRegistry.FISHIOUS_REND, () -> AttackRegistry.BOLT_BEAK, () -> AttackRegistry.GLACIAL_LANCE, () -> AttackRegistry.WOOD_HAMMER, () -> AttackRegistry.SHIFT_GEAR, () -> AttackRegistry.HYDRO_PUMP, () -> AttackRegistry.WATERFALL, () -> AttackRegistry.DIVE, () -> AttackRegistry.SPACIAL_REND))
            .put(Element.ICE, AttackPool.of(Element.ICE, () -> AttackRegistry.MIND_READER, () -> AttackRegistry.SHEER_COLD, () -> AttackRegistry.LOCK_ON, () -> AttackRegistry.BLIZZARD, () -> AttackRegistry.BLUE_FLARE, () -> AttackRegistry.THOUSAND_WAVES, () -> AttackRegistry.PSYSHOCK, () -> AttackRegistry.ICE_BEAM, () -> AttackRegistry.ICICLE_CRASH))
            .put(Element.BUG, AttackPool.of(Element.BUG, () -> AttackRegistry.LUNGE, () -> AttackRegistry.FELL_STINGER, () -> AttackRegistry.MEGAHORN, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.KNOCK_OFF, () -> AttackRegistry.SMACK_DOWN, () -> AttackRegistry.METEOR_MASH, () -> AttackRegistry.SWORDS_DANCE,  () -> AttackRegistry.THOUSAND_ARROWS))
            .put(Element.DARK, AttackPool.of(Element.DARK, () -> AttackRegistry.NIGHT_DAZE, () -> AttackRegistry.FIERY_WRATH, () -> AttackRegistry.SLUDGE_WAVE, () -> AttackRegistry.MOONBLAST, () -> AttackRegistry.FIRE_BLAST, () -> AttackRegistry.FLASH_CANNON, () -> AttackRegistry.NASTY_PLOT, () -> AttackRegistry.DARK_VOID, () -> AttackRegistry.TAUNT))
            .put(Element.PSYCHIC, AttackPool.of(Element.PSYCHIC, () -> AttackRegistry.FREEZING_GLARE, () -> AttackRegistry.STORED_POWER, () -> AttackRegistry.PSYSHIELD_BASH, () -> AttackRegistry.MYSTICAL_FIRE, () -> AttackRegistry.SIGNAL_BEAM, () -> AttackRegistry.PSYCHIC, () -> AttackRegistry.PSYSTRIKE, () -> AttackRegistry.PSYCHO_CUT, () -> AttackRegistry.HYPNOSIS))
            .put(Element.GRASS, AttackPool.of(Element.GRASS, () -> AttackRegistry.APPLE_ACID, () -> AttackRegistry.POWER_WHIP, () -> AttackRegistry.SACRED_FIRE, () -> AttackRegistry.GRASS_KNOT, () -> AttackRegistry.CHLOROBLAST, () -> AttackRegistry.ICE_BEAM, () -> AttackRegistry.GROWTH, () -> AttackRegistry.SPORE, () -> AttackRegistry.WOOD_HAMMER))
            .put(Element.ROCK, AttackPool.of(Element.ROCK, () -> AttackRegistry.DIAMOND_STORM, () -> AttackRegistry.PRECIPICE_BLADES, () -> AttackRegistry.ACCELEROCK, () -> AttackRegistry.COIL, () -> AttackRegistry.HEAT_CRASH, () -> AttackRegistry.BOLT_STRIKE, () -> AttackRegistry.BODY_PRESS, () -> AttackRegistry.ROCK_TOMB, () -> AttackRegistry.STEALTH_ROCK))
            .put(Element.STEEL, AttackPool.of(Element.STEEL, () -> AttackRegistry.SHIFT_GEAR, () -> AttackRegistry.DOUBLE_IRON_BASH, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.SUNSTEEL_STRIKE, () -> AttackRegistry.POWER_WHIP, () -> AttackRegistry.DOOM_DESIRE, () -> AttackRegistry.KINGS_SHIELD, () -> AttackRegistry.BEHEMOTH_BASH, () -> AttackRegistry.BEHEMOTH_BLADE))
            .put(Element.NORMAL, AttackPool.of(Element.NORMAL, () -> AttackRegistry.BOOMBURST, () -> AttackRegistry.EXTREME_SPEED, () -> AttackRegistry.SACRED_SWORD, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.SWORDS_DANCE, () -> AttackRegistry.SPECTRAL_THIEF, () -> AttackRegistry.DARKEST_LARIAT, () -> AttackRegistry.MULTI_ATTACK, () -> AttackRegistry.GIGA_IMPACT))
            .put(Element.GHOST, AttackPool.of(Element.GHOST, () -> AttackRegistry.SPECTRAL_THIEF, () -> AttackRegistry.ASTRAL_BARRAGE, () -> AttackRegistry.NASTY_PLOT, () -> AttackRegistry.MOONBLAST, () -> AttackRegistry.POLTERGEIST, () -> AttackRegistry.CALM_MIND, () -> AttackRegistry.BLUE_FLARE, () -> AttackRegistry.SHADOW_FORCE, () -> AttackRegistry.MOONGEIST_BEAM))
            .put(Element.FIGHTING, AttackPool.of(Element.FIGHTING, () -> AttackRegistry.SPECTRAL_THIEF, () -> AttackRegistry.THUNDEROUS_KICK, () -> AttackRegistry.FOCUS_BLAST, () -> AttackRegistry.BODY_PRESS, () -> AttackRegistry.TRIPLE_AXEL, () -> AttackRegistry.KNOCK_OFF, () -> AttackRegistry.HIGH_JUMP_KICK, () -> AttackRegistry.CLOSE_COMBAT, () -> AttackRegistry.POWER_UP_PUNCH))
            .put(Element.GROUND, AttackPool.of(Element.GROUND, () -> AttackRegistry.THOUSAND_ARROWS, () -> AttackRegistry.CIRCLE_THROW, () -> AttackRegistry.THOUSAND_WAVES, () -> AttackRegistry.PURSUIT, () -> AttackRegistry.WOOD_HAMMER, () -> AttackRegistry.SKY_DROP, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.ANCIENT_POWER, () -> AttackRegistry.PRECIPICE_BLADES))
            .build();

    /**
     * Set on the first switch-in and cleared at the end of battle, so the loadout setup runs only
     * once per battle even if the holder switches in again.
     */
    private boolean init = false;
    /**
     * Revivals left. Reset to a random 4 to 6 on construction and on each first switch-in of a
     * battle; at zero, lethal damage is no longer cut and the blocked moves are allowed.
     */
    private int uses;
    /**
     * True only between the lethal hit that modifyDamage cuts and the onDamageReceived that
     * completes the revival; while set, incoming damage is zeroed and healing passes unchanged.
     */
    private boolean rezzing = false;

    public Revenant() {
        initUses();
    }

    private void initUses() {
        this.uses = RandomHelper.getRandomNumberBetween(4, 6);
    }

    /**
     * The first random type fills move slots 0 and 1 and the second fills slots 2 and 3. A slot is
     * overwritten only when its registry value is present, so otherwise the old move stays in it.
     * The new types are set as temporary types, which the announcements read back as type.get(0)
     * and type.get(1).
     */
    private void applyRandomMoveset(PixelmonWrapper pw) {
        List<Element> types = Element.getRandomTypes(2, false, true);
        Moveset moveset = pw.getMoveset();
        Tuple<RegistryValue<ImmutableAttack>, RegistryValue<ImmutableAttack>> moves12 = ATTACK_POOLS.get(types.get(0)).getTwoAttacks();
        Tuple<RegistryValue<ImmutableAttack>, RegistryValue<ImmutableAttack>> moves34 = ATTACK_POOLS.get(types.get(1)).getTwoAttacks();
        moves12.m_14418_().ifPresent(attack -> moveset.set(0, attack.ofMutable()));
        moves12.m_14419_().ifPresent(attack -> moveset.set(1, attack.ofMutable()));
        moves34.m_14418_().ifPresent(attack -> moveset.set(2, attack.ofMutable()));
        moves34.m_14419_().ifPresent(attack -> moveset.set(3, attack.ofMutable()));
        pw.setHeldItem(RandomHelper.getRandomElementFromCollection(ITEM_POOL).get());
        pw.setTempType(types);
    }

    // Outside of a revival, healing removes the held item and is dealt as damage instead.
    @Override
    public int onHealed(PixelmonWrapper pw, int heal) {
        // During a revival, the full heal from onDamageReceived must go through, so it is returned
        // unchanged.
        if (rezzing) return heal;
        if (pw.getHeldItem() != null && pw.getHeldItem() != PixelmonItems.no_item) sendToAll(pw, "pixelmon.abilities.revenant8a", pw.getNickname(), pw.getHeldItem().getLocalizedName());
        else sendToAll(pw, "pixelmon.abilities.revenant8", pw.getNickname());
        // The held item is removed on every heal outside a revival, even when no item was held.
        pw.setHeldItem((HeldItem) null);
        // pw.attack is saved, cleared for the damage call and then put back, so the damage is
        // dealt with no current attack attached and the holder's attack state is unchanged
        // afterwards.
        Attack attack = pw.attack;
        pw.attack = null;
        // Damage is the heal plus 1, capped at current health. At 50 HP, a heal of 30 deals
        // min(49, 30) + 1 = 31; at 10 HP it deals min(9, 30) + 1 = 10, exactly enough to faint.
        // Returning 0 cancels the heal itself.
        pw.doBattleDamage(pw, Math.min(pw.getHealth() - 1, heal) + 1, DamageTypeEnum.ABILITY);
        pw.attack = attack;
        return 0;
    }

    // A lethal hit leaves 1 HP and starts a revival while uses remain.
    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, DamageTypeEnum type, @Nullable Attack attack, @Nullable Ability ability) {
        // Any further damage while a revival is pending is zeroed, so a second hit in the same
        // exchange cannot finish the holder off.
        if (rezzing) return 0;
        // A revival starts only when the hit is at least lethal and uses remain. Hits that Focus
        // Sash would survive are left to the sash, so no use is spent on them: that means a
        // full-HP holder carrying that item. False Swipe and Hold Back are also excluded.
        if (uses > 0 && pokemon != null && damage >= pokemon.getHealth() && (pokemon.getHealthDeficit() > 0 || pokemon.getHeldItem() != PixelmonItems.focus_sash) && (attack == null || !attack.isAttack(AttackRegistry.FALSE_SWIPE, AttackRegistry.HOLD_BACK))) {
            sendToAll(pokemon, "pixelmon.abilities.revenant", pokemon.getNickname());
            rezzing = true;
            // Leaves exactly 1 HP: at 40 HP, a 55-damage hit becomes 39.
            return pokemon.getHealth() - 1;
        }
        return damage;
    }

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack, int damage, DamageTypeEnum damageType) {
        // Completes the revival that modifyDamage started. rezzing is cleared last because
        // onHealed lets healing through only while it is set; clearing it before healByPercent
        // would turn a heal routed through onHealed into damage.
        if (rezzing) {
            pokemon.healByPercent(100.0F);
            pokemon.removePrimaryStatus(true);
            applyRandomMoveset(pokemon);
            sendToAll(pokemon, "pixelmon.abilities.revenant3", pokemon.getNickname());
            sendToAll(pokemon, "pixelmon.abilities.revenant4", pokemon.getNickname(), pokemon.type.get(0).getLocalizedName(), pokemon.type.get(1).getLocalizedName());
            sendToAll(pokemon, "pixelmon.abilities.revenant5", pokemon.getNickname(), pokemon.getHeldItem().getLocalizedName());
            // The use is spent only here, after the revival has fully happened, and a final
            // message is sent once none are left.
            uses--;
            if (uses <= 0) sendToAll(pokemon, "pixelmon.abilities.revenant6", pokemon.getNickname());
            rezzing = false;
        }
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // While any use remains, the listed moves (Destiny Bond, Perish Song and the instant-KO
        // moves) are refused, since they could defeat the holder without going through
        // modifyDamage. Once uses reach 0, every attack is allowed.
        return uses <= 0 || !attack.isAttack(AttackRegistry.DESTINY_BOND, AttackRegistry.PERISH_SONG, AttackRegistry.FISSURE, AttackRegistry.GUILLOTINE, AttackRegistry.HORN_DRILL, AttackRegistry.SHEER_COLD);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // The message is sent only while uses remain, matching the case where allowsIncomingAttack
        // refuses the move, and only inside a battle.
        if (user.bc != null && uses > 0) sendToAll(user, "pixelmon.abilities.revenant2", pokemon.getNickname());
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Later switch-ins in the same battle keep the current uses, stats and loadout.
        if (init) return;
        // Uses are re-rolled here so each battle starts with a fresh count, not whatever the
        // previous battle left.
        initUses();
        sendToAll(newPokemon, "pixelmon.abilities.revenant7", newPokemon.getNickname());
        sendToAll(newPokemon, "pixelmon.abilities.pressure", newPokemon.getNickname());
        // All six IVs are set to 31 and all six EVs to 252 before the loadout is applied.
        newPokemon.getStats().getIVs().fillFromArray(31, 31, 31, 31, 31, 31);
        newPokemon.getStats().getEVs().fillFromArray(252, 252, 252, 252, 252, 252);
        applyRandomMoveset(newPokemon);
        sendToAll(newPokemon, "pixelmon.abilities.revenant3a", newPokemon.getNickname());
        sendToAll(newPokemon, "pixelmon.abilities.revenant4a", newPokemon.getNickname(), newPokemon.type.get(0).getLocalizedName(), newPokemon.type.get(1).getLocalizedName());
        sendToAll(newPokemon, "pixelmon.abilities.revenant5a", newPokemon.getNickname(), newPokemon.getHeldItem().getLocalizedName());
        init = true;
    }

    @Override
    public void applyEndOfBattleEffect(PixelmonWrapper pokemon) {
        // Clearing init lets the next battle run the full switch-in setup again.
        init = false;
    }

    // Incoming attacks cost the user one extra PP.
    @Override
    public void preProcessAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Takes one more PP from the attacker's move. A move at 1 PP is never pushed to 0 by this.
        // Simulated turns are skipped so that AI prediction does not drain real PP, and so are
        // later hits of a multi-hit move, so it costs one extra PP per use, not one per hit.
        if (attack.pp > 1 && !user.bc.simulateMode && !user.inMultipleHit) --attack.pp;
    }

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack) {
        // At full HP, damage is halved with integer division, so 75 becomes 37; any lower HP takes
        // the full amount.
        if (pokemon.getHealth() == pokemon.getMaxHealth()) return damage / 2;
        return damage;
    }

    @Override
    public boolean canBeIgnored() {
        // Always false.
        return false;
    }

    @Override
    public boolean canBeCopied() {
        // Always false.
        return false;
    }

    @Override
    public boolean alwaysConsideredDamaged(PixelmonWrapper pw) {
        // Always true, for any holder.
        return true;
    }

    @Override
    public boolean canBeDisabled() {
        // Always false.
        return false;
    }

    @Override
    public boolean canPerish() {
        // Always false.
        return false;
    }

    @Override
    public boolean needNewInstance() {
        // Returns true; this class keeps battle state in uses, init and rezzing, which one
        // instance shared between several holders would mix together.
        return true;
    }

    /**
     * Messages are sent only when the Pokemon is in a battle; outside one, the call does nothing.
     */
    private void sendToAll(PixelmonWrapper pw, String key, Object... data) {
        if (pw.bc != null) {
            pw.bc.sendToAll(key, data);
        }
    }

    private static class AttackPool {
        private final Element type;
        private final List<Supplier<RegistryValue<ImmutableAttack>>> attacks;

        @SafeVarargs
        private AttackPool(Element type, Supplier<RegistryValue<ImmutableAttack>>... attacks) {
            this.type = type;
            // The varargs array is copied into a new list.
            this.attacks = Lists.newArrayList(attacks);
        }

        @SafeVarargs
        public static AttackPool of(Element type, Supplier<RegistryValue<ImmutableAttack>>... attacks) {
            return new AttackPool(type, attacks);
        }

        public Tuple<RegistryValue<ImmutableAttack>, RegistryValue<ImmutableAttack>> getTwoAttacks() {
            // Picks two distinct indices across the whole list, so the two attacks always differ.
            // The suppliers are resolved only now, so registry entries are looked up each time a
            // loadout is rolled.
            int[] ordinals = RandomHelper.getRandomDistinctNumbersBetween(0, attacks.size() - 1, 2);
            return new Tuple<>(attacks.get(ordinals[0]).get(), attacks.get(ordinals[1]).get());
        }
    }
}

package com.pixelmonmod.pixelmon.api.moveskills;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * An action a Pokémon can do outside battle (Cut, Flash, Fly...). A Pokémon has the skill when it
 * knows one of its moves, has one of its abilities, or passes its extra condition (any one is
 * enough; a skill with none of them is open to every Pokémon). Using it runs the behaviour for the
 * kind of target, which returns the cooldown in ticks to put on the Pokémon (a negative number means
 * the use failed and no cooldown starts).
 * <p>
 * Skills are made with {@link #builder(String)} or the constructor and setters, and registered with
 * {@link #addMoveSkill(MoveSkill)}.
 */
public class MoveSkill {
    /**
     * One shared list: registration order is the order getMoveSkills returns, and a replaced skill
     * moves to the end.
     */
    public static final List<MoveSkill> moveSkills = new ArrayList<>();

    public enum TargetType {
        NOTHING,
        BLOCK,
        POKEMON,
        PLAYER,
        MISC_ENTITY
    }

    private final String id;
    private String name;
    private ResourceLocation sprite;
    private int cooldownTicks;
    private int range = 5;
    private final List<String> anyMoves = new ArrayList<>();
    private final List<String> anyAbilities = new ArrayList<>();
    /**
     * Null means no extra condition. With no moves and no abilities set as well, every Pokémon
     * that is not an egg has the skill.
     */
    private Predicate<Pokemon> condition = null;
    private final Set<TargetType> targetTypes = EnumSet.noneOf(TargetType.class);
    /**
     * Transient and never encoded, so a skill made by decode has its target types but no
     * behaviours, and onUsed does nothing on it.
     */
    private final transient Map<TargetType, BiFunction<PixelmonEntity, Object, Integer>> behaviours = new EnumMap<>(TargetType.class);

    public MoveSkill(String id) {
        this.id = id;
        // The default name is a translation key, e.g. id "Cut" gives "moveskill.cut".
        this.name = "moveskill." + id.toLowerCase(Locale.ROOT);
    }

    public MoveSkill(String id, String name, ResourceLocation sprite, int cooldownTicks) {
        this(id);
        this.name = name;
        this.sprite = sprite;
        this.cooldownTicks = cooldownTicks;
    }

    public static MoveSkill builder(String id) {
        return new MoveSkill(id);
    }

    // ---- registry

    public static void clearMoveSkills() {
        moveSkills.clear();
    }

    /**
     * Adds the skill, replacing one with the same id.
     */
    public static void addMoveSkill(MoveSkill skill) {
        if (skill == null) {
            return;
        }
        // Ids match case-sensitively here, while getMoveSkillByID ignores case and returns the
        // first match in the list.
        moveSkills.removeIf(s -> s.id.equals(skill.id));
        moveSkills.add(skill);
    }

    public static List<MoveSkill> getAllMoveSkills() {
        // A copy, so callers cannot change the registry through it.
        return new ArrayList<>(moveSkills);
    }

    public static MoveSkill getMoveSkillByID(String id) {
        if (id == null) {
            return null;
        }
        for (MoveSkill skill : moveSkills) {
            if (skill.id.equalsIgnoreCase(id)) {
                return skill;
            }
        }
        return null;
    }

    /**
     * @return the registered skills the Pokémon has
     */
    public static List<MoveSkill> getMoveSkills(Pokemon pokemon) {
        List<MoveSkill> list = new ArrayList<>();
        for (MoveSkill skill : moveSkills) {
            if (skill.hasMoveSkill(pokemon)) {
                list.add(skill);
            }
        }
        return list;
    }

    // ---- setters (chainable)

    public MoveSkill name(String name) {
        this.name = name;
        return this;
    }

    public MoveSkill sprite(ResourceLocation sprite) {
        this.sprite = sprite;
        return this;
    }

    public MoveSkill cooldownTicks(int cooldownTicks) {
        this.cooldownTicks = cooldownTicks;
        return this;
    }

    public MoveSkill setDefaultCooldownTicks(int cooldownTicks) {
        return this.cooldownTicks(cooldownTicks);
    }

    public MoveSkill range(int range) {
        this.range = range;
        return this;
    }

    public MoveSkill setRange(int range) {
        return this.range(range);
    }

    /**
     * Replaces the list rather than adding to it; called with no arguments, it clears it.
     */
    public MoveSkill setAnyMoves(String... moves) {
        this.anyMoves.clear();
        for (String move : moves) {
            this.anyMoves.add(move);
        }
        return this;
    }

    public MoveSkill setAnyAbilities(String... abilities) {
        this.anyAbilities.clear();
        for (String ability : abilities) {
            this.anyAbilities.add(ability);
        }
        return this;
    }

    public MoveSkill setCondition(Predicate<Pokemon> condition) {
        this.condition = condition;
        return this;
    }

    /**
     * Sets what happens for a kind of target. The function gets the user and the target (a
     * Tuple&lt;BlockPos, Direction&gt; for BLOCK, the entity for POKEMON/PLAYER/MISC_ENTITY, null for
     * NOTHING) and returns the cooldown in ticks, or a negative number when the use failed.
     */
    @SuppressWarnings("unchecked")
    public <T> MoveSkill setBehaviour(TargetType type, BiFunction<PixelmonEntity, T, Integer> behaviour) {
        this.targetTypes.add(type);
        // The cast erases T, so the function must accept whatever target onUsed is given for this
        // type, or the call fails with a ClassCastException.
        this.behaviours.put(type, (BiFunction<PixelmonEntity, Object, Integer>) (BiFunction<PixelmonEntity, ?, Integer>) behaviour);
        return this;
    }

    public MoveSkill setBehaviourNoTarget(Function<PixelmonEntity, Integer> behaviour) {
        return this.setBehaviour(TargetType.NOTHING, (PixelmonEntity user, Object target) -> behaviour.apply(user));
    }

    // ---- accessors

    public String id() {
        return this.id;
    }

    public String name() {
        return this.name;
    }

    public Component getTranslatedName() {
        return Component.m_237115_(this.name);
    }

    public ResourceLocation sprite() {
        return this.sprite;
    }

    public int cooldownTicks() {
        return this.cooldownTicks;
    }

    public int range() {
        return this.range;
    }

    public List<String> getAnyMoves() {
        // The live list; changing it changes the skill.
        return this.anyMoves;
    }

    public List<String> getAnyAbilities() {
        return this.anyAbilities;
    }

    public Set<TargetType> getTargetTypes() {
        return this.targetTypes;
    }

    public boolean hasTargetType(TargetType type) {
        return this.targetTypes.contains(type);
    }

    public boolean hasMoveSkill(Pokemon pokemon) {
        // Eggs never have a skill, even one that is open to every Pokémon.
        if (pokemon == null || pokemon.isEgg()) {
            return false;
        }
        if (this.anyMoves.isEmpty() && this.anyAbilities.isEmpty() && this.condition == null) {
            return true;
        }
        for (Attack attack : pokemon.getMoveset()) {
            if (attack == null || attack.getActualMove() == null) {
                continue;
            }
            for (String move : this.anyMoves) {
                // Compared first as written, then with spaces removed on both sides, so "Rock
                // Smash" matches "RockSmash".
                if (attack.getActualMove().getAttackName().equalsIgnoreCase(move)
                        || attack.getActualMove().getAttackName().replace(" ", "").equalsIgnoreCase(move.replace(" ", ""))) {
                    return true;
                }
            }
        }
        Ability ability = pokemon.getAbility();
        if (ability != null) {
            for (String name : this.anyAbilities) {
                // Spaces are removed only from the listed name; the ability's name is compared as
                // it is returned.
                if (ability.getName().equalsIgnoreCase(name.replace(" ", ""))) {
                    return true;
                }
            }
        }
        // The condition is reached only when no move or ability matched.
        return this.condition != null && this.condition.test(pokemon);
    }

    /**
     * Runs the behaviour for the target type and starts the cooldown it returns.
     */
    public void onUsed(PixelmonEntity user, Object target, TargetType type) {
        BiFunction<PixelmonEntity, Object, Integer> behaviour = this.behaviours.get(type);
        if (behaviour == null || user == null) {
            return;
        }
        // A null result is treated like a failed use: no cooldown is set.
        Integer cooldown = behaviour.apply(user, target);
        // A cooldown of 0 still counts as success and is set and synced.
        if (cooldown != null && cooldown >= 0 && user.getPokemon() != null) {
            user.getPokemon().setMoveSkillCooldown(this, cooldown);
            // The owner's client checks the cooldown before it asks for the skill again.
            user.getPokemon().markDirty(EnumUpdateType.CLIENT);
        }
    }

    // ---- network (behaviours stay on the server)

    public void encode(FriendlyByteBuf buffer) {
        // The field order here must match decode.
        buffer.m_130070_(this.id);
        buffer.m_130070_(this.name == null ? "" : this.name);
        buffer.writeBoolean(this.sprite != null);
        if (this.sprite != null) {
            buffer.m_130085_(this.sprite);
        }
        buffer.writeInt(this.cooldownTicks);
        buffer.writeInt(this.range);
        buffer.writeInt(this.anyMoves.size());
        for (String move : this.anyMoves) {
            buffer.m_130070_(move);
        }
        buffer.writeInt(this.anyAbilities.size());
        for (String ability : this.anyAbilities) {
            buffer.m_130070_(ability);
        }
        buffer.writeInt(this.targetTypes.size());
        for (TargetType type : this.targetTypes) {
            // TargetType is sent by ordinal, so both sides need the same constant order.
            buffer.writeInt(type.ordinal());
        }
    }

    public static MoveSkill decode(FriendlyByteBuf buffer) {
        MoveSkill skill = new MoveSkill(buffer.m_130277_());
        // A null name was written as an empty string and comes back as an empty string, not null.
        skill.name = buffer.m_130277_();
        if (buffer.readBoolean()) {
            skill.sprite = buffer.m_130281_();
        }
        skill.cooldownTicks = buffer.readInt();
        skill.range = buffer.readInt();
        int moves = buffer.readInt();
        for (int i = 0; i < moves; i++) {
            skill.anyMoves.add(buffer.m_130277_());
        }
        int abilities = buffer.readInt();
        for (int i = 0; i < abilities; i++) {
            skill.anyAbilities.add(buffer.m_130277_());
        }
        int types = buffer.readInt();
        for (int i = 0; i < types; i++) {
            skill.targetTypes.add(TargetType.values()[buffer.readInt()]);
        }
        return skill;
    }

    @Override
    public String toString() {
        return "MoveSkill{" + this.id + "}";
    }
}

package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * The up to four moves a Pokemon knows, with their PP. Empty slots are null; iterating skips
 * them.
 */
public class Moveset implements Iterable<Attack> {

    /**
     * Writing this array directly skips the reminder-move tracking and the update marking done in
     * set.
     */
    public Attack[] attacks = new Attack[4];
    /**
     * Moves the Pokemon has known or could have learned, offered again by move relearners.
     */
    private final Set<ImmutableAttack> reminderMoves = Sets.newHashSet();
    @Nullable
    private String tempAbility = null;
    @Nullable
    private Ability ability = null;
    /**
     * The Pokemon that knows these moves (null for a moveset of its own, e.g. a battle copy); it is
     * marked for an update when a slot changes.
     */
    @Nullable
    private final Pokemon pokemon;

    public Moveset() {
        this(null);
    }

    public Moveset(@Nullable Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Attack get(int index) {
        return index >= 0 && index < this.attacks.length ? this.attacks[index] : null;
    }

    /**
     * A move replaced or taken out of its slot is one the Pokemon forgot: it joins the reminder
     * moves. The Pokemon is marked for an update, so its owner's client sees the change.
     */
    public void set(int index, @Nullable Attack attack) {
        // Out-of-range indexes are ignored silently.
        if (index >= 0 && index < this.attacks.length) {
            Attack old = this.attacks[index];
            // Putting the same move back in its slot (for example, a fresh Attack of it) does not
            // add it to the reminder moves. Only a different move, or emptying the slot, does.
            if (old != null && old.getActualMove() != null && (attack == null || old.getActualMove() != attack.getActualMove())) {
                this.reminderMoves.add(old.getActualMove());
            }
            this.attacks[index] = attack;
            if (this.pokemon != null) {
                this.pokemon.markDirty(EnumUpdateType.Moveset);
            }
        }
    }

    /**
     * Puts the move in the first empty slot.
     *
     * @return false if all four slots are taken
     */
    public boolean add(Attack attack) {
        for (int i = 0; i < this.attacks.length; i++) {
            if (this.attacks[i] == null) {
                this.set(i, attack);
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the moves in order, until the moveset is full.
     */
    public void addImmutable(List<ImmutableAttack> attacks) {
        for (ImmutableAttack attack : attacks) {
            // Null entries are skipped. Once a move does not fit, the rest are dropped.
            if (attack != null && !this.add(new Attack(attack))) {
                return;
            }
        }
    }

    public void clear() {
        // Unlike set, this neither adds the old moves to the reminder moves nor marks the Pokemon
        // for an update.
        Arrays.fill(this.attacks, null);
    }

    /**
     * @return the number of slots holding a move
     */
    public int size() {
        int size = 0;
        for (Attack attack : this.attacks) {
            if (attack != null) {
                size++;
            }
        }
        return size;
    }

    public void swap(int first, int second) {
        if (first < 0 || second < 0 || first >= this.attacks.length || second >= this.attacks.length) {
            return;
        }
        // Swapping changes only the order, so no move is added to the reminder moves.
        Attack temp = this.attacks[first];
        this.attacks[first] = this.attacks[second];
        this.attacks[second] = temp;
        if (this.pokemon != null) {
            this.pokemon.markDirty(EnumUpdateType.Moveset);
        }
    }

    /**
     * @return the slot holding the same move, or -1
     */
    public int indexOf(Attack attack) {
        if (attack == null) {
            return -1;
        }
        for (int i = 0; i < this.attacks.length; i++) {
            // Matches by move, not by Attack instance, so a different Attack of the same move is
            // found.
            if (this.attacks[i] != null && Objects.equals(this.attacks[i].getActualMove(), attack.getActualMove())) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasAttack(Attack attack) {
        return this.indexOf(attack) != -1;
    }

    public boolean contains(Attack attack) {
        return this.hasAttack(attack);
    }

    public boolean hasAttack(ImmutableAttack... moves) {
        for (Attack attack : this) {
            for (ImmutableAttack move : moves) {
                if (Objects.equals(attack.getActualMove(), move)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean hasAttack(RegistryValue<ImmutableAttack>... moves) {
        for (RegistryValue<ImmutableAttack> move : moves) {
            // Moves not yet loaded are skipped rather than failing the check.
            if (move.isInitialized() && this.hasAttack(move.getValueUnsafe())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAttackCategory(AttackCategory category) {
        for (Attack attack : this) {
            if (attack.getAttackCategory() == category) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the new move in the slot of the old one, if the moveset has it.
     */
    public void replaceMove(RegistryValue<ImmutableAttack> oldMove, Attack newAttack) {
        if (!oldMove.isInitialized()) {
            return;
        }
        for (int i = 0; i < this.attacks.length; i++) {
            // Only the first slot holding the old move is replaced, and set adds the old move to
            // the reminder moves.
            if (this.attacks[i] != null && Objects.equals(this.attacks[i].getActualMove(), oldMove.getValueUnsafe())) {
                this.set(i, newAttack);
                return;
            }
        }
    }

    /**
     * Restores every move to its full PP.
     */
    public void healAllPP() {
        // Empty slots are skipped by the iterator.
        for (Attack attack : this) {
            attack.pp = attack.getMaxPP();
        }
    }

    public Set<ImmutableAttack> getReminderMoves() {
        // Returns the live set, so changes to it change this moveset.
        return this.reminderMoves;
    }

    @Nullable
    public String getTempAbility() {
        return this.tempAbility;
    }

    public void setTempAbility(@Nullable String tempAbility) {
        this.tempAbility = tempAbility;
    }

    /**
     * The ability the moves were chosen for.
     */
    public void setAbility(@Nullable Ability ability) {
        this.ability = ability;
    }

    /**
     * @return the moves, including empty (null) slots
     */
    public Stream<Attack> stream() {
        // Unlike iterator(), this includes empty slots, so indexes match slots.
        return Arrays.stream(this.attacks);
    }

    @Override
    public Iterator<Attack> iterator() {
        return Arrays.stream(this.attacks).filter(Objects::nonNull).iterator();
    }

    /**
     * Saves the moves under "Moveset" (a list of move name, PP and PP ups, empty slots written
     * with no name), the reminder moves under "ReminderMoves" and the temporary ability.
     */
    public void writeToNBT(CompoundTag nbt) {
        ListTag list = new ListTag();
        for (Attack attack : this.attacks) {
            CompoundTag moveTag = new CompoundTag();
            // Empty slots are still written as empty tags, so every move keeps its slot index
            // after reloading.
            if (attack != null) {
                moveTag.m_128359_("Name", attack.getActualMove().getAttackName());
                moveTag.m_128405_("PP", attack.pp);
                moveTag.m_128405_("PPLevel", attack.ppLevel);
            }
            list.add(moveTag);
        }
        nbt.m_128365_("Moveset", list);
        ListTag reminder = new ListTag();
        for (ImmutableAttack attack : this.reminderMoves) {
            reminder.add(StringTag.m_129297_(attack.getAttackName()));
        }
        nbt.m_128365_("ReminderMoves", reminder);
        if (this.tempAbility != null) {
            nbt.m_128359_("TempAbility", this.tempAbility);
        }
    }

    public void readFromNBT(CompoundTag nbt) {
        // With no "Moveset" key, the current moves are kept.
        if (nbt.m_128441_("Moveset")) {
            this.clear();
            ListTag list = nbt.m_128437_("Moveset", Tag.f_178207_);
            // Entries beyond four are ignored.
            for (int i = 0; i < list.size() && i < this.attacks.length; i++) {
                CompoundTag moveTag = list.m_128728_(i);
                // A tag with no name is an empty slot.
                if (!moveTag.m_128441_("Name")) {
                    continue;
                }
                Optional<ImmutableAttack> move = AttackRegistry.getAttackBase(moveTag.m_128461_("Name"));
                // A move name that is no longer registered leaves its slot empty.
                if (move.isPresent()) {
                    Attack attack = new Attack(move.get());
                    attack.ppLevel = moveTag.m_128451_("PPLevel");
                    attack.pp = moveTag.m_128451_("PP");
                    // Fills the slot directly rather than through set, so loading neither adds
                    // reminder moves nor marks the Pokemon for an update.
                    this.attacks[i] = attack;
                }
            }
        }
        // Cleared even when the key is missing, so an old tag leaves no reminder moves. Names that
        // are no longer registered are dropped.
        this.reminderMoves.clear();
        ListTag reminder = nbt.m_128437_("ReminderMoves", Tag.f_178205_);
        for (int i = 0; i < reminder.size(); i++) {
            AttackRegistry.getAttackBase(reminder.m_128778_(i)).ifPresent(this.reminderMoves::add);
        }
        // A missing key clears the temporary ability.
        this.tempAbility = nbt.m_128441_("TempAbility") ? nbt.m_128461_("TempAbility") : null;
    }
}

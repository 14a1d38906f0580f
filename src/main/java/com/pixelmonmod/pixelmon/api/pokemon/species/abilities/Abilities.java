package com.pixelmonmod.pixelmon.api.pokemon.species.abilities;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds a species' regular and hidden abilities, where the index in each array is the ability's
 * slot.
 */
public class Abilities {

    private final Ability[] abilities;
    private final Ability[] hiddenAbilities;

    /**
     * Both arrays are kept as given rather than copied, so the caller must not change them
     * afterwards; neither may be null.
     */
    public Abilities(Ability[] abilities, Ability[] hiddenAbilities) {
        this.abilities = abilities;
        this.hiddenAbilities = hiddenAbilities;
    }

    /**
     * Gets a defensive copy of the regular abilities of the species
     *
     * @return The non-hidden abilities of the species
     */
    public Ability[] getAbilities() {
        return Arrays.copyOf(this.abilities, this.abilities.length);
    }

    /**
     * Gets a defensive copy of the hidden abilities of the species
     *
     * @return The hidden abilities of the species
     */
    public Ability[] getHiddenAbilities() {
        return Arrays.copyOf(this.hiddenAbilities, this.hiddenAbilities.length);
    }

    /**
     * Whether the species has hidden abilities
     * @return false if the length of hiddenAbilities is zero, true if not
     */
    public boolean hasHiddenAbilities() {
        return this.hiddenAbilities.length > 0;
    }

    /**
     * Returns an array containing all abilities available for this species, regular or hidden
     * @return an array containing all abilities
     */
    public Ability[] getAll() {
        // Regular abilities come first and hidden ones after, so a name in both is found as the
        // regular one by getAbilityByName.
        List<Ability> abilities = Lists.newArrayList(this.abilities);
        abilities.addAll(Lists.newArrayList(this.hiddenAbilities));
        return abilities.toArray(new Ability[0]);
    }

    /**
     * Gets a random non-hidden ability with equal percentage chance
     *
     * @return A random non-hidden ability
     */
    public Ability getRandomAbility() {
        // Calls the excluding form with an empty varargs array, so nothing is excluded.
        return this.getRandomAbilityExcluding();
    }

    /**
     * Gets a random non-hidden ability with equal percentage chance, excluding abilities
     *
     * @param excluded Abilities to exclude from the equation
     * @return A random non-hidden ability
     */
    public Ability getRandomAbilityExcluding(Ability... excluded) {
        return RandomHelper.getRandomElementExcluding(abilities, excluded);
    }

    /**
     * Gets a random hidden ability with equal percentage chance
     *
     * @return A random hidden ability
     */
    public Ability getRandomHiddenAbility() {
        return this.getRandomHiddenAbilityExcluding();
    }

    /**
     * Gets a random hidden ability with equal percentage chance, excluding abilities
     *
     * @param excluded Abilities to exclude from the equation
     * @return A random hidden ability
     */
    public Ability getRandomHiddenAbilityExcluding(Ability... excluded) {
        return RandomHelper.getRandomElementExcluding(this.hiddenAbilities, excluded);
    }

    /**
     * Returns the matching ability slot for the provided ability
     * @param check The ability to be searched for
     * @return An int representing the slot which contains the provided ability, or -1 if not found
     */
    public int getAbilitySlot(Ability check){
        // Returns the first matching index, so a duplicate ability only ever reports its lowest
        // slot; a null check can match a null entry.
        int counter = 0;
        for (Ability ability : this.abilities) {
            if (Objects.equals(ability, check)){
                return counter;
            }
            counter++;
        }
        return -1;
    }

    /**
     * Returns the matching hidden ability slot for the provided ability
     * @param check The ability to be searched for
     * @return An int representing the slot which contains the provided ability, or -1 if not found
     */
    public int getHiddenAbilitySlot(Ability check){
        int counter = 0;
        for (Ability ability : this.hiddenAbilities) {
            if (Objects.equals(ability, check)){
                return counter;
            }
            counter++;
        }
        return -1;
    }

    /**
     * Resolves an ability from a slot for this species.
     *
     * @param slot The slot number the ability is from.
     * @param hidden Whether the ability comes from the hidden abilities of this species.
     * @return The ability in that slot, or a random one if the slot is out of range
     */
    public Ability resolveAbility(int slot, boolean hidden) {
        // An in-range hidden slot that holds null falls back to a random regular ability, and so
        // does a random hidden pick that comes back null.
        Ability ability;
        if (hidden) {
            if (slot >= 0 && slot < this.hiddenAbilities.length) {
                ability = this.hiddenAbilities[slot];
            } else {
                ability = this.getRandomHiddenAbility();
            }

            if (ability == null) {
                ability = this.getRandomAbility();
            }
        } else if (slot >= 0 && slot < this.abilities.length) {
            ability = this.abilities[slot];
        } else {
            ability = this.getRandomAbility();
        }

        return ability;
    }

    /**
     * Resolves an ability from an old style slot (where index 2 is hidden), for this species.
     *
     * @param slot The slot in which the ability is present, starting from 0.
     * @return The ability in the provided slot.
     */
    public Ability resolveFromOldStyleSlot(int slot) {
        // Old style slots count 0 and 1 as regular and 2 as hidden, so slot 2 ignores its index
        // and picks among all hidden abilities, or a regular one if that gives none; any other
        // value gives a random regular one.
        if (slot == 2) {
            Ability ability = this.hasHiddenAbilities() ? this.getRandomHiddenAbility() : null;
            return ability != null ? ability : this.getRandomAbility();
        } else if (slot != 0 && slot != 1) {
            return this.getRandomAbility();
        } else {
            return this.resolveAbility(slot, false);
        }
    }

    /**
     * Whether this class's regular abilities contain any of the passed in abilities
     * @param abilities the abilities to be searched for
     * @return a boolean indicating whether any match being made
     */
    public boolean isAbility(Ability... abilities) {
        // Only regular abilities are searched, and an empty argument list always gives false.
        for (Ability ability : this.abilities) {
            for (Ability ability2 : abilities) {
                if (Objects.equals(ability, ability2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether this class's hidden abilities contain any of the passed in hidden abilities
     * @param abilities the abilities to be searched for
     * @return a boolean indicating whether any match was made
     */
    public boolean isHiddenAbility(Ability... abilities) {
        // Hidden abilities only; for example a hidden ability passed to isAbility is not found.
        for (Ability ability : this.hiddenAbilities) {
            for (Ability ability2 : abilities) {
                if (Objects.equals(ability, ability2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Transfers an ability from another species to this one based on slot.
     * Used for preserving ability slot when transferring between forms.
     *
     * If ability is not containable, a random ability is returned for the form.
     *
     * @param form - transferring from form
     * @param ability - ability to transfer
     * @return - new ability in corresponding slot for this form.
     */
    public Ability transferAbility(Stats form, Ability ability) {
        // The hidden slot is checked first, so an ability that the other form has in both lists
        // keeps its hidden status. Slot numbers carry over by index, and an index past this form's
        // arrays falls back to a random ability.
        Abilities otherAbilities = form.getAbilities();
        int slot = otherAbilities.getAbilitySlot(ability);
        int hiddenSlot = otherAbilities.getHiddenAbilitySlot(ability);
        if (hiddenSlot != -1) {
            return this.resolveAbility(hiddenSlot, true);
        } else if (slot != -1) {
            return this.resolveAbility(slot, false);
        } else {
            return this.getRandomAbility();
        }
    }

    /**
     * Gets ability from case insensitive ability name
     * @param name Ability name
     * @return Case-insensitive search result
     */
    public Ability getAbilityByName(String name) {
        // Every stored ability must be non-null here, or getName throws. Returns null when nothing
        // matches.
        for (Ability ability : this.getAll()) {
            if (ability.getName().equalsIgnoreCase(name)) {
                return ability;
            }
        }
        return null;
    }
}

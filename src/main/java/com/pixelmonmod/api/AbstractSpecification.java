/*
 * Holds a parsed specification: its requirements plus the exact string they were parsed from.
 * matches and apply pick the data path or the in-world path from the object's runtime class, then
 * run every requirement on that path. Equality, hashing, toString and write all use only the
 * original string. A written or serialised spec is therefore rebuilt by parsing its string again,
 * not by storing its requirements.
 */
package com.pixelmonmod.api;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.requirement.Requirement;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

/**
 * Holds the requirements parsed from a specification string and the string they came from.
 * Whether a given object is the data (A) or its in-world form (B) is told apart by the two
 * classes passed in, since both types erase to Object.
 */
public abstract class AbstractSpecification<A, B> implements Specification<A, B> {

    protected final Class<A> dataClass;
    protected final Class<B> minecraftClass;
    protected final String originalSpec;
    protected final List<Requirement<A, B, ?>> requirements;

    protected AbstractSpecification(Class<A> dataClass, Class<B> minecraftClass, String originalSpec, List<Requirement<A, B, ?>> requirements) {
        this.dataClass = dataClass;
        this.minecraftClass = minecraftClass;
        this.originalSpec = originalSpec;
        // A null list becomes an empty mutable list, so the loops below need no null check and an
        // empty spec matches any A or B. A non-null list is stored as given, so getRequirements
        // returns that same list.
        this.requirements = requirements == null ? Lists.newArrayList() : requirements;
    }

    @Override
    public abstract AbstractSpecification<A, B> clone();

    @Override
    public boolean matches(Object object) {
        // The data class is tested first, so an object that is an instance of both classes always
        // takes the data path.
        if (this.dataClass.isInstance(object)) {
            A data = this.dataClass.cast(object);
            // Stops at the first requirement that fails, so later requirements are never consulted
            // for that object.
            for (Requirement<A, B, ?> requirement : this.requirements) {
                if (!requirement.isDataMatch(data)) {
                    return false;
                }
            }
            return true;
        }
        if (this.minecraftClass.isInstance(object)) {
            B minecraft = this.minecraftClass.cast(object);
            for (Requirement<A, B, ?> requirement : this.requirements) {
                if (!requirement.isMinecraftMatch(minecraft)) {
                    return false;
                }
            }
            return true;
        }
        // An object of neither type never matches, even when there are no requirements.
        return false;
    }

    @Override
    public void apply(Object object) {
        if (this.dataClass.isInstance(object)) {
            A data = this.dataClass.cast(object);
            // Requirements run in list order. When two of them set the same property, the later
            // one's change is the one that stays.
            for (Requirement<A, B, ?> requirement : this.requirements) {
                requirement.applyData(data);
            }
        } else if (this.minecraftClass.isInstance(object)) {
            B minecraft = this.minecraftClass.cast(object);
            for (Requirement<A, B, ?> requirement : this.requirements) {
                requirement.applyMinecraft(minecraft);
            }
        }
    }

    @Override
    public List<Requirement<A, B, ?>> getRequirements() {
        return this.requirements;
    }

    /**
     * @return the value of the first requirement of the given class, if the spec has one
     */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> getValue(Class<? extends Requirement<A, B, T>> requirementClass) {
        // The first requirement of the class wins. isInstance also accepts subclasses, and a null
        // value gives an empty Optional.
        for (Requirement<A, B, ?> requirement : this.requirements) {
            if (requirementClass.isInstance(requirement)) {
                return Optional.ofNullable((T) requirement.getValue());
            }
        }
        return Optional.empty();
    }

    /**
     * Writes the specification string under "spec".
     */
    public CompoundTag write(CompoundTag nbt) {
        // Only the string is stored. SpecificationFactory.fromNbt rebuilds the requirements by
        // parsing it again.
        nbt.m_128359_("spec", this.originalSpec);
        return nbt;
    }

    @Override
    public String toString() {
        return this.originalSpec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps two different specification types built from the same
        // string unequal.
        if (o == null || this.getClass() != o.getClass()) return false;
        return Objects.equals(this.originalSpec, ((AbstractSpecification<?, ?>) o).originalSpec);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal specs always share a hash.
        return Objects.hash(this.originalSpec);
    }
}

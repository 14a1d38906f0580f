package com.pixelmonmod.api;

import com.pixelmonmod.api.requirement.Requirement;

import java.util.List;

/**
 * A parsed specification string: a list of requirements that can be tested against, or applied
 * to, data of type A and its in-world form B.
 */
public interface Specification<A, B> {

    A create();

    A create(boolean shallow);

    /**
     * @param object an A or a B
     * @return whether every requirement matches the object
     */
    boolean matches(Object object);

    /**
     * Applies every requirement to the object, an A or a B.
     */
    void apply(Object object);

    /**
     * Matching and applying walk this list. An AbstractSpecification hands out its own list here.
     */
    List<Requirement<A, B, ?>> getRequirements();
}

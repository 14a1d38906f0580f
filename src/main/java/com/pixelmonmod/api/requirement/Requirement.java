/*
 * Contract for one parsed spec term. It decides whether a spec string fits, parses it into
 * requirements, and checks or applies its value on data of type A and entities of type B. By
 * default it has priority 1 and shouldContinue returns true.
 */
package com.pixelmonmod.api.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;

import java.util.List;

public interface Requirement<A, B, C> {

    default int getPriority() {
        return 1;
    }

    default boolean shouldContinue() {
        return true;
    }

    List<String> getAliases();

    boolean fits(String spec);

    ParseAttempt<List<Requirement<A, B, ?>>> create(String spec);

    ParseAttempt<Requirement<A, B, C>> createInstance(C value);

    boolean isDataMatch(A data);

    boolean isMinecraftMatch(B entity);

    void applyData(A data);

    void applyMinecraft(B entity);

    C getValue();
}

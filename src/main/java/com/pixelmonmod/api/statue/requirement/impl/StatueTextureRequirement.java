/*
 * Matches and sets the statue's texture type by name, with the OriginalTexture constant's string
 * as default. It acts only on the entity: the Pokémon data check is always false and applyData
 * does nothing.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import java.util.Set;

public class StatueTextureRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("statuetexture", "texturetype", "texture");
    private static final String DEFAULT = EnumStatueTextureType.OriginalTexture.toString();

    public StatueTextureRequirement() {
        super(KEYS, DEFAULT);
    }

    public StatueTextureRequirement(String value) {
        super(KEYS, DEFAULT, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new StatueTextureRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon) {

    }

    @Override
    public boolean isMinecraftMatch(StatueEntity entity) {
        // Compares the enum's string form ignoring case, so a value differing only in letter case
        // still matches.
        return entity.getTextureType().toString().equalsIgnoreCase(value);
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        // Scans every constant for one whose string equals the value ignoring case; the first hit
        // is set, and an unknown value leaves the texture unchanged.
        for (EnumStatueTextureType enumStatueTextureType : EnumStatueTextureType.values()) {
            if (enumStatueTextureType.toString().equalsIgnoreCase(value)) {
                entity.setTextureType(enumStatueTextureType);
                break;
            }
        }
    }

}

package com.pixelmonmod.tcg.api.card.attack;

import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.duel.attack.effects.BaseAttackEffect;
import com.pixelmonmod.tcg.duel.attack.effects.SpecialConditionEffect;
import com.pixelmonmod.tcg.duel.state.SpecialCondition;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Reads the effects of an attack from its effect text: entries separated by ";", each a special
 * condition the attack leaves the defending Pokémon in ("POISONED"), or "flip:" and a condition
 * for one that only happens on heads ("flip:PARALYZED").
 */
public class CardAttackEffectParser {

    /**
     * Null or blank text gives an empty list. An entry that names no effect is logged and dropped,
     * so "POISONED;BOGUS" yields one effect.
     */
    public static List<BaseAttackEffect> parseEffects(@Nullable String effectsString) {
        List<BaseAttackEffect> effects = Lists.newArrayList();
        if (effectsString == null || effectsString.isBlank()) {
            return effects;
        }
        for (String entry : effectsString.split(";")) {
            BaseAttackEffect effect = parseEffect(entry);
            if (effect != null) {
                effects.add(effect);
            }
        }
        return effects;
    }

    /**
     * Null, with an error logged, for an entry that names no effect.
     */
    @Nullable
    public static BaseAttackEffect parseEffect(String entry) {
        String text = entry.trim();
        // The prefix matches in any case and spaces around it are ignored, so " Flip: paralyzed "
        // reads as a heads-only PARALYZED.
        boolean onHeads = text.toLowerCase(Locale.ROOT).startsWith("flip:");
        if (onHeads) {
            text = text.substring("flip:".length()).trim();
        }
        try {
            // valueOf throws for any name that is no SpecialCondition. This includes the empty
            // text left by a bare "flip:" or by ";;".
            return new SpecialConditionEffect(SpecialCondition.valueOf(text.toUpperCase(Locale.ROOT)), onHeads);
        } catch (IllegalArgumentException e) {
            TCG.LOGGER.error("Unknown attack effect: " + entry);
            return null;
        }
    }

    /**
     * The entry parseEffect reads back into an equal effect.
     */
    public static String write(BaseAttackEffect effect) {
        if (effect instanceof SpecialConditionEffect condition) {
            return (condition.isOnHeads() ? "flip:" : "") + condition.getCondition().name();
        }
        // Any other kind of effect writes as "". That reads back as null, with an error logged.
        return "";
    }
}

package com.pixelmonmod.pixelmon.api.pokemon.species.gimmick;

/**
 * A form's Gigantamax data: whether it can carry the Gigantamax factor and which form it turns
 * into when it Gigantamaxes. An empty form name means it cannot Gigantamax.
 */
public class Gigantamax {

    private final boolean canHaveFactor;
    private final String form;

    public Gigantamax() {
        this(false, "");
    }

    public Gigantamax(boolean canHaveFactor, String form) {
        this.canHaveFactor = canHaveFactor;
        // A null form becomes "", so canGigantamax() returns false instead of throwing.
        this.form = form == null ? "" : form;
    }

    /**
     * Whether the factor can be held does not depend on the form name.
     */
    public boolean canHaveFactor() {
        return this.canHaveFactor;
    }

    public boolean canGigantamax() {
        return !this.form.isEmpty();
    }

    public String getForm() {
        return this.form;
    }
}

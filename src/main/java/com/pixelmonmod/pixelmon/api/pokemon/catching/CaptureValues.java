package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The working values of one capture attempt: the catch rate and ball bonus it starts from, the
 * named intermediate values of the calculation ("A", "B", ...), how many times the ball shakes,
 * whether the capture is critical and whether the Pokemon is caught.
 */
public class CaptureValues {

    private final int catchRate;
    private final double ballBonus;
    /**
     * Names that were never set read as 0 through getVariable.
     */
    private final Map<String, Double> variables = Maps.newHashMap();
    private int shakes = 0;
    private boolean critical = false;
    private boolean caught = false;

    public CaptureValues(int catchRate, double ballBonus) {
        this.catchRate = catchRate;
        this.ballBonus = ballBonus;
    }

    public int getCatchRate() {
        return this.catchRate;
    }

    public double getBallBonus() {
        return this.ballBonus;
    }

    /**
     * @return the named value, or 0 if it was never set
     */
    public double getVariable(String name) {
        return this.variables.getOrDefault(name, 0.0);
    }

    public void setVariable(String name, double value) {
        this.variables.put(name, value);
    }

    public int getShakes() {
        return this.shakes;
    }

    public void setShakes(int shakes) {
        this.shakes = shakes;
    }

    public void addShake() {
        this.shakes++;
    }

    public boolean isCritical() {
        return this.critical;
    }

    public void setCritical() {
        this.critical = true;
    }

    /**
     * A critical capture can be cleared again after setCritical.
     */
    public void disableCritical() {
        this.critical = false;
    }

    public boolean isCaught() {
        return this.caught;
    }

    /**
     * Marks the Pokemon caught after the given number of shakes.
     */
    public void setCaught(int shakes) {
        // Replaces the stored shake count, even with a lower value.
        this.shakes = shakes;
        this.caught = true;
    }

    /**
     * Marks the Pokemon caught if the ball shook at least the given number of times.
     */
    public void trySetCaught(int shakes) {
        // Example: with 3 shakes recorded, trySetCaught(4) does nothing, and trySetCaught(2) marks
        // it caught and lowers the count to 2.
        if (this.shakes >= shakes) {
            this.setCaught(shakes);
        }
    }
}

/*
 * Lists the herbal medicines, each holding a flat heal amount, a heal percentage and a texture
 * name, such as energyRoot with 200 and 0 or revivalHerb with 0 and 100.
 */
package com.pixelmonmod.pixelmon.enums;

public enum EnumHerbalMedicines {
    healPowder(0, 0, "healpowder"), // Heal Powder
    energyPowder(20, 0, "energypowder"), // Energy Powder
    energyRoot(200, 0, "energyroot"), // Energy Root
    revivalHerb(0, 100, "revivalherb"); // Revival Herb

    private int healAmount, healPercent, index;
    public String textureName;

    EnumHerbalMedicines(int healAmount, int healPercent, String textureName) {
        this.healAmount = healAmount;
        this.healPercent = healPercent;
        this.textureName = textureName;
    }

    public int getHealAmount() {
        return this.healAmount;
    }

    public int getHealPercent() {
        return this.healPercent;
    }

    /**
     * valueOf either returns a constant or throws, so this is true only for an exact,
     * case-sensitive constant name such as healPowder; HealPowder or null throws and gives false.
     */
    public static boolean hasHerbalMedicine(String name) {
        try {
            return EnumHerbalMedicines.valueOf(name) != null;
        } catch (Exception e) {
            return false;
        }
    }
}

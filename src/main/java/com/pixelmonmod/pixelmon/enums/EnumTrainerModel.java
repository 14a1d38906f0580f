/*
 * Lists the trainer models, each mapped to a trainer type string, with lookups by ordinal or exact
 * name and a cycle through them in declaration order.
 */
package com.pixelmonmod.pixelmon.enums;

public enum EnumTrainerModel {
    Steve("Steve"),
    Youngster("Youngster"),
    Youngster02("Youngster"),
    BugCatcher("BugCatcher"),
    Fisherman("Fisherman"),
    Fisherman2("Fisherman"),
    FemaleRocketGrunt("FemaleRocketGrunt"),
    BugManiac("BugManiac"),
    LittleBoySwimmer("Swimmer"),
    MaleSwimmer("Swimmer"),
    Ornithologist("Ornithologist"),
    FireBreather("FireBreather"),
    RichBoy("Richboy");

    /**
     * Several models share one type: Youngster02 maps to Youngster, and both LittleBoySwimmer and
     * MaleSwimmer map to Swimmer; the value need not match the constant name, as RichBoy gives
     * Richboy.
     */
    public String trainerType;

    EnumTrainerModel(String trainerType)
    {
        this.trainerType = trainerType;
    }

    /**
     * Returns null instead of throwing when the name is unknown, differs in case, or is null.
     */
    public static EnumTrainerModel parse(String value)
    {
        try {
            return valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A linear scan by ordinal; with 13 constants, any index outside 0 to 12 returns null.
     */
    public static EnumTrainerModel getFromInt(int index){
        for(EnumTrainerModel e : EnumTrainerModel.values())
            if(e.ordinal() == index) return e;
        return null;
    }

    /**
     * RichBoy, ordinal 12, wraps to Steve; adding or reordering constants changes this cycle.
     */
    public static EnumTrainerModel getNextModel(EnumTrainerModel thisModel)
    {
        int modelIndex = thisModel.ordinal();
        if(modelIndex == EnumTrainerModel.values().length - 1) return EnumTrainerModel.getFromInt(0);
        return EnumTrainerModel.getFromInt(modelIndex + 1);
    }

    public static boolean hasTrainerModel(String name)
    {
        try
        {
            return EnumTrainerModel.valueOf(name) != null;
        }
        catch(Exception e)
        {
            return false;
        }
    }

}

/*
 * Holds one shared renderer factory per item kind, set when the class is first loaded. Loading
 * runs init(), which passes initClient() to Forge's DistExecutor so the fields are assigned only
 * on the client dist; elsewhere they stay null.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Stores the BlockEntityWithoutLevelRenderer factories for items, created on the client only.
 */
public class PixelmonBEWLRs {
    public static BEWLRCallable CHEST_ISTER;
    public static BEWLRCallable POKE_BALL_ISTER;
    public static BEWLRCallable POKE_BALL_LID_ISTER;
    public static BEWLRCallable SCROLL_ISTER;
    public static BEWLRCallable MYSTERY_BOX_ISTER;
    public static BEWLRCallable ESSENCE_JAR_ISTER;

    static {
        init();
    }

    private PixelmonBEWLRs() {
        // Only the static fields are used, so creating an instance is refused outright.
        throw new IllegalStateException("Cannot instantiate this class");
    }

    private static void init() {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> PixelmonBEWLRs::initClient);
    }

    private static void initClient() {
        // These numbers must match the cases in the BEWLRCallable switch, for example 0 for the
        // chest renderer and 5 for the essence jar.
        CHEST_ISTER = new BEWLRCallable(0);
        POKE_BALL_ISTER = new BEWLRCallable(1);
        POKE_BALL_LID_ISTER = new BEWLRCallable(2);
        SCROLL_ISTER = new BEWLRCallable(3);
        MYSTERY_BOX_ISTER = new BEWLRCallable(4);
        ESSENCE_JAR_ISTER = new BEWLRCallable(5);
    }
}

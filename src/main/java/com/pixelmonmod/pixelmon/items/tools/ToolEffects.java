package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.world.item.context.UseOnContext;

/**
 * Effects a tool of the mod's materials has when used on a block. None of the materials has one,
 * so the use is passed on to other handlers.
 */
public class ToolEffects {

    /** True when the tool had an effect. */
    public static boolean processEffect(UseOnContext context) {
        // Constant false; callers never see an effect from this method.
        return false;
    }
}

/*
 * Replaces how the client reads and copies recipe book settings. The read takes each type as a
 * pair of booleans. When the active connection's NetworkContext is VANILLA, it reads pairs only
 * for crafting, furnace, blast furnace and smoker, and leaves every other type out of the map. The
 * copy then tolerates those missing entries. findConnection locates the connection the same way as
 * the start-configuration mixin.
 */
package com.pixelmonmod.mixin;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerReconfigScreen;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.stats.RecipeBookSettings;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraftforge.network.ConnectionType;
import net.minecraftforge.network.NetworkContext;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RecipeBookSettings.class)
public class MixinRecipeBookSettings {

    @Shadow @Final private Map<RecipeBookType, RecipeBookSettings.TypeSettings> f_12726_;

    @Overwrite
    public static RecipeBookSettings m_12752_(FriendlyByteBuf pBuffer) {
        Map<RecipeBookType, RecipeBookSettings.TypeSettings> map = Maps.newEnumMap(RecipeBookType.class);

        for(RecipeBookType recipebooktype : RecipeBookType.values()) {
            // On a VANILLA connection, any type outside the four is skipped without consuming
            // bytes, so exactly eight booleans come off the buffer. On any other connection type,
            // two booleans are read for every RecipeBookType in enum order. The context is looked
            // up again on each iteration.
            if (NetworkContext.get(findConnection()).getType() == ConnectionType.VANILLA && recipebooktype != RecipeBookType.CRAFTING && recipebooktype != RecipeBookType.FURNACE && recipebooktype != RecipeBookType.BLAST_FURNACE && recipebooktype != RecipeBookType.SMOKER) {
                continue;
            }
            boolean flag = pBuffer.readBoolean();
            boolean flag1 = pBuffer.readBoolean();
            map.put(recipebooktype, new RecipeBookSettings.TypeSettings(flag, flag1));
        }

        return new RecipeBookSettings(map);
    }

    private static Connection findConnection() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen instanceof ConnectScreen connectScreen) {
            return connectScreen.f_95684_;
        } else {
            if (screen instanceof ServerReconfigScreen serverReconfigScreen) {
                return serverReconfigScreen.f_290784_;
            }
        }

        return Minecraft.m_91087_().m_91403_().m_104910_();
    }

    @Overwrite
    public void m_12732_(RecipeBookSettings pOther) {
        // Clearing first means types absent from pOther end up absent here, instead of keeping
        // their earlier settings.
        this.f_12726_.clear();

        for(RecipeBookType recipebooktype : RecipeBookType.values()) {
            RecipeBookSettings.TypeSettings typeSettings = pOther.f_12726_.get(recipebooktype);
            // Entries missing from pOther, such as those left out by a VANILLA read, are skipped
            // rather than copied as null.
            if (typeSettings != null) {
                this.f_12726_.put(recipebooktype, typeSettings.m_12771_());
            }
        }

    }
}

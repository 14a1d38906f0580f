/*
 * Replaces the static buffer reader and the m_12732_ method of RecipeBookSettings. The reader
 * builds an enum map of per-type settings by reading two booleans, open then filtering, for each
 * RecipeBookType in declaration order. On a connection whose NetworkContext type is VANILLA it
 * reads only CRAFTING, FURNACE, BLAST_FURNACE and SMOKER and leaves every other type out of the
 * map. The connection comes from findConnection, which tries the Minecraft object, the current
 * screen and the packet listener in turn. m_12732_ refills this object's map from another
 * instance.
 */
package com.pixelmonmod.mixin;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerReconfigScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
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
    /**
     * Per-type settings of this instance, shadowed so the overwritten m_12732_ can clear and
     * refill the target's own map.
     */
    @Shadow @Final private Map<RecipeBookType, RecipeBookSettings.TypeSettings> f_12726_;

    @Overwrite
    public static RecipeBookSettings m_12752_(FriendlyByteBuf p_12754_) {
        Map<RecipeBookType, RecipeBookSettings.TypeSettings> map = Maps.newEnumMap(RecipeBookType.class);
        Connection connection = findConnection();
        // With no connection the type stays null and the filter below never skips, so the buffer
        // is then read as holding two booleans for every RecipeBookType.
        ConnectionType type = connection == null ? null : NetworkContext.get(connection).getType();

        for (RecipeBookType recipeBookType : RecipeBookType.values()) {
            // Vanilla connections only send the four vanilla book types
            if (connection != null && type == ConnectionType.VANILLA && recipeBookType != RecipeBookType.CRAFTING && recipeBookType != RecipeBookType.FURNACE && recipeBookType != RecipeBookType.BLAST_FURNACE && recipeBookType != RecipeBookType.SMOKER) {
                continue;
            }
            // Each kept type consumes two booleans, one byte each; on a VANILLA connection the
            // four kept types take eight bytes in total, in enum order.
            boolean open = p_12754_.readBoolean();
            boolean filtering = p_12754_.readBoolean();
            map.put(recipeBookType, new RecipeBookSettings.TypeSettings(open, filtering));
        }

        return new RecipeBookSettings(map);
    }

    // Looks up the active connection from the client, the current screen or the packet listener
    private static Connection findConnection() {
        if (Minecraft.m_91087_().f_91009_ != null) {
            return Minecraft.m_91087_().f_91009_;
        }
        else {
            Screen screen = Minecraft.m_91087_().f_91080_;
            if (screen instanceof ConnectScreen) {
                ConnectScreen connectScreen = (ConnectScreen)screen;
                return connectScreen.f_95684_;
            }
            else if (screen instanceof ServerReconfigScreen) {
                ServerReconfigScreen serverReconfigScreen = (ServerReconfigScreen)screen;
                return serverReconfigScreen.f_290784_;
            }
            else {
                ClientPacketListener listener = Minecraft.m_91087_().m_91403_();
                return listener == null ? null : listener.m_104910_();
            }
        }
    }

    @Overwrite
    public void m_12732_(RecipeBookSettings p_12734_) {
        // Clearing first means a type missing from the source settings is dropped here instead of
        // keeping its old value.
        this.f_12726_.clear();

        for(RecipeBookType recipebooktype : RecipeBookType.values()) {
            RecipeBookSettings.TypeSettings recipebooksettings$typesettings = p_12734_.f_12726_.get(recipebooktype);
            if (recipebooksettings$typesettings != null) {
                // Each value goes through m_12771_ before being stored, and types absent from the
                // source are skipped, so after a VANILLA read only the four kept types end up
                // present.
                this.f_12726_.put(recipebooktype, recipebooksettings$typesettings.m_12771_());
            }
        }

    }
}

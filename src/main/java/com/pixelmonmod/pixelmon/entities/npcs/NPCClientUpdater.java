/*
 * Re-runs m_7856_ on the open NPCEditorScreen through Minecraft's execute, and does nothing when
 * another screen is shown.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCEditorScreen;

import net.minecraft.client.Minecraft;

public class NPCClientUpdater {

    protected static void updateRenderScreen() {
        if (Minecraft.m_91087_().f_91080_ instanceof NPCEditorScreen screen) {
            Minecraft.m_91087_().execute(screen::m_7856_);
        }
    }
}

// Stand-in for Minecraft's client SkullModelBase: plain (a skull model posed by angles).
package net.minecraft.client.model;

import net.minecraft.client.renderer.RenderType;

/**
 * Unlike Minecraft's, no abstract setupAnim is declared.
 */
public abstract class SkullModelBase extends Model {
    public SkullModelBase() {
        super(RenderType::m_110458_);
    }
}

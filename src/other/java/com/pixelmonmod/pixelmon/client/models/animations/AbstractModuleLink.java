/*
 * Base for links driven by another module. It holds the source module, the rotation axis read from
 * it, and the relation whose part it moves.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

public abstract class AbstractModuleLink implements IDeltaLink {
    public final EnumRotation srcAxis;
    public final Module src;
    public final ModuleDeltaRelation target;

    public AbstractModuleLink(Module src, ModuleDeltaRelation target, EnumRotation srcAxis) {
        this.src = src;
        this.target = target;
        this.srcAxis = srcAxis;
    }
}

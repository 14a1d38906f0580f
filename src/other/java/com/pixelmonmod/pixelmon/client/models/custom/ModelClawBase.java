/*
 * Base for claw models: a subclass supplies the part through getModel and the size through
 * getScale. Both render and the entity render pass draw that one part at that scale.
 */
package com.pixelmonmod.pixelmon.client.models.custom;

import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;

import net.minecraft.entity.Entity;

public abstract class ModelClawBase extends PixelmonModelBase
{
    /**
     * This initializer runs before any subclass field initializer or constructor body, so getModel
     * cannot depend on subclass state.
     */
    PixelmonModelRenderer claw = getModel();

    public abstract PixelmonModelRenderer getModel();
    
    public abstract float getScale();

    public void render()
    {
        claw.func_78785_a(getScale());
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        claw.func_78785_a(getScale());
    }
}

/*
 * Builds Zapdos's client model. The constructor creates the body renderer, attaches the species'
 * SMD mesh, sets its position, scale and tilt, and adds a movement threshold and a one-bone
 * skeleton. The render override calls the superclass render and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelZapdos extends PixelmonModelSmd
{
    PixelmonModelRenderer body;

    public ModelZapdos()
    {
        // Body is created in the constructor rather than at the field, so it exists before the
        // mesh is attached on the next lines.
        body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Zapdos.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0.0F, 24.14F, 0.0F);
        scale = 1.85f;
        // The cast applies to -Math.PI, and the division then gives about -1.5707964F. This is the
        // same quarter turn the other models write as a literal.
        body.field_78795_f = (float) -Math.PI / 2.0f;
        theModel = model;
        // Only Zapdos and Zigzagoon set movementThreshold here, both to 0.02. The other models
        // keep the inherited value.
        movementThreshold = 0.02f;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }
    
    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Body is drawn after the superclass render with the caller's last argument.
        body.func_78785_a(par7);
    }

}

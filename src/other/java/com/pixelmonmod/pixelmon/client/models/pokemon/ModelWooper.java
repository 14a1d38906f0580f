/*
 * Builds Wooper's client model from its SMD mesh. The constructor mounts the mesh on one body
 * renderer, tilts it a quarter turn and sets its position, scale and single-bone skeleton. Each
 * render then calls the superclass render before drawing body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelWooper extends PixelmonModelSmd
{
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelWooper()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Wooper.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964F is -π/2 radians, the quarter-turn tilt shared with most sibling models.
        body.field_78795_f = -1.5707964F;
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        // Scale is fixed at 1.5 here and is not changed anywhere in this class.
        scale = 1.5f;
        theModel = model;
        // Only body is given to the skeleton. The six null slots mean no other parts are animated.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }
    
    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Body is drawn after the superclass render, using the caller's last argument.
        body.func_78785_a(par7);
    }
}

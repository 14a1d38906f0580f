/*
 * Builds a Wormadam model for one fixed form. The numeric form becomes an EnumWormadam, and
 * getModel picks the Plant, Trash or Sandy studio model. A single body renderer wraps that model
 * for drawing, and the base class animates it as theModel. Unlike the other body models here, no
 * quarter turn is applied and the body sits at offset 37.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumWormadam;

import net.minecraft.entity.Entity;

public class ModelWormadam extends PixelmonModelSmd
{
    PixelmonModelRenderer body;

    public ModelWormadam(int form)
    {
        body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = getModel(EnumWormadam.getFromIndex(form));

        body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0, 37, 0);

        this.theModel = model;

        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);

    }

    /**
     * Any form outside the three cases returns null, and a null form makes the switch throw
     * NullPointerException.
     */
    private ValveStudioModel getModel(EnumWormadam form)
    {
        ValveStudioModel model = null;
        switch (form) {
        case Plant:
            model = (ValveStudioModel)EnumPokemonModel.WormadamPlant.getModel();
            break;
        case Trash:
            model = (ValveStudioModel)EnumPokemonModel.WormadamTrash.getModel();
            break;
        case Sandy:
            model = (ValveStudioModel)EnumPokemonModel.WormadamSandy.getModel();
            break;
        }
        return model;
    }
}

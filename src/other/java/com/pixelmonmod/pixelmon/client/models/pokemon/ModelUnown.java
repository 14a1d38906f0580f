/*
 * Builds the client model for one Unown form. The constructor turns the numeric form into an
 * EnumUnown and asks getModel for the matching studio model. It wraps that model in a single body
 * renderer, then passes it to the base class as theModel and to a biped skeleton. The form is
 * fixed at construction and nothing here reloads it, so showing another form needs a new instance.
 * Rendering runs the base class first and then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumUnown;

import net.minecraft.entity.Entity;

public class ModelUnown extends PixelmonModelSmd
{
    /**
     * This is the only renderer part. Everything this model draws hangs off it, and the skeleton
     * is built around it.
     */
    PixelmonModelRenderer body;

    public ModelUnown(int form)
    {
        body = new PixelmonModelRenderer(this, "body");
        // If the form from EnumUnown.getFromIndex has no case in getModel, the result is null and
        // is still wrapped and stored.
        ValveStudioModel model = getModel(EnumUnown.getFromIndex(form));

        body.addCustomModel(new ModelCustomWrapper(model));
        // Sets a quarter turn: -π/2, about -1.5708, goes into field_78795_f. The other SMD bodies
        // here use the same value.
        body.field_78795_f = -(float) Math.PI / 2.0F;
        body.func_78793_a(0, 24, 0.0F);

        // The base class animates through theModel, so it must be the same instance that body
        // wraps.
        this.theModel = model;

        // Only the first slot gets a part. The other six are null because this model has a single
        // body part.
        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        // Uses the same increment as Wormadam and Pidgeot; flying Charizard uses 2F.
        this.setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        // Base rendering runs first, then the body is drawn with par7 passed through unchanged.
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
    }

    /**
     * Maps each listed form to its EnumPokemonModel entry and casts the result to
     * ValveStudioModel. For example, form Exclamation returns the UnownExclamation model. A value
     * with no case leaves model null, and a null form makes the switch throw NullPointerException.
     */
    private ValveStudioModel getModel(EnumUnown form)
    {
        ValveStudioModel model = null;
        switch (form) {
        case A:
            model = (ValveStudioModel)EnumPokemonModel.UnownA.getModel();
            break;
        case B:
            model = (ValveStudioModel)EnumPokemonModel.UnownB.getModel();
            break;
        case C:
            model = (ValveStudioModel)EnumPokemonModel.UnownC.getModel();
            break;
        case D:
            model = (ValveStudioModel)EnumPokemonModel.UnownD.getModel();
            break;
        case E:
            model = (ValveStudioModel)EnumPokemonModel.UnownE.getModel();
            break;
        case F:
            model = (ValveStudioModel)EnumPokemonModel.UnownF.getModel();
            break;
        case G:
            model = (ValveStudioModel)EnumPokemonModel.UnownG.getModel();
            break;
        case H:
            model = (ValveStudioModel)EnumPokemonModel.UnownH.getModel();
            break;
        case I:
            model = (ValveStudioModel)EnumPokemonModel.UnownI.getModel();
            break;
        case J:
            model = (ValveStudioModel)EnumPokemonModel.UnownJ.getModel();
            break;
        case K:
            model = (ValveStudioModel)EnumPokemonModel.UnownK.getModel();
            break;
        case L:
            model = (ValveStudioModel)EnumPokemonModel.UnownL.getModel();
            break;
        case M:
            model = (ValveStudioModel)EnumPokemonModel.UnownM.getModel();
            break;
        case N:
            model = (ValveStudioModel)EnumPokemonModel.UnownN.getModel();
            break;
        case O:
            model = (ValveStudioModel)EnumPokemonModel.UnownO.getModel();
            break;
        case P:
            model = (ValveStudioModel)EnumPokemonModel.UnownP.getModel();
            break;
        case Q:
            model = (ValveStudioModel)EnumPokemonModel.UnownQ.getModel();
            break;
        case R:
            model = (ValveStudioModel)EnumPokemonModel.UnownR.getModel();
            break;
        case S:
            model = (ValveStudioModel)EnumPokemonModel.UnownS.getModel();
            break;
        case T:
            model = (ValveStudioModel)EnumPokemonModel.UnownT.getModel();
            break;
        case U:
            model = (ValveStudioModel)EnumPokemonModel.UnownU.getModel();
            break;
        case V:
            model = (ValveStudioModel)EnumPokemonModel.UnownV.getModel();
            break;
        case W:
            model = (ValveStudioModel)EnumPokemonModel.UnownW.getModel();
            break;
        case X:
            model = (ValveStudioModel)EnumPokemonModel.UnownX.getModel();
            break;
        case Y:
            model = (ValveStudioModel)EnumPokemonModel.UnownY.getModel();
            break;
        case Z:
            model = (ValveStudioModel)EnumPokemonModel.UnownZ.getModel();
            break;
        case Exclamation:
            model = (ValveStudioModel)EnumPokemonModel.UnownExclamation.getModel();
            break;
        case Question:
            model = (ValveStudioModel)EnumPokemonModel.UnownQuestion.getModel();
            break;
        }
        return model;
    }
}

/*
 * Builds Volcanion from two studio models drawn together: an opaque body and a separate steam
 * layer at 0.2 transparency. Only the body model is handed to the base class as theModel. The
 * steam model's frame is therefore set here by hand on every tick from the same counter. Both
 * parts are then rendered, body first.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelVolcanion extends PixelmonModelSmd
{
    PixelmonModelRenderer body;
    PixelmonModelRenderer steam;
    ValveStudioModel steamSMD;

    public ModelVolcanion()
    {
        this.body = new PixelmonModelRenderer(this, "body");
        this.steam = new PixelmonModelRenderer(this, "smoke");

        ValveStudioModel bodySMD = (ValveStudioModel) EnumPokemonModel.Volcanion.getModel();
        steamSMD = (ValveStudioModel) EnumPokemonModel.VolcanionSteam.getModel();

        body.addCustomModel(new ModelCustomWrapper(bodySMD));
        steam.addCustomModel(new ModelCustomWrapper(this.steamSMD));
        steam.setTransparent(0.2F);

        // Both parts share -1.5707964F (float -π/2) and the same offset, which keeps the steam
        // aligned with the body.
        steam.field_78795_f = body.field_78795_f = -1.5707964F;
        body.func_78793_a(0, 24, 0);
        steam.func_78793_a(0, 24, 0);

        this.theModel = bodySMD;
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
        steam.func_78785_a(par7);
    }

    @Override
    protected void tickAnimation(Entity3HasStats pixelmon)
    {
        super.tickAnimation(pixelmon);
        SmdAnimation theAnim = steamSMD.currentAnimation;
        // Example: a counter of 37.6 with 30 total frames gives 37.6 % 30 = 7.6, floored to frame
        // 7, so the steam loops.
        int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
        theAnim.setCurrentFrame(frame);
        steamSMD.animate();
    }
}

/*
 * Builds a Sharpedo model from five OBJ meshes: a body with a left and a right fin, each fin made
 * of two chained segments. The constructor loads and positions each mesh, links them into a
 * parent-child tree and flips the body upside down. It then hands the inner fin segments to fin
 * modules inside a fish skeleton for animation. Each render call runs the base logic, draws the
 * body tree, then moves the body's vertical pivot along a cosine wave so the model bobs.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleFin;
import com.pixelmonmod.pixelmon.client.models.animations.fish.SkeletonFish;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelSharpedo extends PixelmonModelBase
{
    /**
     * Root of the part tree; rendering it also draws every fin linked beneath it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LFin1;
    PixelmonModelRenderer LFin2;
    PixelmonModelRenderer RFin1;
    PixelmonModelRenderer RFin2;

    public ModelSharpedo()
    {

        this.field_78090_t = 64;
        this.field_78089_u = 32;


        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 19.0F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sharpedo/SharpedoBody.obj"))));
        LFin1 = new PixelmonModelRenderer(this, 0, 0);
        LFin1.func_78793_a(3.3F, 6.75F, -1.44F);
        LFin1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sharpedo/SharpedoLFin1.obj"))));
        LFin2 = new PixelmonModelRenderer(this, 0, 0);
        // This offset is relative to LFin1, because LFin2 is attached to it below.
        LFin2.func_78793_a(2.3F, 0.0F, -0.4F);
        LFin2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sharpedo/SharpedoLFin2.obj"))));
        RFin1 = new PixelmonModelRenderer(this, 0, 0);
        RFin1.func_78793_a(-3.3F, 6.75F, -1.44F);
        RFin1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sharpedo/SharpedoRFin1.obj"))));
        RFin2 = new PixelmonModelRenderer(this, 0, 0);
        RFin2.func_78793_a(-2.3F, 0.0F, -0.4F);
        RFin2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sharpedo/SharpedoRFin2.obj"))));

        Body.func_78792_a(LFin1);
        Body.func_78792_a(RFin1);
        LFin1.func_78792_a(LFin2);
        RFin1.func_78792_a(RFin2);

        // A rotation of pi radians about X turns the body over, and the attached fins turn with
        // it.
        this.setRotation(this.Body, (float) Math.toRadians(180), 0.0F, 0.0F);

        // Only the inner segments get modules; each outer segment moves with its inner parent.
        ModuleFin LFinModule = new ModuleFin(LFin1, EnumArm.Left, 75F, 0.5F, .5F);
        ModuleFin RFinModule = new ModuleFin(RFin1, EnumArm.Right, 75F, 0.5F, .5F);

        // Body is the root; the slots given null get no module.
        this.skeleton = new SkeletonFish(Body, null, LFinModule, RFinModule, null, null, null);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        this.setRotationAngles(par2, par3, par4, par5, par6, par7);

        this.Body.func_78785_a(par7);
        // With par4 = 0 the cosine is 1, so y = 24; the value swings between 24 and 28. It is set
        // after drawing, so it shows on the next call.
        this.Body.func_78793_a(0.0F, (-2) * MathHelper.func_76134_b(par4 * 0.1F) + 26.0F, 0.0F);
        scale = 2.8F;
    }

    /**
     * Angles are written directly and are taken as radians.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6)
    {
    }

}

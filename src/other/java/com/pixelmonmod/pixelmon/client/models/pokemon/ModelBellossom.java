/*
 * Builds a Bellossom model from eleven OBJ meshes, one Body part with ten parts hung from it, and
 * sways the eight leaf parts on every render. The constructor loads and places each mesh, parents
 * every other part to Body, turns Body by pi and wraps Body and the arms in a SkeletonBiped.
 * func_78088_a then calls the superclass, sets scale, renders Body once and writes fresh leaf
 * angles derived from f2.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelBellossom extends PixelmonModelBase {
    /**
     * Root part; the ten fields below are all added to it as children, so rendering it is the only
     * render call this class makes.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer FLeaf;
    PixelmonModelRenderer BLeaf;
    PixelmonModelRenderer LLeaf;
    PixelmonModelRenderer RLeaf;
    PixelmonModelRenderer FLLeaf;
    PixelmonModelRenderer FRLeaf;
    PixelmonModelRenderer BLLeaf;
    PixelmonModelRenderer BRLeaf;

    public ModelBellossom() {
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        // Each part gets its point from func_78793_a before its mesh is attached; left and right
        // pairs share y and z and negate x, e.g. 6.3 and -6.3 for the arms, 9.5 and -9.5 for the
        // side leaves.
        Body.func_78793_a(0.0F, 24.1F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomBody.obj"))));
        LArm = new PixelmonModelRenderer(this, 0, 0);
        LArm.func_78793_a(6.3F, 40.4F, 4.7F);
        LArm.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomLArm.obj"))));
        RArm = new PixelmonModelRenderer(this, 0, 0);
        RArm.func_78793_a(-6.3F, 40.4F, 4.7F);
        RArm.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomRArm.obj"))));
        FLeaf = new PixelmonModelRenderer(this, 0, 0);
        FLeaf.func_78793_a(0.0F, 29.1F, 11.1F);
        FLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomFLeaf.obj"))));
        BLeaf = new PixelmonModelRenderer(this, 0, 0);
        BLeaf.func_78793_a(0.0F, 29.1F, -10.4F);
        BLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomBLeaf.obj"))));
        LLeaf = new PixelmonModelRenderer(this, 0, 0);
        LLeaf.func_78793_a(9.5F, 34.7F, 0.0F);
        LLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomLLeaf.obj"))));
        RLeaf = new PixelmonModelRenderer(this, 0, 0);
        RLeaf.func_78793_a(-9.5F, 34.7F, 0.0F);
        RLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomRLeaf.obj"))));
        FLLeaf = new PixelmonModelRenderer(this, 0, 0);
        FLLeaf.func_78793_a(3.1F, 34.9F, 8.5F);
        FLLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomFLLeaf.obj"))));
        FRLeaf = new PixelmonModelRenderer(this, 0, 0);
        FRLeaf.func_78793_a(-3.1F, 34.9F, 8.5F);
        FRLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomFRLeaf.obj"))));
        BLLeaf = new PixelmonModelRenderer(this, 0, 0);
        BLLeaf.func_78793_a(5.5F, 33.4F, -8.0F);
        BLLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomBLLeaf.obj"))));
        BRLeaf = new PixelmonModelRenderer(this, 0, 0);
        BRLeaf.func_78793_a(-5.5F, 33.4F, -8.0F);
        BRLeaf.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bellossom/BellossomBRLeaf.obj"))));
        // Because every part hangs from Body, the pi turn applied to Body below and Body's render
        // in func_78088_a carry all ten parts with it.
        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        Body.func_78792_a(LLeaf);
        Body.func_78792_a(RLeaf);
        Body.func_78792_a(FLeaf);
        Body.func_78792_a(BLeaf);
        Body.func_78792_a(FLLeaf);
        Body.func_78792_a(FRLeaf);
        Body.func_78792_a(BLLeaf);
        Body.func_78792_a(BRLeaf);

        int degrees = 180;
        // 180 degrees becomes about 3.1416 radians, which setRotation stores in field_78795_f.
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0.0F, 0.0F);

        float legspeed = 0.2F;
        float legRotationLimit = 0.4F;
        // Both arm modules take the same limit 0.4 and speed 0.2 about x and differ only in
        // EnumArm.
        ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, legRotationLimit, legspeed);
        ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, legRotationLimit, legspeed);

        // Only Body and the two arm modules are given; the other four slots are null.
        skeleton = new SkeletonBiped(Body, null, leftArm, rightArm, null, null, null);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        setRotationAngles(f, f1, f2, f3, f4, f5);
        scale = 0.1F;
        // The leaf angles below are written after this call, so any read of them inside it sees
        // the values left by the previous invocation.
        Body.func_78785_a(f5);
        // Every leaf angle is the same product: func_76134_b of 35 degrees (about 0.611 radians),
        // the constant 0.1 * 3.1415927 * 0.25 (about 0.0785) and func_76134_b(f2 * 0.05), so all
        // eight leaves move in step and differ only in sign and field; f2 = 20 gives an inner
        // argument of 1.0.
        LLeaf.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        // Negating the left value makes the two side leaves mirror each other on field_78808_h.
        RLeaf.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        // Front and back leaves use field_78795_f with opposite signs.
        FLeaf.field_78795_f = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        BLeaf.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        // Each corner leaf gets both fields: the front pair is negative on field_78795_f and the
        // back pair positive, while field_78808_h is mirrored between left and right.
        FLLeaf.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        FRLeaf.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        FLLeaf.field_78795_f = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        FRLeaf.field_78795_f = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        BLLeaf.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        BRLeaf.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        BLLeaf.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
        BRLeaf.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F *
                MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
    }

    /**
     * Overwrites all three angle fields at once, x into field_78795_f, y into field_78796_g, z
     * into field_78808_h; only the constructor calls it here.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * The body is empty, so the call from func_78088_a changes no angle.
     */
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {}
}

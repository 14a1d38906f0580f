/*
 * Builds a client model from seven OBJ meshes loaded through ObjLoader: one Body and three orbs on
 * each side, chained Body to Orb1 to Orb2 to Orb3 with func_78792_a. The constructor sets starting
 * offsets through func_78793_a, gives Body a half-turn through setRotation and wraps it in a
 * SkeletonBiped. Each func_78088_a call runs the super method and Body's func_78785_a first. It
 * then rewrites every part's offsets from one shared term, func_76134_b(ageInTicks * 0.1F), so all
 * parts bob together over time.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelCryogonal extends PixelmonModelBase {
    /**
     * Root part: func_78785_a is called only on it in func_78088_a, so the orbs have no call of
     * their own and depend on the func_78792_a links made in the constructor.
     */
    PixelmonModelRenderer Body;
    /**
     * Left orb chain, mirrored by the R fields with the sign of the first offset flipped; Orb2
     * uses the big orb mesh, and Orb1 and Orb3 use the small one.
     */
    PixelmonModelRenderer LOrb1;
    PixelmonModelRenderer LOrb2;
    PixelmonModelRenderer LOrb3;
    PixelmonModelRenderer ROrb1;
    PixelmonModelRenderer ROrb2;
    PixelmonModelRenderer ROrb3;

    public ModelCryogonal() {
        field_78090_t = 64;
        field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        // Starting offset only: after the first draw, func_78088_a replaces the second value with
        // 12.5F - 2.0F * func_76134_b(ageInTicks * 0.1F).
        this.Body.func_78793_a(0.0F, 22.0F, 0.0F);
        this.Body.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cryogonal/Cryogonal.obj"))));

        this.LOrb1 = new PixelmonModelRenderer(this, 0, 0);
        this.LOrb1.func_78793_a(-3.445F, 0.62F, 0.35F);
        this.LOrb1.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cryogonal/CryogonalSmallOrb.obj"))));

        this.LOrb2 = new PixelmonModelRenderer(this, 0, 0);
        this.LOrb2.func_78793_a(-0.75F, -1.4F, 0.0F);
        this.LOrb2.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cryogonal/CryogonalBigOrb.obj"))));

        this.LOrb3 = new PixelmonModelRenderer(this, 0, 0);
        this.LOrb3.func_78793_a(-1.35F, -1.1F, 0.0F);
        this.LOrb3.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cryogonal/CryogonalSmallOrb.obj"))));

        this.ROrb1 = new PixelmonModelRenderer(this, 0, 0);
        this.ROrb1.func_78793_a(3.445F, 0.62F, 0.35F);
        this.ROrb1.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cryogonal/CryogonalSmallOrb.obj"))));

        this.ROrb2 = new PixelmonModelRenderer(this, 0, 0);
        this.ROrb2.func_78793_a(0.75F, -1.4F, 0.0F);
        this.ROrb2.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cryogonal/CryogonalBigOrb.obj"))));

        this.ROrb3 = new PixelmonModelRenderer(this, 0, 0);
        this.ROrb3.func_78793_a(1.35F, -1.1F, 0.0F);
        this.ROrb3.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cryogonal/CryogonalSmallOrb.obj"))));
        // Each side forms the chain Body, Orb1, Orb2, Orb3, so Orb3 hangs from Orb2 and not from
        // Body.
        this.Body.func_78792_a(this.LOrb1);
        this.LOrb1.func_78792_a(this.LOrb2);
        this.LOrb2.func_78792_a(this.LOrb3);
        this.Body.func_78792_a(this.ROrb1);
        this.ROrb1.func_78792_a(this.ROrb2);
        this.ROrb2.func_78792_a(this.ROrb3);
        // 180 degrees becomes about 3.1416 radians, stored as Body's first rotation value; nothing
        // else in this class changes it afterwards.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0F, 0.0F);
        // Only Body is given; the other six skeleton slots are passed null.
        this.skeleton = new SkeletonBiped(this.Body, null, null, null, null, null, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // Body is drawn before the offsets are rewritten, so each draw uses the values from the
        // previous call. The very first draw uses the constructor's values, for example Body's
        // second value 22.0F and LOrb2's second value -1.4F rather than -1.6F.
        this.Body.func_78785_a(scaleFactor);
        // Every line below uses the same term c = func_76134_b(ageInTicks * 0.1F) with its own
        // amplitude and base. For example, at c = 1 Body's second value is -2.0 + 12.5 = 10.5, and
        // at c = -1 it is 14.5; LOrb3's first value moves between -1.95 and -0.75.
        this.Body.func_78793_a(0.0F, (-2.0F * MathHelper.func_76134_b(ageInTicks * 0.1F)) + 12.5F, 0.0F);
        this.LOrb1.func_78793_a((-0.2F * MathHelper.func_76134_b(ageInTicks * 0.1F)) - 3.445F, 0.62F, 0.35F);
        this.LOrb2.func_78793_a((-0.4F * MathHelper.func_76134_b(ageInTicks * 0.1F)) - 0.75F,
                (0.3F * MathHelper.func_76134_b(ageInTicks * 0.1F)) - 1.6F, 0.0F);
        this.LOrb3.func_78793_a((-0.6F * MathHelper.func_76134_b(ageInTicks * 0.1F)) - 1.35F,
                (0.4F * MathHelper.func_76134_b(ageInTicks * 0.1F)) - 1.1F, 0.0F);

        // The right side reuses the left side's numbers with the first amplitude and base negated,
        // so the two chains move as mirror images; second values are identical on both sides.
        this.ROrb1.func_78793_a((0.2F * MathHelper.func_76134_b(ageInTicks * 0.1F)) + 3.445F, 0.62F, 0.35F);
        this.ROrb2.func_78793_a((0.4F * MathHelper.func_76134_b(ageInTicks * 0.1F)) + 0.75F,
                (0.3F * MathHelper.func_76134_b(ageInTicks * 0.1F)) - 1.6F, 0.0F);
        this.ROrb3.func_78793_a((0.6F * MathHelper.func_76134_b(ageInTicks * 0.1F)) + 1.35F,
                (0.4F * MathHelper.func_76134_b(ageInTicks * 0.1F)) - 1.1F, 0.0F);

        // Reset on every call, after the draw has already happened.
        this.scale = 1.0F;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                                  float headPitch, float scaleFactor) {
    }
}

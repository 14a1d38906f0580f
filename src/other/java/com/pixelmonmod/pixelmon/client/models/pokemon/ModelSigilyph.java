/*
 * Builds a floating model from six OBJ parts and animates it each frame. Body is the root part,
 * and the tail, both arms and both wings are attached to it, so they move with it. Body is flipped
 * 180 degrees about X, and the two wing renderers are wrapped in wing modules that feed a
 * SkeletonBird skeleton. Rendering calls the base class, draws Body with its current pose, then
 * sets the scale, a vertical bob and the arm and tail sway from ageInTicks, so those values show
 * on the following render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.EnumWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.ModuleWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelSigilyph extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer wingL;
    PixelmonModelRenderer wingR;
    PixelmonModelRenderer Tail;

    public ModelSigilyph() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        // Body's pivot sits at y 24; each child's pivot below is measured from this point, not
        // from the model origin.
        this.Body.func_78793_a(0F, 24F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sigilyph/SigilyphBody.obj"))));
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        LArm.func_78793_a(2.2F, 12F, 0F);
        LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sigilyph/SigilyphLArm.obj"))));
        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        RArm.func_78793_a(-2.2F, 12F, 0F);
        RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sigilyph/SigilyphRArm.obj"))));
        this.wingL = new PixelmonModelRenderer(this, 0, 0);
        wingL.func_78793_a(1.84F, 15.3F, 0F);
        wingL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sigilyph/SigilyphLWing.obj"))));
        this.wingR = new PixelmonModelRenderer(this, 0, 0);
        wingR.func_78793_a(-1.84F, 15.3F, 0F);
        wingR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sigilyph/SigilyphRWing.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        Tail.func_78793_a(0F, 10.6F, 0F);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sigilyph/SigilyphTail.obj"))));
        // Attaching the parts as children means rendering Body alone also draws them, and Body's
        // rotation and bob carry over to all five.
        this.Body.func_78792_a(Tail);
        this.Body.func_78792_a(LArm);
        this.Body.func_78792_a(RArm);
        this.Body.func_78792_a(wingL);
        this.Body.func_78792_a(wingR);
        final int degrees = 180;
        // 180 degrees gives pi radians, used as the X rotation.
        final float radians = (float) Math.toRadians(degrees);
        this.setRotation(Body, radians, 0f, 0f);
        ModuleWing LWing = new ModuleWing(wingL, EnumWing.Left, 0f, 0.1F, 0.35F);
        ModuleWing RWing = new ModuleWing(wingR, EnumWing.Right, 0f, 0.1F, 0.35F);
        // Only the body and the two wings are passed; the other skeleton slots get null.
        this.skeleton = new SkeletonBird(Body, null, LWing, RWing, null, null, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        // Draws Body and its children with the angles and position left by the previous call.
        this.Body.func_78785_a(scaleFactor);
        this.scale = 1.1F;
        // Bob: y = 24 - 0.75 * cos(age * 0.1), so it moves between 23.25 and 24.75 over roughly 63
        // ticks.
        this.Body.func_78793_a(0f, -0.75f * MathHelper.func_76134_b(ageInTicks * 0.1F) + 24.0F, 0f);

        // cos(35°) is about 0.819, so the Z sway peaks at 0.819 * 0.15 * pi / 4, about 0.097
        // radians.
        this.LArm.field_78808_h = (MathHelper.func_76134_b((float) (Math.toRadians(35.0))) * 0.15f * MathHelper.func_76134_b(ageInTicks * 0.095F)) * 3.14159265359F * 0.25f;
        // Same value negated, so the right arm mirrors the left.
        this.RArm.field_78808_h = -(MathHelper.func_76134_b((float) (Math.toRadians(35.0))) * 0.15f * MathHelper.func_76134_b(ageInTicks * 0.095F)) * 3.14159265359F * 0.25f;

        // Tail Z sway peaks near 0.064 radians; the X sway below peaks near 0.045 radians at a
        // faster rate, 0.14 against 0.1, so the two axes drift out of step.
        this.Tail.field_78808_h = (MathHelper.func_76134_b((float) (Math.toRadians(35.0))) * 0.1f * MathHelper.func_76134_b(ageInTicks * 0.1F)) * 3.14159265359F * 0.25f;
        this.Tail.field_78795_f = (MathHelper.func_76134_b((float) (Math.toRadians(35.0))) * 0.07f * MathHelper.func_76134_b(ageInTicks * 0.14F)) * 3.14159265359F * 0.25f;
    }

    /**
     * Sets all three rotation axes at once, overwriting any earlier angles on that part.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty body, so its call from the render method changes no angles.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }

}

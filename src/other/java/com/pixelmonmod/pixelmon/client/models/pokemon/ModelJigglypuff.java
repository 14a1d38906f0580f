/*
 * Builds a Jigglypuff model from five OBJ parts: a body, with both arms and both legs attached as
 * its children so they follow the body's placement and rotation. The constructor flips the body by
 * 180 degrees about x, wraps each limb in an arm or leg module, hands them all to a SkeletonBiped
 * and then sets the scale. Each render runs the superclass render, then the empty
 * setRotationAngles hook, then draws Body, and Body's draw carries its four children with it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelJigglypuff extends PixelmonModelBase
{
    /**
     * Root part and the only one drawn directly; the limbs are reached through it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;

    public ModelJigglypuff()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.3F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/jigglypuff/JigglypuffBody.obj"))));
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        // Arm and leg offsets are mirrored in x (27 and -27, 19 and -19) and are given relative to
        // Body, because each limb is added as its child below.
        this.LArm.func_78793_a(27.0F, 26.0F, 33.0F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/jigglypuff/JigglypuffLArm.obj"))));
        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-27.0F, 26.0F, 33.0F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/jigglypuff/JigglypuffRArm.obj"))));
        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(19.0F, 8.0F, 14.0F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/jigglypuff/JigglypuffLLeg.obj"))));
        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-19.0F, 8.0F, 14.0F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/jigglypuff/JigglypuffRLeg.obj"))));

        // Drawing Body draws these children, so a limb left out here would not render at all:
        // func_78088_a draws only Body.
        this.Body.func_78792_a(LArm);
        this.Body.func_78792_a(RArm);
        this.Body.func_78792_a(LLeg);
        this.Body.func_78792_a(RLeg);

        int degrees = 180;
        // 180 degrees converts to π radians, which setRotation writes into Body's x angle.
        float radians = (float) Math.toRadians(degrees);

        setRotation(Body, radians, 0F, 0F);

        // All four modules share this speed, but the arms pass a fixed 0.3 in place of
        // legRotationLimit, so their limit differs from the legs' 0.4.
        float legspeed = 0.2F;
        float legRotationLimit = 0.4F;

        ModuleArm ModuleLeftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm ModuleRightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        // Both legs use front slots and InPhase, as the model has only these two legs.
        ModuleLeg ModuleLeftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg ModuleRightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

        // Body is the root, and the second and last slots are passed null, so only the two arm
        // modules and two leg modules are supplied.
        this.skeleton = new SkeletonBiped(Body, null, ModuleLeftArm, ModuleRightArm, ModuleLeftLeg, ModuleRightLeg, null);
        // Set once here, unlike the Klink-line models in this package, which set scale on every
        // render.
        this.scale = 0.08F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        // The order is superclass call, then hook, then draw, so any angles set in
        // setRotationAngles would apply to the frame being drawn.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
    }

    /**
     * Writes all three angle fields at once and overwrites any earlier values on that part.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty, so it changes no angles before Body is drawn.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {

    }
}

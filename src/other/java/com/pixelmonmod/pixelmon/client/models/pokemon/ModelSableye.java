/*
 * Builds a Sableye model from six meshes and drives it through a biped skeleton rather than
 * through per-frame code. The constructor positions the head, arms and legs at mirrored offsets,
 * flips Body by pi about x and tilts the head. It then wraps the parts in ModuleHead, ModuleArm
 * and ModuleLeg instances inside a SkeletonBiped. func_78088_a calls its super, then the empty
 * setRotationAngles, then Body.func_78785_a, so this class adds no movement of its own at render
 * time.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelSableye extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;

    public ModelSableye() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0F, 24.2F, 0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sableye/SableyeBody.obj"))));
        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0F, 2.9F, 0F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sableye/SableyeHead.obj"))));
        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        this.Larm.func_78793_a(0.295F, 2.61F, -0.217F);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sableye/SableyeLArm.obj"))));
        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-0.295F, 2.61F, -0.217F);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sableye/SableyeRArm.obj"))));
        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(0.22F, 1.6F, -0.7F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sableye/SableyeLLeg.obj"))));
        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.22F, 1.6F, -0.7F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sableye/SableyeRLeg.obj"))));
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0F, 0F);

        // legspeed is shared by both arms and both legs, so all four limbs swing at the same
        // speed. legRotationLimit goes only to the legs; the arms get their own 0.3.
        float legspeed = 0.5f;
        float legRotationLimit = 0.8f;

        // The head's x angle is set before ModuleHead is built from the head, so the module starts
        // from this tilted pose.
        this.head.field_78795_f = 5.934119f;
        ModuleHead headModule = new ModuleHead(head);

        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        // Both legs use EnumPhase.InPhase and fill the FrontLeft and FrontRight slots.
        ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);

        // Scale is set once in the constructor and is not reassigned anywhere in this class.
        this.scale = 2.5F;
    }

    /**
     * The limb and head inputs reach only the super call and the empty setRotationAngles;
     * Body.func_78785_a receives just scaleFactor.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
    }

    /**
     * Empty, so the call from func_78088_a has no effect.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }

    /**
     * Writes the x, y and z angles together; in this class it is used only by the constructor to
     * flip Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}

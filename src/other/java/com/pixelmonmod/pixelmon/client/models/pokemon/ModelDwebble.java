/*
 * Builds a model from six OBJ meshes: the head, both arms and both legs are attached as children
 * of the body, and the body is turned upside down. The parts are then handed to a biped skeleton
 * that drives head, arm and leg motion. Rendering runs the base render, then the empty angle hook,
 * and finally draws the body tree at the given scale.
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

public class ModelDwebble extends PixelmonModelBase {

    PixelmonModelRenderer Body, Head, LArm, RArm, LLeg, RLeg;

    public ModelDwebble() {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        // The body pivot sits 24.1 units down the y axis, and the child offsets below are measured
        // from this pivot.
        Body.func_78793_a(0.0F, 24.1F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/dwebble/DwebbleBody.obj"))));

        Head = new PixelmonModelRenderer(this, 0, 0);
        Head.func_78793_a(0.0F, 1.78F, 0.52F);
        Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/dwebble/DwebbleHead.obj"))));

        LArm = new PixelmonModelRenderer(this, 0, 0);
        // The arms mirror each other across x at plus and minus 0.11; the legs below do the same
        // at plus and minus 0.42.
        LArm.func_78793_a(0.11F, 1.32F, 0.05F);
        LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/dwebble/DwebbleLArm.obj"))));

        RArm = new PixelmonModelRenderer(this, 0, 0);
        RArm.func_78793_a(-0.11F, 1.32F, 0.05F);
        RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/dwebble/DwebbleRArm.obj"))));

        LLeg = new PixelmonModelRenderer(this, 0, 0);
        LLeg.func_78793_a(0.42F, 0.85F, -0.28F);
        LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/dwebble/DwebbleLLeg.obj"))));

        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-0.42F, 0.85F, -0.28F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/dwebble/DwebbleRLeg.obj"))));

        // The limbs and head are attached as children of the body, so they inherit its transform,
        // including the flip below.
        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        Body.func_78792_a(LLeg);
        Body.func_78792_a(RLeg);
        Body.func_78792_a(Head);

        // 180 degrees converts to about 3.1416 radians. Applied about x, it inverts the body and
        // every attached part.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0.0F, 0.0F);

        float legspeed = 0.2F;
        float legRotationLimit = 0.4F;


        ModuleHead headModule = new ModuleHead(Head);
        ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.y, 0.4F, 0.2F);
        ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.y, 0.4F, 0.2F);
        // Both legs use InPhase with the same 0.4 limit and 0.2 speed, so they move together
        // rather than alternating.
        ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight,EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

        // The skeleton receives the body together with the five modules; its final argument is
        // passed as null.
        skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm,leftLeg, rightLeg, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // setRotationAngles has an empty body, so only the skeleton and base render shape the
        // pose.
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // This sets the model's own scale field to 1, while the parameter named scale is still
        // what is passed to the draw call below.
        this.scale = 1F;
        // Only the body is drawn directly; its children are drawn through it.
        Body.func_78785_a(scale);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        // The angles are stored as given, in radians, with no conversion.
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
    }
}

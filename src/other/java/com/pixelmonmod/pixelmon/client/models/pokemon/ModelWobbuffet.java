/*
 * Builds the Wobbuffet client model from OBJ meshes and sets up its animation. The constructor
 * creates one renderer per body part and loads a mesh into each. It links the parts into a tree
 * rooted at Body, turns Body by 180 degrees, and hands the front feet, arms and first tail segment
 * to animation modules collected in a SkeletonBiped. func_78088_a calls the superclass, then
 * setRotationAngles, then draws Body at the given scale. Rendering relies on the constructor
 * having filled every part field and the skeleton.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelWobbuffet extends PixelmonModelBase {
    /**
     * Root part. Every other part below is linked under it through the func_78792_a calls in the
     * constructor, and it is the only part passed to func_78785_a.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    /**
     * The back feet get no module of their own and are linked under the matching front foot rather
     * than under Body.
     */
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    /**
     * The tail segments form a chain tail1, tail2, tail3, and only tail1 is given to the tail
     * module.
     */
    PixelmonModelRenderer tail1;
    PixelmonModelRenderer tail2;
    PixelmonModelRenderer tail3;
    PixelmonModelRenderer LeftArm;
    PixelmonModelRenderer RightArm;

    public ModelWobbuffet() {
        super();
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 24F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/Body.obj"))));
        footFL = new PixelmonModelRenderer(this, 0, 0);
        footFL.func_78793_a(0F, 3F, 0F);
        footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/FrontLeft.obj"))));
        footFR = new PixelmonModelRenderer(this, 0, 0);
        footFR.func_78793_a(0F, 3F, 0F);
        footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/FrontRight.obj"))));

        footBL = new PixelmonModelRenderer(this, 0, 0);
        footBL.func_78793_a(0F, 0F, 0F);
        footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/BackLeft.obj"))));

        footBR = new PixelmonModelRenderer(this, 0, 0);
        footBR.func_78793_a(0F, 0F, 0F);
        footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/BackRight.obj"))));

        tail1 = new PixelmonModelRenderer(this, 0, 0);
        tail1.func_78793_a(0F, 5F, -4F);
        tail1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/Tail1.obj"))));

        tail2 = new PixelmonModelRenderer(this, 0, 0);
        tail2.func_78793_a(0F, 3F, -2F);
        tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/Tail2.obj"))));

        tail3 = new PixelmonModelRenderer(this, 0, 0);
        tail3.func_78793_a(0F, 3F, -3F);
        tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/Tail3.obj"))));

        LeftArm = new PixelmonModelRenderer(this, 0, 0);
        LeftArm.func_78793_a(8F, 22F, 4F);
        LeftArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/LeftArm.obj"))));

        RightArm = new PixelmonModelRenderer(this, 0, 0);
        RightArm.func_78793_a(-8F, 22F, 4F);
        RightArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/wobbuffet/RightArm.obj"))));
        
        // The order of these links fixes the tree. Body holds both front feet, both arms and
        // tail1; each front foot holds its back foot; each tail segment holds the next one.
        Body.func_78792_a(footFL);
        Body.func_78792_a(footFR);
        
		footFL.func_78792_a(footBL);
		footFR.func_78792_a(footBR);
		
		Body.func_78792_a(LeftArm);
		Body.func_78792_a(RightArm);
		 
		Body.func_78792_a(tail1);
		tail1.func_78792_a(tail2);
		tail2.func_78792_a(tail3);


        //Modules
        float legspeed = 0.4F;
        // This limit is passed only to the two front leg modules. The arms use 0.3 instead, and
        // the tail uses 0.2 and 0.05.
        float legRotationLimit = 0.55F;

        int degrees = 180;
        // 180 degrees becomes π, about 3.1416 radians. setRotation stores it in Body's first
        // rotation field and sets the other two fields to zero.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(Body, radians, 0F, 0F);

        ModuleTailBasic tailmodule = new ModuleTailBasic(tail1, 0.2F, 0.05F, legspeed);

        ModuleArm leftArm = new ModuleArm(this.LeftArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm rightArm = new ModuleArm(this.RightArm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);

        // Both front legs are given EnumPhase.InPhase.
        ModuleLeg leftLeg = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

        // Sets the inherited scale field to 0.6.
        this.scale = 0.6F;

        // INIT MODULES
        skeleton = new SkeletonBiped(Body, null, leftArm, rightArm, leftLeg, rightLeg, tailmodule);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The superclass call runs first, then setRotationAngles, and then Body is drawn at the
        // passed scale.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.Body.func_78785_a(scale);
    }

    /**
     * Writes x, y and z straight into the part's three rotation fields, replacing any earlier
     * values.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}

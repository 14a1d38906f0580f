/*
 * Assembles a Zoroark model from five OBJ meshes: body, two arms, two legs and head. ObjLoader
 * loads each mesh from a pixelmon resource path, and each is wrapped on its own part. The arms,
 * legs and head are added to Body, and Body is turned half a turn on the first axis. Head, arm and
 * leg modules built over those same parts are then handed to a SkeletonBiped. Rendering runs the
 * base class and setRotationAngles, sets scale to 1.5F, draws from Body, and finally writes the
 * head module's ydirection.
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

public class ModelZoroark extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Head;
    /**
     * Kept as a field because render writes ydirection on every call. The arm and leg modules
     * exist only inside the skeleton.
     */
    ModuleHead headModule;

    public ModelZoroark() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 23.95F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation(
                "pixelmon:models/pokemon/zoroark/ZoroarkBody.obj"))));

        //LArm
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        // Left and right pieces use opposite x values (2 and -2 for the arms, 1 and -1 for the
        // legs) with matching y and z.
        this.LArm.func_78793_a(2, 10.9F, 1.1F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation(
                "pixelmon:models/pokemon/zoroark/ZoroarkLArm.obj"))));

        //RArm
        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-2, 10.9F, 1.1F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation(
                "pixelmon:models/pokemon/zoroark/ZoroarkRArm.obj"))));

        //LLeg
        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(1F, 6.8F, -0.6F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation(
                "pixelmon:models/pokemon/zoroark/ZoroarkLLeg.obj"))));

        //RLeg
        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-1F, 6.8F, -0.6F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation(
                "pixelmon:models/pokemon/zoroark/ZoroarkRLeg.obj"))));

        //Head
        this.Head = new PixelmonModelRenderer(this, 0, 0);
        this.Head.func_78793_a(0.0F, 12.8F, 2.3F);
        this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation(
                "pixelmon:models/pokemon/zoroark/ZoroarkHead.obj"))));

        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Head);

        int degrees = 180;
        // Math.toRadians(180) gives π ≈ 3.1415927. setRotation stores radians.
        float radians = (float) Math.toRadians(degrees);

        // setRotation overwrites all three angle fields, so Body's other two angles become 0F
        // here.
        this.setRotation(this.Body, radians, 0f, 0f);
        // legspeed is passed to all four limb modules. The arms use 0.3f as their other value, and
        // the legs use legRotationLimit.
        float legspeed = 0.5f;
        float legRotationLimit = 0.6f;

        this.headModule = new ModuleHead(this.Head);
        ModuleArm leftArm = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        // Both legs get EnumPhase.InPhase and are placed in the FrontLeft and FrontRight slots.
        ModuleLeg leftLeg = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        // The last SkeletonBiped argument is null.
        this.skeleton = new SkeletonBiped(this.Body, this.headModule, leftArm, rightArm, leftLeg, rightLeg, null);
    }

    @Override
    public void func_78088_a(Entity pokemon, float rot, float rot2, float rot3, float rot4, float rot5,
                             float size) {
        super.func_78088_a(pokemon, rot, rot2, rot3, rot4, rot5, size);
        this.setRotationAngles(rot, rot2, rot3, rot4, rot5, size);
        // Set on every call, after the base call and before Body is drawn.
        this.scale = 1.5F;
        this.Body.func_78785_a(size);

        // This is assigned after drawing. Until this line first runs, ydirection holds whatever
        // ModuleHead starts with; from the second call on it is already -1.
        this.headModule.ydirection = -1;
    }

    /**
     * Writes all three angle fields at once, so any axis passed as 0f is reset as well.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {

    }
}

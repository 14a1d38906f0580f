/*
 * Assembles the Mamoswine model from seven OBJ meshes: a Body and six parts attached under it,
 * namely four legs, a tail and two tusks. The constructor places each part, turns Body half a turn
 * about x, and gives the legs and tail to leg and tail modules inside a quadruped skeleton. Each
 * render call runs the base render, then setRotationAngles, then draws Body together with its
 * children. Only after that does it set scale and the tusk angles.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelMamoswine extends PixelmonModelBase {
	PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer Tail;
    PixelmonModelRenderer LTusk;
    PixelmonModelRenderer RTusk;

    public ModelMamoswine() {
    	super();
        field_78090_t = 64;
        field_78089_u = 32;

        // Body is the root part, and only Body is drawn directly in render.
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 24F, 5F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineBody.obj"))));
        
        // The parts are placed in left/right pairs that mirror each other on x: the front legs at
        // ±7.57 and z 12.2, the back legs at ±6.94 and z -1.95, and the tusks at ±6.8 and z 15.8.
        footFL = new PixelmonModelRenderer(this, 0, 0);
        footFL.func_78793_a(7.57F, 9.2F, 12.2F);
        footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineFLLeg.obj"))));
        
        footFR = new PixelmonModelRenderer(this, 0, 0);
        footFR.func_78793_a(-7.57F, 9.2F, 12.2F);
        footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineFRLeg.obj"))));
        
        footBL = new PixelmonModelRenderer(this, 0, 0);
        footBL.func_78793_a(6.94F, 7.52F, -1.95F);
        footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineBLLeg.obj"))));
        
        footBR = new PixelmonModelRenderer(this, 0, 0);
        footBR.func_78793_a(-6.94F, 7.52F, -1.95F);
        footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineBRLeg.obj"))));
        
        Tail = new PixelmonModelRenderer(this, 0, 0);
        Tail.func_78793_a(0, 12.93F, -7);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineTail.obj"))));
        
        LTusk = new PixelmonModelRenderer(this, 0, 0);
        LTusk.func_78793_a(6.8F, 10.0F, 15.8F);
        LTusk.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineLTusk.obj"))));
        
        RTusk = new PixelmonModelRenderer(this, 0, 0);
        RTusk.func_78793_a(-6.8F, 10.0F, 15.8F);
        RTusk.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/mamoswine/MamoswineRTusk.obj"))));
        

        // Attaching all seven parts to Body means that the single Body render call also draws
        // them, and they follow Body's half-turn.
        Body.func_78792_a(footFL);
        Body.func_78792_a(footFR);
        Body.func_78792_a(footBL);
        Body.func_78792_a(footBR);
        Body.func_78792_a(Tail);
        Body.func_78792_a(LTusk);
        Body.func_78792_a(RTusk);
        
        // One speed, 0.3, drives all four legs and the tail, so they stay in step with each other.
        float legspeed = .3f;
        float legRotationLimit = 0.5f;
        int degrees = 180;
        // 180 degrees gives π radians, so Body and every attached part are flipped half a turn
        // about x.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0F, 0F);
        
        
        // All four legs use OutPhase, swing about x and are capped at 0.5 radians.
        ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The tail module gets 0.1, 1/100 and the shared leg speed.
        ModuleTailBasic tailModule = new ModuleTailBasic(this.Tail, 0.1f, 1f / 100f, legspeed);

        // The skeleton's second slot is null; it takes Body, the four leg modules in front-left,
        // front-right, back-left, back-right order, and then the tail.
        skeleton = new SkeletonQuadruped(this.Body, null, leftLegModule, rightLegModule, backLeft, backRight, tailModule);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        // setRotationAngles has an empty body, so nothing changes between the base render and the
        // Body draw.
        setRotationAngles(f, f1, f2, f3, f4, f5);
        Body.func_78785_a(f5);
        // scale is assigned on every render and not in the constructor, so before the first render
        // it still holds its earlier value.
        scale = 1.5F;
        
        // cos(35°) × 0.02 ≈ 0.0164, so the angle swings between about -0.0164 and +0.0164 radians,
        // with one cycle every 2π/0.035 ≈ 179.5 units of f2. It is set after Body has been drawn,
        // so each frame uses the angle worked out on the call before.
        LTusk.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35D)) * 0.02F * MathHelper.func_76134_b(f2 * 0.035F);
        // The right tusk gets exactly the same angle as the left one, so both tusks swing
        // together.
        RTusk.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35D)) * 0.02F * MathHelper.func_76134_b(f2 * 0.035F);
    }

    /**
     * Writes x, y and z into field_78795_f, field_78796_g and field_78808_h. This is how the
     * constructor sets Body's x rotation to π.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Render calls this on every frame; it currently changes nothing.
     */
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
    }
    
}

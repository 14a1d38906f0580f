/*
 * Builds and animates Tyranitar with a single body renderer, choosing the Mega or regular asset by
 * form. tickAnimation reads the entity's form including transformation, rebuilds everything
 * through loadModel when it differs from formIndex, and then drives the current animation frame
 * from the counter. Both assets share the same position and skeleton setup.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelTyranitar extends PixelmonModelSmd
{

	PixelmonModelRenderer body;
	/**
	 * Starts at -1, but the constructor's loadModel overwrites it at once with the requested form.
	 */
	int formIndex = -1;

	public ModelTyranitar(int form)
	{
		this.loadModel(form);
	}

	private void loadModel(int form)
	{
		this.formIndex = form;
		this.body = new PixelmonModelRenderer(this, "body");
		// Form 1 selects MegaTyranitar; 0, -1 and any other value select Tyranitar.
		EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaTyranitar : EnumPokemonModel.Tyranitar;
		ValveStudioModel model = (ValveStudioModel) enumModel.getModel();
		this.body.addCustomModel(new ModelCustomWrapper(model));
		this.body.field_78795_f = (float) (-Math.PI / 2);
		this.body.func_78793_a(0, 24, 0);
		this.theModel = model;
		this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
		this.setAnimationIncrement(1);
		this.movementThreshold = 0.1f;
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.body.func_78785_a(scale);
	}

	
    @Override
    protected void tickAnimation(Entity3HasStats pixelmon)
    {
		int newForm = pixelmon.getFormIncludeTransformed();
		if (newForm != this.formIndex)
		{
			this.loadModel(newForm);
		}
        SmdAnimation theAnim = this.theModel.currentAnimation;
		// The modulo wraps the counter into the animation, e.g. 130 with 60 frames gives frame 10.
		int frame = (int)Math.floor((this.getCounter(-1, pixelmon).value % theAnim.totalFrames));
		theAnim.setCurrentFrame(frame);
		this.theModel.animate();
    }
}

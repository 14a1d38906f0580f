/*
 * Draws Hoopa from one of two SMD models: the confined model when the form matches
 * EnumHoopa.CONFINED and the unbound model for every other form. curForm records which model body
 * currently wraps. tickAnimation compares it with the entity's plain form (not the transformed
 * form) and rebuilds body and theModel on a change. Unlike some sibling models, no skeleton or
 * animation increment is set here.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumHoopa;

import net.minecraft.entity.Entity;

public class ModelHoopa extends PixelmonModelSmd {

	PixelmonModelRenderer body;
	
	/**
	 * Must be assigned before loadModel runs, because loadModel reads it to choose the model.
	 */
	private int curForm;
	
	public ModelHoopa(int form) {
		this.curForm = form;
		this.loadModel();
	}

	// -> for loading the current model
	private void loadModel() {
		this.body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel smd;
		// Any form other than the confined one, including unexpected values, selects the unbound
		// model.
		if(curForm == EnumHoopa.CONFINED.getForm()) {
			smd = (ValveStudioModel) EnumPokemonModel.Hoopa.getModel();
		}else {
			smd = (ValveStudioModel) EnumPokemonModel.HoopaUnbound.getModel();
		}
        this.body.addCustomModel(new ModelCustomWrapper(smd));
        this.body.func_78793_a(0, 24f, 0f);
        this.body.field_78795_f = -(float)(Math.PI/2);
        this.theModel = smd;
	}

	// -> the very important rendering method that actually renders the pixelmon!
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
	}

	@Override
	protected void tickAnimation(Entity3HasStats pixelmon)
	{
		int form = pixelmon.getForm();
		if (form != this.curForm) {
			// Updated before loadModel, since loadModel takes no argument and reads this field.
			this.curForm = form;
			this.loadModel();
		}
		
		SmdAnimation theAnim = theModel.currentAnimation;
		// Same frame rule as the other models here: the counter modulo total frames, floored; a
		// counter of 75 with 30 frames gives frame 15.
		int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
		theAnim.setCurrentFrame(frame);
		theModel.animate();
	}
	
}

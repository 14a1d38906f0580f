/*
 * Client screen for editing a poke display block entity. The constructor finds the display at the
 * given position, and m_7856_ builds a left-hand control panel of drop-downs, text boxes and
 * buttons. Each control writes its change into the local display entity, and most also send a
 * PokeDisplayUpdatePacket to the server. The display's entity is previewed to the right of the
 * panel: left drags rotate it, right drags shift it and the scroll wheel enlarges it, with all of
 * this state held in fields of this screen. Closing, through the save button or key code 256,
 * sends a PokeDisplaySwapPacket with a party position or -1 and undoes the overlay and camera
 * changes made on opening.
 */
package com.pixelmonmod.pixelmon.client.gui.statueEditor;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.DropDown;
import com.pixelmonmod.pixelmon.client.gui.widgets.DropDownScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.IndexedButton;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.EnumStatuePacketMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplaySwapPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayUpdatePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.joml.Quaternionf;

public class PokeDisplayEditor extends DropDownScreen {

    /**
     * Stays null when the block at the given position is not a PokeDisplayTileEntity at exactly
     * that position; m_7856_ then closes the screen at once.
     */
    private PokeDisplayTileEntity displayTileEntity;
    private float rotationX = 0;
    private float rotationY = 0;
    /**
     * Pixel offset of the preview, grown by right-button drags outside the panel and applied as a
     * translation in drawEntityToScreen.
     */
    private float savedX = 0;
    private float savedY = 0;
    /**
     * Extra size added to the computed preview scale: 10 per unit of vertical scroll outside the
     * panel, clamped so it never drops below 0.
     */
    private float scale = 0;
    /**
     * Preview yaw in degrees, starting at 180; horizontal left drags subtract from it, and
     * vertical left drags add to savedRotationY.
     */
    private float savedRotationX = 180;
    private float savedRotationY = 0;
    private boolean paused = false;
    /**
     * Toggled by the axis button (id 12); while true, drawEntityToScreen draws three coloured axis
     * planes over the preview.
     */
    private boolean showAxies = false;

    private IndexedButton animateButton;
    private IndexedButton axisButton;

    private EditBox tbLabel;
    private EditBox tbFrame;

    public PokeDisplayEditor(BlockPos tileEntity) {
        super(Component.m_237119_());
        BlockEntity entity = Minecraft.m_91087_().f_91073_.m_7702_(tileEntity);
        // Objects.equals also requires the block entity's own position to match the requested one;
        // initial keeps the Pokémon stored at opening so the party drop-down can offer it again.
        if (entity instanceof PokeDisplayTileEntity statue && Objects.equals(statue.m_58899_(), tileEntity)) {
            this.displayTileEntity = statue;
            this.initial = statue.getStoredPoke().orElse(null);
        }
    }
    
    // Panel info
    int controlWidth = 145, controlLeft, controlHeight, controlTop;

    /**
     * The model array the widgets were built for; drawBackgroundUnderMenus compares it by
     * reference with the display's current model and rebuilds the screen when they differ.
     */
    ModelData[] lastModel;

    /**
     * Decides on close whether a party position or -1 is sent; it is set when an empty display is
     * filled from the party or when the selected Pokémon has storage.
     */
    private boolean requiresUpdate = false;
    
    private Pokemon initial;
    
    private DropDown<Pokemon> partyDropDown;
    private DropDown<Stats> formDropDown;
    
    /**
     * Regional form tags: a form carrying one of these tags is left out of the form drop-down
     * unless the current form has the same tag, so an alolan form keeps the alolan options but
     * loses the galarian ones.
     */
    private static final List<String> FORMS_TO_KEEP_SEPARATE = Lists.newArrayList("galarian", "alolan", "hisuian", "paldean");

	@Override
	public void m_7856_() {
		// Without a valid display or species there is nothing to edit, so the screen closes before
		// any widget is built.
		if (displayTileEntity == null) {
			ScreenHelper.closeScreen();
			return;
		}

		Species species = displayTileEntity.getStoredEntity().getSpecies();

		if (species == null) {
			ScreenHelper.closeScreen();
			return;
		}

		// The parent setup runs only after both checks pass.
		super.m_7856_();

		// Hides the overlay and switches to third-person back camera and f_92062_; m_7379_
		// reverses all three when the screen closes.
		PixelmonOverlayScreen.isVisible = false;

		Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		Minecraft.m_91087_().f_91066_.f_92062_ = true;

		if (Minecraft.m_91087_().m_293199_().m_294516_())
			Minecraft.m_91087_().m_293199_().m_293034_();

		this.controlLeft = 10;
		this.controlTop = 10;
		// With controlTop at 10, subtracting 20 from f_96544_ leaves a 10 pixel margin below the
		// panel.
		this.controlHeight = this.f_96544_ - 20;

		int buttonHeight = 20;
		int textFieldHeight = 10;

		// Pokemon dropdown
		List<Pokemon> pokes = Lists.newArrayList(ClientStorageManager.party().getTeam());
		// An empty display (MISSINGNO) is filled with the first able party Pokémon, if any, and
		// marked for a swap on close; in that case the earlier stored Pokémon is not added as an option.
		if (displayTileEntity.getStoredEntity().getPokemon().getSpecies().is(PixelmonSpecies.MISSINGNO)) {
			Pokemon pokeToBeStored = ClientStorageManager.party().getFirstAblePokemon();
			if (pokeToBeStored != null) {
			    // The filled display now holds a party Pokémon, so closing should send its party
			    // position.
			    requiresUpdate = true;
				displayTileEntity.setStoredPoke(pokeToBeStored);
				displayTileEntity.setOriginalForm(pokeToBeStored.getForm().getName());
				displayTileEntity.setOriginalPalette(pokeToBeStored.getPalette().getName());
			}
		} else if (initial != null) {
			// Lets the user switch back to the Pokémon the display held when the editor opened.
			pokes.add(initial);
		}
		// Drop-down width is the widest localized name clamped to 80..150 pixels; an empty list
		// gives 0, which becomes 80, and a 200 pixel name is cut to 150.
		int partyWidth = Math.min(150, Math.max(80, pokes.stream().mapToInt(f -> this.f_96541_.f_91062_.m_92895_(f.getLocalizedName())).max().orElse(0)));
		partyDropDown = this.addDropDown(new DropDown<>(pokes, displayTileEntity.getStoredEntity().getPokemon(), controlLeft + 45, controlTop + 2, partyWidth, 150).setGetOptionString(pokemon -> pokemon.getDisplayName().getString())
				.setOnSelected(poke -> {
					// Choosing a Pokémon with no storage clears the flag, so closing then sends -1
					// as the position.
					this.requiresUpdate = poke.getStorage() != null;
					this.displayTileEntity.setStoredPoke(poke);
					this.displayTileEntity.setOriginalForm(poke.getForm().getName());
					this.displayTileEntity.setOriginalPalette(poke.getPalette().getName());
				}).setInactiveTop(this.controlTop + 2)
		);

		// tbLabel 18
		// lblAnimation 33
		// lblFrame 48
		// tbFrame 48
		// lblForm 63
		this.tbLabel = new EditBox(this.f_96541_.f_91062_, this.controlLeft + 45, this.controlTop + 18, this.controlWidth - 55, textFieldHeight, Component.m_237119_());
		this.tbLabel.m_94144_(this.displayTileEntity.getLabel());
		// Every text change calls setLabel, so one update packet goes out per edit, not only on
		// save.
		this.tbLabel.m_94151_(this::setLabel);
		// Captured after the current model is known, so the first draw does not rebuild the
		// screen.
		this.lastModel = this.displayTileEntity.getStoredEntity().getModel();
        this.m_142416_(this.tbLabel);

        // Animation
        this.tbFrame = null;
        int animTop = this.controlTop + 33;
        List<AnimationType> anims = this.displayTileEntity.getAllAnimations();
        List<String> animStrings = new ArrayList<>();
        for (AnimationType anim : anims) {
        	animStrings.add(anim.toString().toLowerCase(Locale.ROOT));
        }
        // The open list is shifted up by 10 pixels per extra animation, capped at 16: one
        // animation gives offset 0, two give -10, three or more give -16.
        this.addDropDown(new DropDown<>(animStrings, this.displayTileEntity.getAnimation().toString().toLowerCase(Locale.ROOT), this.controlLeft + 45, animTop + Math.max(-16, ((anims.size() - 1) * -10)), 80, 100)
				.setGetOptionString(animation -> {
					// Options are lowercase enum names, so the translation key is "gui.model."
					// plus that lowercase name.
					return I18n.m_118938_("gui.model." + animation);
				})
				.setOnSelected(this::selectAnimation)
				.setInactiveTop(this.controlTop + 33)
		);
		this.tbFrame = new EditBox(this.f_96541_.f_91062_, this.controlLeft + 45, this.controlTop + 48, 40, textFieldHeight, Component.m_237119_());
        this.tbFrame.m_94144_(displayTileEntity.getAnimationFrame() + "");
        this.tbFrame.m_94151_(this::setFrame);
        // Seeding lastFrame keeps setFrame from sending a packet until the frame actually changes.
        lastFrame = displayTileEntity.getAnimationFrame();
        this.m_142416_(this.tbFrame);

		// Forms
		List<Stats> forms = Lists.newArrayList();
		// Starts from every form of the stored species, then drops regional variants that do not
		// match the current form.
		forms.addAll(displayTileEntity.getStoredEntity().getSpecies().getForms());
		for (String pixelmonForm : FORMS_TO_KEEP_SEPARATE) {
			if (!displayTileEntity.getStoredEntity().getForm().hasTag(pixelmonForm)) {
				forms.removeIf(form -> form.hasTag(pixelmonForm));
			}
		}
        int width = Math.min(150, Math.max(80, forms.stream().mapToInt(f -> this.f_96541_.f_91062_.m_92895_(f.getLocalizedName())).max().orElse(0)));
		formDropDown = this.addDropDown(new DropDown<>(forms, displayTileEntity.getStoredEntity().getForm(), this.controlLeft + 45, this.controlTop + 63, width, 150).setGetOptionString(stats -> {
			// Forms whose localized name is empty are listed as "Default".
			if(stats.getLocalizedName().isEmpty()) {
				return "Default";
			}
			return stats.getLocalizedName();
		}).setOnSelected(form -> {
			// Forms without a name cannot be sent to the server, so selecting one does nothing.
			if (form.getName() == null) {
				return;
			}
			NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetForm, this.displayTileEntity, form.getName()));
			this.displayTileEntity.getStoredEntity().getPokemon().setForm(form);
			// Changing form clears the local flying flag.
			if (this.displayTileEntity.isFlying()) {
				this.changeFlying(false);
			}
		}).setInactiveTop(this.controlTop + 63));
		
		// Texture mode
		List<EnumStatueTextureType> textures = Lists.newArrayList(EnumStatueTextureType.values());
		EnumStatueTextureType current = this.displayTileEntity.getTextureMode();
		this.addDropDown(new DropDown<>(textures, current, this.controlLeft + 45, this.controlTop + 78, 80, 120).setGetOptionString(ITranslatable::getLocalizedName).setOnSelected(texture -> {
			// The server receives the enum's toString value; the local display is updated right
			// after so the preview changes at once.
			NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetTextureType, this.displayTileEntity, texture.toString()));
			this.displayTileEntity.setTextureMode(texture);
		}).setInactiveTop(this.controlTop + 78));

        // The label names the action the next press performs: "pause" while animating, "animate"
        // otherwise.
        this.animateButton = new IndexedButton(2, this.controlLeft + 5, this.f_96544_ - 60, 60, buttonHeight, I18n.m_118938_(this.displayTileEntity.isAnimate() ? "gui.pause.text" : "gui.animate.text"), this::actionPerformed);
        this.m_142416_(this.animateButton);

        // Right-aligned in the panel: its left edge is controlLeft + controlWidth - 66.
        this.axisButton = new IndexedButton(12, this.controlLeft + this.controlWidth - 60 - 6, this.f_96544_ - 60, 60, buttonHeight, I18n.m_118938_("gui.axis_on.text"), this::actionPerformed);
        this.m_142416_(this.axisButton);

        // Apply
        this.m_142416_(new IndexedButton(1, this.controlLeft + 5, this.f_96544_ - 35, this.controlWidth - 10, buttonHeight, I18n.m_118938_("gui.save.text"), this::actionPerformed));
    }
	
	/**
	 * Unknown names, MISSINGNO and the species already shown are ignored; otherwise only a SetName
	 * packet is sent and the local display is left unchanged.
	 */
	public void setSpecies(String s) {
		Optional<Species> species = PixelmonSpecies.fromNameOrDex(s);
		if (!species.isPresent() || species.get().is(PixelmonSpecies.MISSINGNO))
			return;
		if (this.displayTileEntity.getStoredEntity().getSpecies() == species.get()) {
			return;
		}
		NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetName, this.displayTileEntity, species.get().getName()));
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Key code 256 closes through m_7379_ when m_6913_ allows it; other keys go to the focused
		// child, and the result is false when nothing has focus.
		if (keyCode == 256 && this.m_6913_()) {
			this.m_7379_();
			return true;
		}
		return super.m_7222_() != null && super.m_7222_().m_7933_(keyCode, scanCode, modifiers);
	}

    // Text fields

    public void setLabel(String s) {
    	// The local display is updated before the packet is sent, so the preview does not wait for
    	// the server.
    	this.displayTileEntity.setLabel(s);
    	NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetLabel, this.displayTileEntity, s));
    }
    
    int lastFrame;

    /**
     * Empty input means frame 0, and unparsable input clears the box and also gives 0.
     */
    private void setFrame(String s) {
    	int frame = s.isEmpty() ? 0 : NumberHelper.parseInt(s).orElseGet(() -> {
    		this.tbFrame.m_94144_("");
    		return 0;
    	});
    	// Negative frames clamp to 0 and clear the box; frames past the end clamp to the last
    	// index, so with 30 frames, typing 45 becomes 29. With a frame count of 0, any
    	// non-negative input becomes -1.
    	if (frame < 0) {
    		frame = 0;
    		this.tbFrame.m_94144_("");
    	} else if (frame >= this.displayTileEntity.getFrameCount()) {
    		frame = this.displayTileEntity.getFrameCount() - 1;
    		this.tbFrame.m_94144_(String.valueOf(frame));
    	}
    	// Only a real change is stored and sent, which avoids sending a packet for every repeated
    	// value.
    	if (frame != lastFrame) {
    		this.displayTileEntity.setAnimationFrame(frame);
            NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetAnimationFrame, this.displayTileEntity, frame));
            lastFrame = frame;
    	}
    }

    // Drop downs

    private void selectAnimation(String nextAnim) {
        // Maps the lowercase option string back to an AnimationType, while the server is sent the
        // string itself.
        this.displayTileEntity.setAnimation(AnimationType.getTypeFor(nextAnim));
        NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetAnimation, this.displayTileEntity, nextAnim));
    }


    // Input

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The m_91390_ value is saved and m_91336_ forced to true while the click is handled, then
        // restored on both return paths.
        boolean unicode = Minecraft.m_91087_().m_91390_();
        Minecraft.m_91087_().m_91336_(true);
        if (super.m_6375_(mouseX, mouseY, button)) {
            Minecraft.m_91087_().m_91336_(unicode);
            return true;
        }
        // Clicks the parent did not consume go to the panel text boxes; the method returns true
        // either way.
        this.mouseClickedUnderMenus(mouseX, mouseY, button);
        Minecraft.m_91087_().m_91336_(unicode);
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Scrolling outside the panel resizes the preview: a deltaY of 1 adds 10, and scrolling
        // down from 5 gives -5, which clamps to 0.
        if (!this.m_5953_(mouseX, mouseY)) {
        	this.scale += deltaY * 10;
        	if (this.scale < 0) this.scale = 0;
        	return true;
        }
        return super.m_6050_(mouseX, mouseY, deltaX, deltaY);
    }

    // GUI methods

    /**
     * Sends the display swap to the server and closes the editor
     */
    @Override
    public void m_7379_() {
    	// -1 is sent unless requiresUpdate is set and the stored entity's storage still holds its
    	// Pokémon, in which case its party position is sent.
    	int pos = -1;
    	if (this.requiresUpdate && this.displayTileEntity.getStoredEntity().getStorage() != null) {
    		if (this.displayTileEntity.getStoredEntity().getStorage().getPosition(this.displayTileEntity.getStoredEntity().getPokemon()) != null) {
    			pos = this.displayTileEntity.getStoredEntity().getPartyPosition();
    		}
    	}
    	// The swap packet identifies the display by its block position.
    	NetworkHelper.sendToServer(new PokeDisplaySwapPacket(this.displayTileEntity.m_58899_(), pos));
    	ScreenHelper.closeScreen();
    	PixelmonOverlayScreen.isVisible = true;
    	Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
    	Minecraft.m_91087_().f_91066_.f_92062_ = false;
    }

    /**
     * Handle mouse clicks
     */
    @Override
    public boolean mouseClickedUnderMenus(double x, double y, int mouseButton) {
    	// Each text box receives the click so it can react to it; tbFrame is checked for null
    	// because m_7856_ sets it to null before creating it.
    	this.tbLabel.m_6375_(x, y, mouseButton);
    	if(this.tbFrame != null) {
    		this.tbFrame.m_6375_(x, y, mouseButton);
    	}
        return super.mouseClickedUnderMenus(x, y, mouseButton);
    }

    /**
     * Handle button presses
     */
    protected void actionPerformed(Button guiButton) {
        // The cast relies on every button routed here being an IndexedButton, as all three built
        // in m_7856_ are.
        int id = ((IndexedButton) guiButton).id;
        if (id == 1) {
            this.m_7379_();
        } else if (id == 2) {
        	// The new state is the opposite of the current one, and the label then shows the
        	// action for the next press.
        	boolean shouldAnimate = !this.displayTileEntity.isAnimate();
        	if (!shouldAnimate) {
        		this.animateButton.m_93666_(Component.m_237115_("gui.animate.text"));
        	} else {
        		this.animateButton.m_93666_(Component.m_237115_("gui.pause.text"));
        	}
        	NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetShouldAnimate, this.displayTileEntity, shouldAnimate));
        	this.displayTileEntity.setAnimate(shouldAnimate);
        } else if (id == 10) { // change flying
        	this.changeFlying(!this.displayTileEntity.isFlying());
        } else if (id == 11) { // paused
        	this.paused = !this.paused;
        } else if (id == 12) { // axes visible
        	this.showAxies = !this.showAxies;
        	if (!this.showAxies) {
        		this.axisButton.m_93666_(Component.m_237115_("gui.axis_on.text"));
        	} else {
        		this.axisButton.m_93666_(Component.m_237115_("gui.axis_off.text"));
        	}
        }
    }

	/**
	 * Changes only the local flying flag; no packet is sent.
	 */
	private void changeFlying(boolean isFlying) {
		this.displayTileEntity.setFlying(isFlying);
		String extra = isFlying ? "flying" : "standing";
	}
    
    // Rendering

    @Override
    public void m_88315_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(matrix, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        // Only x is checked: any point with 0 < x <= controlWidth counts as over the panel, at any
        // height, which is how scrolling and dragging tell the panel from the preview.
        return mouseX > 0 && mouseX <= this.controlWidth;
    }

    /**
     * Draw the control panel and the previewed entity
     */
    @Override
    protected void drawBackgroundUnderMenus(GuiGraphics matrix, float partialTicks, int mouseX, int mouseY) {
    	ScreenHelper.drawGradientRect(matrix, this.controlLeft, this.controlTop, 0, this.controlLeft + this.controlWidth, this.controlTop + this.controlHeight, 0x99DDDDDD, 0x99DDDDDD);
        // A new model array, compared by reference, means the species or form changed, so m_6575_
        // rebuilds every widget at the current window size.
        if (displayTileEntity.getModel() != lastModel) {
            int scaledWidth = this.f_96541_.m_91268_().m_85445_();
            int scaledHeight = this.f_96541_.m_91268_().m_85446_();
            this.m_6575_(this.f_96541_, scaledWidth, scaledHeight);
            lastModel = displayTileEntity.getModel();
        }
        PokeDisplayTileEntity ep;
        {
            String text = I18n.m_118938_("gui.trainereditor");
            ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 3, 0x00000000, false, true);
            text = I18n.m_118938_("gui.label.text");
            ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 18, 0x00000000, false, true);
            if(this.tbFrame != null) {
            	text = I18n.m_118938_("gui.model.animation");
                ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 33, 0x00000000, false, true);
                text = I18n.m_118938_("gui.model.frame");
                ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 48, 0x00000000, false, true);
                // Shows the highest valid frame index, which is one less than the frame count.
                text = "/" + (this.displayTileEntity.getFrameCount() - 1);
                ScreenHelper.drawString(matrix, text, this.controlLeft + 90, this.controlTop + 48, 0x00000000, false, true);
            }
            // The form label is drawn only while the form drop-down is visible.
            if(this.formDropDown != null && this.formDropDown.getVisible()) {
            	text = I18n.m_118938_("gui.trainereditor.form");
                ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 63, 0x00000000, false, true);
            }
            text = I18n.m_118938_("gui.texture.text");
            ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 78, 0x00000000, false, true);
            ep = displayTileEntity;
            if (ep != null && ep.getModel() != null) {
                // Centres the preview in the area right of the panel: with f_96543_ 480, x is (480
                // + 145) / 2 - 10 = 302.
                this.drawEntityToScreen(matrix, (this.f_96543_ + this.controlWidth) / 2 - 10, this.f_96544_ / 2 + 20, 200, 200, ep.getStoredEntity(), partialTicks, !this.paused);
            }
        }
    }
    
    public void drawEntityToScreen(GuiGraphics graphics, int x, int y, int w, int l, PixelmonEntity e, float pt, boolean spin) {
    	PoseStack matrix = graphics.m_280168_();
        // Pushes a pose that is popped at the end, so the transforms below do not leak into later
        // drawing.
        matrix.m_85836_();
        matrix.m_252880_(x + savedX, y + savedY, 100.0F);

        // With l 200, a height of 2 and a width of 1, eheight is 25 and ewidth is 50, so the
        // scalar is 50.
        float eheight = l / e.m_20206_() / 4f;
        float ewidth = l / e.m_20205_() / 4f;
        float scalar = eheight > ewidth ? eheight : ewidth; // Scale by the smaller of the entity's dimensions

        matrix.m_85841_(scalar + Math.max(0, scale), scalar + Math.max(0, scale), scalar + Math.max(0, scale));
        // First rolls 180 degrees about z, then pitches by the vertical drag total about x, then
        // yaws by the horizontal drag total about y.
        matrix.m_252781_(QuaternionHelper.fromEuler(180f, 0.0f, 0.0f, 1.0f));
        matrix.m_252781_(QuaternionHelper.fromEuler(savedRotationY + rotationY, 1.0f, 0.0f, 0.0f));
        matrix.m_252781_(QuaternionHelper.fromEuler(savedRotationX + rotationX, 0.0f, 1.0f, 0.0f));

        // Uses the camera entity, or the local player when there is none, as the viewer.
        Entity view = Minecraft.m_91087_().m_91288_();
        if (view == null) {
        	view = Minecraft.m_91087_().f_91074_;
        }

        // Get entity view interpolation
        float tx = (float) (view.f_19854_ + (view.m_20185_() - view.f_19854_) * pt);
        float tz = (float) (view.f_19856_ + (view.m_20189_() - view.f_19856_) * pt);
        // Bearing from viewer to display in degrees plus 90: a display directly on the viewer's +x
        // side gives atan2(0, dx) = 0, so the angle is 90 and the yaw below is -45.
        float angle = (float) (Math.atan2(e.m_20189_() - tz, e.m_20185_() - tx) * 180 / Math.PI) + 90f;

        matrix.m_252781_(QuaternionHelper.fromEuler(-angle + 45f, 0f, 1f, 0f)); // y axis
        
        PixelmonRendering.renderEntity(graphics, e, true, pt);
        
        // Red, blue and green planes are each drawn through drawAxis under a different rotation.
        if (showAxies) {
        	drawAxis(graphics, .1f, .1f, Color.RED, QuaternionHelper.fromEuler(0, 0, 0.f, 0f));
        	drawAxis(graphics, .1f, .1f, Color.BLUE, QuaternionHelper.fromEuler(90, 0, 1.f, 0f));
            drawAxis(graphics, .1f, .1f, Color.GREEN, QuaternionHelper.fromEuler(90, 0.f, 0f, 1f));
        }

        matrix.m_85849_();
    }

    /**
     * Scales by scale, applies the axis rotation and enables culling, depth testing and depth
     * writes. Each loop pass draws a quad spanning ±f_96543_ wide by height tall, then the same
     * quad turned 90 degrees about x; the inner push and pop leave every pass with the same
     * transform.
     */
    private void drawAxis(GuiGraphics graphics, float scale, float height, Color color, Quaternionf axis) {
    	PoseStack matrix = graphics.m_280168_();
    	matrix.m_85836_();
        matrix.m_85841_(scale, scale, scale);
        matrix.m_252781_(axis);
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        for (int i = 0; i < 5; i++) {
            ScreenHelper.drawQuad(graphics, -f_96543_, 0, 0, f_96543_, 0, 0, f_96543_, height, 0, -f_96543_, height, 0, color);
            matrix.m_85836_();
            matrix.m_252781_(QuaternionHelper.fromEuler(90.0f, 1.0f, 0.0f, 0.0f));
            ScreenHelper.drawQuad(graphics, -f_96543_, 0, 0, f_96543_, 0, 0, f_96543_, height, 0, -f_96543_, height, 0, color);
            matrix.m_85849_();
        }
        matrix.m_85849_();
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags outside the window are consumed and do nothing.
        if (mouseX < 0 || mouseX > this.f_96543_ || mouseY < 0 || mouseY > this.f_96544_) {
            return true;
        }
        if (this.m_5953_(mouseX, mouseY)) {
            // mouse is on ui, not entity
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
        // Left drags rotate the preview and right drags move it; other buttons go to the parent.
        if (button == 0) {
            this.savedRotationX = (float) (this.savedRotationX - dragX);
            this.savedRotationY = (float) (this.savedRotationY + dragY);
            return true;
        }
        if (button == 1) {
            this.savedX = (float) (this.savedX + dragX);
            this.savedY = (float) (this.savedY + dragY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releasing the left button adds rotationX and rotationY into the saved angles.
        if (button == 0) {
            this.savedRotationX += this.rotationX;
            this.savedRotationY += this.rotationY;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_280273_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Fills the whole screen with one translucent dark colour, since both gradient ends are
        // the same.
        ScreenHelper.drawGradientRect(graphics, 0, 0, 0, this.f_96543_, this.f_96544_, 0x99222222, 0x99222222);
    }
}

/*
 * Runs a client-side editor screen for a display block. It finds the block's PokeDisplayTileEntity
 * from a position, builds a left-hand panel of dropdowns, text boxes and buttons for the shown
 * Pokémon, label, animation, frame, form and texture, and draws a rotatable preview of the stored
 * entity to the right of the panel. Every edit is applied to the tile entity locally; animation,
 * frame, form, texture and animate changes are also sent to the server as a
 * PokeDisplayUpdatePacket. Opening hides the overlay and switches to a third-person camera, and
 * the close path sends a PokeDisplaySwapPacket and restores both.
 */
package com.pixelmonmod.pixelmon.client.gui.statueEditor;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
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
import net.minecraft.client.model.Model;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.joml.Quaternionf;

/**
 * The panel sits at x=10 with width 145, and m_5953_ treats any x in (0, 145] as over it; that
 * test decides whether drags and scrolls go to the widgets or to the preview.
 */
public class PokeDisplayEditor extends DropDownScreen {
    /**
     * Null when the constructor found no matching block entity, in which case the setup override
     * closes the screen before building anything.
     */
    private PokeDisplayTileEntity displayTileEntity;

    /**
     * These are added to the saved rotations when drawing, and folded into the saved rotations
     * when the left button is released.
     */
    private float rotationX = 0;
    private float rotationY = 0;
    /**
     * Pan offset in screen pixels, built up from right-button drags and added to the preview's
     * translation.
     */
    private float savedX = 0;
    private float savedY = 0;
    /**
     * Extra zoom added to the fitted scale. Scrolling outside the panel changes it by ten per
     * scroll unit, and it is clamped so it never goes below zero.
     */
    private float scale = 0;
    /**
     * Starts at 180, so the preview begins turned half a revolution about the vertical axis.
     */
    private float savedRotationX = 180;
    private float savedRotationY = 0;
    /**
     * When true the preview is drawn with spin turned off; button id 11 toggles it.
     */
    private boolean paused = false;
    private boolean showAxies = false;
    private IndexedButton animateButton;
    private IndexedButton axisButton;
    private EditBox tbLabel;
    private EditBox tbFrame;

    /**
     * Looks the position up in the client level and accepts it only if it is a
     * PokeDisplayTileEntity whose own position equals the requested one. Otherwise
     * displayTileEntity stays null.
     */
    public PokeDisplayEditor(BlockPos tileEntity) {
        super(Component.m_237119_());
        BlockEntity entity = Minecraft.m_91087_().f_91073_.m_7702_(tileEntity);
        if (entity instanceof PokeDisplayTileEntity statue && Objects.equals(statue.m_58899_(), tileEntity)) {
            this.displayTileEntity = statue;
            // The Pokémon stored when the screen opened, or null. It is added to the party list so
            // the current display can be chosen again.
            this.initial = statue.getStoredPoke().orElse(null);
        }
    }

    /**
     * Layout of the panel. controlHeight is set to the screen height minus 20, so the panel keeps
     * a 10-pixel margin at the top and bottom.
     */
    int controlWidth = 145;
    int controlLeft;
    int controlHeight;
    int controlTop;
    /**
     * The model seen at the last draw. A different model triggers a rebuild of the widgets.
     */
    Model lastModel;

    /**
     * Decides whether closing sends a party slot. It is set when a placeholder is replaced, and
     * reset by each party selection.
     */
    private boolean requiresUpdate = false;
    private Pokemon initial;

    private DropDown<Pokemon> partyDropDown;
    private DropDown<Stats> formDropDown;
    /**
     * The last frame applied. Frame edits that resolve to the same number send no packet.
     */
    int lastFrame;

    /**
     * Builds every widget, but only after checking that the tile entity exists and that its stored
     * entity has a species. Rows sit at controlTop offsets 3, 18, 33, 48, 63 and 78, matching the
     * labels drawn in drawBackgroundUnderMenus.
     */
    @Override
    public void m_7856_() {
        if (this.displayTileEntity == null) {
            ScreenHelper.closeScreen();
            return;
        }

        Species species = this.displayTileEntity.getStoredEntity().getSpecies();
        if (species == null) {
            ScreenHelper.closeScreen();
            return;
        }

        super.m_7856_();

        // The close path turns these back: the overlay becomes visible, the camera returns to
        // first person and f_92062_ is set false.
        PixelmonOverlayScreen.isVisible = false;
        Minecraft.m_91087_().f_91066_.m_92157_( CameraType.THIRD_PERSON_BACK);
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        Minecraft.m_91087_().f_91066_.f_92063_ = false;

        this.controlLeft = 10;
        this.controlTop = 10;
        this.controlHeight = this.f_96544_ - 20;
        int buttonHeight = 20;
        int textFieldHeight = 10;


        // Party dropdown
        List<Pokemon> pokes = Lists.newArrayList(ClientStorageManager.party.getTeam());
        // A MISSINGNO display is treated as empty. The first able party Pokémon is stored instead,
        // and its form and palette names become the originals. In this case the party list gets no
        // extra entry.
        if(this.displayTileEntity.getStoredEntity().getPokemon().getSpecies().is(PixelmonSpecies.MISSINGNO)) {
            this.requiresUpdate = true;
            var pokeToBeStored = ClientStorageManager.party.getFirstAblePokemon();
            this.displayTileEntity.setStoredPoke(pokeToBeStored);
            this.displayTileEntity.setOriginalForm(pokeToBeStored.getForm().getName());
            this.displayTileEntity.setOriginalPalette(pokeToBeStored.getPalette().getName());
        } else if (this.initial != null) {
            pokes.add(this.initial);
        }

        // The width is the widest localized name, as measured by m_92895_, clamped to between 80
        // and 150. For example, a widest name of 60 gives 80, 200 gives 150, and an empty list
        // gives 0, which becomes 80.
        int partyWidth = Math.min(150, Math.max(80, pokes.stream().mapToInt(f -> this.f_96541_.f_91062_.m_92895_(f.getLocalizedName())).max().orElse(0)));
        this.partyDropDown = addDropDown(new DropDown<>(pokes,
                this.displayTileEntity.getStoredEntity().getPokemon(),
                this.controlLeft + 45,
                this.controlTop + 2,
                partyWidth,
                150)
                .setGetOptionString(Pokemon::getDisplayName)
                .setOnSelected(poke -> {
                    // True only when the chosen Pokémon reports a storage. Choosing a Pokémon
                    // without one clears any earlier need to send a party slot.
                    this.requiresUpdate = poke.getStorage() != null;
                    this.displayTileEntity.setStoredPoke(poke);
                    this.displayTileEntity.setOriginalForm(poke.getForm().getName());
                    this.displayTileEntity.setOriginalPalette(poke.getPalette().getName());
                }).setInactiveTop(this.controlTop + 2));


        tbLabel = new EditBox(this.f_96541_.f_91062_,
                this.controlLeft + 45,
                this.controlTop + 18,
                this.controlWidth - 55,
                textFieldHeight,
                Component.m_237119_());
        tbLabel.m_94144_(this.displayTileEntity.getLabel());
        // setLabel is registered as the box's callback through m_94151_, so label edits only
        // change the tile entity locally.
        tbLabel.m_94151_(this::setLabel);
        this.lastModel = this.displayTileEntity.getStoredEntity().getModel();

        this.f_96540_.add(this.tbLabel);

        // Cleared before rebuilding; the click and draw paths check it for null.
        tbFrame = null;

        // The expanded animation list is raised by ten pixels per extra entry, capped at 16. With
        // controlTop 10, animTop is 43: one animation opens at 43, two at 33, and three or more at
        // 27.
        int animTop = this.controlTop + 33;

        // Names are lower-cased with Locale.ROOT. The selected value is built the same way, so the
        // two match, and selectAnimation receives the lower-case string.
        List<AnimationType> anims = this.displayTileEntity.getAllAnimations();
        List<String> animStrings = new ArrayList<>();
        for (AnimationType anim : anims) {
            animStrings.add(anim.toString().toLowerCase(Locale.ROOT));
        }


        // Add the animation dropdown
        addDropDown(new DropDown<>(animStrings,
                this.displayTileEntity.getAnimation().toString().toLowerCase(Locale.ROOT),
                this.controlLeft + 45,
                animTop + Math.max(-16, (anims.size() - 1) * -10),
                80,
                100)
                .setGetOptionString(animation -> I18n.m_118938_("gui.model." + animation))
                .setOnSelected(this::selectAnimation).setInactiveTop(this.controlTop + 33));

        // Add the frame text box
        tbFrame = new EditBox(this.f_96541_.f_91062_,
                this.controlLeft + 45,
                this.controlTop + 48,
                40,
                textFieldHeight,
                Component.m_237119_());
        tbFrame.m_94144_("" + this.displayTileEntity.getAnimationFrame());
        tbFrame.m_94151_(this::setFrame);
        // Seeded from the tile entity, so an unchanged frame box does not resend.
        lastFrame = this.displayTileEntity.getAnimationFrame();

        this.f_96540_.add(this.tbFrame);

        // Form dropdown
        List<Stats> forms = Lists.newArrayList();
        // The original form is listed first, looked up by the name recorded when the Pokémon was
        // stored.
        if (this.displayTileEntity.getStoredPoke().isPresent()) {
            // Add the original form first
            forms.add(this.displayTileEntity.getStoredPoke().get().getSpecies().getForm(this.displayTileEntity.getOriginalForm()));
        }
        // The species forms that getForms returns for the Stats::isTemporary predicate are
        // appended after it.
        forms.addAll(this.displayTileEntity.getStoredEntity().getSpecies().getForms(Stats::isTemporary));

        int width = Math.min(150, Math.max(80,
                forms.stream().mapToInt(f -> this.f_96541_.f_91062_.m_92895_(f.getLocalizedName())).max().orElse(0)));
        this.formDropDown = addDropDown(new DropDown<>(forms,
                this.displayTileEntity.getStoredEntity().getForm(),
                this.controlLeft + 45,
                this.controlTop + 63,
                width,
                150)
                .setGetOptionString(stats -> {
                    // Forms with an empty localized name are listed as "Default".
                    if (stats.getLocalizedName().isEmpty())
                        return "Default";
                    else
                        return stats.getLocalizedName();
                })
                .setOnSelected(form -> {
                    // A form with no name is ignored. Otherwise the server is told first, then the
                    // local Pokémon's form is set, and a flying display is switched back to
                    // standing.
                    if (form.getName() == null) return;
                    NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetForm, this.displayTileEntity, form.getName()));
                    this.displayTileEntity.getStoredEntity().getPokemon().setForm(form);

                    if (this.displayTileEntity.isFlying())
                        changeFlying(false);
                })
                .setInactiveTop(this.controlTop + 63));

        // Every EnumStatueTextureType is offered. The server receives the enum's toString value
        // before the local mode changes.
        List<EnumStatueTextureType> textures = Lists.newArrayList(EnumStatueTextureType.values());
        EnumStatueTextureType current = this.displayTileEntity.getTextureMode();
        addDropDown(new DropDown<>(textures,
                current,
                this.controlLeft + 45,
                this.controlTop + 78,
                80,
                120)
                .setGetOptionString(ITranslatable::getLocalizedName)
                .setOnSelected(texture -> {
                    NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetTextureType, this.displayTileEntity, texture.toString()));
                    this.displayTileEntity.setTextureMode(texture);
                }).setInactiveTop(this.controlTop + 78));

        // Buttons
        animateButton = new IndexedButton(2, this.controlLeft + 5, this.f_96544_ - 60, 60, buttonHeight, I18n.m_118938_("gui.animate.text"),
                this::actionPerformed);
        // The IndexedButton ids are dispatched in actionPerformed: 2 is animate, 12 is axis and 1
        // is save.
        m_142416_(animateButton);

        // The x-position is 10 + 145 − 66 = 89, so the 60-wide button ends 6 pixels inside the
        // panel's right edge.
        axisButton = new IndexedButton(12, this.controlLeft + controlWidth - 60 - 6, this.f_96544_ - 60, 60, buttonHeight, I18n.m_118938_("gui.axis_on.text"),
                this::actionPerformed);
        m_142416_(axisButton);

        // Close GUI
        m_142416_(
                new IndexedButton(1, this.controlLeft + 5, this.f_96544_ - 35, this.controlWidth - 10, buttonHeight, I18n.m_118938_("gui.save.text"),
                        this::actionPerformed));
    }

    /**
     * Asks the server to change species by name or dex number. Unknown names, MISSINGNO and the
     * species already shown send nothing, and nothing changes locally.
     */
    public void setSpecies(String name) {
        Optional<Species> species = PixelmonSpecies.fromNameOrDex(name);
        if (species.isPresent() && !species.get().is(PixelmonSpecies.MISSINGNO)) {
            if (this.displayTileEntity.getStoredEntity().getSpecies() == species.get())
                return;

            NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetName,
                    this.displayTileEntity, species.get().getName()));
        }
    }

    /**
     * Key code 256, when m_6913_ allows it, runs the close path. Every other key goes to the
     * focused element, and the method returns false when nothing is focused.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && this.m_6913_()) {
            this.m_7379_();
            return true;
        }
        return this.m_7222_() != null && this.m_7222_().m_7933_(keyCode, scanCode, modifiers);
    }

    public void setLabel(String label) {
        this.displayTileEntity.setLabel(label);
    }

    /**
     * Empty input means frame 0. Unparsable or negative input also gives 0 and clears the box.
     * Input at or above the frame count is clamped to the last index and written back; for
     * example, with 30 frames, "45" becomes 29.
     */
    private void setFrame(String input) {
        int frame = input.isEmpty() ? 0 : NumberHelper.parseInteger(input).orElseGet(() -> {
            this.tbFrame.m_94144_("");
            return 0;
        });
        if (frame < 0) {
            frame = 0;
            this.tbFrame.m_94144_("");
        } else if (frame >= this.displayTileEntity.getFrameCount()) {
            frame = this.displayTileEntity.getFrameCount() - 1;
            this.tbFrame.m_94144_(String.valueOf(frame));
        }
        if (frame != this.lastFrame) {
            this.displayTileEntity.setAnimationFrame(frame);
            NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetAnimationFrame, this.displayTileEntity, frame));
            this.lastFrame = frame;
        }
    }

    /**
     * The tile entity is updated first using the type parsed from the string, then the same
     * lower-case string is sent to the server.
     */
    private void selectAnimation(String nextAnim) {
        this.displayTileEntity.setAnimation(AnimationType.getTypeFor(nextAnim));
        NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetAnimation, this.displayTileEntity, nextAnim));
    }

    /**
     * The value from m_91390_ is saved and m_91336_(true) is forced while widgets handle the
     * click. The saved value is restored on both return paths. Clicks not taken by the dropdowns
     * go to the text boxes, and the method always returns true.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        boolean unicode = Minecraft.m_91087_().m_91390_();
        Minecraft.m_91087_().m_91336_(true);
        if (super.m_6375_(mouseX, mouseY, button)) {
            Minecraft.m_91087_().m_91336_(unicode);
            return true;
        }
        this.mouseClickedUnderMenus(mouseX, mouseY, button);
        Minecraft.m_91087_().m_91336_(unicode);
        return true;
    }

    /**
     * Scrolling outside the panel zooms the preview. For example, scale 0 with delta 1 gives 10,
     * and delta −3 gives −30, which is clamped to 0.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!this.m_5953_(mouseX, mouseY)) {
            this.scale = (float) (this.scale + delta * 10.0D);
            if (this.scale < 0) {
                this.scale = 0;
            }
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * The swap packet carries the party slot only when an update is pending and the stored
     * entity's storage knows the Pokémon's position. In every other case it carries −1.
     */
    @Override
    public void m_7379_() {
        int pos = -1;

        if (this.requiresUpdate && this.displayTileEntity.getStoredEntity().getStorage() != null &&
                this.displayTileEntity.getStoredEntity().getStorage().getPosition(this.displayTileEntity.getStoredEntity()
                        .getPokemon()) != null) {
            pos = this.displayTileEntity.getStoredEntity().getPartyPosition();
        }

        NetworkHelper.sendToServer(new PokeDisplaySwapPacket(this.displayTileEntity.m_58899_(), pos));
        ScreenHelper.closeScreen();
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
    }

    /**
     * Both text boxes receive every click that reaches here, so each can take or drop focus
     * independently of the dropdowns.
     */
    @Override
    public boolean mouseClickedUnderMenus(double x, double y, int mouseButton) {
        this.tbLabel.m_6375_(x, y, mouseButton);
        if (this.tbFrame != null) {
            this.tbFrame.m_6375_(x, y, mouseButton);
        }
        return super.mouseClickedUnderMenus(x, y, mouseButton);
    }

    /**
     * Ids 1 and 2 come from the buttons built at setup. Id 1 runs the close path, and ids 10, 11
     * and 12 toggle flying, the preview spin pause and the axis display.
     */
    protected void actionPerformed(Button guiButton) {
        int id = ((IndexedButton) guiButton).id;
        if (id == 1)
            this.m_7379_();
        else if (id == 2) {
            // The label shows what the next click will do: "pause" while animating, and "animate"
            // when stopped. The packet is sent before the local flag is set.
            boolean shouldAnimate = !this.displayTileEntity.isAnimate();

            if (!shouldAnimate)
                this.animateButton.m_93666_(Component.m_237115_("gui.animate.text"));
            else
                this.animateButton.m_93666_(Component.m_237115_("gui.pause.text"));

            NetworkHelper.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetShouldAnimate,
                    this.displayTileEntity, shouldAnimate));
            this.displayTileEntity.setAnimate(shouldAnimate);
        } else if (id == 10) {
            changeFlying(!this.displayTileEntity.isFlying());
        } else if (id == 11) {
            this.paused = !this.paused;
        } else if (id == 12) {
            this.showAxies = !this.showAxies;
            if (!this.showAxies)
                this.axisButton.m_93666_(Component.m_237115_("gui.axis_on.text"));
            else
                this.axisButton.m_93666_(Component.m_237115_("gui.axis_off.text"));
        }
    }

    /**
     * Sets the flying flag on the tile entity only; no packet is sent.
     */
    private void changeFlying(boolean isFlying) {
        this.displayTileEntity.setFlying(isFlying);
        String extra = isFlying ? "flying" : "standing";
    }

    @Override
    public void m_88315_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(matrix, mouseX, mouseY, partialTicks);

    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX > 0 && mouseX <= this.controlWidth;
    }

    /**
     * Draws the translucent panel, its row labels and the preview. It also rebuilds all widgets
     * through m_6575_ with the window's two dimensions whenever the tile entity's model differs
     * from lastModel.
     */
    @Override
    protected void drawBackgroundUnderMenus(GuiGraphics matrix, float partialTicks, int mouseX, int mouseY) {
        ScreenHelper.drawGradientRect(matrix, this.controlLeft, this.controlTop, 0.0F,
                this.controlLeft + this.controlWidth, this.controlTop + this.controlHeight, 0x99DDDDDD, 0x99DDDDDD);

        // Re-initialise the screen when the model changes
        if (this.displayTileEntity.getModel() != this.lastModel) {
            int i = this.f_96541_.m_91268_().m_85445_();
            int j = this.f_96541_.m_91268_().m_85446_();
            this.m_6575_(f_96541_, i,j);

            this.lastModel = this.displayTileEntity.getModel();
        }

        String text = I18n.m_118938_("gui.trainereditor");
        ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 3, 0, false, true);

        // Draw the label text box text
        text = I18n.m_118938_("gui.label.text");
        ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 18, 0, false, true);

        // Animation
        if (this.tbFrame != null) {
            // Draw animation
            text = I18n.m_118938_("gui.model.animation");
            ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 33, 0, false, true);

            // Draw frame text
            text = I18n.m_118938_("gui.model.frame");
            ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 48, 0, false, true);

            // Shows the highest frame index, for example "/29" for 30 frames.
            text = "/" +(this.displayTileEntity.getFrameCount() - 1);
            ScreenHelper.drawString(matrix, text, this.controlLeft + 90, this.controlTop + 48, 0, false, true);
        }
        // The form label is drawn only while its dropdown is visible.
        if (this.formDropDown != null && this.formDropDown.getVisible()) {
            text = I18n.m_118938_("gui.trainereditor.form");
            ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 63, 0, false, true);

        }

        // Draw texture type text
        text = I18n.m_118938_("gui.texture.text");
        ScreenHelper.drawString(matrix, text, this.controlLeft + 5, this.controlTop + 78, 0, false, true);

        PokeDisplayTileEntity tileEntity = this.displayTileEntity;
        if (tileEntity != null && tileEntity.getModel() != null) {
            // The preview is centred in the area right of the panel. With width 400, x is
            // (400+145)/2 − 10 = 262, and y is 20 below the vertical middle.
            drawEntityToScreen(matrix, (this.f_96543_ + this.controlWidth) / 2 - 10, this.f_96544_ / 2 + 20, 200, 200,
                    tileEntity.getStoredEntity(), partialTicks, !this.paused);
        }
    }

    /**
     * Pushes a pose, translates to the point plus the pan offset, scales to fit, then applies
     * rotations in this order: a half turn, the drag rotations about x and then y, and a turn that
     * depends on where the viewer stands. After rendering, optional axes are drawn and the pose is
     * popped, so nothing leaks into later drawing.
     */
    public void drawEntityToScreen(GuiGraphics graphics, int x, int y, int width, int height,
                                   PixelmonEntity pixelmon, float partialTicks, boolean spin) {
        PoseStack matrix = graphics.m_280168_();
        matrix.m_85836_();
        matrix.m_252880_(x + savedX, y + savedY, 100); // center the printout

        // The 200 height is divided by each of the two values from m_20206_ and m_20205_ and then
        // quartered, keeping the larger result. For values 2 and 1 that gives 25 and 50, so the
        // scale is 50.
        float eheight = height / pixelmon.m_20206_() / 4;
        float ewidth = height / pixelmon.m_20205_() / 4;
        float scalar = eheight > ewidth ? eheight : ewidth;
        matrix.m_85841_(scalar + Math.max(0, this.scale),
                scalar + Math.max(0, this.scale),
                scalar + Math.max(0, this.scale));
        matrix.m_252781_(QuaternionHelper.fromEuler(180, 0, 0, 1.0F));

        matrix.m_252781_(QuaternionHelper.fromEuler(savedRotationY + rotationY, 1F, 0F, 0F));
        matrix.m_252781_(QuaternionHelper.fromEuler(savedRotationX + rotationX, 0F, 1F, 0F));
        // Falls back to f_91074_ when m_91288_ returns null, so the interpolation below always has
        // an entity.
        Entity view = Minecraft.m_91087_().m_91288_();
        if (view == null) {
            view = Minecraft.m_91087_().f_91074_;
        }
        // Each coordinate is the previous value plus the change times partialTicks. For example,
        // 10 moving to 12 at 0.5 gives 11.
        float tx = (float) (view.f_19854_ + (view.m_20185_() - view.f_19854_) * partialTicks);
        float tz = (float) (view.f_19856_ + (view.m_20189_() - view.f_19856_) * partialTicks);

        // The bearing in degrees from the viewer to the entity, plus 90. An entity straight along
        // +z gives atan2 of 90°, so the angle is 180 and the turn is −135.
        float angle = (float) (Math.atan2(pixelmon.m_20189_() - tz, pixelmon.m_20185_() - tx) * 180 / Math.PI) + 90;
        matrix.m_252781_(QuaternionHelper.fromEuler(-angle + 45, 0, 1, 0));

        PixelmonRendering.renderEntity(graphics, pixelmon, true, partialTicks);
        if(showAxies) {
            drawAxis(graphics, 0.1F, 0.1F, Color.RED, QuaternionHelper.fromEuler(0, 0, 0, 0));
            drawAxis(graphics, 0.1F, 0.1F, Color.BLUE, QuaternionHelper.fromEuler(90, 0, 1, 0));
            drawAxis(graphics, 0.1F, 0.1F, Color.GREEN, QuaternionHelper.fromEuler(90, 0, 0, 1));
        }
        matrix.m_85849_();
    }

    /**
     * Pushes a pose, scales, rotates onto the given axis, enables culling and depth writes, and
     * draws thin quads spanning ± the screen width. Each quad is paired with a copy turned 90°
     * about x, and the loop draws the pair five times.
     */
    private void drawAxis(GuiGraphics graphics, float scale, float height, Color color, Quaternionf axis) {
        PoseStack matrix = graphics.m_280168_();
        matrix.m_85836_();
        matrix.m_85841_(scale,scale,scale);
        matrix.m_252781_(axis);
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        for(int i = 0; i < 5; i++) {
            ScreenHelper.drawQuad(graphics, -this.f_96543_, 0.0f, 0, this.f_96543_,0.0f, 0, this.f_96543_, height,0, -this.f_96543_,height, 0, color);
            matrix.m_85836_();
            matrix.m_252781_(QuaternionHelper.fromEuler(90,1,0,0));
            ScreenHelper.drawQuad(graphics, -this.f_96543_, 0.0f, 0, this.f_96543_,0.0f, 0, this.f_96543_, height,0, -this.f_96543_,height, 0, color);
            matrix.m_85849_();
        }
        matrix.m_85849_();
    }

    /**
     * Drags outside the screen are consumed. Over the panel they go to the widgets. A left drag
     * turns the preview (horizontal movement is subtracted, vertical is added), and a right drag
     * pans it.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (mouseX < 0 || mouseX > this.f_96543_ || mouseY < 0 || mouseY > this.f_96544_) {
            return true;
        }
        if (this.m_5953_(mouseX, mouseY)) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
        if (button == 0) {
            this.savedRotationX = (float) (this.savedRotationX - dragX);
            this.savedRotationY = (float) (this.savedRotationY + dragY);
            return true;
        } else if (button == 1) {
            this.savedX = (float) (this.savedX + dragX);
            this.savedY = (float) (this.savedY + dragY);
            return true;
        } else {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
    }

    /**
     * A left release adds the live rotations into the saved ones and consumes the event.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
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

    /**
     * Covers the whole screen with a single-colour translucent gradient in place of the default
     * background.
     */
    @Override
    public void m_280273_(GuiGraphics matrix) {
        ScreenHelper.drawGradientRect(matrix, 0, 0, 0.0F, this.f_96543_, this.f_96544_, 0x99222222, 0x99222222);
    }
}

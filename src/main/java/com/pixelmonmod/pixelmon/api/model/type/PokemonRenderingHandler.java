/*
 * Describes a Pokémon model for an NPC by dex number, form name, gender, palette name, model
 * index, scale and animation type, and reads and writes those fields through CODEC. getModel turns
 * these fields into model data by resolving species, then form, then gender, then palette, then
 * the model locator at the stored index; tick and render both depend on it and do nothing when it
 * returns null. On the client, addScreenButtons builds editor widgets whose callbacks update the
 * local fields and send a new handler to the server. setupRotations and getBodyYRot supply the
 * rotations render applies before drawing each model.
 */
package com.pixelmonmod.pixelmon.api.model.type;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.ScrollableListWidget;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.RenderableEntity;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.SMDRenderer;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateEntityPropertiesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateRenderingHandlerPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public final class PokemonRenderingHandler implements RenderingHandler {
    /**
     * dex, form, gender and palette are required keys; a missing model defaults to index 0, scale
     * to 1.0 and animationType to IDLE. The fields in the group map in order onto the seven
     * constructor parameters.
     */
    public static final Codec<PokemonRenderingHandler> CODEC = RecordCodecBuilder.<PokemonRenderingHandler>create(instance -> {
        return instance.group(
                Codec.INT.fieldOf("dex").forGetter(o -> o.dex),
                Codec.STRING.fieldOf("form").forGetter(o -> o.form),
                Gender.CODEC.fieldOf("gender").forGetter(o -> o.gender),
                Codec.STRING.fieldOf("palette").forGetter(o -> o.palette),
                Codec.INT.optionalFieldOf("model", 0).forGetter(o -> o.model),
                Codec.DOUBLE.optionalFieldOf("scale", 1.0).forGetter(o -> o.scale),
                AnimationType.CODEC.optionalFieldOf("animationType", AnimationType.IDLE).forGetter(o -> o.animationType)
        ).apply(instance, PokemonRenderingHandler::new);
    });
    
    /**
     * Looked up through PixelmonSpecies.fromDex; an unknown number makes getModel log and return
     * null and makes addScreenButtons throw.
     */
    private int dex;
    private String form;
    private Gender gender;
    private String palette;
    /**
     * Index into the selected palette's model locator array, used without a bounds check in
     * getModel and createPredicateDropDown.
     */
    private int model;
    /**
     * Cast to float and applied on all three axes in render, after the fixed factors.
     */
    private double scale;
    private AnimationType animationType;
    
    public PokemonRenderingHandler(int dex, String form, Gender gender, String palette, int model, double scale, AnimationType animationType) {
        this.dex = dex;
        this.form = form;
        this.gender = gender;
        this.palette = palette;
        this.model = model;
        this.scale = scale;
        this.animationType = animationType;
    }
    
    @Override
    public Codec<? extends RenderingHandler> codec() {
        return CODEC;
    }
    
    @Override
    public RenderingHandler copy() {
        return new PokemonRenderingHandler(this.dex, this.form, this.gender, this.palette, this.model, this.scale, this.animationType);
    }
    
    @Override
    public void tick(RenderableEntity entity) {
        // Animation is ticked only when the whole species, form, gender and palette chain
        // resolves; otherwise getModel has already logged the missing step.
        ModelData[] models = getModel();
        if (models == null) {
            return;
        }
        for (ModelData modelData: models) {
            // Each model gets the handler's animation type before the entity ticks them, so a
            // changed animationType takes effect on the next tick.
            modelData.getModel().setAnimation(animationType);
        }
        entity.tickAnimation(models);
    }
    
    @OnlyIn(Dist.CLIENT)
    @Override
    public void addScreenButtons(NPC npc, Font font, GridLayout.RowHelper rowHelper) {
        // The list is half the current screen's width and its height divided by 2.75, so a 400 by
        // 330 screen gives a 200 by 120 list.
        ScrollableListWidget list = new ScrollableListWidget<>(Minecraft.m_91087_().f_91080_.f_96543_ / 2, (int) (Minecraft.m_91087_().f_91080_.f_96544_ / 2.75f));
        rowHelper.m_264206_(list, rowHelper.m_264551_().m_264356_());
        
        // orElseThrow means opening the editor with an unknown dex fails, where getModel would
        // only log.
        Species currentSpecies = PixelmonSpecies.fromDex(dex).orElseThrow();
        // The current form, gender and palette are resolved in chain so each widget starts on the
        // handler's present selection.
        Stats currentForm = currentSpecies.getForm(form);
        GenderProperties currentGender = currentForm.getGenderProperties(gender);
        PaletteProperties currentPalette = currentGender.getPalette(palette);
        
        // Rows are added in the order species, form, gender, palette, model; the later widgets
        // list only the choices of the selections current when the editor was built.
        DropDownWidget<Species> speciesDropDown = createSpeciesDropDown(npc, currentSpecies);
        list.addWidgets(new StringWidget(Component.m_237115_("npc.editor.pokemon.dex"), font), speciesDropDown);
        
        DropDownWidget<Stats> formDropDown = createFormDropDown(npc, currentSpecies, currentForm);
        list.addWidgets(new StringWidget(Component.m_237115_("npc.editor.pokemon.form"), font), formDropDown);
        
        CycleButton<String> genderEdit = createGenderCycleButton(npc, currentForm);
        list.addWidgets(genderEdit);
        
        DropDownWidget<PaletteProperties> paletteDropDown = createPaletteDropDown(npc, currentGender, currentPalette);
        list.addWidgets(new StringWidget(Component.m_237115_("npc.editor.pokemon.palette"), font), paletteDropDown);
        
        DropDownWidget<ModelLocator> predicateDropDown = createPredicateDropDown(npc, currentPalette);
        list.addWidgets(new StringWidget(Component.m_237115_("npc.editor.pokemon.model"), font), predicateDropDown);
    }
    
    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(NPC npc, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ModelData[] models = getModel();
        if (models == null) {
            return;
        }
        poseStack.m_85836_();
        // Rotations are applied before the fixed factors, using -1 as the age argument and the
        // interpolated body yaw.
        setupRotations(npc, poseStack, -1.0f, getBodyYRot(npc, partialTicks), partialTicks);
        // The fixed factors run in sequence: (-1, -1, 1), then 0.0625 (one sixteenth) on all axes,
        // then the handler's scale; with scale 2.0 the combined per-axis magnitude is 0.125.
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        poseStack.m_85841_(0.0625f, 0.0625f, 0.0625f);
        poseStack.m_85841_((float) this.scale, (float) this.scale, (float) this.scale);
        // The overlay value is computed once with a second argument of 0 and shared by every model
        // of the set.
        final int packedOverlay = LivingEntityRenderer.m_115338_(npc,0.0f);
        for (ModelData model : models) {
            // Each model is drawn with its own texture's vertex consumer and a colour of full
            // white with full alpha.
            SMDRenderer.renderModel(npc, poseStack, bufferSource, SMDRenderer.getVertexConsumer(npc, model.texture().getTexture(), bufferSource), packedOverlay, packedLight, new float[]{1.0f, 1.0f, 1.0f, 1.0f}, model);
        }
        poseStack.m_85849_();
    }
    
    /**
     * Each step returns null as soon as one lookup fails, after logging every key resolved so far,
     * so the log shows which part was not found.
     */
    protected ModelData[] getModel() {
        Species pokemon = PixelmonSpecies.fromDex(dex()).orElse(null);
        if (pokemon == null) {
            Pixelmon.LOGGER.error("Unknown species render attempt {}", dex());
            return null;
        }
        Stats form = pokemon.getForm(form());
        if (form == null) {
            Pixelmon.LOGGER.error("Unknown form render attempt {} {}", dex(), form());
            return null;
        }
        GenderProperties genderProperties = form.getGenderProperties(gender());
        if (genderProperties == null) {
            Pixelmon.LOGGER.error("Unknown gender render attempt {} {} {}", dex(), form(), gender());
            return null;
        }
        PaletteProperties palette = genderProperties.getPalette(palette());
        if (palette == null) {
            Pixelmon.LOGGER.error("Unknown palette render attempt {} {} {} {}", dex(), form(), gender(), palette());
            return null;
        }
        // A model value outside the locator array's length is not checked here; the locator's
        // models may number more than one, and all of them are drawn and ticked.
        return palette.getModelLocators()[model].getModels();
    }
    
    protected void setupRotations(NPC npc, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // While shaking, the yaw swings by cos(ticks × 3.25) × π × 0.4, so the offset stays
        // between about -1.257 and 1.257.
        if (isShaking(npc)) {
            rotationYaw += (float) (Math.cos((double) npc.f_19797_ * 3.25) * Math.PI * (double) 0.4f);
        }
        // Sleeping entities skip the yaw turn here and get their rotation from the sleeping branch
        // below.
        if (!npc.m_217003_(Pose.SLEEPING)) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - rotationYaw));
        }
        // Only one branch runs, checked in order: positive f_20919_ counter, the m_21209_ state,
        // sleeping, then upside down.
        if (npc.f_20919_ > 0) {
            // With the counter at 5 and partialTicks 0, f is (5 + 0 - 1) / 20 × 1.6 = 0.32 before
            // Mth.m_14116_; the result is capped at 1, so the turn never exceeds getFlipDegrees,
            // 90 here.
            float f = ((float) npc.f_20919_ + partialTicks - 1.0f) / 20.0f * 1.6f;
            if ((f = Mth.m_14116_(f)) > 1.0f) {
                f = 1.0f;
            }
            poseStack.m_252781_(Axis.f_252403_.m_252977_(f * getFlipDegrees(npc)));
        } else if (npc.m_21209_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f - npc.m_146909_()));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(((float) npc.f_19797_ + partialTicks) * -75.0f));
        } else if (npc.m_217003_(Pose.SLEEPING)) {
            Direction direction = npc.m_21259_();
            // With no direction from m_21259_, the yaw passed in is used instead of a fixed
            // direction angle.
            float f = direction != null ? sleepDirectionToRotation(direction) : rotationYaw;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(getFlipDegrees(npc)));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(270.0f));
        } else if (isEntityUpsideDown(npc)) {
            // The shift uses m_20206_ plus 0.1 and comes before the 180 degree turn, so the model
            // is flipped about a point above the entity.
            poseStack.m_252880_(0.0f, npc.m_20206_() + 0.1f, 0.0f);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
        }
    }
    
    public boolean isEntityUpsideDown(LivingEntity entity) {
        // The renderer's own static check is tried first; the name check runs only when it returns
        // false.
        if (LivingEntityRenderer.m_194453_(entity)) {
            return true;
        } else {
            if (entity instanceof Player || entity.m_8077_()) {
                // Formatting codes are removed from the name first, so a coloured name still
                // matches one of the two exact strings.
                String s = ChatFormatting.m_126649_(entity.m_7755_().getString());
                if ("Pelwyn".equals(s) || "Tormundix".equals(s)) {
                    // Non-player entities that match always count, while players count only if
                    // their CAPE model part is enabled.
                    return !(entity instanceof Player) || ((Player) entity).m_36170_(PlayerModelPart.CAPE);
                }
            }
            
            return false;
        }
    }
    
    private float getBodyYRot(NPC entity, float partialTicks) {
        // Body and head yaw are each interpolated between their previous and current values by
        // partialTicks.
        float lerpedBodyYRot = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
        float lerpedHeadYRot = Mth.m_14189_(partialTicks, entity.f_20886_, entity.f_20885_);
        
        // The vehicle's body yaw is used only when the NPC is a passenger, the vehicle says riders
        // should sit and the vehicle is a LivingEntity.
        boolean shouldSit = entity.m_20159_() && (entity.m_20202_() != null && entity.m_20202_().shouldRiderSit());
        if (shouldSit && entity.m_20202_() instanceof LivingEntity livingEntity) {
            lerpedBodyYRot = Mth.m_14189_(partialTicks, livingEntity.f_20884_, livingEntity.f_20883_);
            // The head-to-body difference is limited to the range -85 to 85 degrees and the body
            // yaw is recomputed from the head yaw.
            float headBodyYRotDifference = Mth.m_14177_(lerpedHeadYRot - lerpedBodyYRot);
            if (headBodyYRotDifference < -85.0F) {
                headBodyYRotDifference = -85.0F;
            }
            
            if (headBodyYRotDifference >= 85.0F) {
                headBodyYRotDifference = 85.0F;
            }
            
            lerpedBodyYRot = lerpedHeadYRot - headBodyYRotDifference;
            // 2500 is 50 squared, so any difference larger than 50 degrees either way adds another
            // fifth; a difference of 100 clamps to 85, gives body = head - 85, and then adds 17.
            if (headBodyYRotDifference * headBodyYRotDifference > 2500.0F) {
                lerpedBodyYRot += headBodyYRotDifference * 0.2F;
            }
        }
        
        return lerpedBodyYRot;
    }
    
    protected boolean isShaking(NPC npc) {
        // Kept separate from setupRotations so the shake condition can be changed on its own.
        return npc.m_146890_();
    }
    
    protected float getFlipDegrees(NPC npc) {
        // Fixed at 90 degrees; both the counter branch and the sleeping branch multiply or rotate
        // by it.
        return 90.0f;
    }
    
    private float sleepDirectionToRotation(Direction facing) {
        // Directions other than the four horizontal ones fall to the default of 0, the same as
        // WEST.
        return switch (facing) {
            case SOUTH -> 90.0F;
            case WEST -> 0.0F;
            case NORTH -> 270.0F;
            case EAST -> 180.0F;
            default -> 0.0F;
        };
    }
    
    private DropDownWidget<Species> createSpeciesDropDown(NPC npc, Species currentSpecies) {
        DropDownWidget<Species> speciesDropDown = new DropDownWidget<>(200, 10);
        speciesDropDown.setOptionConverter(ITranslatable::getLocalizedName);
        List<Species> all = PixelmonSpecies.getAll();
        // Species with a form flagged "undexable" are removed before the options are set, so they
        // cannot be picked.
        all.removeIf(species -> species.hasFlaggedForm(false, "undexable"));
        speciesDropDown.setOptions(all, currentSpecies);
        speciesDropDown.setOnSelected(species -> {
            // Choosing a species resets form, gender and palette to that species' defaults and the
            // model index to 0, keeping the current scale and animation type.
            Stats newForm = species.getDefaultForm();
            this.dex = species.getDex();
            Gender newGender = newForm.getDefaultGender();
            PaletteProperties newPalette = newForm.getGenderProperties(newGender).getDefaultPalette();
            NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc, new PokemonRenderingHandler(species.getDex(), newForm.getName(), newGender, newPalette.getName(), 0, scale, animationType)));
            // When m_5803_ returns false, a second packet also sends the new form's eye height and
            // its width and height as entity dimensions.
            if (!npc.m_5803_()){
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withEyeHeight(newForm.getDimensions().getEyeHeight()).withDimensions(new EntityDimensions((float) newForm.getDimensions().getWidth(), (float) newForm.getDimensions().getHeight(), true))));
            }
        });
        speciesDropDown.setOrdered();
        return speciesDropDown;
    }
    
    private DropDownWidget<Stats> createFormDropDown(NPC npc, Species currentSpecies, Stats currentForm) {
        DropDownWidget<Stats> formDropDown = new DropDownWidget<>(200, 10);
        formDropDown.setOptionConverter(ITranslatable::getLocalizedName);
        formDropDown.setOptions(currentSpecies.getForms(), currentForm);
        formDropDown.setOnSelected(form -> {
            this.form = form.getName();
            // The packet carries the form name with "none" replaced by the empty string, while the
            // local field keeps the unchanged name.
            NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc, new PokemonRenderingHandler(dex(), form.getName().replace("none", ""), gender(), palette(), model(), scale, animationType)));
            if (!npc.m_5803_()){
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withEyeHeight(form.getDimensions().getEyeHeight()).withDimensions(new EntityDimensions((float) form.getDimensions().getWidth(), (float) form.getDimensions().getHeight(), true))));
            }
        });
        formDropDown.setOrdered();
        return formDropDown;
    }
    
    private CycleButton<String> createGenderCycleButton(NPC npc, Stats currentForm) {
        // The button cycles through the current form's possible genders by enum name and starts on
        // the handler's gender; each value is shown as a literal component.
        CycleButton<String> genderEdit = CycleButton.m_168894_(Component::m_237113_)
                .m_232502_(Lists.newArrayList(currentForm.getPossibleGenders()).stream().map(Gender::name).toList())
                .m_168948_(gender.name())
                .m_168936_(0, 0, 200, 20, Component.m_237115_("npc.editor.pokemon.gender"), (button, value) -> {
                    // The name from the button is turned back into the enum with Gender.valueOf,
                    // and only the gender changes in the handler that is sent.
                    this.gender = Gender.valueOf(value);
                    NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc, new PokemonRenderingHandler(dex(), form(), Gender.valueOf(value), palette(), model(), scale, animationType)));
                });
        return genderEdit;
    }
    
    private DropDownWidget<PaletteProperties> createPaletteDropDown(NPC npc, GenderProperties currentGender, PaletteProperties currentPalette) {
        DropDownWidget<PaletteProperties> paletteDropDown = new DropDownWidget<>(200, 10);
        paletteDropDown.setOptionConverter(ITranslatable::getLocalizedName);
        // Options come from the gender that was current when the editor was built, so they are not
        // refreshed after picking another gender.
        paletteDropDown.setOptions(Lists.newArrayList(currentGender.getPalettes()), currentPalette);
        paletteDropDown.setOnSelected(palette -> {
            this.palette = palette.getName();
            NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc, new PokemonRenderingHandler(dex(), form(), gender(), palette.getName(), model(), scale, animationType)));
        });
        paletteDropDown.setOrdered();
        return paletteDropDown;
    }
    
    private DropDownWidget<ModelLocator> createPredicateDropDown(NPC npc, PaletteProperties currentPalette) {
        DropDownWidget<ModelLocator> predicateDropDown = new DropDownWidget<>(200, 10);
        // Each locator is labelled by the text of its first model's model value, so a locator with
        // no models would fail when labelled.
        predicateDropDown.setOptionConverter(o -> o.getModels()[0].model().toString());
        predicateDropDown.setOptions(Lists.newArrayList(currentPalette.getModelLocators()), currentPalette.getModelLocators()[model()]);
        predicateDropDown.setOnSelected(palette -> {
            ArrayList<ModelLocator> modelLocators = Lists.newArrayList(currentPalette.getModelLocators());
            // The selected locator's index is found again in the same array, and that index
            // becomes both the local and the sent model value.
            int index = modelLocators.indexOf(palette);
            this.model = index;
            NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc, new PokemonRenderingHandler(dex(), form(), gender(), palette(), index, scale, animationType)));
        });
        predicateDropDown.setOrdered();
        return predicateDropDown;
    }
    
    public int dex() {
        return this.dex;
    }
    
    public String form() {
        return this.form;
    }
    
    public Gender gender() {
        return this.gender;
    }
    
    public String palette() {
        return this.palette;
    }
    
    public int model() {
        return this.model;
    }
    
    public double scale() {
        return this.scale;
    }
    
    public AnimationType animationType() {
        return this.animationType;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Scale is compared with Double.compare, so two NaN scales count as equal and 0.0 and -0.0
        // do not; the remaining fields are checked by value or enum identity.
        if (!(o instanceof PokemonRenderingHandler that)) return false;
        return dex == that.dex && model == that.model && Double.compare(scale, that.scale) == 0 && Objects.equals(form, that.form) && gender == that.gender && Objects.equals(palette, that.palette) && animationType == that.animationType;
    }
    
    @Override
    public int hashCode() {
        // All seven fields used by equals are hashed, so equal handlers get equal hash codes.
        return Objects.hash(dex, form, gender, palette, model, scale, animationType);
    }
    
    @Override
    public String toString() {
        return "PokemonRenderingHandler{" +
                "dex=" + dex +
                ", form='" + form + '\'' +
                ", gender=" + gender +
                ", palette='" + palette + '\'' +
                ", model=" + model +
                ", scale=" + scale +
                ", animationType=" + animationType +
                '}';
    }
}

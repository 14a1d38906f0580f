/*
 * Builds a two-column search form whose text fields and dropdowns each feed a "prefix:value" term,
 * and either runs a search on the owning PCScreen or turns the terms into a PCFilter. Each init
 * method creates one widget group, fills it from the SearchCache snapshot if one exists, and
 * registers InputField suppliers whose order sets the term order. The snapshot is taken whenever
 * m_7856_ rebuilds an already built form and in m_7861_, so choices survive a rebuild. getQuerys
 * keeps only non-empty terms, and getStringQuery joins them with single spaces for confirmFilter
 * and for callers.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.EggGroupRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.DropDown;
import com.pixelmonmod.pixelmon.client.gui.widgets.DropDownScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.IndexedButton;
import com.pixelmonmod.pixelmon.client.gui.widgets.TabCompleteTranslateableTextField;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class AdvancedPCSearchScreen extends DropDownScreen {
   private static final int TEXT_FIELD_WIDTH = 90;
   private static final int TEXT_FIELD_HEIGHT = 17;
   private static final String SPECIES_LABEL = "Species";
   private static final String TYPES_LABEL = "Types";
   private static final String KNOWN_MOVE_LABEL = "Known Move";
   private static final String COMPATIBLE_MOVE_LABEL = "Compatible Move";
   private static final String GENDER_LABEL = "Gender";
   private static final String ABILITY_LABEL = "Ability";
   private static final String NATURE_LABEL = "Nature";
   private static final String HELD_ITEM_LABEL = "Held Item";
   private static final String EGG_GROUP_LABEL = "Egg Group";
   private static final String GENERATION_LABEL = "Generation";
   /**
    * Holds one point per dropdown reset button, 10 pixels below its top-left corner; m_7856_
    * empties it before each rebuild.
    */
   private final List<Pair<Integer, Integer>> buttonShadows = new ArrayList<>();
   /**
    * Term suppliers in the order the init methods add them; getQuerys walks this list, so its
    * order is the order of terms in the query string.
    */
   protected List<AdvancedPCSearchScreen.InputField> inputFields = new ArrayList<>();
   /**
    * Snapshot of the last field values; null before the first snapshot and after clear(), which is
    * also when hasValues reports false.
    */
   private AdvancedPCSearchScreen.SearchCache cache;
   private TabCompleteTranslateableTextField<Species> speciesField;
   private DropDown<Element> type1Field;
   private DropDown<Element> type2Field;
   private TabCompleteTranslateableTextField<ImmutableAttack> knownMoveField;
   private TabCompleteTranslateableTextField<ImmutableAttack> compatibleMoveField;
   private DropDown<Gender> genderField;
   private TabCompleteTranslateableTextField<Ability> abilityField;
   private TabCompleteTranslateableTextField<Nature> natureField;
   private TabCompleteTranslateableTextField<HeldItem> heldItemField;
   private DropDown<EggGroup> eggGroupField1;
   private DropDown<EggGroup> eggGroupField2;
   private DropDown<Integer> generationField;
   /**
    * Window corner and content start, recomputed on every m_7856_ call from the current screen
    * size.
    */
   private int left;
   private int top;
   private int contentTop;
   private int windowWidth;
   private int windowHeight;
   private PCScreen pcScreen;
   /**
    * Stays false until the first build finishes, so the first m_7856_ call does not snapshot
    * fields that do not exist yet.
    */
   private boolean initialized;

   /**
    * Rebuilds the whole form: snapshot, empty every widget list, lay out both columns at fixed
    * offsets, then add the four buttons.
    */
   @Override
   public void m_7856_() {
      PixelmonOverlayScreen.isVisible = false;
      // The snapshot must be taken before the init methods replace the field objects, since each
      // init method reads the cache right after creating its widget.
      if (this.initialized) {
         this.cacheValues();
      }

      this.f_169369_.clear();
      this.f_96540_.clear();
      // Emptying these lists keeps a rebuild from doubling the widgets, reset-button points and
      // query terms.
      this.inputFields.clear();
      this.buttonShadows.clear();
      super.m_7856_();
      // The window is 400 by 240 and centred: on an 800 by 480 screen, left is 200 and top is 120.
      this.left = this.f_96543_ / 2 - 200;
      this.top = this.f_96544_ / 2 - 120;
      this.windowWidth = 400;
      this.windowHeight = 240;
      // Centres a 150-pixel content block in the 220 pixels above the 20-pixel button row: (240 -
      // 20 - 150) / 2 + 1 = 36, so contentTop is top + 36.
      this.contentTop = this.top + (this.windowHeight - 20 - 150) / 2 + 1;
      // Left column of widgets starts at left + 200 - 90 - 20 = left + 90, leaving room for the
      // labels drawn at left + 10.
      int x = this.left + this.windowWidth / 2 - 90 - 20;
      int y = this.contentTop;
      this.initSpecies(x, y);
      y += 28;
      this.initTypes(x, y);
      y += 22;
      this.initKnownMove(x, y);
      y += 25;
      this.initCompatibleMove(x, y);
      y += 28;
      this.initGender(x, y);
      y += 22;
      this.initAbility(x, y);
      // Right column starts at left + 400 - 110 = left + 290.
      x = this.left + this.windowWidth - 90 - 20;
      y = this.contentTop;
      this.initNature(x, y);
      y += 22;
      this.initHeldItem(x, y);
      y += 28;
      this.initEggGroup(x, y);
      y += 25;
      this.initGeneration(x, y);
      // With contentTop at top + 36, the Clear and "<" buttons sit at top + 36 / 2 - 9 = top + 9;
      // Clear's x is left + 344.
      this.m_142416_(new IndexedButton(1, this.left + this.windowWidth - 56, this.top + (this.contentTop - this.top) / 2 - 9, 36, 16, "Clear", (b) -> {
         this.clear();
      }));
      // Search is centred on a third of the width (left + 133 - 50 = left + 83) and Filter on two
      // thirds (left + 266 - 50 = left + 216), both at top + 210.
      this.m_142416_(new IndexedButton(2, this.left + this.windowWidth / 3 - 50, this.top + this.windowHeight - 20 - 10, 100, 20, "Search", this::confirmSearch));
      this.m_142416_(new IndexedButton(3, this.left + 2 * this.windowWidth / 3 - 50, this.top + this.windowHeight - 20 - 10, 100, 20, Component.m_237115_("Filter"), this::confirmFilter));
      this.m_142416_(new IndexedButton(4, this.left + 10, this.top + (this.contentTop - this.top) / 2 - 9, 12, 16, "<", (b) -> {
         this.f_96541_.m_91152_(this.pcScreen);
      }));
      // The species field is handed to m_93692_(true) and m_7522_ only when m_7222_ returns null.
      if (this.m_7222_() == null) {
         this.speciesField.m_93692_(true);
         this.m_7522_(this.speciesField);
      }

      this.initialized = true;
   }

   /**
    * m_280273_ runs before the superclass pass.
    */
   @Override
   public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
      this.m_280273_(graphics, mouseX, mouseY, partialTicks);
      super.m_88315_(graphics, mouseX, mouseY, partialTicks);
   }

   /**
    * The title is the Component from m_237119_; pcScreen is kept so every exit path hands it back
    * to m_91152_.
    */
   public AdvancedPCSearchScreen(PCScreen pcScreen) {
      super(Component.m_237119_());
      this.initialized = false;
      this.pcScreen = pcScreen;
   }

   /**
    * Snapshots the fields before the superclass call and restores the overlay flag cleared in
    * m_7856_.
    */
   @Override
   public void m_7861_() {
      this.cacheValues();
      PixelmonOverlayScreen.isVisible = true;
      super.m_7861_();
   }

   /**
    * Sets each given dropdown's selection to null; used by the X buttons beside the dropdown
    * groups.
    */
   private void resetDropdowns(DropDown<?>... dropDowns) {
      for (DropDown<?> dd : dropDowns) {
         dd.setSelected(null);
      }

   }

   /**
    * Replaces the cache with a new snapshot; SearchCache reads all twelve widget fields, so every
    * init method must have run first.
    */
   protected void cacheValues() {
      this.cache = new AdvancedPCSearchScreen.SearchCache(this);
   }

   /**
    * Species text field with completions from every registered species, plus a responder that
    * keeps its typed text and chosen species in step.
    */
   protected void initSpecies(int xPos, int yPos) {
      this.speciesField = new TabCompleteTranslateableTextField<Species>(6, this.f_96541_.f_91062_, xPos, yPos, TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT).setCompletions(PixelmonSpecies.getAll());
      this.speciesField.m_94151_((s) -> {
         // Ignores the change when the text is empty and no species is set, so clearing an already
         // empty field does nothing.
         if (this.speciesField.getTranslatableValue() != null || !s.isEmpty()) {
            if (s.isEmpty()) {
               this.speciesField.setValue((Species)null);
            } else {
               // Accented characters are normalised before the species lookup
               Species newSpecies = PixelmonSpecies.get(s.replace("é", "e")).map(RegistryValue::getValueUnsafe).orElse(null);
               // A lookup miss leaves the previous species in place, and an unchanged species is
               // not set again.
               if (newSpecies != null && (this.speciesField.getTranslatableValue() == null || !this.speciesField.getTranslatableValue().is(newSpecies))) {
                  this.speciesField.setValue(newSpecies);
                  return;
               }

            }
         }
      });
      this.m_142416_(this.speciesField);
      // Restores the cached species after the widget is registered.
      if (this.cache != null && this.cache.species != null) {
         this.speciesField.setValue(this.cache.species);
      }

      // Yields "species:" plus the species name, or null when none is chosen.
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.speciesField.getTranslatableValue() == null ? null : this.speciesField.getTranslatableValue().getName();
      }, "species"));
   }

   /**
    * Two type dropdowns side by side, sharing one X button that clears both.
    */
   protected void initTypes(int xPos, int yPos) {
      List<String> typeNames = Arrays.asList(Element.getTypeNames(false));
      int maxWidth = ScreenHelper.getLongestStringWidth(typeNames);
      int dropDownWidth = 27;
      // Every type except MYSTERY is offered.
      List<Element> types = Element.ignoreType(Element.getAllTypes(), Element.MYSTERY);
      // Dropdowns are 27 wide when closed; the open list is at least 37 wide and grows to the
      // longest type name.
      this.type1Field = this.addDropDown(new DropDown<Element>(types, null, xPos, yPos, dropDownWidth, 80, Math.max(dropDownWidth + 10, maxWidth)).setGetOptionString(Element::getLocalizedName));
      // Second dropdown starts 27 + 10 + 3 = 40 pixels right of the first, so it ends at x + 67,
      // before the X button at x + 80.
      this.type2Field = this.addDropDown(new DropDown<Element>(types, null, xPos + dropDownWidth + 10 + 3, yPos, dropDownWidth, 80, Math.max(dropDownWidth + 10, maxWidth))).setGetOptionString(Element::getLocalizedName);
      this.m_142416_(new IndexedButton(3, xPos + 90 - 10, yPos, 10, 10, Component.m_237115_("X"), (btn) -> {
         this.resetDropdowns(this.type1Field, this.type2Field);
      }));
      // The X button's point, 10 below it, mirrors the button's own coordinates.
      this.buttonShadows.add(Pair.of(xPos + 90 - 10, yPos + 10));
      if (this.cache != null) {
         if (this.cache.type1 != null) {
            this.type1Field.setSelected(this.cache.type1);
         }

         if (this.cache.type2 != null) {
            this.type2Field.setSelected(this.cache.type2);
         }
      }

      // Each dropdown gives its own "type" term, so picking two types adds two terms, e.g. "type:A
      // type:B".
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.type1Field.getSelected() == null ? null : this.type1Field.getSelected().getName();
      }, "type"));
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.type2Field.getSelected() == null ? null : this.type2Field.getSelected().getName();
      }, "type"));
   }

   /**
    * Known-move field with completions from every registered attack.
    */
   protected void initKnownMove(int xPos, int yPos) {
      this.knownMoveField = new TabCompleteTranslateableTextField<ImmutableAttack>(4, this.f_96541_.f_91062_, xPos, yPos, TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT).setCompletions(AttackRegistry.getAllAttacks());
      this.m_142416_(this.knownMoveField);
      if (this.cache != null && this.cache.knownMove != null) {
         this.knownMoveField.setValue(this.cache.knownMove);
      }

      // The attack name is lowercased with spaces turned to underscores, so "Thunder Punch" gives
      // "move:thunder_punch".
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.knownMoveField.getTranslatableValue() == null ? null : this.knownMoveField.getTranslatableValue().getAttackName().replace(" ", "_").toLowerCase(Locale.ROOT);
      }, "move"));
   }

   /**
    * Same completions as the known-move field, but its term uses the "canlearn" prefix.
    */
   protected void initCompatibleMove(int xPos, int yPos) {
      this.compatibleMoveField = new TabCompleteTranslateableTextField<ImmutableAttack>(5, this.f_96541_.f_91062_, xPos, yPos, TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT).setCompletions(AttackRegistry.getAllAttacks());
      this.m_142416_(this.compatibleMoveField);
      if (this.cache != null && this.cache.compatibleMove != null) {
         this.compatibleMoveField.setValue(this.cache.compatibleMove);
      }

      // Same name conversion as the known move: "Thunder Punch" gives "canlearn:thunder_punch".
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.compatibleMoveField.getTranslatableValue() == null ? null : this.compatibleMoveField.getTranslatableValue().getAttackName().replace(" ", "_").toLowerCase(Locale.ROOT);
      }, "canlearn"));
   }

   /**
    * Gender dropdown over every Gender value, 65 wide closed and at least 75 wide when open.
    */
   protected void initGender(int xPos, int yPos) {
      List<Gender> genders = Arrays.asList(Gender.values());
      int maxWidth = ScreenHelper.getLongestStringWidth(genders.stream().map(ITranslatable::getLocalizedName).collect(Collectors.toSet()));
      this.genderField = this.addDropDown(new DropDown<Gender>(genders, null, xPos, yPos, 65, 80, Math.max(75, maxWidth))).setGetOptionString(ITranslatable::getLocalizedName);
      this.m_142416_(new IndexedButton(4, xPos + 90 - 10, yPos, 10, 10, Component.m_237115_("X"), (btn) -> {
         this.resetDropdowns(this.genderField);
      }));
      this.buttonShadows.add(Pair.of(xPos + 90 - 10, yPos + 10));
      if (this.cache != null && this.cache.gender != null) {
         this.genderField.setSelected(this.cache.gender);
      }

      // Uses the enum constant name rather than the localized name shown in the list.
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.genderField.getSelected() == null ? null : this.genderField.getSelected().name();
      }, "gender"));
   }

   /**
    * Ability field with completions from every registered ability.
    */
   protected void initAbility(int xPos, int yPos) {
      this.abilityField = new TabCompleteTranslateableTextField<Ability>(4, this.f_96541_.f_91062_, xPos, yPos, TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT).setCompletions(AbilityRegistry.getAllAbilities());
      this.m_142416_(this.abilityField);
      if (this.cache != null && this.cache.ability != null) {
         this.abilityField.setValue(this.cache.ability);
      }

      // Yields "ability:" plus the ability's name.
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.abilityField.getTranslatableValue() == null ? null : this.abilityField.getTranslatableValue().getName();
      }, "ability"));
   }

   /**
    * Nature field with completions from every Nature value.
    */
   protected void initNature(int xPos, int yPos) {
      this.natureField = new TabCompleteTranslateableTextField<Nature>(4, this.f_96541_.f_91062_, xPos, yPos, TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT).setCompletions(Arrays.asList(Nature.values()));
      this.m_142416_(this.natureField);
      if (this.cache != null && this.cache.nature != null) {
         this.natureField.setValue(this.cache.nature);
      }

      // A nature must be chosen for a term to appear, but the term carries the field's current
      // text from m_94155_.
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.natureField.getTranslatableValue() == null ? null : this.natureField.m_94155_();
      }, "nature"));
   }

   /**
    * Completions are every registered item that is a HeldItem, collected into a set.
    */
   protected void initHeldItem(int xPos, int yPos) {
      this.heldItemField = new TabCompleteTranslateableTextField<HeldItem>(13, this.f_96541_.f_91062_, xPos, yPos, TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT).setCompletions(ItemRegistration.getAllItems().stream().filter((item) -> {
         return item instanceof HeldItem;
      }).map((i) -> {
         return (HeldItem)i;
      }).collect(Collectors.toSet()));
      this.m_142416_(this.heldItemField);
      if (this.cache != null && this.cache.heldItem != null) {
         this.heldItemField.setValue(this.cache.heldItem);
      }

      // The term is "helditem:" plus the item's toString result.
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.heldItemField.getTranslatableValue() == null ? null : this.heldItemField.getTranslatableValue().toString();
      }, "helditem"));
   }

   /**
    * Two egg-group dropdowns laid out like the type pair, with a shared X button.
    */
   protected void initEggGroup(int xPos, int yPos) {
      int maxWidth = ScreenHelper.getLongestStringWidth(EggGroupRegistry.getAll().stream().map(ITranslatable::getLocalizedName).collect(Collectors.toSet()));
      int dropDownWidth = 27;
      List<EggGroup> options = EggGroupRegistry.getAll();
      this.eggGroupField1 = this.addDropDown(new DropDown<EggGroup>(options, null, xPos, yPos, dropDownWidth, 80, Math.max(dropDownWidth + 10, maxWidth))).setGetOptionString(ITranslatable::getLocalizedName);
      this.eggGroupField2 = this.addDropDown(new DropDown<EggGroup>(options, null, xPos + dropDownWidth + 10 + 3, yPos, dropDownWidth, 80, Math.max(dropDownWidth + 10, maxWidth))).setGetOptionString(ITranslatable::getLocalizedName);
      this.m_142416_(new IndexedButton(5, xPos + 90 - 10, yPos, 10, 10, Component.m_237115_("X"), (btn) -> {
         this.resetDropdowns(this.eggGroupField1, this.eggGroupField2);
      }));
      this.buttonShadows.add(Pair.of(xPos + 90 - 10, yPos + 10));
      if (this.cache != null) {
         if (this.cache.eggGroup1 != null) {
            this.eggGroupField1.setSelected(this.cache.eggGroup1);
         }

         if (this.cache.eggGroup2 != null) {
            this.eggGroupField2.setSelected(this.cache.eggGroup2);
         }
      }

      // Like types, two chosen egg groups give two "egggroup" terms, each built from the group's
      // key.
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.eggGroupField1.getSelected() == null ? null : this.eggGroupField1.getSelected().getKey();
      }, "egggroup"));
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.eggGroupField2.getSelected() == null ? null : this.eggGroupField2.getSelected().getKey();
      }, "egggroup"));
   }

   /**
    * The list width is measured from the digits 1 to 9, the same range the dropdown offers.
    */
   protected void initGeneration(int xPos, int yPos) {
      int maxWidth = ScreenHelper.getLongestStringWidth(IntStream.rangeClosed(1, 9).mapToObj((i) -> {
         return i + "";
      }).collect(Collectors.toSet()));
      // Options are the integers 1 to 9, shown as Roman numerals by TextHelper.toRoman.
      this.generationField = this.addDropDown(new DropDown<Integer>(IntStream.rangeClosed(1, 9).boxed().collect(Collectors.toList()), null, xPos, yPos, 65, 80, Math.max(65, maxWidth))).setGetOptionString(TextHelper::toRoman);
      this.m_142416_(new IndexedButton(6, xPos + 90 - 10, yPos, 10, 10, Component.m_237115_("X"), (btn) -> {
         this.resetDropdowns(this.generationField);
      }));
      this.buttonShadows.add(Pair.of(xPos + 90 - 10, yPos + 10));
      if (this.cache != null && this.cache.generation != null) {
         this.generationField.setSelected(this.cache.generation);
      }

      // The term uses the plain number, so the option shown as "III" gives "generation:3".
      this.inputFields.add(new AdvancedPCSearchScreen.InputField(() -> {
         return this.generationField.getSelected() == null ? null : this.generationField.getSelected().toString();
      }, "generation"));
   }

   /**
    * Key 256 with m_6913_ true calls m_7379_ and consumes the key; any other key goes to whatever
    * m_7222_ returns, or is unhandled if that is null.
    */
   @Override
   public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
      if (keyCode == 256 && this.m_6913_()) {
         this.m_7379_();
         return true;
      } else {
         return this.m_7222_() != null && this.m_7222_().m_7933_(keyCode, scanCode, modifiers);
      }
   }

   @Override
   protected void drawBackgroundUnderMenus(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
      // Drawing can come before the widgets exist, so a null species field triggers a full build
      // first.
      if (this.speciesField == null) {
         this.m_7856_();
      }

      BoxListPCScreen.drawWindowBackground(graphics, this.left, this.top, this.windowWidth, this.windowHeight);
      // Left labels start at contentTop + 5 and step down 25 pixels each, at left + 10.
      int y = this.contentTop + 5;
      int x = this.left + 10;
      Font font = this.f_96541_.f_91062_;
      graphics.m_280056_(this.f_96541_.f_91062_, "Species", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Types", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Known Move", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Compatible Move", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Gender", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Ability", x, y, 0, false);
      // Right labels start at left + 266 - 50 = left + 216, the same x as the Filter button.
      x = this.left + 2 * this.windowWidth / 3 - 50;
      y = this.contentTop + 5;
      graphics.m_280056_(font, "Nature", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Held Item", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Egg Group", x, y, 0, false);
      y += 25;
      graphics.m_280056_(font, "Generation", x, y, 0, false);
      for (Pair<Integer, Integer> buttonShadow : this.buttonShadows) {
      }

   }

   /**
    * Drops the snapshot and empties every text field and dropdown, so hasValues returns false
    * until a new snapshot is taken.
    */
   public void clear() {
      this.cache = null;
      this.speciesField.setValue((Species)null);
      this.knownMoveField.setValue((ImmutableAttack)null);
      this.compatibleMoveField.setValue((ImmutableAttack)null);
      this.abilityField.setValue((Ability)null);
      this.natureField.setValue((Nature)null);
      this.heldItemField.setValue((HeldItem)null);
      this.type1Field.setSelected(null);
      this.type2Field.setSelected(null);
      this.genderField.setSelected(null);
      this.eggGroupField1.setSelected(null);
      this.eggGroupField2.setSelected(null);
      this.generationField.setSelected(null);
   }

   /**
    * Hands pcScreen back to m_91152_, has it set up its search with initSearch(false), runs the
    * query, then lets typing through again.
    */
   protected void confirmSearch(Button button) {
      this.f_96541_.m_91152_(this.pcScreen);
      this.pcScreen.initSearch(false);
      PCScreen.search.query();
      this.pcScreen.blockTyping = false;
   }

   /**
    * Builds a PokemonSpecification from the joined field terms, wraps it in a PCFilter on the PC
    * screen, then returns to that screen.
    */
   protected void confirmFilter(Button button) {
      // The fields' terms, e.g. "type:Grass generation:1" (the typed name is the Search's).
      // Eggs are always excluded from the filter
      PokemonSpecification spec = PokemonSpecificationProxy.create(this.getStringQuery() + " !egg").get();
      PCFilter filter = new PCFilter(this.pcScreen, spec);
      this.pcScreen.setFilter(filter);
      this.f_96541_.m_91152_(this.pcScreen);
   }

   /**
    * True only when a snapshot exists and at least one field currently yields a term; the terms
    * come from the live widgets, not from the snapshot.
    */
   public boolean hasValues() {
      if (this.cache == null) {
         return false;
      } else {
         for (AdvancedPCSearchScreen.InputField field : this.inputFields) {
            if (field.getValue() != null) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Collects the non-null terms in inputFields order; with nothing chosen it returns an empty
    * array.
    */
   public String[] getQuerys() {
      List<String> query = new ArrayList<>();

      for (AdvancedPCSearchScreen.InputField field : this.inputFields) {
         if (field.getValue() != null) {
            query.add(field.getValue());
         }
      }

      return query.toArray(new String[0]);
   }

   /**
    * Joins the terms with single spaces and no trailing space, e.g. "type:A generation:3"; with no
    * terms it returns an empty string.
    */
   public String getStringQuery() {
      StringBuilder stringBuilder = new StringBuilder();

      for (String q : this.getQuerys()) {
         if (stringBuilder.length() > 0) {
            stringBuilder.append(" ");
         }

         stringBuilder.append(q);
      }

      return stringBuilder.toString();
   }

   /**
    * Immutable copy of every field's chosen value, read back by the init methods when the form is
    * rebuilt.
    */
   protected static class SearchCache {
      private final Species species;
      private final Element type1;
      private final Element type2;
      private final ImmutableAttack knownMove;
      private final ImmutableAttack compatibleMove;
      private final Gender gender;
      private final Ability ability;
      private final Nature nature;
      private final HeldItem heldItem;
      private final EggGroup eggGroup1;
      private final EggGroup eggGroup2;
      private final Integer generation;

      /**
       * Reads the chosen value of all twelve widgets, so none of them may be null when this runs.
       */
      public SearchCache(AdvancedPCSearchScreen s) {
         this.species = s.speciesField.getTranslatableValue();
         this.type1 = s.type1Field.getSelected();
         this.type2 = s.type2Field.getSelected();
         this.knownMove = s.knownMoveField.getTranslatableValue();
         this.compatibleMove = s.compatibleMoveField.getTranslatableValue();
         this.gender = s.genderField.getSelected();
         this.ability = s.abilityField.getTranslatableValue();
         this.nature = s.natureField.getTranslatableValue();
         this.heldItem = s.heldItemField.getTranslatableValue();
         this.eggGroup1 = s.eggGroupField1.getSelected();
         this.eggGroup2 = s.eggGroupField2.getSelected();
         this.generation = s.generationField.getSelected();
      }
   }

   /**
    * Pairs a query prefix with a supplier that gives the field's current value or null.
    */
   protected static class InputField {
      Supplier<String> supplierFn;
      String queryPrefix;

      protected InputField(Supplier<String> supplierFn, String queryPrefix) {
         this.supplierFn = supplierFn;
         this.queryPrefix = queryPrefix;
      }

      /**
       * Null and empty values both yield null; otherwise the result is prefix, colon and value,
       * e.g. "gender" and "X" give "gender:X". The supplier can be called up to three times per
       * call.
       */
      public String getValue() {
         return this.supplierFn.get() != null && !Objects.equals(this.supplierFn.get(), "") ? this.queryPrefix + ":" + this.supplierFn.get() : null;
      }
   }
}

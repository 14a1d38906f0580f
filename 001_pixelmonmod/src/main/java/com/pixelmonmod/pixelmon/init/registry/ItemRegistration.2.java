package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.items.GuiOnlyBakedItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallLidItemModel;
import com.pixelmonmod.pixelmon.client.models.items.SpriteItemModel;
import com.pixelmonmod.pixelmon.client.render.item.ItemRendererShrineOrb;
import com.pixelmonmod.pixelmon.items.GymSignItem;
import com.pixelmonmod.pixelmon.items.LureItem;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistration {
    private static final List<RegistryObject<Item>> MINTS = Lists.newArrayList();

    @Deprecated
    public static Map<String, Item> allItemMap = null;

    @Deprecated
    public static ArrayList<Item> allItemList = null;

    /**
     * Adds the entry only when the list is non-null and does not already contain it, and returns
     * the entry either way so a call can be nested inside an assignment.
     */
    private static <T> T addToList(T entry, @Nullable List<T> list) {
        if (list != null && !list.contains(entry)) {
            list.add(entry);
        }
        return entry;
    }

    /**
     * The order is fixed: the entries of potionElixirList are inserted between max_ether and
     * max_elixir. A fresh list is built on every call.
     */
    public static ArrayList<Item> initializePotionElixirList() {
        ArrayList<Item> list = new ArrayList<>();
        list.add(PixelmonItems.potion);
        list.add(PixelmonItems.super_potion);
        list.add(PixelmonItems.hyper_potion);
        list.add(PixelmonItems.max_potion);
        list.add(PixelmonItems.fresh_water);
        list.add(PixelmonItems.soda_pop);
        list.add(PixelmonItems.lemonade);
        list.add(PixelmonItems.moomoo_milk);
        list.add(PixelmonItems.ether);
        list.add(PixelmonItems.max_ether);
        list.addAll(PixelmonItems.potionElixirList);
        list.add(PixelmonItems.max_elixir);
        list.add(PixelmonItems.full_restore);
        list.add(PixelmonItems.revive);
        list.add(PixelmonItems.max_revive);
        list.add(PixelmonItems.antidote);
        list.add(PixelmonItems.paralyze_heal);
        list.add(PixelmonItems.awakening);
        list.add(PixelmonItems.burn_heal);
        list.add(PixelmonItems.ice_heal);
        list.add(PixelmonItems.full_heal);
        list.add(PixelmonItems.rage_candy_bar);
        list.add(PixelmonItems.lava_cookie);
        list.add(PixelmonItems.old_gateau);
        list.add(PixelmonItems.casteliacone);
        list.add(PixelmonItems.lumiose_galette);
        list.add(PixelmonItems.shalour_sable);
        list.add(PixelmonItems.big_malasada);
        list.add(PixelmonItems.heal_powder);
        list.add(PixelmonItems.energy_powder);
        list.add(PixelmonItems.energy_root);
        list.add(PixelmonItems.revival_herb);
        list.add(PixelmonItems.x_attack);
        list.add(PixelmonItems.x_defense);
        list.add(PixelmonItems.x_special_attack);
        list.add(PixelmonItems.x_special_defense);
        list.add(PixelmonItems.x_speed);
        list.add(PixelmonItems.x_accuracy);
        list.add(PixelmonItems.dire_hit);
        list.add(PixelmonItems.guard_spec);
        list.add(PixelmonItems.max_mushroom);
        list.add(PixelmonItems.hp_up);
        list.add(PixelmonItems.protein);
        list.add(PixelmonItems.iron);
        list.add(PixelmonItems.calcium);
        list.add(PixelmonItems.zinc);
        list.add(PixelmonItems.carbos);
        list.add(PixelmonItems.pomeg_berry);
        list.add(PixelmonItems.kelpsy_berry);
        list.add(PixelmonItems.qualot_berry);
        list.add(PixelmonItems.hondew_berry);
        list.add(PixelmonItems.grepa_berry);
        list.add(PixelmonItems.tamato_berry);
        list.add(PixelmonItems.sacredash);
        return list;
    }

    /**
     * Built lazily on first use, so this should not be called before the scanned fields hold their
     * registered values, or those entries will be missing until the map is rebuilt.
     */
    public static List<Item> getAllItems() {
        if(allItemList == null) {
            initializeItemMap();
        }
        return allItemList;
    }

    public static Map<String, Item> getItemsMap() {
        if(allItemMap == null) {
            initializeItemMap();
        }
        return allItemMap;
    }

    /**
     * Returns null when no item is stored under the lower-cased name.
     */
    public static Item getItemFromName(String itemName) {
        return getItemsMap().get(itemName.toLowerCase(Locale.ROOT));
    }

    /**
     * Both collections are rebuilt from scratch, so calling this again discards earlier entries.
     * The map is wrapped as unmodifiable only at the end, because the populate helpers write into
     * it while it is still a plain HashMap. The list is left mutable.
     */
    private static void initializeItemMap(){
        allItemMap = new HashMap<>();
        allItemList = new ArrayList<>();
        populateItemMap(PixelmonItems.class.getFields());
        populateItemMap(PixelmonItems.mailItems);
        populateItemMap(PixelmonItems.HMs);
        populateItemMap(PixelmonItems.weakLures);
        populateItemMap(PixelmonItems.strongLures);

        // Blocks are scanned last, so a block whose item name matches an earlier item name
        // overwrites that map entry; the list keeps both.
        populateItemMap(BlockRegistration.class.getFields());
        allItemMap = Collections.unmodifiableMap(allItemMap);
    }

    private static void populateItemMap(ArrayList<?> items) {
        for (Object object : items) {
            populateItemMap(object);
        }
    }
    /**
     * Fields are read with a null receiver, so only static fields yield a value. Instance fields
     * and any field whose read throws are skipped silently rather than aborting the scan.
     */
    private static void populateItemMap(Field[] items) {
        for (Field item : items) {
            try {
                Object object = item.get(null);
                populateItemMap(object);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Values that are neither an Item nor a Block, including null, are ignored. Duplicates are not
     * filtered: the list can hold the same item twice, while the map keeps the last item put under
     * a given key.
     */
    private static void populateItemMap(Object object) {
        Item item = null;
        if (object instanceof Item)
            item = (Item) object;
        else if (object instanceof Block)
            item = Item.m_41439_((Block) object);
        if (item != null) {
            ItemStack itemStack = new ItemStack(item);
            // Keys are lower-cased with Locale.ROOT to match the lookup in getItemFromName, so
            // lookups ignore case regardless of the default locale.
            allItemMap.put(item.m_5671_(itemStack).toLowerCase(Locale.ROOT), item);
            allItemList.add(item);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemLayers() {
        // Only tint layer 0 is coloured; every other layer returns white so its texture is drawn
        // unchanged. Shiny and HA lures get fixed colours, and the rest take the colour of their
        // type's type.
        ItemColor colour = (stack, tint) -> {
            if (tint != 0) {
                return 0xFFFFFF;
            }
            // The tint check above limits this cast to the base layer; the colour is registered
            // only for the items in weakLures and strongLures, which are expected to be LureItem
            // instances, and any other item here would throw ClassCastException.
            LureItem lure = (LureItem) stack.m_41720_();
            if (lure.type == LureItem.LureType.SHINY) {
                return 0xFCD700;
            }
            if (lure.type == LureItem.LureType.HA) {
                return 0xF9008D;
            }
            return lure.type.type.getColor();
        };
        for (Item item : PixelmonItems.weakLures) {
            Minecraft.m_91087_().getItemColors().m_92689_(colour, new ItemLike[]{item});
        }
        for (Item item : PixelmonItems.strongLures) {
            Minecraft.m_91087_().getItemColors().m_92689_(colour, new ItemLike[]{item});
        }
    }

    public static void registerRenderers() {
        // Register all incense items
        BlockRegistration.addToMapping(PixelmonBlocks.incense_burner, PixelmonItems.incense_burner);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_full, PixelmonItems.full_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_lax, PixelmonItems.lax_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_luck, PixelmonItems.luck_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_odd, PixelmonItems.odd_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_pure, PixelmonItems.pure_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_rock, PixelmonItems.rock_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_rose, PixelmonItems.rose_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_sea, PixelmonItems.sea_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_wave, PixelmonItems.wave_incense);

    }

    public static void bakeModels(ModelEvent.ModifyBakingResult event) {
        bakeModel(event, ItemRendererShrineOrb.uno, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.dos, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.tres, ItemRendererShrineOrb::new);
        bakeModel(event, SpriteItemModel.RESOURCE_LOCATION, SpriteItemModel::new);
        bakeModel(event, PokeBallItemModel.RESOURCE_LOCATION, PokeBallItemModel::new);
        bakeModel(event, PokeBallLidItemModel.RESOURCE_LOCATION, PokeBallLidItemModel::new);
        bakeModel(event, new ModelResourceLocation(ResourceLocationHelper.of("tcg:essence_jar"), "inventory"), GuiOnlyBakedItemModel::new);
    }

    /**
     * Wraps the model already baked at this location. If nothing was baked there, the location is
     * left absent instead of gaining a wrapper with no base model.
     */
    private static void bakeModel(ModelEvent.ModifyBakingResult event, ModelResourceLocation mrl, UnaryOperator<BakedModel> model) {
        BakedModel oldModel = event.getModels().get(mrl);
        if (oldModel != null) {
            BakedModel newModel = model.apply(oldModel);
            event.getModels().put(mrl, newModel);
        }
    }

    /**
     * Builds item properties whose only setting is the food built by the given operator on a new
     * FoodProperties.Builder.
     */
    private static Item.Properties food(UnaryOperator<FoodProperties.Builder> food) {
        return new Item.Properties().m_41489_(food.apply(new FoodProperties.Builder()).m_38767_());
    }

    /**
     * Returns the live backing list rather than a copy, so changes made by callers are seen by
     * every other caller.
     */
    public static List<RegistryObject<Item>> getMints() {
        return MINTS;
    }

    private static final HashMap<String, RegistryObject<GymSignItem>> GYM_SIGNS = new HashMap<>();
    /**
     * Returns the live backing map rather than a copy.
     */
    public static HashMap<String, RegistryObject<GymSignItem>> getGymSigns() {return GYM_SIGNS;}
}

/*
 * Registers the mod's standalone items in a deferred item register under the "tcg" namespace. Each
 * item is built from its class's no-argument constructor, which sets its own properties.
 * BlockRegistration adds its block items to this same register, so a name used here must not
 * repeat a block name such as "essence_jar", because DeferredRegister rejects a repeated name.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.tcg.item.AdminEyeItem;
import com.pixelmonmod.tcg.item.AdminKeyItem;
import com.pixelmonmod.tcg.item.AdminNecklaceItem;
import com.pixelmonmod.tcg.item.AdminPendantItem;
import com.pixelmonmod.tcg.item.AdminRingItem;
import com.pixelmonmod.tcg.item.AdminRodItem;
import com.pixelmonmod.tcg.item.AdminScalesItem;
import com.pixelmonmod.tcg.item.BattleRuleItem;
import com.pixelmonmod.tcg.item.BinderItem;
import com.pixelmonmod.tcg.item.CardBackItem;
import com.pixelmonmod.tcg.item.CardItem;
import com.pixelmonmod.tcg.item.CoinItem;
import com.pixelmonmod.tcg.item.CompendiumItem;
import com.pixelmonmod.tcg.item.DeckItem;
import com.pixelmonmod.tcg.item.PackItem;
import com.pixelmonmod.tcg.item.RulebookItem;
import com.pixelmonmod.tcg.item.ShadowWandItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "tcg", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ItemRegistration {
    /**
     * BlockRegistration reaches this field from its helpers, which causes this class to be
     * initialized first. The field therefore has to exist before any block item is registered.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tcg");

    /**
     * Each field is a lazy handle. Calling get() on it before the item registry has been filled
     * fails, so use it only after registration.
     */
    public static final RegistryObject<Item> CARD = ITEMS.register("card", CardItem::new);
    public static final RegistryObject<Item> PACK = ITEMS.register("pack", PackItem::new);
    public static final RegistryObject<Item> DECK = ITEMS.register("deck", DeckItem::new);
    public static final RegistryObject<Item> BINDER = ITEMS.register("binder", BinderItem::new);
    public static final RegistryObject<Item> RULEBOOK = ITEMS.register("rulebook", RulebookItem::new);
    public static final RegistryObject<Item> BATTLE_RULE = ITEMS.register("battle_rule", BattleRuleItem::new);
    public static final RegistryObject<Item> CARD_BACK = ITEMS.register("card_back", CardBackItem::new);
    public static final RegistryObject<Item> COIN = ITEMS.register("coin", CoinItem::new);
    
    public static final RegistryObject<Item> COMPENDIUM = ITEMS.register("compendium", CompendiumItem::new);

    /**
     * The seven Admin*Item classes are registered under short names that drop the "Admin" prefix,
     * so the registry names don't match the class names.
     */
    public static final RegistryObject<Item> EYE = ITEMS.register("eye", AdminEyeItem::new);
    public static final RegistryObject<Item> PENDANT = ITEMS.register("pendant", AdminPendantItem::new);
    public static final RegistryObject<Item> SCALES = ITEMS.register("scales", AdminScalesItem::new);
    public static final RegistryObject<Item> NECKLACE = ITEMS.register("necklace", AdminNecklaceItem::new);
    public static final RegistryObject<Item> KEY = ITEMS.register("key", AdminKeyItem::new);
    public static final RegistryObject<Item> ROD = ITEMS.register("rod", AdminRodItem::new);
    public static final RegistryObject<Item> RING = ITEMS.register("ring", AdminRingItem::new);
    
    /**
     * The registry name "shadow_wand" must match the one used for TCGItems.shadow_wand and the
     * item's assets.
     */
    public static final RegistryObject<Item> SHADOW_WAND = ITEMS.register("shadow_wand", ShadowWandItem::new);
}

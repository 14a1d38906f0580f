/*
 * Registers five creative-menu tabs in the "tcg" namespace and chains them through withTabsBefore:
 * the main tab follows Pixelmon's quest tab, then come cards, decks, packs and cosmetics. Each
 * later tab reads the previous tab's field, so the fields must stay in this order. Each tab's
 * (parameters, output) lambda adds stacks to output. The fixed item set comes from TCGItems and
 * TCGBlocks, and the card, deck, pack and cosmetic entries come from the accessors' getAll lists
 * at the time the lambda runs.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.tcg.api.accessors.CardBacks;
import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.Coins;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.accessors.ThemeDecks;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.block.EssenceJarBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeModeTabRegistration {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "tcg");

    /**
     * The supplier is given to TABS and builds the tab only when the register resolves it, not
     * when the class loads.
     */
    public static final RegistryObject<CreativeModeTab> PixelmonTCG = TABS.register("pixelmon_tcg", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(TCGItems.compendium))
            .withTabsBefore(new ResourceLocation[]{com.pixelmonmod.pixelmon.init.registry.CreativeModeTabRegistration.QUEST.getId()})
            .m_257501_((parameters, output) -> {
                // Entries appear in the order they are added, so this sequence sets the on-screen
                // order: books and rules first, then the seven single items, the wand, the three
                // controllers and the plain jar.
                output.m_246342_(new ItemStack(TCGItems.rulebook));
                output.m_246342_(new ItemStack(TCGItems.battle_rule));
                output.m_246342_(new ItemStack(TCGItems.compendium));
                output.m_246342_(new ItemStack(TCGItems.eye));
                output.m_246342_(new ItemStack(TCGItems.pendant));
                output.m_246342_(new ItemStack(TCGItems.scales));
                output.m_246342_(new ItemStack(TCGItems.necklace));
                output.m_246342_(new ItemStack(TCGItems.key));
                output.m_246342_(new ItemStack(TCGItems.rod));
                output.m_246342_(new ItemStack(TCGItems.ring));
                output.m_246342_(new ItemStack(TCGItems.shadow_wand));
                output.m_246342_(new ItemStack(TCGBlocks.small_battle_controller));
                output.m_246342_(new ItemStack(TCGBlocks.medium_battle_controller));
                output.m_246342_(new ItemStack(TCGBlocks.large_battle_controller));
                output.m_246342_(new ItemStack(TCGBlocks.essence_jar));
                // Adds two jar stacks per dye color, one from createJarItem and one from
                // createFullJarItem. With the 16 vanilla colors that is 32 stacks after the plain
                // jar.
                for (DyeColor dyeColor : DyeColor.values()) {
                    output.m_246342_(EssenceJarBlock.createJarItem(dyeColor));
                    output.m_246342_(EssenceJarBlock.createFullJarItem(dyeColor));
                }
            }).m_257941_(Component.m_237115_("tcg.creativetab.tcg")).m_257652_());
    
    /**
     * withTabsBefore reads PixelmonTCG's key, which comes from the name given to register. This is
     * why PixelmonTCG has to be declared above this field.
     */
    public static final RegistryObject<CreativeModeTab> CARDS = TABS.register("cards", () -> CreativeModeTab.builder()
    		.m_257737_(() -> new ItemStack(TCGItems.card))
    		.withTabsBefore(PixelmonTCG.getKey())
    		.m_257501_((parameters, output) -> {
                // One stack of every card that Cards.getAll returns at the moment the lambda runs.
                for (ImmutableCard c : Cards.getAll()) {
                	output.m_246342_(c.getItemStack(1));
                }
            }).m_257941_(Component.m_237115_("tcg.creativetab.cards")).m_257652_());
    
    public static final RegistryObject<CreativeModeTab> DECKS = TABS.register("decks", () -> CreativeModeTab.builder()
    		.m_257737_(() -> new ItemStack(TCGItems.deck))
    		.withTabsBefore(CARDS.getKey())
    		.m_257501_((parameters, output) -> {
        		// The blank deck item comes first, and each theme deck's own stack follows it.
        		output.m_246342_(new ItemStack(TCGItems.deck));
                for (ThemeDeck td : ThemeDecks.getAll()) {
                    output.m_246342_(td.getItemStack());
                }
            }).m_257941_(Component.m_237115_("tcg.creativetab.decks")).m_257652_());
    
    public static final RegistryObject<CreativeModeTab> PACKS = TABS.register("packs", () -> CreativeModeTab.builder()
    		.m_257737_(() -> new ItemStack(TCGItems.pack))
    		.withTabsBefore(DECKS.getKey())
    		.m_257501_((parameters, output) -> {
                // Sets for which hasPack returns false add nothing to this tab.
                for (CardSet c : CardSets.getAll()) {
                    if (c.hasPack()) {
                    	output.m_246342_(c.getItemStack(1));
                    }
                }
            }).m_257941_(Component.m_237115_("tcg.creativetab.packs")).m_257652_());
    
    public static final RegistryObject<CreativeModeTab> COSMETICS = TABS.register("cosmetics", () -> CreativeModeTab.builder()
    		.m_257737_(() -> new ItemStack(TCGItems.card_back))
    		.withTabsBefore(PACKS.getKey())
    		.m_257501_((parameters, output) -> {
                // Card backs are added before coins, and each contributes one stack of count 1.
                for (CardBack c : CardBacks.getAll()) {
                	output.m_246342_(c.getItemStack(1));
                }
                for (Coin c : Coins.getAll()) {
                	output.m_246342_(c.getItemStack(1));
                }
            }).m_257941_(Component.m_237115_("tcg.creativetab.cosmetics")).m_257652_());
}

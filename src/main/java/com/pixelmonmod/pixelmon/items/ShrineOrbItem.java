package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.events.legendary.ShrineOrbFillEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * The orbs that summon the legendary birds at their shrines. An orb starts empty (damage at
 * {@link #full}) and fills as its holder defeats Pokémon of the bird's type; only a full orb
 * (damage 0) works.
 */
public class ShrineOrbItem extends PixelmonItem {

    /**
     * Both the max damage and the damage of an empty orb; from empty, 375 defeats bring it to 0.
     */
    public static final int full = 375;

    public final ShrineType type;

    public ShrineOrbItem(ShrineType type) {
        super(new Item.Properties().m_41487_(1).m_41503_(full).m_41497_(Rarity.RARE).setNoRepair());
        this.type = type;
    }

    /** A new orb is empty. */
    @Override
    public ItemStack m_7968_() {
        ItemStack stack = super.m_7968_();
        stack.m_41721_(full);
        return stack;
    }

    public ShrineType getType() {
        return this.type;
    }

    /** The type of the orb's bird: Ice for Articuno, Electric for Zapdos, Fire for Moltres. */
    public Element getElement() {
        // No default branch, so a new ShrineType will not compile until it gets an element here.
        return switch (this.type) {
            case ARTICUNO -> Element.ICE;
            case ZAPDOS -> Element.ELECTRIC;
            case MOLTRES -> Element.FIRE;
        };
    }

    /**
     * Each orb of the defeated Pokémon's type in the player's inventory that is not full yet fills
     * by one Pokémon (its damage drops by one), unless ShrineOrbFillEvent.Pre is cancelled.
     */
    public static void fillOrbs(ServerPlayer player, PixelmonWrapper defeated) {
        // Every matching orb in the list fills from the same defeat, so two such orbs both move by
        // one.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            // Orbs at damage 0 are skipped, so damage never drops below 0.
            if (stack.m_41720_() instanceof ShrineOrbItem orb && stack.m_41773_() > 0 && defeated.hasType(orb.getElement())) {
                // The flag is true when this defeat is the one that fills the orb, taking damage
                // from 1 to 0.
                ShrineOrbFillEvent.Pre pre = new ShrineOrbFillEvent.Pre(player, stack, stack.m_41773_() == 1);
                // post returns true when Pre is cancelled; then damage stays and no Post event is
                // sent.
                if (!Pixelmon.EVENT_BUS.post(pre)) {
                    stack.m_41721_(stack.m_41773_() - 1);
                    Pixelmon.EVENT_BUS.post(pre.post());
                }
            }
        }
    }
}

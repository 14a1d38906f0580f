/*
 * Holds typed handles to the interaction events in the pixelmon:interaction_events registry, so
 * other code can refer to an event as a static field instead of looking it up by id. Nothing here
 * registers events. Forge's ObjectHolder handling fills each field from the registry once the
 * matching entry has been registered. The class itself cannot be instantiated. Code that reads a
 * field before that injection, or for an id that was never registered, gets null, so reads belong
 * after registry setup has run.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.registries.ObjectHolder;

public class PixelmonInteractionEvents {

    /**
     * Private and throwing, so neither outside code nor a reflective call can create an instance;
     * the class only carries static fields.
     */
    private PixelmonInteractionEvents() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * Registry id shared by every holder below. Each annotation pairs it with one entry id, so
     * changing this constant retargets all fields at once.
     */
    private static final String INTERACTION_EVENTS = "pixelmon:interaction_events";

    /**
     * Forge writes the registry entry into this static final field reflectively. Because null is
     * not a constant expression in Java, other classes read the field at run time rather than
     * inlining null. The entry id, not the field name, selects the object: this field receives
     * pixelmon:right_click, not an id with "entity" in it.
     */
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:right_click")
    public static final InteractionEvent RIGHT_CLICK_ENTITY = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:left_click")
    public static final InteractionEvent LEFT_CLICK_ENTITY = null;
    /**
     * Every holder follows the same pattern. Adding an event means registering it under an id in
     * this registry and adding a field whose value string matches that id; on a mismatch the field
     * stays null.
     */
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:hit_with_poke_ball")
    public static final InteractionEvent HIT_WITH_POKE_BALL = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:close_dialogue")
    public static final InteractionEvent CLOSE_DIALOGUE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:close_shop")
    public static final InteractionEvent CLOSE_SHOP = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:shop_purchase_item")
    public static final InteractionEvent SHOP_PURCHASE_ITEM = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:shop_sell_item")
    public static final InteractionEvent SHOP_SELL_ITEM = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:relearner_accept")
    public static final InteractionEvent RELEARNER_ACCEPT = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:relearner_close")
    public static final InteractionEvent RELEARNER_CLOSE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:tutor_accept")
    public static final InteractionEvent TUTOR_ACCEPT = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:tutor_close")
    public static final InteractionEvent TUTOR_CLOSE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:select_starter")
    public static final InteractionEvent SELECT_STARTER = null;
    /**
     * Field and id names diverge here as well: FIRST_JOIN_SERVER is bound to pixelmon:first_join
     * and JOIN_SERVER below to pixelmon:join, so search by the id string when tracing where an
     * event is registered.
     */
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:first_join")
    public static final InteractionEvent FIRST_JOIN_SERVER = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:join")
    public static final InteractionEvent JOIN_SERVER = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:craft_item")
    public static final InteractionEvent CRAFT_ITEM = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:fill_shrine_orb")
    public static final InteractionEvent FILL_SHRINE_ORB = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:find_structure")
    public static final InteractionEvent FIND_STRUCTURE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:activate_shrine")
    public static final InteractionEvent ACTIVATE_SHRINE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:enter_wild_battle")
    public static final InteractionEvent ENTER_WILD_BATTLE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:capture_pokemon")
    public static final InteractionEvent CAPTURE_POKEMON = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:pick_up_item")
    public static final InteractionEvent PICK_UP_ITEM = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:pokemon_drop_item")
    public static final InteractionEvent POKEMON_DROP_ITEM = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:raid_drop_item")
    public static final InteractionEvent RAID_DROP_ITEM = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:spin_pokestop")
    public static final InteractionEvent SPIN_POKESTOP = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:release_pokemon")
    public static final InteractionEvent RELEASE_POKEMON = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:hatch_egg")
    public static final InteractionEvent HATCH_EGG = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:use_lure")
    public static final InteractionEvent USE_LURE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:throw_pokeball_in_battle")
    public static final InteractionEvent THROW_POKEBALL_IN_BATTLE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:evolve_pokemon")
    public static final InteractionEvent EVOLVE_POKEMON = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:defeat_raid")
    public static final InteractionEvent DEFEAT_RAID = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:defeat_gym_npc")
    public static final InteractionEvent DEFEAT_GYM_NPC = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:pokedex_pokemon")
    public static final InteractionEvent POKEDEX_POKEMON = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:mega_evolve")
    public static final InteractionEvent MEGA_EVOLVE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:ultra_burst")
    public static final InteractionEvent ULTRA_BURST = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:use_battle_item")
    public static final InteractionEvent USE_BATTLE_ITEM = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:dynamax")
    public static final InteractionEvent DYNAMAX = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:gigantamax")
    public static final InteractionEvent GIGANTAMAX = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:level_pokemon")
    public static final InteractionEvent LEVEL_POKEMON = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:npc_engage")
    public static final InteractionEvent NPC_ENGAGE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:lose_battle")
    public static final InteractionEvent LOSE_BATTLE = null;
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:win_battle")
    public static final InteractionEvent WIN_BATTLE = null;
    /**
     * Injection is matched per annotation, not by position, so new holders can be placed anywhere
     * in the class without affecting the others.
     */
    @ObjectHolder(registryName = INTERACTION_EVENTS, value = "pixelmon:draw_battle")
    public static final InteractionEvent DRAW_BATTLE = null;
    
}

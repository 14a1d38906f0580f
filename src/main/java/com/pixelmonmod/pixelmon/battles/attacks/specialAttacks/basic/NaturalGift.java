/*
 * Sets the type and power of a move from the user's held berry and then consumes the berry.
 * applyEffectStart first fails with a message if the user holds no item or cannot eat a berry. It
 * then switches on the held item category, sometimes switching again on the exact berry, to pick a
 * type and a power of 80, 90 or 100. Unrecognised categories and unlisted HP berries fail with the
 * same message; only the success path reaches consumeItem, so a failed use keeps the item.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRestoreHPItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatusItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryTypeReducingItem;

public class NaturalGift extends SpecialAttackBase
{

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Fetched before the holding and eating checks, but only read after both pass.
        HeldItem userItem = user.getUsableHeldItem();

        // Either condition alone fails the move before any type or power is changed.
        if (!user.hasHeldItem() || !HeldItem.canEatBerry(user))
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        // The category sets the power: 100 for stat, Custap, Micle, Enigma, Ginema, Jaboca, Rowap,
        // Kee and Maranga berries, 90 for EV reducing, 80 for type reducing, HP restoring and
        // Leppa, and 80 or 100 for status berries depending on the berry.
        switch (userItem.getHeldItemType())
        {
            case berryStatIncrease:
                // Power is set before the berry switch, so a stat berry not listed below still
                // gets power 100 while the move keeps its current type.
                user.attack.setOverridePower(100);
                switch (((BerryStatIncreaseItem) userItem).getBerry())
                {
                    case LIECHI:
                        // Each stat berry maps to a single type; for example a held Salac berry
                        // gives a Fighting move at power 100.
                        user.attack.overrideType(Element.GRASS);
                        break;
                    case GANLON:
                        user.attack.overrideType(Element.ICE);
                        break;
                    case PETAYA:
                        user.attack.overrideType(Element.POISON);
                        break;
                    case APICOT:
                        user.attack.overrideType(Element.GROUND);
                        break;
                    case SALAC:
                        user.attack.overrideType(Element.FIGHTING);
                        break;
                    case LANSAT:
                        user.attack.overrideType(Element.FLYING);
                        break;
                    case STARF:
                        user.attack.overrideType(Element.PSYCHIC);
                        break;
                    default:
                        break;
                }
                break;
            case berryCustap:
                user.attack.overrideType(Element.GHOST);
                user.attack.setOverridePower(100);
                break;
            case berryMicle:
                user.attack.overrideType(Element.ROCK);
                user.attack.setOverridePower(100);
                break;
            case berryEnigma:
            case ginemaBerry:
                user.attack.overrideType(Element.BUG);
                user.attack.setOverridePower(100);
                break;
            case jabocaBerry:
                user.attack.overrideType(Element.DRAGON);
                user.attack.setOverridePower(100);
                break;
            case rowapBerry:
                user.attack.overrideType(Element.DARK);
                user.attack.setOverridePower(100);
                break;
            case berryEVReducing:
                // EV reducing berries are told apart by comparing the m_5456_ value of the held
                // item with that of each registered berry in turn; one matching none of the six
                // keeps power 90 and the move's current type.
                user.attack.setOverridePower(90);
                if (userItem.m_5456_() == PixelmonItems.pomeg_berry.m_5456_())
                {// Pomeg berry
                    user.attack.overrideType(Element.ICE);
                }
                else if (userItem.m_5456_() == PixelmonItems.kelpsy_berry.m_5456_())
                {// Kelpsy berry
                    user.attack.overrideType(Element.FIGHTING);
                    user.attack.overrideType(Element.FIGHTING);
                }
                else if (userItem.m_5456_() == PixelmonItems.qualot_berry.m_5456_())
                {// Qualot berry
                    user.attack.overrideType(Element.POISON);
                }
                else if (userItem.m_5456_() == PixelmonItems.hondew_berry.m_5456_())
                {// Hondew berry
                    user.attack.overrideType(Element.GROUND);
                }
                else if (userItem.m_5456_() == PixelmonItems.grepa_berry.m_5456_())
                {// Grepa berry
                    user.attack.overrideType(Element.FLYING);
                }
                else if (userItem.m_5456_() == PixelmonItems.tamato_berry.m_5456_())
                {// Tamato berry
                    user.attack.overrideType(Element.PSYCHIC);
                }
                break;
            case berryTypeReducing:
                user.attack.setOverridePower(80);
                // The type stored in the berry's typeReduced field becomes the move's type, so
                // this case needs no per-berry list.
                user.attack.overrideType(((BerryTypeReducingItem) userItem).typeReduced);
                break;
            case berryStatus:
                // Status berries have two tiers: the five listed first give Bug type at 100, the
                // other seven each give their own type at 80; an unlisted status berry leaves type
                // and power unchanged yet still reaches consumeItem.
                switch (((BerryStatusItem) userItem).getBerry())
                {
                    case PUMKIN:
                    case DRASH:
                    case EGGANT:
                    case YAGO:
                    case TOUGA:
                        user.attack.overrideType(Element.BUG); // Pumkin, Drash, Eggant, Yago and Touga berries
                        user.attack.setOverridePower(100);
                        break;
                    case CHERI:
                        user.attack.overrideType(Element.FIRE);
                        user.attack.setOverridePower(80);
                        break;
                    case CHESTO:
                        user.attack.overrideType(Element.WATER);
                        user.attack.setOverridePower(80);
                        break;
                    case PECHA:
                        user.attack.overrideType(Element.ELECTRIC);
                        user.attack.setOverridePower(80);
                        break;
                    case RAWST:
                        user.attack.overrideType(Element.GRASS);
                        user.attack.setOverridePower(80);
                        break;
                    case ASPEAR:
                        user.attack.overrideType(Element.ICE);
                        user.attack.setOverridePower(80);
                        break;
                    case PERSIM:
                        user.attack.overrideType(Element.GROUND);
                        user.attack.setOverridePower(80);
                        break;
                    case LUM:
                        user.attack.overrideType(Element.FLYING);
                        user.attack.setOverridePower(80);
                        break;
                    default:
                        break;
                }
                break;
            case berryRestoreHP:
                // Fails for HP restoring berries without a listed type
                user.attack.setOverridePower(80);
                // Power 80 is already set, but the default branch returns before consumeItem, so
                // an unlisted HP berry stays held.
                switch (((BerryRestoreHPItem) userItem).getBerry())
                {
                    // For example, an Oran berry makes the move Poison type at power 80 and is
                    // then consumed.
                    case ORAN:
                        user.attack.overrideType(Element.POISON);
                        break;
                    case SITRUS:
                        user.attack.overrideType(Element.PSYCHIC);
                        break;
                    case FIGY:
                        user.attack.overrideType(Element.BUG);
                        break;
                    case WIKI:
                        user.attack.overrideType(Element.ROCK);
                        break;
                    case MAGO:
                        user.attack.overrideType(Element.GHOST);
                        break;
                    case IAPAPA:
                        user.attack.overrideType(Element.DARK);
                        break;
                    case AGUAV:
                        user.attack.overrideType(Element.DRAGON);
                        break;
                    default:
                        user.bc.sendToAll("pixelmon.effect.effectfailed");
                        return AttackResult.failed;
                }
                break;
            case leppa:
                user.attack.overrideType(Element.FIGHTING);
                user.attack.setOverridePower(80);
                break;
            case keeBerry:
                user.attack.overrideType(Element.FAIRY);
                user.attack.setOverridePower(100);
                break;
            case marangaBerry:
                user.attack.overrideType(Element.DARK);
                user.attack.setOverridePower(100);
                break;
            // Any other item category fails here, before consumeItem, so the item stays held.
            default:
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                return AttackResult.failed;
        }

        // Reached only through a case that breaks out of the switch, so every successful use
        // removes the berry.
        user.consumeItem();
        return AttackResult.proceed;
    }

}

/*
 * Fills a player's curry dex at a scope set by how many arguments follow the player. With none, it
 * fills the whole dex at the CHARIZARD rating. With a rating, it fills the whole dex at that
 * rating; adding a page limits it to one page, and adding a flavor limits it to one flavor entry
 * on that page. Each parse helper returns -10 for a missing argument, and execute branches on the
 * first -10 it meets, so a later argument matters only once the earlier ones are given. Ratings
 * and pages are typed 1-based and shifted down by one before use. The two color helpers only tint
 * the feedback text.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.EnumBerryFlavor;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class FillCurryDexCommand extends PixelCommand {
    /**
     * These are typed values. parseCurryDexRating subtracts 1, so "-1" becomes -2 and "5" becomes
     * 4.
     */
    public static final List<String> RATINGS = Lists.newArrayList("-1", "0", "1", "2", "3", "4", "5");
    /**
     * Page numbers as the player types them, 1-based.
     */
    public static final List<String> PAGES = Lists.newArrayList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27");
    /**
     * Localized flavor names, offered in the order SPICY, DRY, SWEET, BITTER, SOUR, NONE.
     */
    public static final List<String> FLAVORS = Lists.newArrayList(EnumBerryFlavor.SPICY.getLocalizedName(), EnumBerryFlavor.DRY.getLocalizedName(), EnumBerryFlavor.SWEET.getLocalizedName(), EnumBerryFlavor.BITTER.getLocalizedName(), EnumBerryFlavor.SOUR.getLocalizedName(), EnumBerryFlavor.NONE.getLocalizedName());

    public FillCurryDexCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "fillcurrydex", "/fillcurrydex [player] [rating] [page] [flavor]", 4);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        // args[0] is the target player once setupCommandTargets has run.
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = StorageProxy.getPartyNow(target);
        // All three values are parsed up front, and any argument that is missing comes back as
        // -10.
        int curryDexRating = this.parseCurryDexRating(args);
        int curryDexPage = this.parseCurryDexPage(args);
        int curryDexFlavor = this.parseCurryDexFlavor(args);
        String curryDexRatingName;
        // Negative ratings have no EnumCurryRating entry, so they get the fixed label "Unearned".
        if (curryDexRating >= 0) {
            curryDexRatingName = EnumCurryRating.ratingFromOrdinal(curryDexRating).getLocalizedName();
        } else {
            curryDexRatingName = "Unearned";
        }

        String curryDexFlavorName = EnumBerryFlavor.berryFromOrdinal(curryDexFlavor).getLocalizedName();
        ChatFormatting curryDexFlavorColor = this.formatCurryFlavorColor(curryDexFlavor);
        ChatFormatting curryDexRatingColor = this.formatCurryRatingColor(curryDexRating);

        // A rating of -10 means nothing followed the player name.
        if (curryDexRating == -10) { // no args
            storage.fillEntireCurryDex(EnumCurryRating.CHARIZARD.ordinal());
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.YELLOW, "pixelmon.command.fillcurrydex.complete", target.m_7755_()), false);
        } else if (curryDexPage == -10) {
            // Internal ratings -2 to 4 pass, which are typed -1 to 5. Typed 5 gives 4 and is
            // accepted; typed 6 gives 5 and is rejected.
            if (curryDexRating > 4 || curryDexRating < -2) {
                sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.invalidslot", curryDexRating));
                return;
            }

            storage.fillEntireCurryDex(curryDexRating);
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GRAY, "pixelmon.command.fillcurrydex.entire", target.m_7755_(), curryDexRatingColor + curryDexRatingName), false);
            return;
        } else if (curryDexFlavor == -10) {
            // Internal pages 0 to 24 pass, which are typed 1 to 25. The error shows page+1 so the
            // number matches what was typed.
            if (curryDexPage > 24 || curryDexPage < 0) {
                sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.invalidslot", curryDexPage+1));
                return;
            }

            storage.fillOneCurryDexPage(curryDexPage, curryDexRating);
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GRAY, "pixelmon.command.fillcurrydex.page", curryDexPage+1, target.m_7755_(), curryDexRatingColor + curryDexRatingName), false);
            return;
        } else {
            // Flavor ordinals 0 to 5 pass. The value comes from
            // EnumBerryFlavor.getOrdinalFromBerry on the typed name.
            if (curryDexFlavor > 5 || curryDexFlavor < 0) {
                sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.invalidslot", curryDexFlavor+1));
                return;
            }

            // This branch is reached only when all four arguments were given, so the page and
            // rating here are both parsed values.
            storage.fillOneCurryDexFlavor(curryDexPage, curryDexFlavor, curryDexRating);
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GRAY, "pixelmon.command.fillcurrydex.flavor", curryDexFlavorColor + curryDexFlavorName, curryDexPage+1, target.m_7755_(), curryDexRatingColor + curryDexRatingName), false);
        }
    }

    private int parseCurryDexRating(String... args) {
        if (args.length < 2) {
            return -10; // Argument not given
        }
        // A rating that is not a number defaults to 5 before the offset, which gives 4. Typed "3"
        // gives 2.
        return NumberHelper.parseInt(args[1]).orElse(5) - 1; // Offsets the input by -1
    }
    private int parseCurryDexPage(String... args) {
        if (args.length < 3) {
            return -10; // Argument not given
        }
        // A page that is not a number defaults to 0 and ends up as -1, which the page-branch range
        // check rejects.
        return NumberHelper.parseInt(args[2]).orElse(0) - 1;
    }
    private int parseCurryDexFlavor(String... args) {
        if (args.length < 4) {
            return -10; // Argument not given
        }
        return EnumBerryFlavor.getOrdinalFromBerry(args[3]);
    }

    /**
     * Ordinals 0 to 5 each get a fixed color. Any other value, including -10, gets white.
     */
    public ChatFormatting formatCurryFlavorColor(int curryDexFlavor) {
        switch(curryDexFlavor){
            case 0:
                return ChatFormatting.GOLD;
            case 1:
                return ChatFormatting.BLUE;
            case 2:
                return ChatFormatting.RED;
            case 3:
                return ChatFormatting.GREEN;
            case 4:
                return ChatFormatting.YELLOW;
            case 5:
                return ChatFormatting.GRAY;
            default:
                return ChatFormatting.WHITE;
        }
    }

    /**
     * Internal -2 and -1 (typed -1 and 0) are dark gray. Internal 4 and any unlisted value, such
     * as -10, fall to yellow.
     */
    public ChatFormatting formatCurryRatingColor(int curryDexRating) {
        switch (curryDexRating) {
            case -2:
            case -1:
                return ChatFormatting.DARK_GRAY;
            case 0:
                return ChatFormatting.LIGHT_PURPLE;
            case 1:
                return ChatFormatting.DARK_AQUA;
            case 2:
                return ChatFormatting.GOLD;
            case 3:
                return ChatFormatting.GRAY;
            case 5:
                return ChatFormatting.DARK_GRAY;
            default:
                return ChatFormatting.YELLOW;
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered only with other-target permission. The rating, page and flavor
        // lists are offered at positions 2 to 4 whatever the permission.
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }

        if (args.length == 2) {
            return RATINGS;
        }

        if (args.length == 3) {
            return PAGES;
        }

        if (args.length == 4) {
             return FLAVORS;
        }

        return super.getTabCompletions(server, sender, args, pos);
    }
}

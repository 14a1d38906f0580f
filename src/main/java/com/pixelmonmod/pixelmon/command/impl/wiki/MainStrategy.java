/*
 * Prints the main wiki summary for a Pokemon: a header, a clickable link to its wiki page, then
 * its types, abilities, catch rate, base stats and gender ratio, one line each. Every line is sent
 * through a supplier, so its text is built only when the sender evaluates it. Apart from the wiki
 * page, which is keyed by species name, all data is read from the Pokemon's current form. After
 * these lines comes one row of banners gathered from every other strategy returned by
 * WikiCommandStrategyLoader.getStrategiesPrioritized, in that order. Any strategy whose getBanner
 * returns empty is skipped, as FormsPaletteStrategy does for species without variants.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategy;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategyLoader;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PokemonHelper;

import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

public class MainStrategy extends WikiCommandStrategy {

    public MainStrategy() {
        // Registered under "main" only; getPriority is not overridden, so the inherited priority
        // applies.
        super("main");
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.header",
                PokemonHelper.getFullName(pokemon).m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD)), false);
        sender.m_288197_(() -> wikiPage(pokemon), false);
        sender.m_288197_(() -> type(pokemon), false);
        sender.m_288197_(() -> abilities(pokemon), false);
        sender.m_288197_(() -> catchRate(pokemon), false);
        sender.m_288197_(() -> baseStats(pokemon), false);
        sender.m_288197_(() -> genderRatio(pokemon), false);

        sender.m_288197_(Component::m_237119_, false);
        sender.m_288197_(() -> getBannerStrategies(sender, pokemon, args), false);
    }

    private MutableComponent getBannerStrategies(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        // Banners are joined with a single space inserted only after the first present one, so
        // banners A, (empty), C give "A C" and no banners give an empty line.
        MutableComponent banners = Component.m_237113_("");
        boolean isFirst = true;
        for (WikiCommandStrategy strategy : WikiCommandStrategyLoader.getStrategiesPrioritized()) {
            // Skipped by identity so the main view never links to itself.
            if (strategy == this) {
                continue;
            }
            Optional<Component> text = strategy.getBanner(sender, pokemon, args);
            if (text.isPresent()) {
                if (!isFirst) {
                    banners = banners.m_7220_(Component.m_237113_(" "));
                }
                banners = banners.m_7220_(text.get());
                isFirst = false;
            }
        }
        return banners;
    }

    private MutableComponent type(Pokemon pokemon) {
        // Translated type names are joined with ", ", so a single-type form shows no comma and a
        // dual-type form shows "X, Y".
        String types = pokemon.getForm().getTypes().stream()
                .map(it -> it.getTranslatedName().getString())
                .collect(Collectors.joining(", "));
        return PixelmonCommandUtils.format("pixelmon.command.wiki.type", types);
    }

    private MutableComponent wikiPage(Pokemon pokemon) {
        // The page title uses the species' internal name, not its localized one, so the link is
        // the same for every language.
        String wikiUrl = "https://pixelmonmod.com/wiki/index.php?title=" + pokemon.getSpecies().getName();
        // Only the appended "wiki" text carries the hover hint and the click action that opens the
        // page.
        return PixelmonCommandUtils.format("pixelmon.command.wiki.web")
                .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.web.wiki")
                        .m_130938_(s -> s
                                .m_131144_(
                                        new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237115_("pixelmon.command.wiki.banner.hover")))
                                .m_131142_(
                                        new ClickEvent(ClickEvent.Action.OPEN_URL, wikiUrl)
                                )
                        )
                );
    }

    /**
     * Regular abilities are listed first, then hidden ones each followed by the translated
     * hidden-ability marker; regular [A, B] and hidden [H] give "A, B, H" plus the marker after H.
     */
    private MutableComponent abilities(Pokemon pokemon) {
        MutableComponent abilities = Component.m_237113_("");

        Ability[] regular = pokemon.getForm().getAbilities().getAbilities();
        for (int i = 0; i < regular.length; i++) {
            abilities.m_7220_(regular[i].getTranslatedName());
            boolean isLast = i == regular.length - 1;
            if (!isLast) {
                abilities.m_7220_(Component.m_237113_(", "));
            }
        }

        Ability[] has = pokemon.getForm().getAbilities().getHiddenAbilities();
        for (int i = 0; i < has.length; i++) {
            // The separator before the first hidden ability continues the list from the last
            // regular one.
            if (i == 0) {
                abilities.m_7220_(Component.m_237113_(", "));
            }
            abilities.m_7220_(has[i].getTranslatedName()).m_7220_(Component.m_237115_("pixelmon.command.wiki.ha"));
            boolean isLast = i == has.length - 1;
            if (!isLast) {
                abilities.m_7220_(Component.m_237113_(", "));
            }
        }

        return PixelmonCommandUtils.format("pixelmon.command.wiki.abilities", abilities);
    }

    private MutableComponent catchRate(Pokemon pokemon) {
        // Catch rate comes from the current form, so alternate forms can show a different value
        // than the species default.
        return PixelmonCommandUtils.format("pixelmon.command.wiki.catchrate", pokemon.getForm().getCatchRate());
    }

    private MutableComponent baseStats(Pokemon pokemon) {
        // Arguments are passed in the order HP, Attack, Defense, Special Attack, Special Defense,
        // Speed, which the translation's placeholders must follow.
        return PixelmonCommandUtils.format("pixelmon.command.wiki.basestats",
                pokemon.getForm().getBattleStats().getStat(BattleStatsType.HP),
                pokemon.getForm().getBattleStats().getStat(BattleStatsType.ATTACK),
                pokemon.getForm().getBattleStats().getStat(BattleStatsType.DEFENSE),
                pokemon.getForm().getBattleStats().getStat(BattleStatsType.SPECIAL_ATTACK),
                pokemon.getForm().getBattleStats().getStat(BattleStatsType.SPECIAL_DEFENSE),
                pokemon.getForm().getBattleStats().getStat(BattleStatsType.SPEED));
    }

    private MutableComponent genderRatio(Pokemon pokemon) {
        // Genderless forms get one fixed line and no percentages.
        if (pokemon.getForm().isGenderless()) {
            return PixelmonCommandUtils.format("pixelmon.command.wiki.genderless");
        }

        String malePercentage = NumberHelper.formatPercentage(pokemon.getForm().getMalePercentage());
        // The female share is derived as 100 minus the male share, so both always sum to 100
        // before formatting, e.g. male 87.5 gives female 12.5.
        String femalePercentage = NumberHelper.formatPercentage(100 - pokemon.getForm().getMalePercentage());
        return PixelmonCommandUtils.format("pixelmon.command.wiki.genderratio", malePercentage, femalePercentage);
    }

}

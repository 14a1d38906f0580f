package com.pixelmonmod.pixelmon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.pixelmon.command.impl.BattleCommand;
import com.pixelmonmod.pixelmon.command.impl.BattleLogCommand;
import com.pixelmonmod.pixelmon.command.impl.BattleTestsCommand;
import com.pixelmonmod.pixelmon.command.impl.BreedCommand;
import com.pixelmonmod.pixelmon.command.impl.CatchingCharmCommand;
import com.pixelmonmod.pixelmon.command.impl.CheckSpawnsCommand;
import com.pixelmonmod.pixelmon.command.impl.CompEditCommand;
import com.pixelmonmod.pixelmon.command.impl.CompSearchCommand;
import com.pixelmonmod.pixelmon.command.impl.CompSeeCommand;
import com.pixelmonmod.pixelmon.command.impl.CompTakeCommand;
import com.pixelmonmod.pixelmon.command.impl.CompTestCommand;
import com.pixelmonmod.pixelmon.command.impl.DexCheckCommand;
import com.pixelmonmod.pixelmon.command.impl.DisableBattleCommand;
import com.pixelmonmod.pixelmon.command.impl.DoLegendarySpawnCommand;
import com.pixelmonmod.pixelmon.command.impl.DynamaxBandCommand;
import com.pixelmonmod.pixelmon.command.impl.EggStepsCommand;
import com.pixelmonmod.pixelmon.command.impl.EndBattleCommand;
import com.pixelmonmod.pixelmon.command.impl.EvolveCommand;
import com.pixelmonmod.pixelmon.command.impl.EvsCommand;
import com.pixelmonmod.pixelmon.command.impl.ExpCharmCommand;
import com.pixelmonmod.pixelmon.command.impl.FaintCommand;
import com.pixelmonmod.pixelmon.command.impl.FillCurryDexCommand;
import com.pixelmonmod.pixelmon.command.impl.FillDexCommand;
import com.pixelmonmod.pixelmon.command.impl.FreezeCommand;
import com.pixelmonmod.pixelmon.command.impl.GiftCommand;
import com.pixelmonmod.pixelmon.command.impl.GivePixelSpriteCommand;
import com.pixelmonmod.pixelmon.command.impl.HatchCommand;
import com.pixelmonmod.pixelmon.command.impl.HealCommand;
import com.pixelmonmod.pixelmon.command.impl.HiddenPowerCommand;
import com.pixelmonmod.pixelmon.command.impl.IvsCommand;
import com.pixelmonmod.pixelmon.command.impl.LearnMoveCommand;
import com.pixelmonmod.pixelmon.command.impl.LevellingCommand;
import com.pixelmonmod.pixelmon.command.impl.MarkCharmCommand;
import com.pixelmonmod.pixelmon.command.impl.MegaRingCommand;
import com.pixelmonmod.pixelmon.command.impl.MoveListCommand;
import com.pixelmonmod.pixelmon.command.impl.NpcKillCommand;
import com.pixelmonmod.pixelmon.command.impl.OvalCharmCommand;
import com.pixelmonmod.pixelmon.command.impl.PcCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeBombCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeCloneCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeColorCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeDelCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeEditCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeGiveCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeKillCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeResetCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeRestartCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeRetrieveCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeSeeCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeSpawnCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeTakeCommand;
import com.pixelmonmod.pixelmon.command.impl.PokeTestCommand;
import com.pixelmonmod.pixelmon.command.impl.RedeemFossilCommand;
import com.pixelmonmod.pixelmon.command.impl.ReloadMoveAnimations;
import com.pixelmonmod.pixelmon.command.impl.SetPartyCommand;
import com.pixelmonmod.pixelmon.command.impl.SetRaidCommand;
import com.pixelmonmod.pixelmon.command.impl.ShinyCharmCommand;
import com.pixelmonmod.pixelmon.command.impl.SpawningCommand;
import com.pixelmonmod.pixelmon.command.impl.SpecTestCommand;
import com.pixelmonmod.pixelmon.command.impl.SpectateCommand;
import com.pixelmonmod.pixelmon.command.impl.StarterCommand;
import com.pixelmonmod.pixelmon.command.impl.Stats;
import com.pixelmonmod.pixelmon.command.impl.StatsReset;
import com.pixelmonmod.pixelmon.command.impl.TMCommand;
import com.pixelmonmod.pixelmon.command.impl.TeachCommand;
import com.pixelmonmod.pixelmon.command.impl.TierShow;
import com.pixelmonmod.pixelmon.command.impl.TradeSimCommand;
import com.pixelmonmod.pixelmon.command.impl.WarpPlateCommand;
import com.pixelmonmod.pixelmon.command.impl.client.DevSpriteCheckCommand;
import com.pixelmonmod.pixelmon.command.impl.client.DevTempPartyCommand;
import com.pixelmonmod.pixelmon.command.impl.econ.BankTransferCommand;
import com.pixelmonmod.pixelmon.command.impl.econ.GiveMoneyCommand;
import com.pixelmonmod.pixelmon.command.impl.quests.CompleteAllQuestsCommand;
import com.pixelmonmod.pixelmon.command.impl.quests.QuestDataCommand;
import com.pixelmonmod.pixelmon.command.impl.quests.ReloadQuestsCommand;
import com.pixelmonmod.pixelmon.command.impl.quests.ResetAllQuestsCommand;
import com.pixelmonmod.pixelmon.command.impl.quests.SetStageCommand;
import com.pixelmonmod.pixelmon.command.impl.wiki.WikiCommand;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class PixelmonCommands {
    /**
     * Each constructor registers its command on the dispatcher as a side effect, so creating the
     * object is the whole registration. environmentType is not read here, so every command is
     * registered regardless of the environment.
     */
    public PixelmonCommands(CommandDispatcher<CommandSourceStack> dispatcher, Commands.CommandSelection environmentType) {
        new GiveMoneyCommand(dispatcher);
        new BattleLogCommand(dispatcher);
        new BankTransferCommand(dispatcher);
        new BattleCommand(dispatcher);
        new BreedCommand(dispatcher);
        new CheckSpawnsCommand(dispatcher);
        new DoLegendarySpawnCommand(dispatcher);
        new EndBattleCommand(dispatcher);
        new FreezeCommand(dispatcher);
        new HealCommand(dispatcher);
        new MegaRingCommand(dispatcher);
        new DynamaxBandCommand(dispatcher);
        new ShinyCharmCommand(dispatcher);
        new OvalCharmCommand(dispatcher);
        new ExpCharmCommand(dispatcher);
        new CatchingCharmCommand(dispatcher);
        new MarkCharmCommand(dispatcher);
        new PokeGiveCommand(dispatcher);
        new SetPartyCommand(dispatcher);
        new SetRaidCommand(dispatcher);
        new PokeSpawnCommand(dispatcher);
        new SpawningCommand(dispatcher);
        new SpectateCommand(dispatcher);
        new Stats(dispatcher);
        new StatsReset(dispatcher);
        new TeachCommand(dispatcher);
        new TierShow(dispatcher);
        new WarpPlateCommand(dispatcher);
        new GivePixelSpriteCommand(dispatcher);
        new ReloadMoveAnimations(dispatcher);
        new SetStageCommand(dispatcher);
        new ResetAllQuestsCommand(dispatcher);
        new CompleteAllQuestsCommand(dispatcher);
        new QuestDataCommand(dispatcher);
        new ReloadQuestsCommand(dispatcher);

        new PokeEditCommand(dispatcher);
        new CompEditCommand(dispatcher);
        new EggStepsCommand(dispatcher);
        new PokeBombCommand(dispatcher);
        new CompSearchCommand(dispatcher);
        new CompSeeCommand(dispatcher);
        new CompTakeCommand(dispatcher);
        new DexCheckCommand(dispatcher);
        new DisableBattleCommand(dispatcher);
        new EvolveCommand(dispatcher);
        new EvsCommand(dispatcher);
        new IvsCommand(dispatcher);
        new FaintCommand(dispatcher);
        new HiddenPowerCommand(dispatcher);
        new LearnMoveCommand(dispatcher);
        new PcCommand(dispatcher);
        new HatchCommand(dispatcher);
        new GiftCommand(dispatcher);
        new PokeCloneCommand(dispatcher);
        new PokeColorCommand(dispatcher);
        new PokeResetCommand(dispatcher);
        new PokeRestartCommand(dispatcher);
        new PokeRetrieveCommand(dispatcher);

        new PokeKillCommand(dispatcher);
        new NpcKillCommand(dispatcher);
        new PokeDelCommand(dispatcher);
        new PokeSeeCommand(dispatcher);
        new PokeTakeCommand(dispatcher);
        new PokeTestCommand(dispatcher);
        new CompTestCommand(dispatcher);
        new TradeSimCommand(dispatcher);
        new MoveListCommand(dispatcher);
        new TMCommand(dispatcher);

        new RedeemFossilCommand(dispatcher);
        new StarterCommand(dispatcher);
        new LevellingCommand(dispatcher);
        new FillCurryDexCommand(dispatcher);
        new FillDexCommand(dispatcher);
        new WikiCommand(dispatcher);

        // The dev and test commands are registered unconditionally along with the rest.
        new DevTempPartyCommand(dispatcher);
        new DevSpriteCheckCommand(dispatcher);
        new SpecTestCommand(dispatcher);
        new BattleTestsCommand(dispatcher);
    }
}

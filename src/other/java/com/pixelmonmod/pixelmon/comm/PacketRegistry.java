/*
 * Registers every network message class with the mod's network channel and supplies the shared
 * encode, decode and handle callbacks that connect that channel to each message's own methods.
 * registerPackets calls register once per class. register reads the class's PacketInfo annotation
 * and registers the class once for each NetworkDirection listed there, taking the next value of
 * the static id counter each time. Outgoing messages pass through encode. Incoming bytes go
 * through decodeUsingSupplier when a constructor reference was given, or decodeReflectively when
 * it was not, and handle then passes the event context to the decoded message. Ids are handed out
 * strictly in call order, so both ends of a connection must run registerPackets with the same list
 * in the same order for the ids to match.
 */
package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedReviveTask;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;
import com.pixelmonmod.pixelmon.battles.tasks.FailedSwitchFleeTask;
import com.pixelmonmod.pixelmon.battles.tasks.HPIncreaseTask;
import com.pixelmonmod.pixelmon.battles.tasks.HPUpdateTask;
import com.pixelmonmod.pixelmon.battles.tasks.RaidDropsTask;
import com.pixelmonmod.pixelmon.battles.tasks.RaidDynamaxTask;
import com.pixelmonmod.pixelmon.battles.tasks.RaidShieldsTask;
import com.pixelmonmod.pixelmon.battles.tasks.StatusUpdateTask;
import com.pixelmonmod.pixelmon.battles.tasks.SwitchOutTask;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.AcceptNPCTradePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ChooseStarterPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClearTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClientboundUpdateSpawnerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.DeleteMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ElevatorUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.GuiOpenClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HoverPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.IlluminatePositionsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LensInfoPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.NPCTeachMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PixelExtrasDisplayClientPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PixelExtrasDisplayServerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayBattleParticleSystemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayParticleSystemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayerDeathPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayerExtrasPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.QueryResourceLocationPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.QueryResourceLocationResult;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RenamePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ReplaceMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestExtrasDisplayDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestUpdatedPokemonList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RidingMovementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RidingVerticalMovementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RotateEntityPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SelectMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SelectStatPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ServerConfigListPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ServerCosmeticsUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetCharmPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetDisplayRibbonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetHeldItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetMegaItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StarterListPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StopStartLevellingPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SummonParticleArcaneryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SwapMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SwitchCameraPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SyncSpectatorRangePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.TransformPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UIKeyPressPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UpdatePixelmonMovementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UpdateSpawnerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UseRevivePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.BadgeCaseActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.OpenBadgeCasePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.AcceptDeclineBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BackToMainMenuPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BagPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleGuiClosedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleQueryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleSwitchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.CheckPlayerBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.CloseBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxMegaRulePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EndSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedRevivePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ExitBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FleePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FormBattleUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.MegaEvolvePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.OpenBattleModePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ParticipantReadyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RemoveSpectatorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestBagItemsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ReturnBagItemsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetAllBattlingPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetBattlingPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokeBallIdPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokemonBattleDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokemonTeamDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetStrugglePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ShowSpectateMessagePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwapPositionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwitchPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateMovesetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateTerrainPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateTurnPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateWeatherPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseEtherPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseZMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui.GuiBattleUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.music.PlayBattleMusicPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.CheckRulesVersionChoosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.CheckRulesVersionFixed;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.DisplayBattleQueryRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.ProposeBattleRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.RequestCustomRulesUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.SetProposedRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.UpdateBattleQueryRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.UpdateClientRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.CancelTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.CloseTeamSelectScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ConfirmTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.RejectTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.UnconfirmTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.camera.ItemCameraPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.chooseMoveset.ChooseMovesetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.ChangeLurePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateClientPlayerDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerSwapPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerTrashPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.SetTempMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientChangeOpenPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientInitializePCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientQueryResultsPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientSetLastOpenBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerQueryPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerSetLastOpenBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerUpdateBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops.CustomDropsActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops.CustomDropsOpenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomNoticePacketPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomScoreboardDisplayPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomScoreboardUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.AddToDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CancelDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CompleteDayCareRequirementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareAllErrorsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareConditionStatusResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareHourglassUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestAllErrorsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestConditionUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RequestDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RespondDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.SendEntireDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareHistoryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.WithdrawDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueChoiceMadePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueClosurePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueNextActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.OpenDialogueInputPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.SetDialogueDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolvePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.OpenEvolutionGUIPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ServerItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.mail.MailPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.RegisterMoveSkillPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.UseMoveSkillPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.AddTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.CreateNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteTrainerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.InteractNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.LoadTutorDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCLearnMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCServerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.RandomiseTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.SelectPokemonResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.SetChattingNPCTexturesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.SetNPCDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.SetNPCEditDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.SetShopkeeperClientPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopKeeperPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.StoreTrainerDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.StoreTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.StoreTutorDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.UpdateTrainerPartyPacketPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.UpdateTrainerPokemonPacketPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.RequestSpawnDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.SendSpawnDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.ServerPokedexPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.ChangePokemonOpenGUIPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.ChangePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CheckPokemonEditorAllowedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CloseEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CloseEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.DeletePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RandomizePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RespondPokemonEditorAllowed;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetImportPokemonIDPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdatePlayerPartyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdatePlayerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdateSinglePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.CloseRaidPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidDropsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.UpdateRaidCatchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.OpenSelectionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.SelectionResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.SetSelectionOptionsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem.UpdateSpriteItemRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayOpenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplaySwapPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.StatueUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.UpdateClientEditingStatuePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.storage.ClientboundSetSelectedSlotPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.storage.ServerboundSetSelectedSlotPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.DataSyncControlPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncAbilityPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncBossTiersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncMovesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncNPCsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPokeBallsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPossibleTradesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncShopKeepersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpawningPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpeciesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncStartersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.RegisterTraderPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.ServerTradesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetClientTradePairPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetSelectedStatsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetTradeTargetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.TradeReadyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.RequestTrainerCardPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.TrainerCardColorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.TrainerCardPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.SetVendingMachineDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.VendingMachinePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde.ZygardeCubePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde.ZygardeReassemblyPacket;
import com.pixelmonmod.pixelmon.quests.comm.AbandonQuestPacket;
import com.pixelmonmod.pixelmon.quests.comm.HideDisplayQuestPacket;
import com.pixelmonmod.pixelmon.quests.comm.ResetQuestsPacket;
import com.pixelmonmod.pixelmon.quests.comm.SendQuestDataPacket;
import com.pixelmonmod.pixelmon.quests.comm.SetDisplayQuestPacket;
import com.pixelmonmod.pixelmon.quests.comm.editor.FetchQuestDataPacket;
import com.pixelmonmod.pixelmon.quests.comm.editor.PullQuestDataPacket;
import com.pixelmonmod.pixelmon.quests.comm.editor.PushQuestDataPacket;
import com.pixelmonmod.pixelmon.quests.comm.editor.ReloadQuestDataPacket;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Holds no instance state; everything is static and driven by registerPackets, so the class acts
 * only as a namespace for the registration order and the shared callbacks.
 */
public class PacketRegistry {
    /**
     * Next discriminator to hand to the channel. It starts at 0 and rises by one for each
     * direction registered, and it is never reset. A class's id therefore depends on every
     * registration before it: if the first class lists one direction it gets 0, and if the second
     * lists two directions it gets 1 and 2, so the third starts at 3.
     */
    private static int id = 0;

    /**
     * Each line consumes one or more ids in sequence. Adding, removing or reordering a line shifts
     * the id of every class registered after it, so client and server must be built from the same
     * list. Calling this a second time keeps counting up from the current id instead of starting
     * again at 0.
     */
    public static void registerPackets() {
        // Each registration pairs the class with its constructor reference. register uses the
        // reference as the decode supplier, so it must produce an empty instance that the class's
        // own decode then fills from the buffer.
        register(AcceptNPCTradePacket.class, AcceptNPCTradePacket::new);
        register(BagPacket.class, BagPacket::new);
        register(BattleGuiClosedPacket.class, BattleGuiClosedPacket::new);
        register(ChooseAttackPacket.class, ChooseAttackPacket::new);
        register(ChooseStarterPacket.class, ChooseStarterPacket::new);
        register(ClearTrainerPokemonPacket.class, ClearTrainerPokemonPacket::new);
        register(DeleteMovePacket.class, DeleteMovePacket::new);
        register(DisplayBattleQueryRulesPacket.class, DisplayBattleQueryRulesPacket::new);
        register(EnforcedRevivePacket.class, EnforcedRevivePacket::new);
        register(EvolutionResponsePacket.class, EvolutionResponsePacket::new);
        register(EvolvePokemonPacket.class, EvolvePokemonPacket::new);
        // This class comes from the battles.tasks package but is registered like any packet.
        // register's signature requires it to extend PixelmonPacket, so it goes through the same
        // encode, decode and handle path as the rest.
        register(FailedSwitchFleeTask.class, FailedSwitchFleeTask::new);
        register(FleePacket.class, FleePacket::new);
        register(GuiOpenClosePacket.class, GuiOpenClosePacket::new);
        register(HoverPacket.class, HoverPacket::new);
        register(KeyPacket.class, KeyPacket::new);
        register(RidingVerticalMovementPacket.class, RidingVerticalMovementPacket::new);
        register(RidingMovementPacket.class, RidingMovementPacket::new);
        register(NPCLearnMovePacket.class, NPCLearnMovePacket::new);
        register(ProposeBattleRulesPacket.class, ProposeBattleRulesPacket::new);
        register(RenamePokemonPacket.class, RenamePokemonPacket::new);
        register(ReplaceMovePacket.class, ReplaceMovePacket::new);
        register(RequestCustomRulesUpdatePacket.class, RequestCustomRulesUpdatePacket::new);
        register(RequestUpdatedPokemonList.class, RequestUpdatedPokemonList::new);
        register(ServerItemDropPacket.class, ServerItemDropPacket::new);
        register(SetHeldItemPacket.class, SetHeldItemPacket::new);
        register(StopStartLevellingPacket.class, StopStartLevellingPacket::new);
        register(SwapMovePacket.class, SwapMovePacket::new);
        register(SwitchPokemonPacket.class, SwitchPokemonPacket::new);
        register(UpdateSpawnerPacket.class, UpdateSpawnerPacket::new);
        register(ClientboundUpdateSpawnerPacket.class, ClientboundUpdateSpawnerPacket::new);
        register(UseRevivePacket.class, UseRevivePacket::new);
        register(UpdateSpriteItemRequestPacket.class, UpdateSpriteItemRequestPacket::new);
        register(InteractNPCPacket.class, InteractNPCPacket::new);
        register(ItemDropPacket.class, ItemDropPacket::new);
        register(LensInfoPacket.class, LensInfoPacket::new);
        register(LevelUpPacket.class, LevelUpPacket::new);
        register(UpdatePixelmonMovementPacket.class, UpdatePixelmonMovementPacket::new);
        register(OpenEvolutionGUIPacket.class, OpenEvolutionGUIPacket::new);
        register(OpenReplaceMoveScreenPacket.class, OpenReplaceMoveScreenPacket::new);
        register(PlayerDeathPacket.class, PlayerDeathPacket::new);
        // From here on, battle-related classes from the battles, rules and selection packages are
        // registered. Their ids follow directly on from the ids of the general packets above.
        register(CloseBattlePacket.class, CloseBattlePacket::new);
        register(StarterListPacket.class, StarterListPacket::new);
        register(SetClientTradePairPacket.class, SetClientTradePairPacket::new);
        register(SetProposedRulesPacket.class, SetProposedRulesPacket::new);
        register(SwitchCameraPacket.class, SwitchCameraPacket::new);
        register(TransformPacket.class, TransformPacket::new);
        register(UpdateBattleQueryRulesPacket.class, UpdateBattleQueryRulesPacket::new);
        register(AcceptDeclineBattlePacket.class, AcceptDeclineBattlePacket::new);
        register(CheckPlayerBattlePacket.class, CheckPlayerBattlePacket::new);
        register(ConfirmTeamSelectPacket.class, ConfirmTeamSelectPacket::new);
        register(ParticipantReadyPacket.class, ParticipantReadyPacket::new);
        register(RemoveSpectatorPacket.class, RemoveSpectatorPacket::new);
        register(RequestCustomRulesUpdatePacket.class, RequestCustomRulesUpdatePacket::new);
        register(RequestSpectatePacket.class, RequestSpectatePacket::new);
        register(SetStrugglePacket.class, SetStrugglePacket::new);
        register(UnconfirmTeamSelectPacket.class, UnconfirmTeamSelectPacket::new);
        register(UseEtherPacket.class, UseEtherPacket::new);
        register(CloseTeamSelectScreenPacket.class, CloseTeamSelectScreenPacket::new);
        register(BackToMainMenuPacket.class, BackToMainMenuPacket::new);
        // BattleMessagePacket is imported from the battles.tasks package, not from packetHandlers,
        // yet it is registered in exactly the same way as its neighbours.
        register(BattleMessagePacket.class, BattleMessagePacket::new);
        register(BattleQueryPacket.class, BattleQueryPacket::new);
        register(BattleSwitchPacket.class, BattleSwitchPacket::new);
        register(CancelTeamSelectPacket.class, CancelTeamSelectPacket::new);
        register(CheckRulesVersionChoosePacket.class, CheckRulesVersionChoosePacket::new);
        register(CheckRulesVersionFixed.class, CheckRulesVersionFixed::new);
        register(EndSpectatePacket.class, EndSpectatePacket::new);
        // Task classes and packet classes are mixed in this block. Only the call order matters to
        // the id sequence, not which package a class comes from.
        register(EnforcedReviveTask.class, EnforcedReviveTask::new);
        register(EnforcedSwitchTask.class, EnforcedSwitchTask::new);
        register(ExitBattlePacket.class, ExitBattlePacket::new);
        register(FormBattleUpdatePacket.class, FormBattleUpdatePacket::new);
        // The HP and raid task classes below are also PixelmonPacket subclasses, as register
        // requires, and get consecutive ids in the order written.
        register(HPIncreaseTask.class, HPIncreaseTask::new);
        register(RaidShieldsTask.class, RaidShieldsTask::new);
        register(RaidDynamaxTask.class, RaidDynamaxTask::new);
        register(RaidDropsTask.class, RaidDropsTask::new);
        register(MegaEvolvePacket.class, MegaEvolvePacket::new);
        register(DynamaxPacket.class, DynamaxPacket::new);
        register(DynamaxMegaRulePacket.class, DynamaxMegaRulePacket::new);
        register(UseZMovePacket.class, UseZMovePacket::new);
        register(OpenBattleModePacket.class, OpenBattleModePacket::new);
        register(RejectTeamSelectPacket.class, RejectTeamSelectPacket::new);
        register(SetBattlingPokemonPacket.class, SetBattlingPokemonPacket::new);
        register(SetAllBattlingPokemonPacket.class, SetAllBattlingPokemonPacket::new);
        register(SetPokemonBattleDataPacket.class, SetPokemonBattleDataPacket::new);
        register(SetPokemonTeamDataPacket.class, SetPokemonTeamDataPacket::new);
        register(ShowSpectateMessagePacket.class, ShowSpectateMessagePacket::new);
        register(ShowTeamSelectPacket.class, ShowTeamSelectPacket::new);
        register(StartBattlePacket.class, StartBattlePacket::new);
        register(StartSpectatePacket.class, StartSpectatePacket::new);
        register(SwapPositionPacket.class, SwapPositionPacket::new);
        register(UpdateClientRulesPacket.class, UpdateClientRulesPacket::new);
        register(UpdateMovesetPacket.class, UpdateMovesetPacket::new);
        register(UpdateTerrainPacket.class, UpdateTerrainPacket::new);
        register(UpdateTurnPacket.class, UpdateTurnPacket::new);
        register(UpdateWeatherPacket.class, UpdateWeatherPacket::new);
        register(UseItemPacket.class, UseItemPacket::new);
        // These three task classes close the battle block. Any battle class added later should be
        // placed with care, because every id after its position moves.
        register(HPUpdateTask.class, HPUpdateTask::new);
        register(SwitchOutTask.class, SwitchOutTask::new);
        register(StatusUpdateTask.class, StatusUpdateTask::new);
        register(GuiBattleUpdatePacket.class, GuiBattleUpdatePacket::new);
        register(PlayBattleMusicPacket.class, PlayBattleMusicPacket::new);
        // The PC and storage classes from the clientStorage.newStorage packages come next. Whether
        // each one is registered for one direction or two depends only on its PacketInfo
        // annotation, not on its Client or Server name prefix.
        register(ClientInitializePCPacket.class, ClientInitializePCPacket::new);
        register(ClientChangeOpenPCPacket.class, ClientChangeOpenPCPacket::new);
        register(ClientSetLastOpenBoxPacket.class, ClientSetLastOpenBoxPacket::new);
        register(ClientQueryResultsPCPacket.class, ClientQueryResultsPCPacket::new);
        register(ClientSetPacket.class, ClientSetPacket::new);
        register(ServerUpdateBoxPacket.class, ServerUpdateBoxPacket::new);
        register(ServerSetLastOpenBoxPacket.class, ServerSetLastOpenBoxPacket::new);
        register(ServerQueryPCPacket.class, ServerQueryPCPacket::new);
        register(ServerSwapPacket.class, ServerSwapPacket::new);
        register(ServerTrashPacket.class, ServerTrashPacket::new);
        register(SetTempMode.class, SetTempMode::new);
        // The trading, NPC and dialogue classes follow. Each is still registered once per
        // direction in its annotation, so how many ids this block uses depends on those
        // annotations rather than on the number of lines.
        register(RegisterTraderPacket.class, RegisterTraderPacket::new);
        register(SetSelectedStatsPacket.class, SetSelectedStatsPacket::new);
        register(SetTradeTargetPacket.class, SetTradeTargetPacket::new);
        register(TradeReadyPacket.class, TradeReadyPacket::new);
        register(ServerTradesPacket.class, ServerTradesPacket::new);
        register(CreateNPCPacket.class, CreateNPCPacket::new);
        register(DeleteNPCPacket.class, DeleteNPCPacket::new);
        register(AddTrainerPokemonPacket.class, AddTrainerPokemonPacket::new);
        register(DeleteTrainerPacket.class, DeleteTrainerPacket::new);
        register(DeleteTrainerPokemonPacket.class, DeleteTrainerPokemonPacket::new);
        register(DialogueChoiceMadePacket.class, DialogueChoiceMadePacket::new);
        register(DialogueClosurePacket.class, DialogueClosurePacket::new);
        register(NPCTeachMovePacket.class, NPCTeachMovePacket::new);
        register(NPCServerPacket.class, NPCServerPacket::new);
        register(RandomiseTrainerPokemonPacket.class, RandomiseTrainerPokemonPacket::new);
        register(StoreTrainerDataPacket.class, StoreTrainerDataPacket::new);
        register(StoreTutorDataPacket.class, StoreTutorDataPacket::new);
        register(UpdateTrainerPartyPacketPacket.class, UpdateTrainerPartyPacketPacket::new);
        register(UpdateTrainerPokemonPacketPacket.class, UpdateTrainerPokemonPacketPacket::new);
        register(ShopKeeperPacket.class, ShopKeeperPacket::new);
        register(SelectPokemonResponsePacket.class, SelectPokemonResponsePacket::new);
        register(DialogueNextActionPacket.class, DialogueNextActionPacket::new);
        register(SetDialogueDataPacket.class, SetDialogueDataPacket::new);
        register(LoadTutorDataPacket.class, LoadTutorDataPacket::new);
        register(SetChattingNPCTexturesPacket.class, SetChattingNPCTexturesPacket::new);
        register(SetNPCEditDataPacket.class, SetNPCEditDataPacket::new);
        register(SetNPCDataPacket.class, SetNPCDataPacket::new);
        register(SetShopkeeperClientPacket.class, SetShopkeeperClientPacket::new);
        register(StoreTrainerPokemonPacket.class, StoreTrainerPokemonPacket::new);
        // The Pokédex classes start here. ClientUpdatePokedexPacket is referenced without a
        // matching import in the list above, so it resolves from the comm package, the same
        // package as this class.
        register(ServerPokedexPacket.class, ServerPokedexPacket::new);
        register(RequestSpawnDataPacket.class, RequestSpawnDataPacket::new);
        register(ClientUpdatePokedexPacket.class, ClientUpdatePokedexPacket::new);
        register(SendSpawnDataPacket.class, SendSpawnDataPacket::new);
        register(ChooseMovesetPacket.class, ChooseMovesetPacket::new);
        register(MailPacket.class, MailPacket::new);
        register(RequestTrainerCardPacket.class, RequestTrainerCardPacket::new);
        register(TrainerCardColorPacket.class, TrainerCardColorPacket::new);
        register(TrainerCardPacket.class, TrainerCardPacket::new);
        register(UpdateClientEditingStatuePacket.class, UpdateClientEditingStatuePacket::new);
        register(StatueUpdatePacket.class, StatueUpdatePacket::new);
        register(SetVendingMachineDataPacket.class, SetVendingMachineDataPacket::new);
        register(VendingMachinePacket.class, VendingMachinePacket::new);
        register(RegisterMoveSkillPacket.class, RegisterMoveSkillPacket::new);
        register(UseMoveSkillPacket.class, UseMoveSkillPacket::new);
        register(IlluminatePositionsPacket.class, IlluminatePositionsPacket::new);
        register(PixelExtrasDisplayClientPacket.class, PixelExtrasDisplayClientPacket::new);
        register(PixelExtrasDisplayServerPacket.class, PixelExtrasDisplayServerPacket::new);
        register(RequestExtrasDisplayDataPacket.class, RequestExtrasDisplayDataPacket::new);
        register(ServerCosmeticsUpdatePacket.class, ServerCosmeticsUpdatePacket::new);
        // This is the only class in the list registered without a supplier. It takes the
        // reflective decode path, so it needs a no-argument constructor that Class.newInstance can
        // reach; otherwise decoding it yields null.
        register(UpdateClientPlayerDataPacket.class);
        register(ServerConfigListPacket.class, ServerConfigListPacket::new);
        register(CustomScoreboardUpdatePacket.class, CustomScoreboardUpdatePacket::new);
        register(CustomScoreboardDisplayPacket.class, CustomScoreboardDisplayPacket::new);
        register(CustomNoticePacketPacket.class, CustomNoticePacketPacket::new);
        register(ItemCameraPacket.class, ItemCameraPacket::new);
        register(ChangePokemonPacket.class, ChangePokemonPacket::new);
        register(DeletePokemonPacket.class, DeletePokemonPacket::new);
        register(RandomizePokemonPacket.class, RandomizePokemonPacket::new);
        register(RequestCloseEditedPlayerPacket.class, RequestCloseEditedPlayerPacket::new);
        register(RequestCloseEditingPlayerPacket.class, RequestCloseEditingPlayerPacket::new);
        register(RespondPokemonEditorAllowed.class, RespondPokemonEditorAllowed::new);
        register(UpdatePlayerPartyPacket.class, UpdatePlayerPartyPacket::new);
        register(UpdatePlayerPokemonPacket.class, UpdatePlayerPokemonPacket::new);
        register(ChangePokemonOpenGUIPacket.class, ChangePokemonOpenGUIPacket::new);
        register(CheckPokemonEditorAllowedPacket.class, CheckPokemonEditorAllowedPacket::new);
        register(CloseEditedPlayerPacket.class, CloseEditedPlayerPacket::new);
        register(CloseEditingPlayerPacket.class, CloseEditingPlayerPacket::new);
        register(SetEditedPlayerPacket.class, SetEditedPlayerPacket::new);
        register(SetEditingPlayerPacket.class, SetEditingPlayerPacket::new);
        register(SetImportPokemonIDPacket.class, SetImportPokemonIDPacket::new);
        register(UpdateSinglePokemonPacket.class, UpdateSinglePokemonPacket::new);
        register(PlayerExtrasPacket.class, PlayerExtrasPacket::new);
        register(SetMegaItemPacket.class, SetMegaItemPacket::new);
        register(RotateEntityPacket.class, RotateEntityPacket::new);
        register(PlayParticleSystemPacket.class, PlayParticleSystemPacket::new);
        register(PlayBattleParticleSystemPacket.class, PlayBattleParticleSystemPacket::new);
        register(SummonParticleArcaneryPacket.class, SummonParticleArcaneryPacket::new);
        register(HealerGuiClosePacket.class, HealerGuiClosePacket::new);
        register(ElevatorUsedPacket.class, ElevatorUsedPacket::new);
        register(OpenScreenPacket.class, OpenScreenPacket::new);
        register(SelectMovePacket.class, SelectMovePacket::new);
        register(SetCharmPacket.class, SetCharmPacket::new);
        register(SelectStatPacket.class, SelectStatPacket::new);
        register(ChangeLurePacket.class, ChangeLurePacket::new);
        register(ZygardeReassemblyPacket.class, ZygardeReassemblyPacket::new);
        register(ZygardeCubePacket.class, ZygardeCubePacket::new);
        // The quest classes come from the quests.comm packages rather than comm.packetHandlers.
        // They are registered through the same register method and share the same id counter.
        register(SendQuestDataPacket.class, SendQuestDataPacket::new);
        register(AbandonQuestPacket.class, AbandonQuestPacket::new);
        register(ResetQuestsPacket.class, ResetQuestsPacket::new);
        register(SetDisplayQuestPacket.class, SetDisplayQuestPacket::new);
        register(HideDisplayQuestPacket.class, HideDisplayQuestPacket::new);
        register(FetchQuestDataPacket.class, FetchQuestDataPacket::new);
        register(PullQuestDataPacket.class, PullQuestDataPacket::new);
        register(PushQuestDataPacket.class, PushQuestDataPacket::new);
        register(ReloadQuestDataPacket.class, ReloadQuestDataPacket::new);
        register(CustomDropsOpenPacket.class, CustomDropsOpenPacket::new);
        register(CustomDropsActionPacket.class, CustomDropsActionPacket::new);
        register(OpenDialogueInputPacket.class, OpenDialogueInputPacket::new);
        register(DialogueInputActionPacket.class, DialogueInputActionPacket::new);
        register(OpenBadgeCasePacket.class, OpenBadgeCasePacket::new);
        register(BadgeCaseActionPacket.class, BadgeCaseActionPacket::new);
        register(SetDisplayRibbonPacket.class, SetDisplayRibbonPacket::new);
        register(OpenRaidPacket.class, OpenRaidPacket::new);
        register(CloseRaidPacket.class, CloseRaidPacket::new);
        register(RaidActionPacket.class, RaidActionPacket::new);
        register(OpenRaidDropsPacket.class, OpenRaidDropsPacket::new);
        register(UpdateRaidCatchPacket.class, UpdateRaidCatchPacket::new);
        register(QueryResourceLocationPacket.class, QueryResourceLocationPacket::new);
        register(QueryResourceLocationResult.class, QueryResourceLocationResult::new);
        register(UIKeyPressPacket.class, UIKeyPressPacket::new);
        register(OpenSelectionPacket.class, OpenSelectionPacket::new);
        register(SetSelectionOptionsPacket.class, SetSelectionOptionsPacket::new);
        register(SelectionResponsePacket.class, SelectionResponsePacket::new);
        // The sync classes are registered one after another, so they receive consecutive ids (one
        // per annotated direction each) in the order written.
        register(DataSyncControlPacket.class, DataSyncControlPacket::new);
        register(SyncSpeciesPacket.class, SyncSpeciesPacket::new);
        register(SyncMovesPacket.class, SyncMovesPacket::new);
        register(SyncPokeBallsPacket.class, SyncPokeBallsPacket::new);
        register(SyncStartersPacket.class, SyncStartersPacket::new);
        register(SyncBossTiersPacket.class, SyncBossTiersPacket::new);
        register(SyncAbilityPacket.class, SyncAbilityPacket::new);
        register(SyncShopKeepersPacket.class, SyncShopKeepersPacket::new);
        register(SyncNPCsPacket.class, SyncNPCsPacket::new);
        register(SyncSpawningPacket.class, SyncSpawningPacket::new);
        register(SyncPossibleTradesPacket.class, SyncPossibleTradesPacket::new);
        register(ClientboundSetSelectedSlotPacket.class, ClientboundSetSelectedSlotPacket::new);
        register(ServerboundSetSelectedSlotPacket.class, ServerboundSetSelectedSlotPacket::new);
        register(ImportRequestPacket.class, ImportRequestPacket::new);
        register(ImportResponsePacket.class, ImportResponsePacket::new);
        register(ExportRequestPacket.class, ExportRequestPacket::new);
        register(ExportResponsePacket.class, ExportResponsePacket::new);
        // The day-care classes are interleaved with the statue-display classes further down. Their
        // relative order still fixes their ids, so moving a line within this block changes ids
        // too.
        register(RequestDayCareChildPacket.class, RequestDayCareChildPacket::new);
        register(RespondDayCareChildPacket.class, RespondDayCareChildPacket::new);
        register(AddToDayCarePacket.class, AddToDayCarePacket::new);
        register(UpdateDayCareBoxPacket.class, UpdateDayCareBoxPacket::new);
        register(DayCareRequestConditionUpdatePacket.class, DayCareRequestConditionUpdatePacket::new);
        register(DayCareConditionStatusResponsePacket.class, DayCareConditionStatusResponsePacket::new);
        register(CompleteDayCareRequirementPacket.class, CompleteDayCareRequirementPacket::new);
        register(WithdrawDayCareBoxPacket.class, WithdrawDayCareBoxPacket::new);
        register(UpdateDayCareHistoryPacket.class, UpdateDayCareHistoryPacket::new);
        register(SendEntireDayCarePacket.class, SendEntireDayCarePacket::new);
        register(DayCareHourglassUsedPacket.class, DayCareHourglassUsedPacket::new);
        register(PokeDisplayUpdatePacket.class, PokeDisplayUpdatePacket::new);
        register(PokeDisplaySwapPacket.class, PokeDisplaySwapPacket::new);
        register(DayCareAllErrorsPacket.class, DayCareAllErrorsPacket::new);
        register(DayCareRequestAllErrorsPacket.class, DayCareRequestAllErrorsPacket::new);
        register(CancelDayCareBoxPacket.class, CancelDayCareBoxPacket::new);
        register(PokeDisplayOpenPacket.class, PokeDisplayOpenPacket::new);
        register(RequestBagItemsPacket.class, RequestBagItemsPacket::new);
        register(ReturnBagItemsPacket.class, ReturnBagItemsPacket::new);
        register(SyncSpectatorRangePacket.class, SyncSpectatorRangePacket::new);
        register(SetPokeBallIdPacket.class, SetPokeBallIdPacket::new);

        // This is the last registration and so receives the highest id or ids. A new class is
        // least disruptive when appended after it, because no existing id moves.
        register(SyncRibbonsPacket.class, SyncRibbonsPacket::new);
    }

    // Without a supplier the packet is instantiated reflectively on decode
    private static void register(Class<? extends PixelmonPacket> clazz) {
        // Passing null as the supplier is what selects the reflective branch in the two-argument
        // register. No other path reaches decodeReflectively.
        register(clazz, null);
    }

    /**
     * Registers clazz once per direction named in its PacketInfo annotation. The encoder and
     * handler are the same for every class; only the decoder lambda differs, depending on whether
     * supplier is null.
     */
    private static void register(Class<? extends PixelmonPacket> clazz, Supplier<? extends PixelmonPacket> supplier) {
        // getAnnotation returns null when the class has no PacketInfo, and also when the
        // annotation is not kept at runtime. Either way the next branch skips the class.
        PacketInfo annotation = clazz.getAnnotation(PacketInfo.class);

        // A class without the annotation is logged and skipped before any id is consumed. Ids for
        // later classes therefore do not move, but this class is never known to the channel and
        // cannot be sent or received.
        if (annotation == null) {
            Pixelmon.LOGGER.error("Packet without annotation! " + clazz.getCanonicalName());
            return;
        }

        // Both branches make the same registerMessage call for each direction; only the decode
        // function differs. The lambda captures supplier or clazz, so each registration decodes
        // into its own class.
        if (supplier != null) {
            // annotation.value() is iterated as an array of directions. An empty array registers
            // nothing, one direction uses one id, and two directions use two consecutive ids for
            // the same class.
            for (NetworkDirection networkDirection : annotation.value()) {
                // id++ passes the current value and then increments it, so the first registration
                // of all uses 0. Optional.of(networkDirection) ties this id to that one direction,
                // so the channel matches the message to this entry only when it travels that way.
                Pixelmon.network.registerMessage(id++, clazz, PacketRegistry::encode,
                        buf -> decodeUsingSupplier(buf, supplier), PacketRegistry::handle,
                        Optional.of(networkDirection));
            }
        } else {
            // This mirrors the loop above for classes registered without a supplier. Each
            // direction still takes its own id, with the decoder creating instances from clazz
            // instead of from a constructor reference.
            for (NetworkDirection networkDirection : annotation.value()) {
                Pixelmon.network.registerMessage(id++, clazz, PacketRegistry::encode,
                        buf -> decodeReflectively(buf, clazz), PacketRegistry::handle, Optional.of(networkDirection));
            }
        }
    }

    /**
     * This is the shared encoder for every registered class. The packet writes itself through its
     * own encode; this wrapper adds only optional logging before that call.
     */
    private static <T extends PixelmonPacket> void encode(T t, FriendlyByteBuf buf) {
        // Logging depends on the global Pixelmon.LOG_PACKETS flag and goes out at debug level, so
        // the toString call is skipped entirely when the flag is off.
        if (Pixelmon.LOG_PACKETS) {
            Pixelmon.LOGGER.debug("ENCODING: " + t.toString());
        }

        // All field layout is owned by the packet class. Its decode must read back exactly what
        // this encode wrote, in the same order, or every field after a mismatch is read from the
        // wrong bytes.
        t.encode(buf);
    }

    /**
     * This is the decoder for classes registered with a constructor reference. It builds a fresh
     * instance and lets that instance read its own fields from the buffer.
     */
    private static <T extends PixelmonPacket> T decodeUsingSupplier(FriendlyByteBuf buf,
            Supplier<? extends PixelmonPacket> supplier) {
        // supplier.get() is called once per incoming message, so each message gets its own object.
        // The cast to T is unchecked and relies on the supplier creating the class it was
        // registered with.
        T t = (T) supplier.get();

        // Logging happens before decode, so the logged toString shows the freshly constructed
        // instance, not the received field values.
        if (Pixelmon.LOG_PACKETS) {
            Pixelmon.LOGGER.debug("DECODING: " + t.toString());
        }

        // Any exception from decode is caught here. Its stack trace is printed and the instance is
        // still returned with whatever fields were set before the failure, so handle still runs on
        // it.
        try {
            t.decode(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The returned instance is what the channel later passes to handle for this message.
        return t;
    }

    /**
     * This decoder is used only for classes registered without a supplier. It creates the instance
     * by reflection on every incoming message and then lets it decode itself.
     */
    private static <T extends PixelmonPacket> T decodeReflectively(FriendlyByteBuf buf,
            Class<? extends PixelmonPacket> clazz) {
        try {
            // Class.newInstance needs a no-argument constructor that is accessible from here. If
            // it cannot create the object, the matching exception is caught below.
            T t = (T) clazz.newInstance();
            // Unlike decodeUsingSupplier, exceptions thrown by decode are not caught in this
            // method, so they propagate to the channel's caller.
            t.decode(buf);

            return t;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            // On a creation failure the channel receives null for this message, so the packet's
            // own handle is never reached with a real instance.
            return null;
        }
    }

    /**
     * This is the shared handler for every class. It resolves the Forge NetworkEvent context from
     * the supplier and hands it to the packet, which decides for itself what to do with it.
     */
    private static <T extends PixelmonPacket> void handle(T t, Supplier<NetworkEvent.Context> contextSupplier) {
        // contextSupplier.get() is called once per message. Any thread switching or marking of the
        // message as handled is left to the packet's own handle method.
        t.handle(contextSupplier.get());
    }
}

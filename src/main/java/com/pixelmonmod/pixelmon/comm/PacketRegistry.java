/*
 * Assigns network ids to PixelmonPacket classes and registers each one on Pixelmon.network, adding
 * one message for every direction its PacketInfo annotation lists. registerPackets sets the order
 * of classes. The private register overloads read the annotation, take ids from the shared static
 * counter, and attach the same encode and handle functions with one of two decoders. Outgoing
 * packets go through encode into the packet's own encode method. Incoming bytes go through
 * decodeUsingSupplier or decodeReflectively to build an instance, and handle passes it to the
 * packet's own handle method. The counter is the only shared state, so the id table depends on the
 * calls running once, and in the same order, on both ends.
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.BattleScreenDisabledPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ChooseStarterPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClearTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClientboundUpdateSpawnerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.DeleteMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ElevatorUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.FreeToMoveDuringBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.GuiOpenClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HoverPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.IlluminatePositionsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LensInfoPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DistanceUntilBattleForfeitedPacket;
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.RequestToggleFreeMoveInBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.RespondToggleFreeMoveInBattlePacket;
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientInitializeStoragePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientQueryResultsPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientSetLastOpenBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerCloseStoragePacket;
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueNextActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.OpenDialogueInputPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.SetDialogueDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor.CloseProfessorDialoguePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor.OpenProfessorDialoguePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.ApplyPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.CopyNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.CreateNPCFromPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.LinkPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCEditorClosedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.OpenNPCEditorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.RequestNPCEditorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SaveToPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SendTrackedNPCsOpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SetNPCIconPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.TeleportNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.TeleportPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UnLinkPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateEntityPropertiesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateNamePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateRenderingHandlerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.AddNewInteractionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SendUpdatedInteractionDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncConditionDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncDataProvidersDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncResultDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.UpdateInteractionDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolvePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.OpenEvolutionGUIPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ServerItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.mail.MailPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.RegisterMoveSkillPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.UseMoveSkillPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteTrainerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.InteractNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCServerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCLearnMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCTeachMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.OpenTutorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.RelearnerTutorClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopOpenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopTransactionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.overlay.scoreboard.ScoreboardDisplayPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCClonePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCSortPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.SwapBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.SwapHeldItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.WithdrawHeldItemPacket;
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestAllRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RespondPokemonEditorAllowed;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SendAllRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetImportPokemonIDPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdatePlayerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdateSinglePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.CloseRaidPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidDropsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.UpdateRaidCatchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.AbandonResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimObjectivePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimStagePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClearClientResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClientResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.FavoriteResearchPacket;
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.InvalidateRegistriesPacket;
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
import com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket;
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

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Has no instance state: every field and method is static, and registerPackets is the only public
 * entry point. The ids exist only after it has run, and Pixelmon.network has to be set up before
 * then because every message is added to it.
 */
public class PacketRegistry {
    /**
     * Each registration takes the next value of this counter as its network id, so ids follow call
     * order. Client and server must run the same registrations in the same order. Inserting,
     * removing or reordering one call shifts the id of every packet registered after it, and two
     * sides with different lists will decode each other's packets as the wrong type.
     */
    private static int id = 0;

    /**
     * Registers every packet type once, in a fixed order that sets the wire ids. New packets
     * belong at the end so the ids already in use stay the same. This must run once per side; a
     * second call would keep counting from the current id and register every class again under new
     * ids.
     */
    public static void registerPackets() {
        // This is the first registration, so its first direction gets id 0.
        register(SendToastPacket.class, SendToastPacket::new);
        // This class's first id equals the number of messages SendToastPacket added: 1 if that
        // annotation lists one direction, 2 if it lists two, and 0 if it had no annotation and was
        // skipped.
        register(AcceptNPCTradePacket.class, AcceptNPCTradePacket::new);
        // From here on, no id can be read off a line's position alone. If SendToastPacket and
        // AcceptNPCTradePacket each list one direction, BagPacket starts at id 2; if both list
        // two, it starts at 4.
        register(BagPacket.class, BagPacket::new);
        register(BattleGuiClosedPacket.class, BattleGuiClosedPacket::new);
        // Only the order of these calls decides ids. The import list and any alphabetical or
        // package order have no effect, so tidying the imports is harmless while sorting these
        // lines is not.
        register(ChooseAttackPacket.class, ChooseAttackPacket::new);
        register(ChooseStarterPacket.class, ChooseStarterPacket::new);
        register(DeleteMovePacket.class, DeleteMovePacket::new);
        register(DisplayBattleQueryRulesPacket.class, DisplayBattleQueryRulesPacket::new);
        register(EnforcedRevivePacket.class, EnforcedRevivePacket::new);
        register(EvolutionResponsePacket.class, EvolutionResponsePacket::new);
        register(EvolvePokemonPacket.class, EvolvePokemonPacket::new);
        // FailedSwitchFleeTask comes from the battle tasks package rather than the packet handler
        // packages. The parameter type still requires it to extend PixelmonPacket, and it needs a
        // PacketInfo annotation like any other class or it is skipped.
        register(FailedSwitchFleeTask.class, FailedSwitchFleeTask::new);
        register(FleePacket.class, FleePacket::new);
        register(GuiOpenClosePacket.class, GuiOpenClosePacket::new);
        register(HoverPacket.class, HoverPacket::new);
        register(KeyPacket.class, KeyPacket::new);
        // RidingVerticalMovementPacket is registered before RidingMovementPacket. Swapping these
        // two lines would swap their ids, and a peer built with the old order would decode one as
        // the other wherever their directions line up.
        register(RidingVerticalMovementPacket.class, RidingVerticalMovementPacket::new);
        register(RidingMovementPacket.class, RidingMovementPacket::new);
        // NPCLearnMovePacket sits in this first block, while NPCTeachMovePacket from the same
        // package comes much later. Their ids are far apart, and neither can be moved next to the
        // other without shifting everything in between.
        register(NPCLearnMovePacket.class, NPCLearnMovePacket::new);
        register(ProposeBattleRulesPacket.class, ProposeBattleRulesPacket::new);
        register(RenamePokemonPacket.class, RenamePokemonPacket::new);
        register(ReplaceMovePacket.class, ReplaceMovePacket::new);
        register(RequestCustomRulesUpdatePacket.class, RequestCustomRulesUpdatePacket::new);
        register(RequestUpdatedPokemonList.class, RequestUpdatedPokemonList::new);
        // A second call for a class already registered in this method would add it again under
        // fresh ids and push every later class along by that many.
        register(ServerItemDropPacket.class, ServerItemDropPacket::new);
        register(SetHeldItemPacket.class, SetHeldItemPacket::new);
        // These PC item and box packets are registered in the first block, apart from the PC
        // storage blocks further down. Their low ids come from this position, not from their
        // package.
        register(SwapHeldItemPacket.class, SwapHeldItemPacket::new);
        register(SwapBoxPacket.class, SwapBoxPacket::new);
        register(WithdrawHeldItemPacket.class, WithdrawHeldItemPacket::new);
        register(PCClonePacket.class, PCClonePacket::new);
        register(StopStartLevellingPacket.class, StopStartLevellingPacket::new);
        register(SwapMovePacket.class, SwapMovePacket::new);
        register(SwitchPokemonPacket.class, SwitchPokemonPacket::new);
        register(UpdateSpawnerPacket.class, UpdateSpawnerPacket::new);
        // ClientboundUpdateSpawnerPacket and UpdateSpawnerPacket are separate classes with
        // separate calls, so each takes its own ids from its own annotation. The Clientbound
        // prefix does not set the direction; only the NetworkDirection values in PacketInfo do.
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
        register(CloseBattlePacket.class, CloseBattlePacket::new);
        // StarterListPacket is registered here, far ahead of SyncStartersPacket in the sync block,
        // so the two have unrelated ids even though both deal with starters by name.
        register(StarterListPacket.class, StarterListPacket::new);
        register(SetClientTradePairPacket.class, SetClientTradePairPacket::new);
        register(SetProposedRulesPacket.class, SetProposedRulesPacket::new);
        register(SwitchCameraPacket.class, SwitchCameraPacket::new);
        register(TransformPacket.class, TransformPacket::new);
        register(UpdateBattleQueryRulesPacket.class, UpdateBattleQueryRulesPacket::new);

        // The blank lines between blocks are layout only. The counter carries straight on from the
        // last id of the previous block, with no gap or reset at a block boundary.
        register(AcceptDeclineBattlePacket.class, AcceptDeclineBattlePacket::new);
        register(BattleScreenDisabledPacket.class, BattleScreenDisabledPacket::new);
        register(CheckPlayerBattlePacket.class, CheckPlayerBattlePacket::new);
        register(CloseTeamSelectScreenPacket.class, CloseTeamSelectScreenPacket::new);
        register(ConfirmTeamSelectPacket.class, ConfirmTeamSelectPacket::new);
        register(FreeToMoveDuringBattlePacket.class, FreeToMoveDuringBattlePacket::new);
        register(ParticipantReadyPacket.class, ParticipantReadyPacket::new);
        register(RemoveSpectatorPacket.class, RemoveSpectatorPacket::new);
        register(RequestSpectatePacket.class, RequestSpectatePacket::new);
        // SetStrugglePacket is in this short block rather than the larger battle block that
        // follows, so its id is lower than StartBattlePacket's even though both are battle
        // packets.
        register(SetStrugglePacket.class, SetStrugglePacket::new);
        register(UnconfirmTeamSelectPacket.class, UnconfirmTeamSelectPacket::new);
        register(UseEtherPacket.class, UseEtherPacket::new);

        register(BackToMainMenuPacket.class, BackToMainMenuPacket::new);
        // BattleMessagePacket also comes from the battle tasks package and is registered among
        // packet handlers the same way. Its ids depend only on its place in this block.
        register(BattleMessagePacket.class, BattleMessagePacket::new);
        register(BattleQueryPacket.class, BattleQueryPacket::new);
        register(BattleSwitchPacket.class, BattleSwitchPacket::new);
        register(CancelTeamSelectPacket.class, CancelTeamSelectPacket::new);
        register(CheckRulesVersionChoosePacket.class, CheckRulesVersionChoosePacket::new);
        register(CheckRulesVersionFixed.class, CheckRulesVersionFixed::new);
        register(DistanceUntilBattleForfeitedPacket.class, DistanceUntilBattleForfeitedPacket::new);
        register(EndSpectatePacket.class, EndSpectatePacket::new);
        // EnforcedReviveTask and EnforcedSwitchTask sit between EndSpectatePacket and
        // ExitBattlePacket, so their ids fall inside this battle block's range.
        // EnforcedRevivePacket, registered much earlier, has different and lower ids.
        register(EnforcedReviveTask.class, EnforcedReviveTask::new);
        register(EnforcedSwitchTask.class, EnforcedSwitchTask::new);
        register(ExitBattlePacket.class, ExitBattlePacket::new);
        register(FormBattleUpdatePacket.class, FormBattleUpdatePacket::new);
        // HPIncreaseTask and the three raid tasks after it are registered here, while HPUpdateTask
        // and the other update tasks come in the next block. The task classes therefore do not
        // share one contiguous id range.
        register(HPIncreaseTask.class, HPIncreaseTask::new);
        register(RaidShieldsTask.class, RaidShieldsTask::new);
        register(RaidDynamaxTask.class, RaidDynamaxTask::new);
        register(RaidDropsTask.class, RaidDropsTask::new);
        register(MegaEvolvePacket.class, MegaEvolvePacket::new);
        // DynamaxPacket and DynamaxMegaRulePacket are separate classes, each with its own call.
        // Removing either would shift UseZMovePacket and every later class down by that class's
        // direction count.
        register(DynamaxPacket.class, DynamaxPacket::new);
        register(DynamaxMegaRulePacket.class, DynamaxMegaRulePacket::new);
        register(UseZMovePacket.class, UseZMovePacket::new);
        register(OpenBattleModePacket.class, OpenBattleModePacket::new);
        register(RejectTeamSelectPacket.class, RejectTeamSelectPacket::new);
        // SetBattlingPokemonPacket and SetAllBattlingPokemonPacket are distinct classes and need
        // one call each; registering one does not register the other.
        register(SetBattlingPokemonPacket.class, SetBattlingPokemonPacket::new);
        register(SetAllBattlingPokemonPacket.class, SetAllBattlingPokemonPacket::new);
        register(SetPokemonBattleDataPacket.class, SetPokemonBattleDataPacket::new);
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
        // RequestToggleFreeMoveInBattlePacket and RespondToggleFreeMoveInBattlePacket are
        // adjacent. If the request lists one direction and takes id n, the response starts at n +
        // 1, and a line inserted between them would move the response and everything after it.
        register(RequestToggleFreeMoveInBattlePacket.class, RequestToggleFreeMoveInBattlePacket::new);
        register(RespondToggleFreeMoveInBattlePacket.class, RespondToggleFreeMoveInBattlePacket::new);

        // The three update tasks are joined here by GuiBattleUpdatePacket and
        // PlayBattleMusicPacket from the gui and music subpackages. Their order within this block
        // sets their relative ids.
        register(HPUpdateTask.class, HPUpdateTask::new);
        register(SwitchOutTask.class, SwitchOutTask::new);
        register(StatusUpdateTask.class, StatusUpdateTask::new);
        register(GuiBattleUpdatePacket.class, GuiBattleUpdatePacket::new);
        register(PlayBattleMusicPacket.class, PlayBattleMusicPacket::new);

        // The Client and Server prefixes in this block and the next do not set direction. Each
        // class's PacketInfo annotation alone decides which directions get a message and an id.
        register(ClientInitializeStoragePacket.class, ClientInitializeStoragePacket::new);
        register(ClientChangeOpenPCPacket.class, ClientChangeOpenPCPacket::new);
        register(ClientSetLastOpenBoxPacket.class, ClientSetLastOpenBoxPacket::new);
        register(ClientQueryResultsPCPacket.class, ClientQueryResultsPCPacket::new);
        register(ClientSetPacket.class, ClientSetPacket::new);

        register(ServerCloseStoragePacket.class, ServerCloseStoragePacket::new);
        register(ServerUpdateBoxPacket.class, ServerUpdateBoxPacket::new);
        register(ServerSetLastOpenBoxPacket.class, ServerSetLastOpenBoxPacket::new);
        register(ServerQueryPCPacket.class, ServerQueryPCPacket::new);
        register(ServerSwapPacket.class, ServerSwapPacket::new);
        register(ServerTrashPacket.class, ServerTrashPacket::new);
        // PCSortPacket comes from the pc package yet sits in this storage block. Its id depends on
        // this position, not on its package or on the other pc classes registered earlier.
        register(PCSortPacket.class, PCSortPacket::new);
        // SetTempMode has no Packet suffix. The name plays no part; it only has to extend
        // PixelmonPacket and carry PacketInfo to be registered.
        register(SetTempMode.class, SetTempMode::new);

        register(RegisterTraderPacket.class, RegisterTraderPacket::new);
        register(SetSelectedStatsPacket.class, SetSelectedStatsPacket::new);
        register(SetTradeTargetPacket.class, SetTradeTargetPacket::new);
        register(TradeReadyPacket.class, TradeReadyPacket::new);
        register(ServerTradesPacket.class, ServerTradesPacket::new);

        // DeleteNPCPacket begins the NPC block, while DeleteTrainerPacket from the same package is
        // the very last call in the method. The two end up with ids at opposite ends of the range.
        register(DeleteNPCPacket.class, DeleteNPCPacket::new);
        register(DialogueChoiceMadePacket.class, DialogueChoiceMadePacket::new);
        register(DialogueClosurePacket.class, DialogueClosurePacket::new);
        register(NPCTeachMovePacket.class, NPCTeachMovePacket::new);
        register(ShopTransactionPacket.class, ShopTransactionPacket::new);
        register(ShopOpenPacket.class, ShopOpenPacket::new);
        register(ShopClosePacket.class, ShopClosePacket::new);
        // CreateNPCFromPresetPacket is registered here, apart from the preset block further down,
        // so its id stays lower than ApplyPresetPacket's and those of the other preset packets.
        register(CreateNPCFromPresetPacket.class, CreateNPCFromPresetPacket::new);
        register(NPCEditorClosedPacket.class, NPCEditorClosedPacket::new);
        register(RelearnerTutorClosePacket.class, RelearnerTutorClosePacket::new);
        register(DialogueNextActionPacket.class, DialogueNextActionPacket::new);
        register(SetDialogueDataPacket.class, SetDialogueDataPacket::new);
        register(OpenTutorPacket.class, OpenTutorPacket::new);
        register(OpenNPCEditorPacket.class, OpenNPCEditorPacket::new);
        register(UpdateEntityPropertiesPacket.class, UpdateEntityPropertiesPacket::new);
        register(UpdateRenderingHandlerPacket.class, UpdateRenderingHandlerPacket::new);
        register(UpdateNamePacket.class, UpdateNamePacket::new);
        register(TeleportNPCPacket.class, TeleportNPCPacket::new);
        register(TeleportPlayerPacket.class, TeleportPlayerPacket::new);
        register(CopyNPCPacket.class, CopyNPCPacket::new);

        // Interaction packets follow the NPC editor packets directly.
        // SyncDataProvidersDataEntryPacket is placed after FinishSyncDataEntryPacket, so it takes
        // the higher id of the two.
        register(AddNewInteractionPacket.class, AddNewInteractionPacket::new);
        register(UpdateInteractionDataPacket.class, UpdateInteractionDataPacket::new);
        register(SyncConditionDataEntryPacket.class, SyncConditionDataEntryPacket::new);
        register(SyncResultDataEntryPacket.class, SyncResultDataEntryPacket::new);
        register(FinishSyncDataEntryPacket.class, FinishSyncDataEntryPacket::new);
        register(SyncDataProvidersDataEntryPacket.class, SyncDataProvidersDataEntryPacket::new);
        register(SendUpdatedInteractionDataPacket.class, SendUpdatedInteractionDataPacket::new);
        register(SendTrackedNPCsOpenScreenPacket.class, SendTrackedNPCsOpenScreenPacket::new);
        // RequestNPCEditorPacket is registered after OpenNPCEditorPacket, which sits in the block
        // above, so the request has the higher id.
        register(RequestNPCEditorPacket.class, RequestNPCEditorPacket::new);

        register(ApplyPresetPacket.class, ApplyPresetPacket::new);
        register(LinkPresetPacket.class, LinkPresetPacket::new);
        register(UnLinkPresetPacket.class, UnLinkPresetPacket::new);
        register(SetNPCIconPacket.class, SetNPCIconPacket::new);
        register(SaveToPresetPacket.class, SaveToPresetPacket::new);

        register(ServerPokedexPacket.class, ServerPokedexPacket::new);
        register(RequestSpawnDataPacket.class, RequestSpawnDataPacket::new);
        register(ClientUpdatePokedexPacket.class, ClientUpdatePokedexPacket::new);
        register(SendSpawnDataPacket.class, SendSpawnDataPacket::new);

        // A block of one call still takes as many ids as its annotation lists directions.
        register(ChooseMovesetPacket.class, ChooseMovesetPacket::new);

        register(MailPacket.class, MailPacket::new);
        register(RequestTrainerCardPacket.class, RequestTrainerCardPacket::new);
        register(TrainerCardColorPacket.class, TrainerCardColorPacket::new);
        register(TrainerCardPacket.class, TrainerCardPacket::new);
        register(UpdateClientEditingStatuePacket.class, UpdateClientEditingStatuePacket::new);
        register(StatueUpdatePacket.class, StatueUpdatePacket::new);
        register(RegisterMoveSkillPacket.class, RegisterMoveSkillPacket::new);
        register(UseMoveSkillPacket.class, UseMoveSkillPacket::new);
        register(IlluminatePositionsPacket.class, IlluminatePositionsPacket::new);
        // PixelExtrasDisplayClientPacket and PixelExtrasDisplayServerPacket are two classes, so
        // each variant takes separate ids. Their name suffixes do not decide their directions.
        register(PixelExtrasDisplayClientPacket.class, PixelExtrasDisplayClientPacket::new);
        register(PixelExtrasDisplayServerPacket.class, PixelExtrasDisplayServerPacket::new);
        register(RequestExtrasDisplayDataPacket.class, RequestExtrasDisplayDataPacket::new);
        register(ServerCosmeticsUpdatePacket.class, ServerCosmeticsUpdatePacket::new);

        // This class has no supplier, so its decoder creates instances by reflection through the
        // no-argument constructor. That constructor must exist and be accessible, or decoding
        // returns null.
        register(UpdateClientPlayerDataPacket.class);
        // Only UpdateClientPlayerDataPacket, just above, uses the one-argument register. This call
        // and every other call in the method pass a constructor reference and take the supplier
        // path.
        register(ServerConfigListPacket.class, ServerConfigListPacket::new);

        // The scoreboard packets come from two packages, custom overlays and overlay scoreboard,
        // but form one run of ids in this order.
        register(CustomScoreboardUpdatePacket.class, CustomScoreboardUpdatePacket::new);
        register(CustomScoreboardDisplayPacket.class, CustomScoreboardDisplayPacket::new);
        register(ScoreboardDisplayPacket.class, ScoreboardDisplayPacket::new);
        // CustomNoticePacketPacket is registered under its name as it stands; the name plays no
        // part in its id.
        register(CustomNoticePacketPacket.class, CustomNoticePacketPacket::new);
        register(ItemCameraPacket.class, ItemCameraPacket::new);

        // The editor packets are split over this block and the next, but the two blocks are
        // consecutive in id order. Moving a class between them changes no id unless its position
        // in the sequence changes.
        register(ChangePokemonPacket.class, ChangePokemonPacket::new);
        register(DeletePokemonPacket.class, DeletePokemonPacket::new);
        register(RandomizePokemonPacket.class, RandomizePokemonPacket::new);
        register(RequestAllRibbonsPacket.class, RequestAllRibbonsPacket::new);
        register(RequestCloseEditedPlayerPacket.class, RequestCloseEditedPlayerPacket::new);
        register(RequestCloseEditingPlayerPacket.class, RequestCloseEditingPlayerPacket::new);
        // RespondPokemonEditorAllowed lacks the Packet suffix but passes the same checks as every
        // other class: it must extend PixelmonPacket and carry PacketInfo.
        register(RespondPokemonEditorAllowed.class, RespondPokemonEditorAllowed::new);
        register(UpdatePlayerPokemonPacket.class, UpdatePlayerPokemonPacket::new);

        register(ChangePokemonOpenGUIPacket.class, ChangePokemonOpenGUIPacket::new);
        register(CheckPokemonEditorAllowedPacket.class, CheckPokemonEditorAllowedPacket::new);
        register(CloseEditedPlayerPacket.class, CloseEditedPlayerPacket::new);
        register(CloseEditingPlayerPacket.class, CloseEditingPlayerPacket::new);
        register(SendAllRibbonsPacket.class, SendAllRibbonsPacket::new);
        register(SetEditedPlayerPacket.class, SetEditedPlayerPacket::new);
        register(SetEditingPlayerPacket.class, SetEditingPlayerPacket::new);
        register(SetImportPokemonIDPacket.class, SetImportPokemonIDPacket::new);
        register(UpdateSinglePokemonPacket.class, UpdateSinglePokemonPacket::new);

        register(PlayerExtrasPacket.class, PlayerExtrasPacket::new);
        register(SetMegaItemPacket.class, SetMegaItemPacket::new);
        register(RotateEntityPacket.class, RotateEntityPacket::new);
        register(PlayParticleSystemPacket.class, PlayParticleSystemPacket::new);
        // PlayBattleParticleSystemPacket follows PlayParticleSystemPacket, so if the first lists
        // one direction at id n, this one starts at n + 1.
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
        register(CustomDropsOpenPacket.class, CustomDropsOpenPacket::new);
        register(CustomDropsActionPacket.class, CustomDropsActionPacket::new);
        register(OpenDialogueInputPacket.class, OpenDialogueInputPacket::new);
        register(DialogueInputActionPacket.class, DialogueInputActionPacket::new);
        register(DialogueInputResponsePacket.class, DialogueInputResponsePacket::new);

        register(OpenBadgeCasePacket.class, OpenBadgeCasePacket::new);
        register(BadgeCaseActionPacket.class, BadgeCaseActionPacket::new);
        // SetDisplayRibbonPacket closes the badge case block although it is not from the badge
        // case package. Its id follows BadgeCaseActionPacket's last.
        register(SetDisplayRibbonPacket.class, SetDisplayRibbonPacket::new);

        register(OpenRaidPacket.class, OpenRaidPacket::new);
        register(CloseRaidPacket.class, CloseRaidPacket::new);
        register(RaidActionPacket.class, RaidActionPacket::new);
        register(OpenRaidDropsPacket.class, OpenRaidDropsPacket::new);
        register(UpdateRaidCatchPacket.class, UpdateRaidCatchPacket::new);

        // QueryResourceLocationPacket and QueryResourceLocationResult are separate classes, each
        // with its own call. Registering one does not register the other.
        register(QueryResourceLocationPacket.class, QueryResourceLocationPacket::new);
        register(QueryResourceLocationResult.class, QueryResourceLocationResult::new);

        // UIKeyPressPacket stands alone between two pairs. Removing it would shift the selection
        // packets and everything after them by its direction count.
        register(UIKeyPressPacket.class, UIKeyPressPacket::new);

        register(OpenSelectionPacket.class, OpenSelectionPacket::new);
        register(SetSelectionOptionsPacket.class, SetSelectionOptionsPacket::new);
        register(SelectionResponsePacket.class, SelectionResponsePacket::new);

        // InvalidateRegistriesPacket begins the sync block. The other sync packets from its
        // package are split between this block, SyncRibbonsPacket further down, and the appended
        // block at the end.
        register(InvalidateRegistriesPacket.class, InvalidateRegistriesPacket::new);
        register(SyncSpeciesPacket.class, SyncSpeciesPacket::new);
        register(SyncMovesPacket.class, SyncMovesPacket::new);
        register(SyncPokeBallsPacket.class, SyncPokeBallsPacket::new);
        register(SyncStartersPacket.class, SyncStartersPacket::new);
        register(SyncBossTiersPacket.class, SyncBossTiersPacket::new);
        register(SyncAbilityPacket.class, SyncAbilityPacket::new);
        register(SyncSpawningPacket.class, SyncSpawningPacket::new);
        // ClientboundSetSelectedSlotPacket and ServerboundSetSelectedSlotPacket come from the
        // storage package but are registered in the sync block. Their ids come from this position.
        register(ClientboundSetSelectedSlotPacket.class, ClientboundSetSelectedSlotPacket::new);
        register(ServerboundSetSelectedSlotPacket.class, ServerboundSetSelectedSlotPacket::new);

        // Requests and responses alternate here, so each response's first id follows directly
        // after its request's last.
        register(ImportRequestPacket.class, ImportRequestPacket::new);
        register(ImportResponsePacket.class, ImportResponsePacket::new);
        register(ExportRequestPacket.class, ExportRequestPacket::new);
        register(ExportResponsePacket.class, ExportResponsePacket::new);

        // RequestDayCareChildPacket and RespondDayCareChildPacket open the day care block in
        // adjacent calls; the later day care calls follow in the order written, not grouped by
        // request and response.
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
        // PokeDisplayUpdatePacket and PokeDisplaySwapPacket, from the statue editor package, sit
        // in the middle of the day care block. Moving them next to PokeDisplayOpenPacket below
        // would shift DayCareAllErrorsPacket and everything after it.
        register(PokeDisplayUpdatePacket.class, PokeDisplayUpdatePacket::new);
        register(PokeDisplaySwapPacket.class, PokeDisplaySwapPacket::new);
        register(DayCareAllErrorsPacket.class, DayCareAllErrorsPacket::new);

        // DayCareRequestAllErrorsPacket is registered after DayCareAllErrorsPacket, so the request
        // has the higher id of the pair.
        register(DayCareRequestAllErrorsPacket.class, DayCareRequestAllErrorsPacket::new);
        register(CancelDayCareBoxPacket.class, CancelDayCareBoxPacket::new);

        // PokeDisplayOpenPacket is kept apart from the other display packets; its id is set by
        // this position alone.
        register(PokeDisplayOpenPacket.class, PokeDisplayOpenPacket::new);

        // RequestBagItemsPacket and ReturnBagItemsPacket come from the battles package but are
        // registered long after the main battle block, so their ids are among the highest of the
        // battle packets.
        register(RequestBagItemsPacket.class, RequestBagItemsPacket::new);
        register(ReturnBagItemsPacket.class, ReturnBagItemsPacket::new);

        // Sync server spectate range
        register(SyncSpectatorRangePacket.class, SyncSpectatorRangePacket::new);

        // SetPokeBallIdPacket is another battles package class registered late. Its position after
        // SyncSpectatorRangePacket keeps the ids of everything above unchanged.
        register(SetPokeBallIdPacket.class, SetPokeBallIdPacket::new);
        register(SyncRibbonsPacket.class, SyncRibbonsPacket::new);

        // The six research packets form one run. ClientResearchPacket's first id follows
        // SyncRibbonsPacket's last.
        register(ClientResearchPacket.class, ClientResearchPacket::new);
        register(ClearClientResearchPacket.class, ClearClientResearchPacket::new);
        register(ClaimObjectivePacket.class, ClaimObjectivePacket::new);
        register(ClaimStagePacket.class, ClaimStagePacket::new);
        register(AbandonResearchPacket.class, AbandonResearchPacket::new);
        register(FavoriteResearchPacket.class, FavoriteResearchPacket::new);

        // The professor dialogue pair sits between the research block and the appended block. Its
        // ids come after FavoriteResearchPacket's.
        register(OpenProfessorDialoguePacket.class, OpenProfessorDialoguePacket::new);
        register(CloseProfessorDialoguePacket.class, CloseProfessorDialoguePacket::new);

        // Packets the part-2 list registered and this one did not; added last so every id above stays the same.
        register(DataSyncControlPacket.class, DataSyncControlPacket::new);
        // SyncNPCsPacket's first id is one more than DataSyncControlPacket's last. For example, if
        // DataSyncControlPacket took only id 250, this class starts at 251.
        register(SyncNPCsPacket.class, SyncNPCsPacket::new);
        register(SyncShopKeepersPacket.class, SyncShopKeepersPacket::new);
        register(SyncPossibleTradesPacket.class, SyncPossibleTradesPacket::new);
        register(ClearTrainerPokemonPacket.class, ClearTrainerPokemonPacket::new);
        register(SetVendingMachineDataPacket.class, SetVendingMachineDataPacket::new);
        register(VendingMachinePacket.class, VendingMachinePacket::new);
        register(NPCServerPacket.class, NPCServerPacket::new);
        // This is the last call, so afterwards the counter equals the total number of messages
        // added. For example, 300 messages leave id at 300, with 299 as the highest id in use.
        register(DeleteTrainerPacket.class, DeleteTrainerPacket::new);
    }

    /**
     * Registers a packet whose instances are built reflectively when decoded. It is the same as
     * passing a null supplier.
     */
    private static void register(Class<? extends PixelmonPacket> clazz) {
        // Passing null selects the reflective branch below; that is the only difference between
        // the two overloads.
        register(clazz, null);
    }

    /**
     * Reads the directions from the class's PacketInfo annotation and adds one message per
     * direction. Each direction takes its own id. For example, if the counter is at 10 and the
     * annotation lists two directions, this class gets ids 10 and 11, and the next class starts at
     * 12.
     */
    private static void register(Class<? extends PixelmonPacket> clazz, Supplier<? extends PixelmonPacket> supplier) {
        // getAnnotation returns null when the class has no PacketInfo visible at run time, which
        // leads to the skip just below.
        PacketInfo annotation = clazz.getAnnotation(PacketInfo.class);
        // A class without the annotation is logged and skipped before any id is taken. Later
        // packets keep their ids, but this class is never registered and cannot be sent or
        // received.
        if (annotation == null) {
            // The error names the class so a skipped packet can be traced. For a local or
            // anonymous class, getCanonicalName returns null and the message ends in "null".
            Pixelmon.LOGGER.error("Packet without annotation! " + clazz.getCanonicalName());
            // This return comes before any id++, so the counter is the same as on entry.
            return;
        }

        // With a supplier, each decode starts from a new instance from that supplier. Without one,
        // the class is instantiated by reflection.
        if (supplier != null) {
            // An annotation that lists no directions registers nothing and takes no id.
            for (NetworkDirection networkDirection : annotation.value()) {
                // The post-increment gives this message the current counter value and moves the
                // counter on. The encoder and handler are shared by all packets; only the decoder
                // differs between the two branches.
                Pixelmon.network.messageBuilder(clazz, id++, networkDirection)
                        .encoder(PacketRegistry::encode)
                        .decoder(buffer -> decodeUsingSupplier(buffer, supplier))
                        .consumerNetworkThread((pixelmonPacket, context) -> handle(pixelmonPacket, context))
                        .add();
            }
        } else {
            // This branch runs for the one-argument overload and for any null supplier. In both
            // branches, ids follow the order of the directions in the annotation, and a direction
            // listed twice is looped over twice and takes two ids.
            for (NetworkDirection networkDirection : annotation.value()) {
                // Same as the supplier branch, but the decoder keeps the class and creates a new
                // instance by reflection for each received packet.
                Pixelmon.network.messageBuilder(clazz, id++, networkDirection)
                        .encoder(PacketRegistry::encode)
                        .decoder(buffer -> decodeReflectively(buffer, clazz))
                        .consumerNetworkThread((pixelmonPacket, context) -> handle(pixelmonPacket, context))
                        .add();
            }
        }
    }

    /**
     * Writes a packet to the buffer through its own encode method. When packet logging is on, its
     * toString is logged first at debug level. The field order written here must match the order
     * the packet's decode reads.
     */
    private static <T extends PixelmonPacket> void encode(T packet, FriendlyByteBuf buffer) {
        // The message is built, and toString called, only while the flag is set, so packets pay
        // nothing for logging when it is off.
        if (Pixelmon.LOG_PACKETS) {
            // The log line is written before encode runs, so a packet whose encode throws has
            // still been logged.
            Pixelmon.LOGGER.debug("ENCODING: " + packet.toString());
        }
        // Nothing is caught here, unlike in decodeUsingSupplier. An exception from a packet's
        // encode leaves this method and reaches the network layer.
        packet.encode(buffer);
    }

    /**
     * Builds a new packet from the supplier and fills it from the buffer. The unchecked cast
     * relies on the supplier registered with a class producing instances of that same class.
     */
    private static <T extends PixelmonPacket> T decodeUsingSupplier(FriendlyByteBuf buffer, Supplier<? extends PixelmonPacket> supplier) {
        // Every supplier passed in registerPackets is a constructor reference, so each call builds
        // a new object and nothing carries over from one received packet to the next.
        T packet = (T)supplier.get();
        // The log runs before decode, so it shows the packet as the supplier created it, not the
        // received values.
        if (Pixelmon.LOG_PACKETS) {
            // toString has to cope with an object whose fields have not been read yet.
            Pixelmon.LOGGER.debug("DECODING: " + packet.toString());
        }
        // Any exception while reading is printed and swallowed. The packet is still returned and
        // handled, with whatever fields were read before the failure and defaults for the rest.
        // Handlers must not assume every field was filled.
        try {
            // Bytes must be read in the order encode wrote them. If encode writes an int and then
            // a string, a decode that reads the string first takes the int's bytes as string data
            // and misreads everything after.
            packet.decode(buffer);
        } catch (Exception e) {
            // printStackTrace writes to standard error rather than to Pixelmon.LOGGER, so these
            // failures do not appear among the logger's messages.
            e.printStackTrace();
        }
        // Since each supplier here is a constructor reference, the value returned on this path is
        // never null, unlike the reflective path.
        return packet;
    }

    /**
     * Creates the packet through its no-argument constructor by reflection, then fills it from the
     * buffer. Unlike the supplier path, this path never logs the decode.
     */
    private static <T extends PixelmonPacket> T decodeReflectively(FriendlyByteBuf buffer, Class<? extends PixelmonPacket> clazz) {
        // The cast is unchecked. It holds because the object comes from clazz itself, the class
        // this decoder was registered with.
        try {
            // Class.newInstance rethrows any exception from the constructor unchanged, including
            // checked ones not listed in the catch below.
            T packet = (T)clazz.newInstance();
            // decode is inside the try, but its exceptions are not among the types caught below.
            // An exception thrown by decode here leaves this method, unlike in
            // decodeUsingSupplier.
            packet.decode(buffer);
            // Reached only when both the constructor and decode finished without throwing.
            return packet;
        } catch (IllegalAccessException | InstantiationException e) {
            // As on the supplier path, the trace goes to standard error, but here no packet object
            // survives the failure.
            e.printStackTrace();
        }
        // Reached only after a reflection failure. The null then goes to the network layer in
        // place of a packet.
        return null;
    }

    /**
     * Passes the decoded packet to its own handle method. It is registered as a network-thread
     * consumer, so this runs on the network thread. Any handler that touches game state has to
     * move that work to the main thread through the context itself.
     */
    private static <T extends PixelmonPacket> void handle(T packet, CustomPayloadEvent.Context contextSupplier) {
        // Nothing is done before or after this call, so any reply, thread switch or other use of
        // the context is left to each packet's handle.
        packet.handle(contextSupplier);
    }
}

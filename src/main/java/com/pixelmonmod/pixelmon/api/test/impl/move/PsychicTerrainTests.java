/*
 * Battle tests that check Psychic Terrain behaviour through full battle turns or direct power
 * calculations. Each test builds participants with the helper, starts a single or double battle,
 * and queues moves by slot number. Moves are queued either inside the lambda passed to
 * takeFullTurn or just before a bare takeFullTurn call. The test then inspects statuses, stat
 * stages, health, held items or computed power. The returned future completes with the first
 * failure found, or with success. Tests share no state, and most give one side Psychic Surge so
 * their checks assume the terrain is already active.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Every test is a static method marked as a battle test that takes the helper and returns its
 * result asynchronously.
 */
@BattleTestClass
public class PsychicTerrainTests {

	@BattleTest
	public static CompletableFuture<TestResult> testChangesTerrainToPsychicTerrainForFiveTurns(BattleTestHelper helper) {
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLOETTE).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.PSYCHIC_TERRAIN).build());
		// Florges only uses a self-targeted move, so the only terrain change comes from Floette.
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLORGES).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.MIST).build());
		return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() ->
				{
					teamA.attackAutoTarget(1);
					teamB.attackSelf(1);
				});

			// The first turn sets the terrain, then four checked turns follow, five in all. The
			// terrain must be present before each of turns 2 to 5 and absent after turn 5.
			for (int i = 4; i > 0; i--)
			{
				if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain))
                    return TestResult.failure("The PsychicTerrain should not have disappeared before 5 turns.");
				controller.takeFullTurn(() -> 
				{
					teamA.attackAutoTarget(1);
					teamB.attackSelf(1);
				});
			}

			// Reached only after the fifth full turn, so the terrain should have just ended.
			if (controller.globalStatusController.hasStatus(StatusType.PsychicTerrain))
                return TestResult.failure("The PsychicTerrain should have disappeared after 5 turns.");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testBoostsPowerOfPsychicMovesForGroundedPokemon(BattleTestHelper helper) {
		// Shuckle with Psychic Surge is the grounded side, and Altaria is the airborne side.
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.PSYCHIC).build());
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ALTARIA).ability(AbilityRegistry.CLOUD_NINE).moves(AttackRegistry.PSYCHIC).build());
		// Power is read straight from modifyMoveStats instead of from a played turn; element 0 of
		// the returned array is the modified power.
		return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
			// Grounded
			int damage = AttackRegistry.PSYCHIC.getValueUnsafe().ofMutable().modifyMoveStats(
					teamA.asWrapper(),
					teamB.asWrapper(),
					teamA.asWrapper().getBattleAbility(),
					teamB.asWrapper().getBattleAbility(),
					AttackRegistry.PSYCHIC.getValueUnsafe().getBasePower())[0];
			// Psychic's unboosted power here is 90, so the 30% terrain boost gives 90 × 1.3 = 117
			// for the grounded attacker.
			if (damage != 117)
                return TestResult.failure("Psychic moves from grounded pokemon on electric terrain should be boosted by 30%.");

			// Airborne
			damage = AttackRegistry.PSYCHIC.getValueUnsafe().ofMutable().modifyMoveStats(
					teamB.asWrapper(),
					teamA.asWrapper(),
					teamB.asWrapper().getBattleAbility(),
					teamA.asWrapper().getBattleAbility(),
					AttackRegistry.PSYCHIC.getValueUnsafe().getBasePower())[0];
			// With the attacker and defender swapped, the airborne Altaria gets no boost, so the
			// power stays at 90.
			if (damage != 90)
                return TestResult.failure("Psychic moves from airborne pokemon on electric terrain should not be boosted.");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testBlocksMovesWithPositivePriority(BattleTestHelper helper)
	{
		// Prankster gives Altaria's Taunt raised priority. Its target, Shuckle, is grounded and
		// under the terrain that its own Psychic Surge creates.
		TestParticipant airborne = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ALTARIA).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.TAUNT).build());
		TestParticipant grounded = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.QUICK_ATTACK).build());
		return helper.createSingleBattle(airborne, grounded).thenApply(controller ->
		{
			airborne.attackAutoTarget(1);
			grounded.attackAutoTarget(1);
			// Both moves are queued first, then the whole turn is run with no lambda.
			controller.takeFullTurn();

			// If Taunt reached the grounded Shuckle, the terrain failed to block a priority move.
			if (grounded.asWrapper().hasStatus(StatusType.Taunt))
                return TestResult.failure("PsychicTerrain should block moves with positive priority");
			// Quick Attack targets the airborne Altaria, so it should still land and leave Altaria
			// damaged.
			if (airborne.asWrapper().hasFullHealth())
                return TestResult.failure("PsychicTerrain should not block moves with positive priority against airborne targets.");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDoesNotBlockMovesThatTargetAllPokemonWithSomeExceptions(BattleTestHelper helper)
	{
		// Bruxish's slot 1 raises its Attack, and slot 2 is a filler move. Thundurus uses Perish
		// Song on turn 1 and Haze on turn 2.
		TestParticipant psychic = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRUXISH).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.SWORDS_DANCE, AttackRegistry.SLEEP_TALK).build());
		TestParticipant prankster = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.PERISH_SONG, AttackRegistry.HAZE).heldItem(PixelmonItems.psychic_seed).build());
		return helper.createSingleBattle(psychic, prankster).thenApply(controller ->
		{
			controller.takeFullTurn(() ->
			{
				psychic.attackSelf(1);
				prankster.attackAutoTarget(1);
			});
			// The Prankster-boosted Perish Song should skip the grounded Bruxish but still affect
			// its user.
			if (psychic.asWrapper().hasStatus(StatusType.Perish) || !prankster.asWrapper().hasStatus(StatusType.Perish))
                return TestResult.failure("PsychicTerrain should block +1 PerishSong if pokemon affected by the terrain.");
			controller.takeFullTurn(() -> {
				psychic.attackSelf(2);
				prankster.attackAutoTarget(2);
			});
			// Bruxish's Attack stage was raised on turn 1, so a stage of 0 proves Haze reached it
			// despite the terrain. Thundurus's Special Defense must also be back at 0.
			if (prankster.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) == 0 && psychic.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0)
				return TestResult.success();
            return TestResult.failure("PsychicTerrain should not block moves that target all Pokemon like Haze.");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDoesNotBlockMovesThatTargetAllFoes(BattleTestHelper helper)
	{
		// Sleep Talk is used while awake, so Bruxish only acts as the target.
		TestParticipant psychic = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRUXISH).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.SLEEP_TALK).build());
		TestParticipant prankster = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.GROWL).build());
		return helper.createSingleBattle(psychic, prankster).thenApply(controller ->
		{
			controller.takeFullTurn(() ->
			{
				psychic.attackAutoTarget(1);
				prankster.attackAutoTarget(1);
			});
			// A stage of -1 shows the Prankster Growl lowered Bruxish's Attack under the terrain.
			if (psychic.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == -1)
				return TestResult.success();
            return TestResult.failure("PsychicTerrain should not block moves that target all foes like Growl.");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDoesNotBlockPursuit(BattleTestHelper helper)
	{
		TestParticipant psychic = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRUXISH).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.PURSUIT).build());
		// Sableye switches out to Magikarp on the same turn that Bruxish uses Pursuit.
		Pokemon prankster = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.GROWL).build();
		Pokemon backup = helper.createMagikarp().build();
		TestParticipant team = helper.createParticipant(prankster, backup);
		return helper.createSingleBattle(psychic, team).thenApply(controller ->
		{
			controller.takeFullTurn(() ->
			{
				psychic.attackAutoTarget(1);
				team.switchPokemon(prankster, backup);
			});
			// Pursuit must hit Sableye as it leaves, so a full-health Sableye means the move was
			// stopped.
			if (team.asWrapper(prankster).hasFullHealth())
                return TestResult.failure("PsychicTerrain should not protect against Pursuit effect.");
			// Magikarp, the Pokémon switched in, must take no damage, which shows Pursuit struck
			// before the switch.
			if (!team.asWrapper(backup).hasFullHealth())
                return TestResult.failure("PsychicTerrain should not block Pursuit priority.");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testChangesGroundedExpandingForceToHitBothAdjacentEnemies(BattleTestHelper helper)
	{
		Pokemon psychic = helper.createDefaultPokemon(PixelmonSpecies.BRUXISH).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.EXPANDING_FORCE).build();
		Pokemon backup = helper.createMagikarp().build();
		// The count 2 gives this side two active Pokémon for the double battle.
		TestParticipant grounded = helper.createParticipant(2, psychic, backup);
		Pokemon prankster = helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.EXPANDING_FORCE).build();
		Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.ENDURE).build();
		TestParticipant airborne = helper.createParticipant(2, prankster, wall);
		return helper.setupDoubleBattleBuilder(grounded, airborne).noCrits().forceChance().start().thenApply(controller ->
		{
			controller.takeFullTurn(() ->
			{
				// Bruxish aims Expanding Force at its own ally. Under the terrain, a grounded user
				// should instead spread the move over both foes.
				grounded.attackTarget(psychic, 1, backup);
				grounded.attackAutoTarget(backup, 1);
				// The airborne Thundurus also aims Expanding Force at its ally, Blissey, which
				// uses Endure on itself.
				airborne.attackTarget(prankster, 1, wall);
				airborne.attackSelf(wall, 1);
			});

			// A full-health Magikarp confirms the grounded Expanding Force was redirected away
			// from the ally.
			if (!grounded.asWrapper(backup).hasFullHealth())
                return TestResult.failure("PsychicTerrain should change ExpandingForce to not target allies if grounded.");
			// Each foe's lost health must fall inside the inclusive range given. The first failing
			// range is returned as the result.
			TestResult thundurus = TestResult.damageResult(airborne.asWrapper(prankster).getHealthDeficit(), 112, 135);
			TestResult blissey = TestResult.damageResult(airborne.asWrapper(wall).getHealthDeficit(), 127, 151);
			if (!thundurus.isSuccess())
				return thundurus;
			if (!blissey.isSuccess())
				return blissey;
			return TestResult.success();
			});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDoesNotBlockAttacksTargettingAllies(BattleTestHelper helper)
	{
		Pokemon psychic = helper.createDefaultPokemon(PixelmonSpecies.BRUXISH).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.AQUA_JET).build();
		// The Air Balloon makes Magikarp airborne, and a successful hit is expected to remove the
		// item.
		Pokemon backup = helper.createMagikarp().heldItem(PixelmonItems.air_balloon).build();
		TestParticipant grounded = helper.createParticipant(2, psychic, backup);
		Pokemon prankster = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.TOXIC).build();
		Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.ENDURE).build();
		TestParticipant airborne = helper.createParticipant(2, prankster, wall);
		return helper.setupDoubleBattleBuilder(grounded, airborne).noCrits().forceChance().start().thenApply(controller ->
		{
			controller.takeFullTurn(() ->
			{
				// Bruxish's move here carries priority and targets its own airborne ally.
				grounded.attackTarget(psychic, 1, backup);
				grounded.attackAutoTarget(backup, 1);
				// The Prankster-boosted Toxic targets Sableye's own ally, Blissey.
				airborne.attackTarget(prankster, 1, wall);
				airborne.attackSelf(wall, 1);
			});
			// Magikarp must both lose health and lose its held item for the allied priority hit to
			// count.
			if (grounded.asWrapper(backup).hasFullHealth() || grounded.asWrapper(backup).hasHeldItem())
                return TestResult.failure("PsychicTerrain should not protect against airborne allied attacks.");
			// Bad poison on Blissey shows the terrain let the priority move through against an
			// ally.
			if (airborne.asWrapper(wall).hasStatus(StatusType.PoisonBadly))
				return TestResult.success();
            return TestResult.failure("PsychicTerrain should not protect against allied grounded attacks.");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotBlockNonPriorityMovesWithQuickClawBoost(BattleTestHelper helper)
	{
		// Shuckle has no Prankster, so Taunt keeps normal priority; only Quick Claw can move it
		// first.
		TestParticipant attacker = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
						.heldItem(PixelmonItems.quick_claw)
						.moves(AttackRegistry.TAUNT).build()
		);

		TestParticipant defense = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.BRUXISH)
						.ability(AbilityRegistry.PSYCHIC_SURGE)
						.moves(AttackRegistry.SWORDS_DANCE).build()
		);

		// forceChance is set on this battle, which the test relies on so Quick Claw's effect
		// happens.
		return helper.setupSingleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller ->
		{
			attacker.attackAutoTarget(1);
			defense.attackAutoTarget(1);
			controller.takeFullTurn();

			// If Taunt lands first, Swords Dance fails, so an Attack stage of 0 shows the terrain
			// did not block the claw-boosted move.
			if (defense.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0)
				return TestResult.success();
            return TestResult.failure("PsychiTerrain should not block non-priority moves with quick claw boost");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testChangesNaturePowerToPsychic(BattleTestHelper helper) {
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLOETTE).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.NATURE_POWER).build());
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLORGES).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.PSYCHIC_TERRAIN).build());
		return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() ->
			{
				// Florges's terrain move is queued first, so the terrain should already be up when
				// Floette's Nature Power resolves.
				teamB.attackAutoTarget(1);
				teamA.attackOpponent(1);
			});

			// lastTempAttack holds the move Nature Power turned into, which must be Psychic under
			// this terrain.
			if (!teamA.asWrapper().lastTempAttack.isAttack(AttackRegistry.PSYCHIC))
                return TestResult.failure("Did not convert NaturePower to Psychic");

			// The damage Florges took must fall within 46 to 55 for the converted Psychic.
			return TestResult.damageResult(teamB.asWrapper().getHealthDeficit(), 46, 55);
		});
	}

}

/*
 * Holds the catch rules as CaptureMethod constants. Each one reads a CaptureValues object, the
 * target's health and the ball, and writes a catch result or a shake count back into that same
 * object. Most rules work in two steps: a calculation hook stores numbers with setVariable under
 * "A", "B" and, in GEN_1, "F", and a shake hook reads them back later, so the calculation must run
 * first. GEN_3_4, GEN_5, GEN_6_7 and GEN_8 share gen5Flow, which calls the hooks of the method
 * passed in, so overriding a hook changes only that constant. ALWAYS_CAPTURE and FIFTY_FIFTY do no
 * math.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

public class CaptureMethods {

    /**
     * Ignores the ball, health and status, and passes 4 to setCaught on every throw.
     */
    public static final CaptureMethod ALWAYS_CAPTURE = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            values.setCaught(4);
            return values;
        }
    };

    /**
     * Branches on one boolean roll. One branch sets caught with 4. The other only sets a shake
     * count taken from a second roll, m_188503_(4), so this branch never reaches setCaught.
     */
    public static final CaptureMethod FIFTY_FIFTY = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            if (RandomHelper.getRandom().m_188499_()) {
                values.setCaught(4);
            } else {
                values.setShakes(RandomHelper.getRandom().m_188503_(4));
            }
            return values;
        }
    };

    /**
     * Chains tryCapture to captureCalculation, which calls shakeCountCheck only when the catch
     * fails, so the shake count is written only on the failing path. Status enters here as an
     * added bonus, not as a multiplier.
     */
    public static final CaptureMethod GEN_1 = new CaptureMethod() {
        // A guaranteed-catch ball sets caught with 3 and skips the math. A catch rate of zero or
        // below skips captureCalculation, so this method then sets neither a catch nor a shake
        // count.
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            if (pokeBall.isGuaranteedCatch()) {
                values.setCaught(3);
                return values;
            }

            if (values.getCatchRate() > 0) {
                this.captureCalculation(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
            }

            return values;
        }

        // Returns an added status bonus: 25 for a major status, 12 for a minor one, 0 otherwise.
        // Major is tested first, so a type found in both sets counts as major.
        @Override
        public double statusEffectCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            PixelmonWrapper pw = health.getWrapper();
            // In battle the wrapper's primary status is read. With no wrapper the status stored on
            // the Pokemon is used instead.
            StatusType currentStatus = (pw == null) ? pokemon.getStatus().type : pw.getPrimaryStatus().type;
            if (CaptureMethod.MAJOR_STATUSES.contains(currentStatus)) {
                return 25;
            } else if (CaptureMethod.MINOR_STATUSES.contains(currentStatus)) {
                return 12;
            }
            return 0;
        }

        // Runs the capture in two stages. A first roll n is checked against the status bonus and
        // the catch rate, then a second roll m against the health factor F. Passing either stage
        // sets caught. Failing the first stage returns with nothing set. Failing the second stores
        // A, B and F and goes on to the shake count.
        @Override
        public void captureCalculation(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            // ballRate + 1 is the bound given to the roll that yields n, so a higher ball bonus,
            // which lowers ballRate, shrinks that bound.
            int ballRate = approximateGen1BallRateA(values);
            double bonusStatus = this.statusEffectCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
            double n = RandomHelper.getRandom().m_188503_(ballRate + 1);
            // The status bonus alone can decide the catch: if n falls below it, the throw succeeds
            // before health is looked at. With no status the bonus is 0 and this test is skipped.
            if (bonusStatus > 0 && n < bonusStatus) {
                values.setCaught(3);
                return;
            }

            // The bonus is subtracted before the comparison with the catch rate, so a status lets
            // larger values of n reach the health stage. Example: catch rate 45, bonus 25 and n 60
            // give 35, which is not above 45, so the throw goes on.
            if (n - bonusStatus > values.getCatchRate()) {
                return;
            }

            double hpMax = health.getMaxHP();
            double hpCurrent = health.getCurrentHP();
            double m = RandomHelper.getRandom().m_188503_(256);

            double ball = approximateGen1BallRateB(values);

            // F rises as current HP falls and as the ball divisor shrinks, and m_14008_ is given
            // the bounds 1 and 255. Example: hpMax 100, hpCurrent 50 and ball 12 give floor(102000
            // / 600) = 170. At full HP the same ball gives 85.
            double f = Mth.m_14008_(Math.floor((hpMax * 1020) / (hpCurrent * ball)), 1, 255);

            // The catch succeeds when F is at least the roll m, so a higher F lets more rolls
            // pass.
            if (f >= m) {
                values.setCaught(3);
                return;
            }

            // These values are stored only on the failing path, because shakeCountCheck below
            // reads these three keys back. A catch returns earlier and leaves them unset.
            values.setVariable("A", ballRate);
            values.setVariable("B", bonusStatus);
            values.setVariable("F", f);

            this.shakeCountCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }

        // Turns a failed throw into 0 to 3 shakes using X = floor(D * F / 255) + ceil(0.4 * status
        // bonus), where D = floor(catch rate * 100 / ball rate). Example: catch rate 45, ball rate
        // 250, F 170 and no status give D = 18 and X = floor(3060 / 255) = 12, which falls in the
        // 10 to 29 band and gives one shake.
        @Override
        public void shakeCountCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            double ballRate = values.getVariable("A");
            // The status bonus is scaled by 0.4 and rounded up, so 25 becomes 10 and 12 becomes 5.
            double bonusStatus = Math.ceil(values.getVariable("B") * 0.4);
            double f = values.getVariable("F");

            double d = Math.floor(values.getCatchRate() * 100.0 / ballRate);

            // A D of 256 or more gives three shakes at once, without using F or the status bonus.
            if (d >= 256) {
                values.setShakes(3);
                return;
            }

            double x = Math.floor((d * f) / 255) + bonusStatus;

            // Bands are checked from the lowest up: X below 10 gives no shakes, below 30 gives
            // one, below 70 gives two, and anything higher gives three.
            if (x < 10) {
                values.setShakes(0);
            } else if (x < 30) {
                values.setShakes(1);
            } else if (x < 70) {
                values.setShakes(2);
            } else {
                values.setShakes(3);
            }
        }

        // These formulas approximate the ball rates from Gen 1
        private int approximateGen1BallRateA(CaptureValues values) {
            // Each 0.1 of ball bonus above 1 takes 10 off the base rate of 250, down to a floor of
            // 50. A bonus of 1 gives 250, 1.5 gives 200, 2 gives 150, and 3 or more gives 50. A
            // bonus below 1 raises the rate above 250.
            return (int) Math.max(50, 250 - ((values.getBallBonus() - 1) * 100));
        }

        private int approximateGen1BallRateB(CaptureValues values) {
            // The divisor used for F falls by 8 per whole unit of bonus: 12 at bonus 1, 8 at 1.5,
            // and the floor of 4 from bonus 2 onward. The int cast drops any fraction.
            return (int) Math.max(4, 12 - ((values.getBallBonus() - 1) * 8));
        }

    };

    /**
     * Maps GEN_2's A to the threshold B that each of its three shake rolls is compared with. A is
     * at least 1 and at most 255 when it is looked up, so every lookup finds a key. The values
     * rise in steps, and only key 255 maps to 255.
     */
    private static final Map<Integer, Integer> AB_MAP = new Int2IntOpenHashMap();
    static {
        AB_MAP.put(0, 63);
        AB_MAP.put(1, 63);
        AB_MAP.put(2, 75);
        AB_MAP.put(3, 84);
        AB_MAP.put(4, 90);
        AB_MAP.put(5, 95);
        AB_MAP.put(6, 103);
        AB_MAP.put(7, 103);
        AB_MAP.put(8, 113);
        AB_MAP.put(9, 113);
        AB_MAP.put(10, 113);
        AB_MAP.put(11, 126);
        AB_MAP.put(12, 126);
        AB_MAP.put(13, 126);
        AB_MAP.put(14, 126);
        AB_MAP.put(15, 126);
        AB_MAP.put(16, 134);
        AB_MAP.put(17, 134);
        AB_MAP.put(18, 134);
        AB_MAP.put(19, 134);
        AB_MAP.put(20, 134);
        AB_MAP.put(21, 149);
        AB_MAP.put(22, 149);
        AB_MAP.put(23, 149);
        AB_MAP.put(24, 149);
        AB_MAP.put(25, 149);
        AB_MAP.put(26, 149);
        AB_MAP.put(27, 149);
        AB_MAP.put(28, 149);
        AB_MAP.put(29, 149);
        AB_MAP.put(30, 149);
        AB_MAP.put(31, 160);
        AB_MAP.put(32, 160);
        AB_MAP.put(33, 160);
        AB_MAP.put(34, 160);
        AB_MAP.put(35, 160);
        AB_MAP.put(36, 160);
        AB_MAP.put(37, 160);
        AB_MAP.put(38, 160);
        AB_MAP.put(39, 160);
        AB_MAP.put(40, 160);
        AB_MAP.put(41, 169);
        AB_MAP.put(42, 169);
        AB_MAP.put(43, 169);
        AB_MAP.put(44, 169);
        AB_MAP.put(45, 169);
        AB_MAP.put(46, 169);
        AB_MAP.put(47, 169);
        AB_MAP.put(48, 169);
        AB_MAP.put(49, 169);
        AB_MAP.put(50, 169);
        AB_MAP.put(51, 177);
        AB_MAP.put(52, 177);
        AB_MAP.put(53, 177);
        AB_MAP.put(54, 177);
        AB_MAP.put(55, 177);
        AB_MAP.put(56, 177);
        AB_MAP.put(57, 177);
        AB_MAP.put(58, 177);
        AB_MAP.put(59, 177);
        AB_MAP.put(60, 177);
        AB_MAP.put(61, 191);
        AB_MAP.put(62, 191);
        AB_MAP.put(63, 191);
        AB_MAP.put(64, 191);
        AB_MAP.put(65, 191);
        AB_MAP.put(66, 191);
        AB_MAP.put(67, 191);
        AB_MAP.put(68, 191);
        AB_MAP.put(69, 191);
        AB_MAP.put(70, 191);
        AB_MAP.put(71, 191);
        AB_MAP.put(72, 191);
        AB_MAP.put(73, 191);
        AB_MAP.put(74, 191);
        AB_MAP.put(75, 191);
        AB_MAP.put(76, 191);
        AB_MAP.put(77, 191);
        AB_MAP.put(78, 191);
        AB_MAP.put(79, 191);
        AB_MAP.put(80, 191);
        AB_MAP.put(81, 201);
        AB_MAP.put(82, 201);
        AB_MAP.put(83, 201);
        AB_MAP.put(84, 201);
        AB_MAP.put(85, 201);
        AB_MAP.put(86, 201);
        AB_MAP.put(87, 201);
        AB_MAP.put(88, 201);
        AB_MAP.put(89, 201);
        AB_MAP.put(90, 201);
        AB_MAP.put(91, 201);
        AB_MAP.put(92, 201);
        AB_MAP.put(93, 201);
        AB_MAP.put(94, 201);
        AB_MAP.put(95, 201);
        AB_MAP.put(96, 201);
        AB_MAP.put(97, 201);
        AB_MAP.put(98, 201);
        AB_MAP.put(99, 201);
        AB_MAP.put(100, 201);
        AB_MAP.put(101, 211);
        AB_MAP.put(102, 211);
        AB_MAP.put(103, 211);
        AB_MAP.put(104, 211);
        AB_MAP.put(105, 211);
        AB_MAP.put(106, 211);
        AB_MAP.put(107, 211);
        AB_MAP.put(108, 211);
        AB_MAP.put(109, 211);
        AB_MAP.put(110, 211);
        AB_MAP.put(111, 211);
        AB_MAP.put(112, 211);
        AB_MAP.put(113, 211);
        AB_MAP.put(114, 211);
        AB_MAP.put(115, 211);
        AB_MAP.put(116, 211);
        AB_MAP.put(117, 211);
        AB_MAP.put(118, 211);
        AB_MAP.put(119, 211);
        AB_MAP.put(120, 211);
        AB_MAP.put(121, 220);
        AB_MAP.put(122, 220);
        AB_MAP.put(123, 220);
        AB_MAP.put(124, 220);
        AB_MAP.put(125, 220);
        AB_MAP.put(126, 220);
        AB_MAP.put(127, 220);
        AB_MAP.put(128, 220);
        AB_MAP.put(129, 220);
        AB_MAP.put(130, 220);
        AB_MAP.put(131, 220);
        AB_MAP.put(132, 220);
        AB_MAP.put(133, 220);
        AB_MAP.put(134, 220);
        AB_MAP.put(135, 220);
        AB_MAP.put(136, 220);
        AB_MAP.put(137, 220);
        AB_MAP.put(138, 220);
        AB_MAP.put(139, 220);
        AB_MAP.put(140, 220);
        AB_MAP.put(141, 227);
        AB_MAP.put(142, 227);
        AB_MAP.put(143, 227);
        AB_MAP.put(144, 227);
        AB_MAP.put(145, 227);
        AB_MAP.put(146, 227);
        AB_MAP.put(147, 227);
        AB_MAP.put(148, 227);
        AB_MAP.put(149, 227);
        AB_MAP.put(150, 227);
        AB_MAP.put(151, 227);
        AB_MAP.put(152, 227);
        AB_MAP.put(153, 227);
        AB_MAP.put(154, 227);
        AB_MAP.put(155, 227);
        AB_MAP.put(156, 227);
        AB_MAP.put(157, 227);
        AB_MAP.put(158, 227);
        AB_MAP.put(159, 227);
        AB_MAP.put(160, 227);
        AB_MAP.put(161, 234);
        AB_MAP.put(162, 234);
        AB_MAP.put(163, 234);
        AB_MAP.put(164, 234);
        AB_MAP.put(165, 234);
        AB_MAP.put(166, 234);
        AB_MAP.put(167, 234);
        AB_MAP.put(168, 234);
        AB_MAP.put(169, 234);
        AB_MAP.put(170, 234);
        AB_MAP.put(171, 234);
        AB_MAP.put(172, 234);
        AB_MAP.put(173, 234);
        AB_MAP.put(174, 234);
        AB_MAP.put(175, 234);
        AB_MAP.put(176, 234);
        AB_MAP.put(177, 234);
        AB_MAP.put(178, 234);
        AB_MAP.put(179, 234);
        AB_MAP.put(180, 234);
        AB_MAP.put(181, 240);
        AB_MAP.put(182, 240);
        AB_MAP.put(183, 240);
        AB_MAP.put(184, 240);
        AB_MAP.put(185, 240);
        AB_MAP.put(186, 240);
        AB_MAP.put(187, 240);
        AB_MAP.put(188, 240);
        AB_MAP.put(189, 240);
        AB_MAP.put(190, 240);
        AB_MAP.put(191, 240);
        AB_MAP.put(192, 240);
        AB_MAP.put(193, 240);
        AB_MAP.put(194, 240);
        AB_MAP.put(195, 240);
        AB_MAP.put(196, 240);
        AB_MAP.put(197, 240);
        AB_MAP.put(198, 240);
        AB_MAP.put(199, 240);
        AB_MAP.put(200, 240);
        AB_MAP.put(201, 246);
        AB_MAP.put(202, 246);
        AB_MAP.put(203, 246);
        AB_MAP.put(204, 246);
        AB_MAP.put(205, 246);
        AB_MAP.put(206, 246);
        AB_MAP.put(207, 246);
        AB_MAP.put(208, 246);
        AB_MAP.put(209, 246);
        AB_MAP.put(210, 246);
        AB_MAP.put(211, 246);
        AB_MAP.put(212, 246);
        AB_MAP.put(213, 246);
        AB_MAP.put(214, 246);
        AB_MAP.put(215, 246);
        AB_MAP.put(216, 246);
        AB_MAP.put(217, 246);
        AB_MAP.put(218, 246);
        AB_MAP.put(219, 246);
        AB_MAP.put(220, 246);
        AB_MAP.put(221, 251);
        AB_MAP.put(222, 251);
        AB_MAP.put(223, 251);
        AB_MAP.put(224, 251);
        AB_MAP.put(225, 251);
        AB_MAP.put(226, 251);
        AB_MAP.put(227, 251);
        AB_MAP.put(228, 251);
        AB_MAP.put(229, 251);
        AB_MAP.put(230, 251);
        AB_MAP.put(231, 251);
        AB_MAP.put(232, 251);
        AB_MAP.put(233, 251);
        AB_MAP.put(234, 251);
        AB_MAP.put(235, 251);
        AB_MAP.put(236, 251);
        AB_MAP.put(237, 251);
        AB_MAP.put(238, 251);
        AB_MAP.put(239, 251);
        AB_MAP.put(240, 251);
        AB_MAP.put(241, 253);
        AB_MAP.put(242, 253);
        AB_MAP.put(243, 253);
        AB_MAP.put(244, 253);
        AB_MAP.put(245, 253);
        AB_MAP.put(246, 253);
        AB_MAP.put(247, 253);
        AB_MAP.put(248, 253);
        AB_MAP.put(249, 253);
        AB_MAP.put(250, 253);
        AB_MAP.put(251, 253);
        AB_MAP.put(252, 253);
        AB_MAP.put(253, 253);
        AB_MAP.put(254, 253);
        AB_MAP.put(255, 255);
    }

    /**
     * Moves the catch roll itself into shakeCountCheck. captureCalculation only prepares A and B
     * from HP, the ball-scaled catch rate and an added status bonus.
     */
    public static final CaptureMethod GEN_2 = new CaptureMethod() {
        // shakeCountCheck runs whether or not the calculation did, because it holds the roll that
        // decides the catch.
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            if (pokeBall.isGuaranteedCatch()) {
                values.setCaught(3);
                return values;
            }

            if (values.getCatchRate() > 0) {
                this.captureCalculation(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
            }

            this.shakeCountCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);

            return values;
        }

        // Builds A from the share of HP lost, the ball-scaled catch rate and the status bonus,
        // then looks up B in AB_MAP. Example: hpMax 100, hpCurrent 50, catch rate 45, bonus 1 and
        // no status give 300 and 100, which are quartered to 75 and 25. Then A = floor(50 * 45 /
        // 75) = 30 and B = AB_MAP[30] = 149.
        @Override
        public void captureCalculation(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            double hpMax = health.getMaxHP();
            double hpCurrent = health.getCurrentHP();
            PixelmonWrapper pw = health.getWrapper();
            // During a battle the wrapper's HP replaces the current HP from the health object.
            if (pw != null) {
                hpCurrent = pw.getHealth();
            }

            double rateModified = Mth.m_14008_(Math.floor(values.getCatchRate() * values.getBallBonus()), 1, 255);

            double bonusStatus = this.statusEffectCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);

            double hpMaxModified = 3.0 * hpMax;
            double hpCurrentModified = 2.0 * hpCurrent;

            // Halving twice divides both terms by 4, which keeps their ratio. It is done only
            // once, so a max HP above 340 still leaves hpMaxModified above 255.
            if (hpMaxModified > 255.0) {
                hpMaxModified /= 2.0;
                hpMaxModified /= 2.0;
                hpCurrentModified /= 2.0;
                hpCurrentModified /= 2.0;
            }

            // Keeps the current-HP term at least 1, so at 0 HP the term is 1 instead of 0.
            hpCurrentModified = Math.max(1, hpCurrentModified);

            // The status bonus is added after the floor and after the lower bound of 1, then the
            // total is capped at 255. A therefore always ends between 1 and 255 and can be used as
            // an AB_MAP key.
            double a = Math.min(255.0, Math.max(1, Math.floor((hpMaxModified - hpCurrentModified) * rateModified / hpMaxModified)) + bonusStatus);

            double b = CaptureMethods.AB_MAP.get((int) a);

            values.setVariable("A", a);
            values.setVariable("B", b);
        }

        // Uses the same status lookup as GEN_1 but with smaller added bonuses: 10 for major and 5
        // for minor.
        @Override
        public double statusEffectCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            PixelmonWrapper pw = health.getWrapper();
            StatusType currentStatus = (pw == null) ? pokemon.getStatus().type : pw.getPrimaryStatus().type;
            if (CaptureMethod.MAJOR_STATUSES.contains(currentStatus)) {
                return 10;
            } else if (CaptureMethod.MINOR_STATUSES.contains(currentStatus)) {
                return 5;
            }
            return 0;
        }

        // A roll from m_188503_(256) at or below A ends the throw as caught. Otherwise, when the
        // catch rate is positive and B is non-zero, each of three rolls at or below B adds one
        // shake; an A of 255 or more gives three shakes without rolling. trySetCaught(3) is then
        // reached on every path that was not caught.
        @Override
        public void shakeCountCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            double a = values.getVariable("A");
            double b = values.getVariable("B");

            if (RandomHelper.getRandom().m_188503_(256) <= a) {
                values.setCaught(3);
                return;
            } else if (values.getCatchRate() > 0 && b != 0) {
                if (a < 255) {
                    for (int i = 0; i < 3; i++) {
                        int roll = RandomHelper.getRandom().m_188503_(256);
                        if (roll <= b) {
                            values.addShake();
                        }
                    }
                } else {
                    values.setShakes(3);
                }
            }
            values.trySetCaught(3);
        }
    };

    public static final CaptureMethod GEN_3_4 = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            // This path reuses the GEN_5 flow with this object's own hooks, so the overridden
            // status multipliers are used.
            return gen5Flow(this, values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }

        // Replaces GEN_5's status hook with a multiplier instead of an added bonus: 2 for major,
        // 1.5 for minor and 1 with no status. The value 1 leaves the product unchanged.
        @Override
        public double statusEffectCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            PixelmonWrapper pw = health.getWrapper();
            StatusType currentStatus = (pw == null) ? pokemon.getStatus().type : pw.getPrimaryStatus().type;

            if (CaptureMethod.MAJOR_STATUSES.contains(currentStatus)) {
                return 2;
            } else if (CaptureMethod.MINOR_STATUSES.contains(currentStatus)) {
                return 1.5;
            }
            return 1;
        }
    };

    /**
     * Overrides only tryCapture, so its calculation, status, critical and shake hooks are the ones
     * inherited from CaptureMethod.
     */
    public static final CaptureMethod GEN_5 = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            return gen5Flow(this, values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }
    };

    /** The GEN_5 flow, run with the given method's own calculation, critical and shake hooks. */
    private static CaptureValues gen5Flow(CaptureMethod method, CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // A guaranteed-catch ball sets caught with 4 and skips every hook, the shake check
        // included.
        if (pokeBall.isGuaranteedCatch()) {
            values.setCaught(4);
            return values;
        }

        // The calculation and the critical check run only for a positive catch rate, and in this
        // order, because GEN_8's critical check reads the A stored by the calculation. The shake
        // check runs either way.
        if (values.getCatchRate() > 0) {
            method.captureCalculation(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
            method.criticalCaptureCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }

        method.shakeCountCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);

        return values;
    }

    /**
     * Runs the shared flow with its own captureCalculation and the inherited status, critical and
     * shake hooks.
     */
    public static final CaptureMethod GEN_6_7 = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            return gen5Flow(this, values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }

        // A is the share of HP lost times the catch rate and the ball bonus, times the status
        // value, with no rounding. Example: hpMax 100, hpCurrent 50, catch rate 45, bonus 1 and a
        // status value of 1 give A = 200 * 45 / 300 = 30. B is then 65536 / 8.5^0.1875, about
        // 43870.
        @Override
        public void captureCalculation(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            double hpMax = health.getMaxHP();
            double hpCurrent = health.getCurrentHP();
            PixelmonWrapper pw = health.getWrapper();
            if (pw != null) {
                hpCurrent = pw.getHealth();
            }

            double bonusStatus = this.statusEffectCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);

            double a = (((3 * hpMax - 2 * hpCurrent) * values.getCatchRate() * values.getBallBonus()) / (3 * hpMax)) * bonusStatus;
            // An A of 255 makes the ratio 1 and B 65536. An A of 0 makes the ratio infinite, so B
            // becomes 0.
            double b = 65536 / Math.pow(255 / a, 0.1875);

            values.setVariable("A", a);
            values.setVariable("B", b);
        }
    };

    /**
     * Works on an A scaled by 4096, with raid, level, party and Pokedex effects. It replaces the
     * critical and shake hooks and ends with four shake rolls instead of three.
     */
    public static final CaptureMethod GEN_8 = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            return gen5Flow(this, values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }

        // Stores A, capped at 1044480, and B = 65536 / (1044480 / A)^0.1875 for the critical and
        // shake hooks to read. cvc is the last factor applied to A.
        @Override
        public void captureCalculation(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            double hpMax = health.getMaxHP();
            double hpCurrent = health.getCurrentHP();
            PixelmonWrapper pw = health.getWrapper();
            if (pw != null) {
                hpCurrent = pw.getHealth();
            }

            double bonusStatus = this.statusEffectCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);

            // The value 4096 is neutral on this scale, since round(4096 * a) is just a rounded to
            // the nearest whole number. The value 410 cuts A to about a tenth when the thrower's
            // lowest party level is below the target's level.
            double cvc = StorageProxy.getPartyNow(thrower).getLowestLevel() < pokemon.getPokemonLevel() ? 410.0 : 4096;
            if (health.isRaid()) {
                values.disableCritical();
                // Raid stars replace the party-level factor. 1 star doubles 4096, 2 stars scale it
                // by 1.5, 3 are neutral, 4 halve it and 5 quarter it. Zero or fewer stars give
                // 1044480, which multiplies A by 255 before the cap. More than 5 stars give 0,
                // which makes A 0 and B 0.
                int stars = health.getRaid().getStars();
                if (stars <= 0) cvc = 1.04448E06;
                else if (stars == 1) cvc = 2 * 4096;
                else if (stars == 2) cvc = 1.5 * 4096;
                else if (stars == 3) cvc = 4096;
                else if (stars == 4) cvc = 0.5 * 4096;
                else if (stars == 5) cvc = 0.25 * 4096;
                else cvc = 0;
            }

            // The HP term is scaled by 4096 and rounded before the catch rate is applied, so every
            // later step works on a value 4096 times larger than the plain formula; each
            // multiplier is given on the same scale (as cvc), and round() divides that factor
            // back out each time it is used.
            double a = Math.floor((3 * hpMax - 2 * hpCurrent) * 4096 + 0.5) * values.getCatchRate();
            // round() divides by 4096 with rounding to nearest, so the ball bonus is applied as a
            // multiplier of the scaled value. Example: hpMax 100, hpCurrent 50, catch rate 45,
            // bonus 1 gives a = 200*4096*45 = 36864000, then round keeps 36864000, and /300 gives
            // 122880 (30 on the 4096 scale).
            a = round(values.getBallBonus() * 4096 * a) / (3 * hpMax);
            // Targets at level 20 or below get a factor of (30 - level) / 10: level 10 doubles A,
            // level 20 keeps it, and level 1 multiplies it by 2.9.
            if (pokemon.getPokemonLevel() <= 20) {
                a = Math.floor(((30 - pokemon.getPokemonLevel()) * a) / 10);
            }
            // The status value goes through the same 4096 round trip, so a value of 1 only rounds
            // A to the nearest whole number.
            a = round(bonusStatus * 4096 * a);
            a = Math.min(round(cvc * a), 1.04448E06);
            // At the cap the ratio is 1 and B is 65536. Continuing the example above with a level
            // above 20, a status value of 1 and cvc 4096: A stays 122880, the ratio is 8.5 and B
            // is about 43870, the same as GEN_6_7 gives for those inputs.
            double b = 65536 / Math.pow(1.04448E06 / a, 0.1875);

            values.setVariable("A", a);
            values.setVariable("B", b);
        }

        // Sets the critical flag when a roll from m_188503_(256) is below c. The value c grows
        // with A and with the number of species the thrower's Pokedex counts as caught. am steps
        // from 0 at 30 or fewer caught to 10240 above 600.
        @Override
        public void criticalCaptureCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            PlayerPartyStorage pps = StorageProxy.getPartyNow(thrower);

            double oa = values.getVariable("A");

            int caught = pps.playerPokedex.countCaught();
            double am;
            if (caught <= 30) {
                am = 0;
            } else if (caught <= 150) {
                am = 2048;
            } else if (caught <= 300) {
                am = 4096;
            } else if (caught <= 450) {
                am = 6144;
            } else if (caught <= 600) {
                am = 8192;
            } else {
                am = 10240;
            }
            // The charm multiplies am, so with 30 or fewer caught am stays 0 even with the charm
            // active.
            if (pps.getCatchingCharm().isActive()) {
                am *= PixelmonConfigProxy.getCharms().getCatchingCharmMultiplier();
            }

            // c = 71587883 * round(am * A) / 2^44, computed in double and then truncated to int.
            // Example: A at the cap of 1044480 with am 10240 gives round(...) = 2611200 and c =
            // 10. An A of 122880 with am 4096 gives about 0.5, so c is 0.
            int c = (int) (71587883 * round(am * oa) / 17592186044416L);

            if (RandomHelper.getRandom().m_188503_(256) < c) {
                values.setCritical();
            }
        }

        /**
         * A is on the 4096 scale here, so the four rolls on B decide every catch below the
         * 1044480 cap (at the cap B is 65536 and every roll passes); the 255 cut-off of the
         * other methods would let almost any throw through.
         */
        @Override
        public void shakeCountCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            double b = values.getVariable("B");
            // A catch rate of zero or below, or a B of 0 (for example from raids above 5 stars),
            // skips all four rolls, so no shakes are added before trySetCaught(4).
            if (values.getCatchRate() > 0 && b != 0) {
                // Each roll is compared with B on its own and a failed roll does not stop the
                // later ones, so shakes are counted rather than required in a row.
                for (int i = 0; i < 4; i++) {
                    if (RandomHelper.getRandom().m_188503_(65536) <= b) {
                        values.addShake();
                        // A critical capture needs a single passed shake.
                        if (values.isCritical()) {
                            // Passes 1 instead of 4 and returns, so trySetCaught below is skipped.
                            values.setCaught(1);
                            return;
                        }
                    }
                }
            }
            // Reached on every path without a critical catch, including when no roll passed.
            values.trySetCaught(4);
        }

        // Divides by 4096 and rounds half up through floor. Example: 6144 gives floor(8192 / 4096)
        // = 2, while 6143 gives 1. Both captureCalculation and criticalCaptureCheck use it.
        private double round(double x) {
            return Math.floor((x + 2048) / 4096);
        }
    };

}

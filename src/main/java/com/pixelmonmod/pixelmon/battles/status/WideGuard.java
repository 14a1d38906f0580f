/*
 * Team-wide Protect variant that shields the user's whole side from moves able to hit several
 * Pokémon. addStatus puts a fresh instance in the team statuses. blocksAttack lets the Protect
 * logic block an attack only after coversAttack accepts it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Blocks moves that hit several Pokémon aimed at the user's side this turn. */
public class WideGuard extends Protect {

    public WideGuard() {
        super(StatusType.WideGuard);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new WideGuard();
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    protected boolean addStatus(PixelmonWrapper user) {
        // A new instance is stored rather than this one, and addStatus reports success on every
        // call.
        user.addTeamStatus(this.getNewInstance(), user);
        return true;
    }

    @Override
    protected void displayMessage(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.wideguard", user.getNickname());
    }

    @Override
    public boolean isChanceReduced() {
        return false;
    }

    @Override
    public boolean canUseProtect(PixelmonWrapper user) {
        return true;
    }

    @Override
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        // Both checks must pass; coversAttack runs first, so moves it rejects never reach the
        // parent check.
        return this.coversAttack(user, attack) && super.blocksAttack(protector, user, attack);
    }

    @Override
    protected boolean coversAttack(PixelmonWrapper user, Attack attack) {
        // Field-wide moves, nontarget moves and Dragon Darts are excluded even when canHitMultiple
        // is true.
        return attack.canHitMultiple(user) && !attack.getMove().getMoveFlags().field && !attack.getMove().getMoveFlags().nontarget && !attack.isAttack(AttackRegistry.DRAGON_DARTS);
    }
}

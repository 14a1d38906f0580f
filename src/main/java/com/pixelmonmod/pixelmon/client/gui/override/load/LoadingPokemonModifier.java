/*
 * Draws a parade of hopping sprites behind loading screens. A static table holds eleven weighted
 * groups of sprite locations, and one group index is drawn once for the whole class, so every
 * loading screen in a session shows the same group. Each background draw ticks and draws the live
 * sprites and drops those that report they are finished. Every tenth draw spawns a new sprite past
 * the right edge, up to 29 at once. Init.Post clears the list so a newly opened screen starts
 * empty, and subclasses only choose which screen class to attach to.
 */
package com.pixelmonmod.pixelmon.client.gui.override.load;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;

/**
 * Subclasses supply only getScreenClass; all drawing state and both hooks live here.
 */
public abstract class LoadingPokemonModifier implements ScreenModifier {
    /**
     * Each group is a run of weight, location pairs passed to WeightedSet.newWeightedSet. Normal
     * sprites carry 10 and shinies 1, and the first group adds two entries at 3, so its weights
     * total 30 + 6 + 3 = 39, with each shiny holding 1 of 39.
     */
    private static final List<WeightedSet<ResourceLocation>> SPRITES = Lists.newArrayList(
        WeightedSet.newWeightedSet(// Kanto
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/001_bulbasaur/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/004_charmander/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/007_squirtle/all/base/none/sprite.png"),
            3, ResourceLocationHelper.of("pixelmon:textures/pokemon/025_pikachu/all/base/none/sprite.png"),
            3, ResourceLocationHelper.of("pixelmon:textures/pokemon/133_eevee/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/001_bulbasaur/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/004_charmander/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/007_squirtle/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Johto
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/152_chikorita/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/155_cyndaquil/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/158_totodile/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/152_chikorita/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/155_cyndaquil/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/158_totodile/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Hoenn
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/252_treecko/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/255_torchic/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/258_mudkip/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/252_treecko/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/255_torchic/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/258_mudkip/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Sinnoh
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/387_turtwig/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/390_chimchar/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/393_piplup/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/387_turtwig/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/390_chimchar/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/393_piplup/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Unova
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/495_snivy/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/498_tepig/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/501_oshawott/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/495_snivy/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/498_tepig/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/501_oshawott/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Kalos
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/650_chespin/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/653_fennekin/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/656_froakie/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/650_chespin/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/653_fennekin/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/656_froakie/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Alola
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/722_rowlet/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/725_litten/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/728_popplio/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/722_rowlet/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/725_litten/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/728_popplio/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Galar
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/810_grookey/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/813_scorbunny/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/816_sobble/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/810_grookey/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/813_scorbunny/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/816_sobble/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Pikachu and Eevee
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/025_pikachu/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/133_eevee/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/025_pikachu/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/133_eevee/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet(// Legends Arceus Starters
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/722_rowlet/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/155_cyndaquil/all/base/none/sprite.png"),
            10, ResourceLocationHelper.of("pixelmon:textures/pokemon/501_oshawott/all/base/none/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/722_rowlet/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/155_cyndaquil/all/base/shiny/sprite.png"),
            1, ResourceLocationHelper.of("pixelmon:textures/pokemon/501_oshawott/all/base/shiny/sprite.png")
        ),
        WeightedSet.newWeightedSet( // Paldea
                10, ResourceLocationHelper.of("pixelmon:textures/pokemon/906_sprigatito/all/base/none/sprite.png"),
                10, ResourceLocationHelper.of("pixelmon:textures/pokemon/909_fuecoco/all/base/none/sprite.png"),
                10, ResourceLocationHelper.of("pixelmon:textures/pokemon/912_quaxly/all/base/none/sprite.png"),
                1, ResourceLocationHelper.of("pixelmon:textures/pokemon/906_sprigatito/all/base/shiny/sprite.png"),
                1, ResourceLocationHelper.of("pixelmon:textures/pokemon/909_fuecoco/all/base/shiny/sprite.png"),
                1, ResourceLocationHelper.of("pixelmon:textures/pokemon/912_quaxly/all/base/shiny/sprite.png")
        )
    );

    /**
     * This list belongs to the instance, so the connect and world-load modifiers each keep their
     * own parade.
     */
    private final List<AnimatedSprite> sprites = Lists.newArrayList();
    /**
     * Counts background draws until the next spawn; starting at 0, the first draw drops it to -1
     * and spawns at once.
     */
    private int nextSpriteIn = 0;

    /**
     * Static and fixed at class initialisation, so it is shared by both subclasses and by
     * getSprite; only getRandomAnyGenSprite ignores it.
     */
    private final static int gameStarterIndexToRender = RandomHelper.getRandomNumberBetween(0, SPRITES.size() - 1);

    @Override
    public void onPreRender(ScreenEvent.Init.Post event) {
        // Only the list is cleared; nextSpriteIn keeps its value, so the first spawn on a reopened
        // screen can wait up to 10 draws.
        sprites.clear();
    }

    @Override
    public void onBackgroundDraw(ScreenEvent.BackgroundRendered event) {
        // This call and the m_85849_ call at the end bracket all sprite drawing; keep new drawing
        // between them and keep the two paired.
        event.getGuiGraphics().m_280168_().m_85836_();

        // tick both draws and moves a sprite, and returns true once its x is below -100, so
        // removeIf prunes finished sprites while drawing the rest.
        sprites.removeIf(sprite -> sprite.tick(event.getGuiGraphics()));

        nextSpriteIn--;
        // One spawn every 10 draws while fewer than 29 sprites are live; once the list is full,
        // nextSpriteIn keeps falling below zero, and a spawn follows on the first draw after a
        // sprite is removed.
        if(nextSpriteIn <= 0 && sprites.size() < 29){
            nextSpriteIn = 10;

            // Each spawn makes a fresh weighted pick from the session's group and places it 50
            // past f_96543_ at y 20, 40 pixels square; with f_96543_ 320 it starts at x 370.
            sprites.add(new AnimatedSprite(SPRITES.get(gameStarterIndexToRender).get(), event.getScreen().f_96543_ + 50, 20, 40));
        }

        event.getGuiGraphics().m_280168_().m_85849_();
    }

    /**
     * One sprite's position and hop state; rl and w are not changed after construction, while x, y
     * and jump advance once per tick.
     */
    private static class AnimatedSprite {
        private final ResourceLocation rl;
        private int x;
        private int y;
        private int w;

        /**
         * While non-negative, jump is the hop height; while negative, it counts rest ticks up
         * towards zero. up says whether the hop is rising.
         */
        private int jump = 0;
        private boolean up = true;

        public AnimatedSprite(ResourceLocation rl, int x, int y, int w) {
            this.rl = rl;
            this.x = x;
            this.y = y;
            this.w = w;
        }

        /**
         * Ticks are driven by background draws, so both hop and travel speed follow how often the
         * background is drawn.
         */
        public boolean tick(GuiGraphics graphics) {
            if(x < -100){
                return true;
            }

            int dy = 0;

            // From jump 0 the drawn offset runs 0, 1, 2, 3, 4 while rising, flips at 5, then runs
            // 5, 4, 3, 2, 1 falling: a 10-tick hop peaking at 5. On landing, jump becomes minus 0
            // to 4, giving that many ticks at offset 0 before the next hop; a draw of 0 starts the
            // next hop straight away.
            if(jump >= 0) {
                dy = jump;

                if(up){
                    jump++;

                    if(jump >= 5){
                        up = false;
                    }
                }else{
                    jump--;

                    if(jump <= 0){
                        up = true;
                        jump = -RandomHelper.rand.nextInt(5);
                    }
                }
            }else{
                jump++;
            }

            // Drawn w by w at y - dy, so the hop lifts the image without changing its stored y.
            ScreenHelper.drawImageQuad(rl, graphics, x, y - dy, w, w, 0.0f, 0.0f, 1.0f, 1.0f, 1, 1, 1, 1, 10.0f);

            // These thresholds read f_96543_ and f_96544_ from m_91087_().f_91080_, not from the
            // event's screen. With 320 by 240 they are x 240 and 48 and y 24, 72 and 192. A sprite
            // spawned at (370, 20) moves left along the top, turns down once x < 48, right once y
            // > 192, up once x > 240, and left again once y is 24 or less, 3 pixels per tick. A
            // sprite in none of the four regions stays put.
            if(x > 0.75 * Minecraft.m_91087_().f_91080_.f_96543_ && y > 0.1 * Minecraft.m_91087_().f_91080_.f_96544_){
                y -= 3;
            }else if(y > 0.8 * Minecraft.m_91087_().f_91080_.f_96544_){
                x += 3;
            }else if(x < 0.15 * Minecraft.m_91087_().f_91080_.f_96543_){
                y += 3;
            }else if(y < 0.3 * Minecraft.m_91087_().f_91080_.f_96544_){
                x -= 3;
            }

            return false;
        }
    }

    /**
     * Makes a new weighted pick from the session's group on every call, so two calls may return
     * different entries.
     */
    public static ResourceLocation getSprite(){
        return SPRITES.get(gameStarterIndexToRender).get();
    }

    /**
     * A weighted pick from a random generation's group, not only the session's.
     */
    public static ResourceLocation getRandomAnyGenSprite() {
        return SPRITES.get(RandomHelper.getRandomNumberBetween(0, SPRITES.size() - 1)).get();
    }
}

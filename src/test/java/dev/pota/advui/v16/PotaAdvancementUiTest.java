/*
 * Checks, with the mod's mixins applied, how advancement toasts and the advancements screen treat
 * the pota namespace. The helpers add roots to a screen in the given order and render one frame
 * into a fresh context, returning its "index id" lines for the tests to compare.
 */
package dev.pota.advui.v16;

import static org.junit.jupiter.api.Assertions.assertEquals;

import betteradvancements.common.gui.BetterAdvancementsScreen;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

// Runs with the loader's agent, so the game's classes carry the mod's mixins.
class PotaAdvancementUiTest {
    static final String COMPLETION = "pota:completion/path_of_the_ascended";

    static class_161 advancement(String id) { return new class_161(new class_2960(id)); }

    static BetterAdvancementsScreen screen(String... roots) {
        BetterAdvancementsScreen screen = new BetterAdvancementsScreen(null);
        for (String id : roots) screen.method_723(advancement(id));
        return screen;
    }

    static List<String> frame(BetterAdvancementsScreen screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context.lines;
    }

    @Test
    void toastsOutsidePotaAreHidden() {
        class_332 context = new class_332();
        assertEquals(class_368.class_369.SHOW, new class_367(advancement("pota:journey/root")).draw(context, null, 0));
        assertEquals(class_368.class_369.field_2209, new class_367(advancement("minecraft:story/root")).draw(context, null, 0));
        assertEquals(class_368.class_369.SHOW, new class_367(new class_161(null)).draw(context, null, 0));
        // The hidden story toast is expected to draw nothing, while the id-less one draws "null".
        assertEquals(List.of("pota:journey/root", "null"), context.lines);
    }

    @Test
    void curatedRootsGetFixedTabs() {
        BetterAdvancementsScreen screen = screen("pota:combat/root", "minecraft:story/root", COMPLETION, "pota:journey/root", "pota:industry/root");
        // The stub would number the five roots 0 to 4 in insertion order, but only the three pota
        // roots are expected, each at a fixed index.
        assertEquals(List.of("0 pota:journey/root", "1 pota:industry/root", "5 pota:combat/root"), frame(screen));
    }

    @Test
    void completionTabFollowsProgress() {
        BetterAdvancementsScreen screen = screen("pota:combat/root", COMPLETION);
        screen.method_2865(advancement(COMPLETION), null);
        screen.method_2865(advancement("pota:combat/root"), new class_167(true));
        List<String> combat = List.of("5 pota:combat/root");
        assertEquals(combat, frame(screen));
        for (boolean done : new boolean[] {true, false}) {
            screen.method_2865(advancement(COMPLETION), new class_167(done));
            // The first frame after each completion update is expected to be empty, and the next
            // one shows the completion tab at 6 only while it is done.
            assertEquals(List.of(), frame(screen));
            assertEquals(done ? List.of("5 pota:combat/root", "6 " + COMPLETION) : combat, frame(screen));
        }
    }
}

/*
 * Limits the advancements screen to a fixed set of "pota" root tabs in a fixed order, and adds the
 * completion tab only once its advancement is done. Tab creation is intercepted to drop unlisted
 * roots and to assign positions 0 to 6. Progress updates for the completion root record its done
 * state in pota$completionDone and set pota$tabsDirty when the tab's presence no longer matches.
 * The next render call then re-runs method_41843 under the pota$rebuilding guard and skips drawing
 * that frame.
 */
package dev.pota.advui.v16.mixin;

import betteradvancements.common.gui.BetterAdvancementTab;
import betteradvancements.common.gui.BetterAdvancementsScreen;

import java.util.Map;

import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BetterAdvancementsScreen.class, remap = false)
public abstract class PotaBetterAdvancementsScreenMixin extends class_437 {
    @Unique private static final String POTA_JOURNEY_ROOT = "pota:journey/root";
    @Unique private static final String POTA_INDUSTRY_ROOT = "pota:industry/root";
    @Unique private static final String POTA_ASCENSION_ROOT = "pota:ascension/root";
    @Unique private static final String POTA_HOMESTEADING_ROOT = "pota:homesteading/root";
    @Unique private static final String POTA_EXPLORATION_ROOT = "pota:exploration/root";
    @Unique private static final String POTA_COMBAT_ROOT = "pota:combat/root";
    @Unique private static final String POTA_COMPLETION_ROOT = "pota:completion/path_of_the_ascended";

    /**
     * Shadowed map of the screen's tabs, keyed by root; read only to check whether the completion
     * root already has a tab.
     */
    @Shadow(remap = false) @Final private Map<class_161, BetterAdvancementTab> tabs;

    /**
     * Last done state seen for the completion root; false until a progress update reports it, so
     * the completion tab is not created before then.
     */
    @Unique private boolean pota$completionDone;
    @Unique private boolean pota$tabsDirty;
    /**
     * True only during the re-initialisation in pota$refreshCompletionTabLifecycle; it blocks
     * nested rebuilds and stops progress updates fired during it from marking the tabs dirty.
     */
    @Unique private boolean pota$rebuilding;

    protected PotaBetterAdvancementsScreenMixin(class_2561 title) {
        super(title);
    }

    @Redirect(
        method = "method_723",
        at = @At(
            value = "INVOKE",
            target = "Lbetteradvancements/common/gui/BetterAdvancementTab;create(Lnet/minecraft/class_310;Lbetteradvancements/common/gui/BetterAdvancementsScreen;ILnet/minecraft/class_161;II)Lbetteradvancements/common/gui/BetterAdvancementTab;"
        ),
        remap = false,
        require = 1
    )
    private BetterAdvancementTab pota$createCuratedTab(
        class_310 client,
        BetterAdvancementsScreen screen,
        int originalIndex,
        class_161 advancement,
        int width,
        int height
    ) {
        // Unlisted roots, including a null advancement, get null instead of a tab; the completion
        // root passes only once pota$completionDone is true.
        if (!pota$shouldCreateTab(advancement)) return null;
        // The original index is replaced by the fixed position from pota$indexFor, so the combat
        // root, for example, always lands at 5 whatever order the roots arrive in.
        return BetterAdvancementTab.create(client, screen, pota$indexFor(advancement, originalIndex), advancement, width, height);
    }

    @Inject(method = "method_2865", at = @At("TAIL"), remap = false, require = 1)
    private void pota$onAdvancementProgress(class_161 advancement, class_167 progress, CallbackInfo ci) {
        if (advancement == null || progress == null || !POTA_COMPLETION_ROOT.equals(pota$id(advancement))) return;

        // The done state is stored even during a rebuild, so later tab creation sees the latest
        // value.
        boolean done = progress.method_740();
        pota$completionDone = done;
        // Schedule a rebuild when the completion tab's presence no longer matches its state.
        if (!pota$rebuilding && pota$hasCompletionTab() != done) {
            // For example, done true with no completion tab present (false) differs, so a rebuild
            // is scheduled; done true with the tab already present needs none.
            pota$tabsDirty = true;
        }
    }

    @Inject(method = "method_25394", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void pota$refreshCompletionTabLifecycle(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Does nothing unless a rebuild is pending; the rebuilding check also stops a render call
        // made during method_41843 from starting another rebuild.
        if (pota$rebuilding || !pota$tabsDirty) return;
        pota$tabsDirty = false;
        pota$rebuilding = true;
        try {
            method_41843();
        } finally {
            // Reset in finally so that a failure in method_41843 can't leave the screen ignoring
            // every later progress update and rebuild request.
            pota$rebuilding = false;
        }
        // Skip rendering this frame after re-initialising the screen.
        ci.cancel();
    }

    @Unique
    private boolean pota$shouldCreateTab(class_161 advancement) {
        return switch (pota$id(advancement)) {
            case POTA_JOURNEY_ROOT,
                POTA_INDUSTRY_ROOT,
                POTA_ASCENSION_ROOT,
                POTA_HOMESTEADING_ROOT,
                POTA_EXPLORATION_ROOT,
                POTA_COMBAT_ROOT -> true;
            // Uses the stored state rather than reading progress here, so the completion tab
            // appears only after pota$onAdvancementProgress has seen the advancement done.
            case POTA_COMPLETION_ROOT -> pota$completionDone;
            default -> false;
        };
    }

    @Unique
    private boolean pota$hasCompletionTab() {
        // Matches roots by identifier string; an empty map gives false.
        for (class_161 root : tabs.keySet()) {
            if (POTA_COMPLETION_ROOT.equals(pota$id(root))) return true;
        }
        return false;
    }

    /**
     * Fixed tab order: the six category roots take 0 to 5 and the completion root takes 6.
     */
    @Unique
    private static int pota$indexFor(class_161 advancement, int originalIndex) {
        return switch (pota$id(advancement)) {
            case POTA_JOURNEY_ROOT -> 0;
            case POTA_INDUSTRY_ROOT -> 1;
            case POTA_ASCENSION_ROOT -> 2;
            case POTA_HOMESTEADING_ROOT -> 3;
            case POTA_EXPLORATION_ROOT -> 4;
            case POTA_COMBAT_ROOT -> 5;
            case POTA_COMPLETION_ROOT -> 6;
            default -> 7 + Math.max(0, originalIndex);
        };
    }

    @Unique
    private static String pota$id(class_161 advancement) {
        class_2960 id = advancement == null ? null : advancement.method_688();
        // A null advancement or identifier maps to an empty string, which matches no root constant
        // and so falls to the default of each switch.
        return id == null ? "" : id.toString();
    }
}

// Stand-in for the advancements-screen mod's tab: the root it shows, at its index.
package betteradvancements.common.gui;

import net.minecraft.*;

public record BetterAdvancementTab(int index, class_161 root) {
    /**
     * This never returns null, unlike the mod's, which gives null for a root without display.
     */
    public static BetterAdvancementTab create(class_310 client, BetterAdvancementsScreen screen, int index, class_161 root, int width, int height) {
        return new BetterAdvancementTab(index, root);
    }
}

// Stand-in for the advancements-screen mod's screen: a tab a root added (method_723), rebuilt
// from the roots on init, as the game replays them; render draws each tab's index and root.
package betteradvancements.common.gui;

import java.util.*;
import net.minecraft.*;

public class BetterAdvancementsScreen extends class_437 {
    private final class_310 client;
    private final Map<class_161, BetterAdvancementTab> tabs = new HashMap<>();
    private final Set<class_161> roots = new LinkedHashSet<>();

    public BetterAdvancementsScreen(class_310 client) {
        super(null);
        this.client = client;
    }

    public void method_723(class_161 root) {
        roots.add(root);
        BetterAdvancementTab tab = BetterAdvancementTab.create(client, this, tabs.size(), root, width, height);
        if (tab != null) tabs.put(root, tab);
    }

    /**
     * Progress is ignored in this stub; the mod's screen updates the advancement's widget with it.
     */
    public void method_2865(class_161 advancement, class_167 progress) {}

    protected void method_25426() {
        tabs.clear();
        List.copyOf(roots).forEach(this::method_723);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        tabs.values().stream().sorted(Comparator.comparingInt(BetterAdvancementTab::index))
            .forEach(tab -> context.lines.add(tab.index() + " " + tab.root().method_688()));
    }
}

// The game's part in a run: shows each advancement's toast, opens the advancements screen with
// them as roots and renders five frames, reporting them done before frame 1 and not done before 3.
package loader;

import betteradvancements.common.gui.BetterAdvancementsScreen;
import net.minecraft.*;

public class Example {
    public static void main(String[] ids) {
        BetterAdvancementsScreen screen = new BetterAdvancementsScreen(new class_310());
        for (String id : ids) {
            class_161 advancement = new class_161(new class_2960(id));
            class_332 context = new class_332();
            System.out.println("toast " + id + ": " + new class_367(advancement).draw(context, new class_374(), 0) + " " + context.lines);
            screen.method_723(advancement);
        }
        for (int frame = 0; frame < 5; frame++) {
            if (frame % 2 == 1) for (String id : ids) screen.method_2865(new class_161(new class_2960(id)), new class_167(frame == 1));
            class_332 context = new class_332();
            screen.method_25394(context, 0, 0, 0);
            System.out.println("frame " + frame + ": " + context.lines);
        }
    }
}

// Stand-in for Minecraft's advancement toast: draws the advancement's id for five seconds.
package net.minecraft;

public class class_367 implements class_368 {
    private final class_161 field_2205;

    public class_367(class_161 advancement) { field_2205 = advancement; }

    @Override
    public class_369 draw(class_332 context, class_374 manager, long startTime) {
        // Draws only the id, where Minecraft's toast draws the advancement's title and icon.
        context.lines.add(String.valueOf(field_2205.method_688()));
        return startTime >= 5000 ? class_369.field_2209 : class_369.SHOW;
    }
}

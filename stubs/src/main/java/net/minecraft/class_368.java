// Stand-in for Minecraft's toast, with its visibility.
package net.minecraft;

public interface class_368 {
    class_369 draw(class_332 context, class_374 manager, long startTime);

    enum class_369 { SHOW, field_2209 }
}

// Stand-in for Minecraft's draw context, and the renderer behind it: keeps the lines of text drawn.
package net.minecraft;

import java.util.*;

public class class_332 {
    public final List<String> lines = new ArrayList<>();
}

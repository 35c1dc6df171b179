// Stand-in for Minecraft's screen: init, and clear-and-init, which runs init again.
package net.minecraft;

public abstract class class_437 {
    /**
     * These stay 0 here; Minecraft's screen sets them when it is opened with a size.
     */
    protected int width, height;

    protected class_437(class_2561 title) {}

    protected void method_25426() {}

    public void method_41843() { method_25426(); }
}

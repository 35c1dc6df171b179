// Stand-in for Minecraft's toast manager.
package net.minecraft;

public class class_374 {}

// Stand-in for Minecraft's display transforms.
package net.minecraft.world.item;

public enum ItemDisplayContext { FIXED }

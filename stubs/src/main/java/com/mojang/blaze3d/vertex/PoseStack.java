// Host stand-in (Minecraft/NeoForge) for this mod.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}

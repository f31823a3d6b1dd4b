// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}

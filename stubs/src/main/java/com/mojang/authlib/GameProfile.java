// Host stand-in (Minecraft/NeoForge) for this mod.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId, String getName) {
}

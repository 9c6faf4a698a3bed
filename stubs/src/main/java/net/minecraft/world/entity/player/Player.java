// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerLevel;

public class Player extends Entity {
    /**
     * These are plain fields, where Minecraft's player derives creative and spectator from its
     * game mode.
     */
    public boolean creative, spectator;
    private final Abilities abilities = new Abilities();

    public static final class Abilities {
        public boolean mayfly, flying;
    }

    public Player(ServerLevel level) { super(level); }

    public Abilities getAbilities() { return abilities; }
    public boolean isCreative() { return creative; }
    public boolean isSpectator() { return spectator; }
    public void onUpdateAbilities() { }
}

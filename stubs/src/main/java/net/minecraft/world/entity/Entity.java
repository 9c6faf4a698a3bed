// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;

public class Entity {
    public ServerLevel level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    protected boolean noGravity, removed;

    public Entity(ServerLevel level) { this.level = level; }

    public ServerLevel level() { return level; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Drops the pitch, which Minecraft's entity stores.
     */
    public void setXRot(float xRot) { }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void discard() {
        removed = true;
        level.entities.remove(this);
    }
}

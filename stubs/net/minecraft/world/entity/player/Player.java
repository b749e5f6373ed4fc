// Stand-in for the game's player entity, the type that events and payload contexts hand out.
package net.minecraft.world.entity.player;

public abstract class Player { }

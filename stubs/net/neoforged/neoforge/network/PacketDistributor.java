// Stand-in for NeoForge's packet distributor: a payload crosses through its codec to a player's client, or from the client's own player to the server.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor(){}
    /** The player keeps what arrives; only the client's own player runs in this process, so only its payloads reach the client handler. */
    public static void sendToPlayer(ServerPlayer player,CustomPacketPayload payload){boolean own=FMLEnvironment.dist==Dist.CLIENT&&Minecraft.getInstance().player==player;player.received.add(PayloadRegistrar.transmit(false,payload,own?context(player):null));}
    public static void sendToServer(CustomPacketPayload payload){PayloadRegistrar.transmit(true,payload,context(Minecraft.getInstance().player));}
    private static PayloadRegistrar.Context context(ServerPlayer player){return new PayloadRegistrar.Context(){public void enqueueWork(Runnable work){work.run();} public Player player(){return player;}};}
}

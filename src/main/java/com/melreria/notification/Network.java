/*
 * Defines the three payloads of the panel flow: OpenAdmin goes to the client, Send comes back with
 * the panel contents, and Show carries one notice to display. The main class reaches clients only
 * through the register, openAdmin and notice helpers here, all on registrar version "1".
 */
package com.melreria.notification;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Network {
    private Network(){}
    /**
     * The command gate does not cover this packet, so the handler repeats the isAdmin rule before
     * sending; the work is enqueued so send runs on the server thread.
     */
    public static void register(RegisterPayloadHandlersEvent e){ PayloadRegistrar r=e.registrar("1"); r.playToServer(Send.TYPE,Send.CODEC,(p,c)->c.enqueueWork(()->{ ServerPlayer s=(ServerPlayer)c.player(); if(s.hasPermissions(2)||s.getTags().contains(HollowNotification.CONFIG.permission)) HollowNotification.send(s,p.title,p.body,p.seconds,p.all,p.offline,p.names); }));
        // Only on a dedicated server are the client-bound types registered here, with empty
        // handlers, so the server can still send them.
        if(FMLEnvironment.dist==Dist.DEDICATED_SERVER){ r.playToClient(OpenAdmin.TYPE,OpenAdmin.CODEC,(p,c)->{}); r.playToClient(Show.TYPE,Show.CODEC,(p,c)->{}); } }
    public static void openAdmin(ServerPlayer p){ PacketDistributor.sendToPlayer(p,new OpenAdmin()); } public static void notice(ServerPlayer p,HollowNotification.Notice n){ PacketDistributor.sendToPlayer(p,new Show(n.title(),n.body(),n.seconds())); }
    /**
     * Write and read must keep the same field order and string caps; a title over 256, body over
     * 2048 or names over 1024 characters fails the codec.
     */
    public record Send(String title,String body,int seconds,boolean all,boolean offline,String names) implements CustomPacketPayload{public static final Type<Send> TYPE=new Type<>(HollowNotification.id("send"));public static final StreamCodec<RegistryFriendlyByteBuf,Send> CODEC=StreamCodec.of((b,p)->{b.writeUtf(p.title,256);b.writeUtf(p.body,2048);b.writeVarInt(p.seconds);b.writeBoolean(p.all);b.writeBoolean(p.offline);b.writeUtf(p.names,1024);},b->new Send(b.readUtf(256),b.readUtf(2048),b.readVarInt(),b.readBoolean(),b.readBoolean(),b.readUtf(1024)));public Type<? extends CustomPacketPayload> type(){return TYPE;}}
    /**
     * Uses the same caps and order as the first three fields of Send.
     */
    public record Show(String title,String body,int seconds) implements CustomPacketPayload{public static final Type<Show> TYPE=new Type<>(HollowNotification.id("show"));public static final StreamCodec<RegistryFriendlyByteBuf,Show> CODEC=StreamCodec.of((b,p)->{b.writeUtf(p.title,256);b.writeUtf(p.body,2048);b.writeVarInt(p.seconds);},b->new Show(b.readUtf(256),b.readUtf(2048),b.readVarInt()));public Type<? extends CustomPacketPayload> type(){return TYPE;}}
    /**
     * Carries no fields, so the unit codec writes nothing and always decodes to the same instance.
     */
    public record OpenAdmin() implements CustomPacketPayload{public static final Type<OpenAdmin> TYPE=new Type<>(HollowNotification.id("open_admin"));public static final StreamCodec<RegistryFriendlyByteBuf,OpenAdmin> CODEC=StreamCodec.unit(new OpenAdmin());public Type<? extends CustomPacketPayload> type(){return TYPE;}}
}

// Stand-in for NeoForge's payload registrar: keeps each payload type's codec and handler by direction, for the network to use.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public final class PayloadRegistrar {
    public interface Handler<T>{void handle(T payload,Context context);}
    /**
     * enqueueWork returns nothing here; NeoForge's returns a future for the queued work.
     */
    public interface Context{void enqueueWork(Runnable work);Player player();}
    private record Registration(StreamCodec<? super RegistryFriendlyByteBuf,?> codec,Handler<?> handler){}
    private static final Map<List<Object>,Registration> REGISTERED=new HashMap<>();
    private final String version;
    /**
     * The version only appears in error messages here; NeoForge compares it with the other side's
     * when they connect.
     */
    public PayloadRegistrar(String version){this.version=version;}
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,StreamCodec<? super RegistryFriendlyByteBuf,T> codec,Handler<T> handler){return add(true,type,new Registration(codec,handler));}
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,StreamCodec<? super RegistryFriendlyByteBuf,T> codec,Handler<T> handler){return add(false,type,new Registration(codec,handler));}
    private PayloadRegistrar add(boolean toServer,CustomPacketPayload.Type<?> type,Registration r){if(REGISTERED.putIfAbsent(List.of(toServer,type),r)!=null)throw new IllegalStateException("Payload "+type.id()+" is registered twice toward the "+(toServer?"server":"client")+" (registrar "+version+")");return this;}
    /** Encodes the payload with its registered codec and decodes it again, as it crosses the network; with a context, the receiving side's handler gets the copy. */
    @SuppressWarnings({"unchecked","rawtypes"}) public static CustomPacketPayload transmit(boolean toServer,CustomPacketPayload payload,Context context){
        Registration r=REGISTERED.get(List.of(toServer,payload.type())); if(r==null)throw new IllegalStateException("Payload "+payload.type().id()+" is not registered toward the "+(toServer?"server":"client"));
        StreamCodec codec=r.codec; RegistryFriendlyByteBuf buf=new RegistryFriendlyByteBuf(); codec.encode(buf,payload); CustomPacketPayload copy=(CustomPacketPayload)codec.decode(buf);
        if(context!=null)((Handler)r.handler).handle(copy,context);
        return copy;
    }
}

// Stand-in for the game's stream codec: writes a value into a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface StreamCodec<B,V> {
    void encode(B buf,V value);
    V decode(B buf);
    static <B,V> StreamCodec<B,V> of(BiConsumer<B,V> encoder,Function<B,V> decoder){return new StreamCodec<>(){public void encode(B b,V v){encoder.accept(b,v);} public V decode(B b){return decoder.apply(b);}};}
    /** Writes nothing and always reads back the one value. */
    static <B,V> StreamCodec<B,V> unit(V value){return of((b,v)->{},b->value);}
}

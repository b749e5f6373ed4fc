// Stand-in for the game's packet buffer: VarInts, booleans and capped UTF-8 strings, read back in the order written.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
    private byte[] bytes=new byte[64]; private int written,read;
    public void writeByte(int b){if(written==bytes.length)bytes=Arrays.copyOf(bytes,written*2);bytes[written++]=(byte)b;}
    public byte readByte(){if(read>=written)throw new IndexOutOfBoundsException("No more bytes to read");return bytes[read++];}
    public void writeBoolean(boolean b){writeByte(b?1:0);}
    public boolean readBoolean(){return readByte()!=0;}
    public void writeVarInt(int v){while((v&-128)!=0){writeByte(v&127|128);v>>>=7;}writeByte(v);}
    public int readVarInt(){int v=0;for(int shift=0;shift<35;shift+=7){byte b=readByte();v|=(b&127)<<shift;if(b>=0)return v;}throw new IllegalStateException("VarInt too big");}
    /** A string over max characters, or over 3 bytes a character, fails. */
    public void writeUtf(String s,int max){byte[] u=s.getBytes(StandardCharsets.UTF_8);if(s.length()>max||u.length>max*3)throw new IllegalArgumentException("String too big (was "+s.length()+" characters, max "+max+")");writeVarInt(u.length);for(byte b:u)writeByte(b);}
    /**
     * Bad input throws IllegalStateException here, where the game's buffer throws Netty's
     * DecoderException.
     */
    public String readUtf(int max){int n=readVarInt();if(n<0||n>max*3||n>written-read)throw new IllegalStateException("Bad string length "+n);String s=new String(bytes,read,n,StandardCharsets.UTF_8);read+=n;if(s.length()>max)throw new IllegalStateException("String too big (was "+s.length()+" characters, max "+max+")");return s;}
}

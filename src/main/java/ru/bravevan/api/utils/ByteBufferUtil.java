/*
 * Static helpers that put values into a Netty ByteBuf and take them back out in the same order:
 * strings as an int byte count followed by UTF-8 bytes, and positions as three ints x, y, z. Each
 * writer has a matching reader, so sender and receiver must call them in the same sequence.
 */
package ru.bravevan.api.utils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;

import ru.teldevia.casemod.api.world.Pos;

public class ByteBufferUtil {
	public static void writeString(ByteBuf buffertoWrite, String str) {
		// The prefix counts UTF-8 bytes, not characters: "abc" writes 3, while a single two-byte
		// Cyrillic letter also writes 2.
		buffertoWrite.writeInt(str.getBytes(StandardCharsets.UTF_8).length);
		buffertoWrite.writeBytes(str.getBytes(StandardCharsets.UTF_8));
	}
	public static String readString(ByteBuf buffertoRead) {
		int lengthString = buffertoRead.readInt();
		return new String(buffertoRead.readBytes(lengthString).array(), StandardCharsets.UTF_8);
	}
	public static void writePos(ByteBuf buffertoWrite, int x, int y, int z) {
		buffertoWrite.writeInt(x);
		buffertoWrite.writeInt(y);
		buffertoWrite.writeInt(z);
	}
	/**
	 * Uses the same 12-byte layout as the int overload, so either readPos can decode it.
	 */
	public static void writePos(ByteBuf buffertoWrite, TileEntity tile) {
		writePos(buffertoWrite, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
	}
	public static void writePos(ByteBuf buffertoWrite, Pos pos) {
		 buffertoWrite.writeInt(pos.x());
		 buffertoWrite.writeInt(pos.y());
		 buffertoWrite.writeInt(pos.z());
	}
	public static Pos readPos(ByteBuf buffertoRead) {
	 int x = buffertoRead.readInt();
	 int y = buffertoRead.readInt();
	 int z = buffertoRead.readInt();
	 return new Pos(x, y, z);
	}
	/**
	 * Reads 12 bytes through readPos and resolves them with getTile on the given access; the
	 * caller's assignment chooses T.
	 */
	public static <T extends TileEntity> T readPos(ByteBuf buffertoRead, IBlockAccess access) {
		return readPos(buffertoRead).getTile(access);		 
	}
}

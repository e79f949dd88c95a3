package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Minecraft 1.21's PacketByteBuf (intermediary class_2540): written bytes read back in
 * order. Strings are a length then UTF-8 bytes, refused past their maximum length.
 */
public class class_2540 {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private byte[] readable;
	private int readIndex;

	public class_2540 method_10788(String value, int maxLength) {
		// Minecraft throws EncoderException and also caps encoded bytes; this stub throws
		// IllegalArgumentException with no byte cap.
		if (value.length() > maxLength) {
			throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
		}
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		// Minecraft writes a VarInt length here, not four big-endian bytes.
		writeInt(bytes.length);
		this.written.writeBytes(bytes);
		return this;
	}

	public String method_10800(int maxLength) {
		int length = readInt();
		if (length > maxLength * 3) {
			throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
		}
		String value = new String(bytes(), this.readIndex, length, StandardCharsets.UTF_8);
		this.readIndex += length;
		if (value.length() > maxLength) {
			throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
		}
		return value;
	}

	public class_2540 method_52964(boolean value) {
		this.written.write(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		return bytes()[this.readIndex++] != 0;
	}

	private void writeInt(int value) {
		this.written.write(value >>> 24);
		this.written.write(value >>> 16);
		this.written.write(value >>> 8);
		this.written.write(value);
	}

	private int readInt() {
		byte[] bytes = bytes();
		int value = 0;
		for (int i = 0; i < 4; i++) {
			value = (value << 8) | (bytes[this.readIndex++] & 0xFF);
		}
		return value;
	}

	private byte[] bytes() {
		if (this.readable == null || this.readable.length != this.written.size()) {
			this.readable = this.written.toByteArray();
		}
		return this.readable;
	}
}

// Stand-in for com.talvaria.operationalreporting.ByteArrayUtility (host platform client framework, not served): only the members the project calls.
package com.talvaria.operationalreporting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ByteArrayUtility {
	public static byte[] objectToByteArray(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		return bytes.toByteArray();
	}

	public static Object byteArrayToObject(byte[] data) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
			return in.readObject();
		}
	}

	public static Object byteArrayToObject(Object data) throws IOException, ClassNotFoundException {
		return byteArrayToObject((byte[]) data);
	}

	public static String byteArray2String(byte[] data) {
		return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}

	public static byte[] string2ByteArray(String text) {
		return text == null ? null : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}

/*
 * Encodes values as a one-byte type tag followed by their data through DataOutputStream and
 * DataInputStream over in-memory byte streams, and decodes them back. writeValue and readValue
 * recurse into Vector elements and Hashtable key/value pairs, so nested containers become one flat
 * tagged sequence. The tag constants in the two methods must stay identical for a round trip to
 * work. On reading, each reference tag yields whatever the subclass's getReference returns.
 */
package app.serial;

import app.model.Reference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class ObjectSerializer {
	/**
	 * Called once for each reference tag that readValue decodes; the object it returns stands in
	 * for the encoded id and bytes.
	 */
	public abstract Reference getReference();

	public static void writeValue(Object value, ByteArrayOutputStream streamWriter) throws IOException
	{
		// DataOutputStream does no buffering, so bytes written here and by the recursive calls,
		// which wrap streamWriter again, reach the byte stream in call order.
		DataOutputStream stream = new DataOutputStream(streamWriter);   
		final byte type_integer = 0;
		final byte type_string = 1;
		final byte type_vector = 2;
		final byte type_dictionary = 3;
		final byte type_reference = 4;
		final byte type_bytes = 5;
		final byte type_long = 6;
		final byte type_boolean = 7;

		// Reference layout: tag, id as int, byte count as int, then the bytes themselves.
		if (value instanceof Reference) {
			stream.writeByte(type_reference);
			Reference ref = (Reference)value;
			stream.writeInt(ref.getId());
			byte[] hash = ref.getBytes();
			stream.writeInt(hash.length);
			stream.write(hash);
		} 
		else if (value instanceof String) {
			stream.writeByte(type_string);
			// writeUTF prefixes a two-byte length and throws UTFDataFormatException once the
			// encoded form passes 65535 bytes.
			stream.writeUTF((String)value);
		} else if (value instanceof Integer) {
			stream.writeByte(type_integer);
			stream.writeInt(((Integer)value).intValue());
		} else if (value instanceof Long) {
			stream.writeByte(type_long);
			stream.writeLong(((Long)value).longValue());
		} 

		else if (value instanceof Vector) {
			Vector vector = (Vector)value;
			int size = vector.size();
			stream.writeByte(type_vector);
			// The element count comes first so the reader knows how many nested values to decode.
			stream.writeInt(size);
			for (int i = 0; i < size; i++)
				writeValue(vector.elementAt(i), streamWriter);
		} else if (value instanceof Hashtable) {
			stream.writeByte(type_dictionary);
			Hashtable hash = (Hashtable)value;
			stream.writeInt(hash.size());
			// Keys follow the table's enumeration order, each written directly before its value.
			Enumeration e = hash.keys();
			while (e.hasMoreElements()) {
				Object key = e.nextElement();
				Object elem = hash.get(key);
				writeValue(key, streamWriter);
				writeValue(elem, streamWriter);
			}
		} else if (value instanceof byte[]) {
			byte[] bytes = (byte[])value;
			stream.writeByte(type_bytes);
			stream.writeInt(bytes.length);
			stream.write(bytes, 0, bytes.length);
		} else if (value instanceof Boolean) {
			stream.writeByte(type_boolean);
			stream.writeBoolean(((Boolean)value).booleanValue());
		}
	}


	public static Object readValue(ByteArrayInputStream streamReader, ObjectSerializer context) throws IOException
	{
		// Unbuffered as well, so each recursive call on streamReader resumes right after the bytes
		// this call consumed.
		DataInputStream stream = new DataInputStream(streamReader);
		// Final locals set to constants are compile-time constants, which lets the switch use them
		// as case labels.
		final byte type_integer = 0;
		final byte type_string = 1;
		final byte type_vector = 2;
		final byte type_dictionary = 3;
		final byte type_reference = 4;
		final byte type_bytes = 5;
		final byte type_long = 6;
		final byte type_boolean = 7;

		// Returned unchanged when the tag matches no case.
		Object result = new Object();
		byte type = stream.readByte();
		switch (type) {
		case type_string:
			result = stream.readUTF();
			break;
		case type_integer:
			result = new Integer(stream.readInt());
			break;
		case type_long:
			result = new Long(stream.readLong());
			break;
		case type_reference:
			// the stored id is skipped, the reference comes from the context
			stream.readInt();
			Reference ref = context.getReference();
			int len = stream.readInt();
			stream.read(new byte[len]);
			result = ref;
			break;
		case type_vector:
			int size = stream.readInt();
			// A negative count read from damaged input makes the Vector and Hashtable constructors
			// throw IllegalArgumentException.
			Vector vector = new Vector(size);
			for (int i = 0; i < size; i++)
				vector.addElement(readValue(streamReader, context));
			result = vector;
			break;
		case type_dictionary:
			size = stream.readInt();
			Hashtable hash = new Hashtable(size);
			for (int i = 0; i < size; i++) {
				Object key = readValue(streamReader, context);
				Object elem = readValue(streamReader, context);
				hash.put(key, elem);
			}
			result = hash;
			break;
		case type_boolean:
			result = new Boolean(stream.readBoolean());
			break;
		case type_bytes:
			int length = stream.readInt();
			byte[] bytes = new byte[length];
			stream.read(bytes);
			result = bytes;
			break;
		}

		return result;
	}

}

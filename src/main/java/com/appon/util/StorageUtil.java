package com.appon.util;

import app.serial.ObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** Values kept across runs: one record store a name, holding one record. */
public final class StorageUtil {

    /** The bytes stored under name, or null when there are none. */
    public static byte[] readRecord(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                return store.getNumRecords() == 0 ? null : store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            return null;
        }
    }

    /** Stores data under name, replacing what was there. */
    public static void writeRecord(String name, byte[] data) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    public static byte[] serialize(Object value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectSerializer.writeValue(value, out);
        return out.toByteArray();
    }

    /** The value in data; null when it can't be read. */
    public static Object deserialize(byte[] data, ObjectSerializer context) {
        try {
            return ObjectSerializer.readValue(new ByteArrayInputStream(data), context);
        } catch (IOException e) {
            return null;
        }
    }
}

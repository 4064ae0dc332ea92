package com.almefen.example.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.almefen.example.MainApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** SharedPreferences; a value stored by key alone lives in a file named after the key. */
public class ZSPTool {

    private static SharedPreferences sp(String name) {
        return MainApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp(key).edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp(key).getString(key, "");
    }

    public static void putInt(String key, int value) {
        sp(key).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp(key).getInt(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return sp(key).getBoolean(key, false);
    }

    public static void putJSONCache(String key, String json) {
        putString(key, json);
    }

    /**
     * Returns null when nothing is cached.
     */
    public static String readJSONCache(String key) {
        return sp(key).getString(key, null);
    }

    /**
     * Stores a Serializable object (or null) Base64-encoded under key in the file fileKey.
     */
    public static void saveObj(String fileKey, String key, Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            sp(fileKey).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or it cannot be read back.
     */
    public static Object getObj(String fileKey, String key) {
        String value = sp(fileKey).getString(key, null);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes key from the file fileKey, or every value in it when key is null.
     */
    public static void clearPreference(String fileKey, String key) {
        if (key == null) {
            sp(fileKey).edit().clear().apply();
        } else {
            sp(fileKey).edit().remove(key).apply();
        }
    }
}

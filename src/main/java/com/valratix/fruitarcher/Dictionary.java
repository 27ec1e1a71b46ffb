package com.valratix.fruitarcher;

import java.util.HashMap;

/**
 * Keyed store for loaded assets: AssetLoader keeps its textures and sounds here under their paths.
 */
public class Dictionary<K, V> {
    private final HashMap<K, V> entries = new HashMap<K, V>();

    public void put(K key, V value) {
        entries.put(key, value);
    }

    public V get(K key) {
        return entries.get(key);
    }
}

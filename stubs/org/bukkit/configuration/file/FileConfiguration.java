// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Values in nested sections, reached by dotted paths such as "spawn.x". */
public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;

    public boolean contains(String path) { return get(path) != null; }

    /** Null removes the value, and with it a whole section. */
    public void set(String path, Object value) {
        Map<String, Object> section = section(path, value != null);
        if (section == null) { return; }
        if (value == null) { section.remove(key(path)); } else { section.put(key(path), value); }
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

    /** Only the top-level keys: the plug-in never asks for deep ones. */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(root.keySet()); }

    private Object get(String path) {
        Map<String, Object> section = section(path, false);
        return section == null ? null : section.get(key(path));
    }

    private static String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }

    /** The section that holds the path's last key, made on the way when create is true. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String path, boolean create) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if (!(next instanceof Map)) {
                if (!create) { return null; }
                next = new LinkedHashMap<String, Object>();
                section.put(keys[i], next);
            }
            section = (Map<String, Object>) next;
        }
        return section;
    }
}

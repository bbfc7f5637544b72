// Stand-in for the game's registry: values by id, in registration order.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Identifier name;
    private final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    public Registry(String name) {
        this.name = Identifier.withDefaultNamespace(name);
    }

    public <V extends T> V register(String path, V value) {
        Identifier id = Identifier.withDefaultNamespace(path);
        // Registering an id twice replaces the old value here, where the game's registry throws on
        // a duplicate key.
        values.put(new ResourceKey<>(name, id), value);
        keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public T getValue(Identifier id) {
        return values.get(new ResourceKey<T>(name, id));
    }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return Collections.unmodifiableMap(values).entrySet();
    }

    public Holder<T> wrapAsHolder(T value) {
        Identifier id = getKey(value);
        return new Holder<>(id == null ? null : new ResourceKey<>(name, id), value);
    }
}

// Stand-in for Forge's ForgeConfigSpec: typed values read from and saved to a TOML file.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /** Reads each value (ints clamped, the default where one is missing or invalid), then saves them. */
    public void load(Path file) {
        file.toAbsolutePath().getParent().toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) value.load(config);
            config.save();
        }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        String comment;
        T defaultValue;
        Function<Object, T> correct;
        private T value;

        public T get() { return value; }

        private void load(CommentedFileConfig config) {
            T read = correct.apply(config.get(path));
            value = read != null ? read : defaultValue;
            config.set(path, value);
            config.setComment(path, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {}

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public void push(String name) { section.add(name); }

        /**
         * Popping with no section open throws IndexOutOfBoundsException here, where Forge's
         * Builder throws IllegalArgumentException.
         */
        public void pop() { section.remove(section.size() - 1); }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue,
                raw -> raw instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : null);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(
                String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), name, defaultValue, raw -> raw instanceof List<?> list
                && list.stream().allMatch(elementValidator) ? (List<? extends T>) list : null);
        }

        public ForgeConfigSpec build() { return spec; }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Function<Object, T> correct) {
            value.path.addAll(section);
            value.path.add(name);
            value.comment = comment;
            value.defaultValue = defaultValue;
            value.correct = correct;
            spec.values.add(value);
            comment = null;
            return value;
        }
    }
}

// Stand-in for org.bukkit.inventory.meta.tags.ItemTagType (Bukkit API): a kind of value kept in an item's custom tags.
package org.bukkit.inventory.meta.tags;

/**
 * Bukkit also declares getComplexType and constants such as SHORT, FLOAT, the array types and
 * TAG_CONTAINER, which this stub leaves out.
 */
public interface ItemTagType<T, Z> {
    ItemTagType<Byte, Byte> BYTE = new PrimitiveTagType<>(Byte.class);
    ItemTagType<Integer, Integer> INTEGER = new PrimitiveTagType<>(Integer.class);
    ItemTagType<Long, Long> LONG = new PrimitiveTagType<>(Long.class);
    ItemTagType<Double, Double> DOUBLE = new PrimitiveTagType<>(Double.class);
    ItemTagType<String, String> STRING = new PrimitiveTagType<>(String.class);

    Class<T> getPrimitiveType();

    T toPrimitive(Z complex, ItemTagAdapterContext context);

    Z fromPrimitive(T primitive, ItemTagAdapterContext context);

    class PrimitiveTagType<T> implements ItemTagType<T, T> {
        private final Class<T> primitiveType;

        PrimitiveTagType(Class<T> primitiveType) {
            this.primitiveType = primitiveType;
        }

        @Override
        public Class<T> getPrimitiveType() {
            return primitiveType;
        }

        @Override
        public T toPrimitive(T complex, ItemTagAdapterContext context) {
            return complex;
        }

        @Override
        public T fromPrimitive(T primitive, ItemTagAdapterContext context) {
            return primitive;
        }
    }
}

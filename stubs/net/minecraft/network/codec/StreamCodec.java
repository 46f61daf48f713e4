// Stand-in for Minecraft's stream codec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
   void encode(B buffer, V value);

   V decode(B buffer);

   /** A codec for a value with no data: nothing is written, and the same instance is read back. */
   static <B, V> StreamCodec<B, V> unit(V instance) {
      return new StreamCodec<>() {
         public void encode(B buffer, V value) {
            if (value != instance) throw new IllegalStateException("Can't encode " + value + ", expected " + instance);
         }

         public V decode(B buffer) {
            return instance;
         }
      };
   }
}

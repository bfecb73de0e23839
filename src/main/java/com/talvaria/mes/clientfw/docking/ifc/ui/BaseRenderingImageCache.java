package com.talvaria.mes.clientfw.docking.ifc.ui;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache implementation that contains a Image for each given key. If the
 * {@linkplain #getImage(Object)} is called with a key this cache contains a
 * image for then this image the is returned, if not, <code>null</code> is
 * returned.
 *
 * @param <T> The type of the key.
 */
public class BaseRenderingImageCache<T> {
   /**
    * Hits depend on the keys' equals and hashCode; a HashMap also accepts one null key.
    */
   private final Map<T, Image> cachedImages;

   /**
    * Creates a new instance of this cache.
    */
   public BaseRenderingImageCache() {
      super();
      cachedImages = new HashMap<>();
   }

   /**
    * Returns the image for the given key. Returns <code>null</code> if no image
    * was added before.
    *
    * @param key The key.
    * @return The image or <code>null</code>.
    */
   public Image getImage(final T key) {
      // A key stored with a null image also yields null here, so only hasImage tells a stored null
      // from a missing key.
      if (cachedImages.containsKey(key)) {
         return cachedImages.get(key);
      }
      return null;
   }

   /**
    * Adds the given image to this cache. The image can be retrieved by
    * {@linkplain #getImage(Object)}.
    *
    * @param image The image to add to this cache.
    * @param key The key of the image.
    */
   public void addImage(final Image image, final T key) {
      // Replaces any image already stored under the same key.
      cachedImages.put(key, image);
   }

   /**
    * Checks whether this cache contains a image with the provided key.
    *
    * @param key The key.
    * @return <code>true</code> if an image was added with the provided key,
    *         <code>false</code> otherwise.
    */
   public boolean hasImage(final T key) {
      return cachedImages.containsKey(key);
   }
}

package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.Collection;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * This class represents a bundle which contains image icons for the specified objects.
 *
 * @param <K> the key type
 */
public class MESEditorImageIconBundle<K> {

  /**
   * this map contains {@link ImageIcon}s with the specified {@code <K>}
   */
  private final Map<K, ImageIcon> imageIcons;

  /**
   * This interface provides the possibility to access the image names for the keys.
   *
   * @param <K> the key type
   */
  public interface IImageNameForKeyProvider<K> {

    /**
     * Provides the name of an image for the specified key.
     *
     * @param key the key
     * @return the name of the corresponding image or <code>null</code> if no special image exists
     */
    public String getImageNameForKey(final K key);

  }

  /**
   * Empty <code>constructor</code>, which initializes the {@link #imageIcons} with an empty map.
   */
  public MESEditorImageIconBundle() {
    // Each bundle owns its own map, so icons added to one bundle never appear in another.
    imageIcons = new ArrayMap<K, ImageIcon>();
  }

  /**
   * This <code>constructor</code> initializes {@link #imageIcons} with the specified map.
   *
   * @param imageIconMap an map with keys and icons which should be part of this bundle
   */
  public MESEditorImageIconBundle(Map<K, ImageIcon> imageIconMap) {
    this.imageIcons = new ArrayMap<K, ImageIcon>(imageIconMap);
  }

  /**
   * Provides the icon for the specified key.
   *
   * @param key the key
   * @return the icon for the key or <code>null</code> if no icon for the object is available
   */
  public ImageIcon getIconFor(final K key) {
    return imageIcons.get(key);
  }

  /**
   * Checks if an icon for the specified key exists.
   *
   * @param key the key to check if an icon exists for it
   * @return <code>true</code> if an icon for the key exists and <code>false</code> otherwise
   */
  public boolean containsIconFor(final K key) {
    return imageIcons.containsKey(key);
  }

  /**
   * Adds a new icon to an existing instance.
   *
   * @param key the key to which an icon should be added
   * @param icon the icon to add
   * @return the previous icon attached to this object or <code>null</code> if no previous icon is available
   */
  public ImageIcon putIcon(final K key, final ImageIcon icon) {
    // Putting an existing key replaces its icon and returns the old one.
    return imageIcons.put(key, icon);
  }

  /**
   * Creates an image icon bundle for the specified keys and properties.
   *
   * @param classesForIcons the classes for the icons
   * @param imageIconProvider to get access to the images
   * @param imageNameForKeyProvider to provide the image name for a definition id
   * @return a new instance which contains the icons for the provided keys
   */
  public static <K> MESEditorImageIconBundle<K> create(final Collection<K> classesForIcons, final MESAbstractEditorResources imageIconProvider,
      final IImageNameForKeyProvider<K> imageNameForKeyProvider) {
    // Every call builds a fresh bundle; nothing is shared between calls.
    final MESEditorImageIconBundle<K> retVal = new MESEditorImageIconBundle<K>();
    for (final K crtKey : classesForIcons) {
      final String imageName = imageNameForKeyProvider.getImageNameForKey(crtKey);
      // Uses the mustExist-true lookup, so every key's image is treated as required. A null name
      // from the provider is passed on unchanged, and a duplicate key keeps the last icon.
      retVal.putIcon(crtKey, imageIconProvider.getImageIcon(imageName));
    }
    return retVal;
  }

}

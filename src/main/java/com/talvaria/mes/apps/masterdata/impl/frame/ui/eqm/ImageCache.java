package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.ImageFilter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.commons.ifc.helper.UIWrapperForKeyed;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cache for the images provided for the selected equipment class.
 */
public class ImageCache {

  /** Logger. */
  private static final Log LOGGER = LogFactory.getLog(ImageCache.class);

  /** Wrapper class to add the comparable interface to DsImage. */
  public static class ImageWrapper extends UIWrapperForKeyed<DsImage> {

    /**
     * Null makes getDisplayString fall back to the wrapper's default display string.
     */
    private final String displayString;

    /**
     * Constructor.
     * 
     * @param image
     *          the wrapped image or null (null is used as entry for an empty image option)
     */
    public ImageWrapper(DsImage image) {
      super(image);
      this.displayString = null;
    }

    /**
     * Constructor.
     * 
     * @param image
     *          the wrapped image
     * @param displayString
     *          some optional display string or null for using the default display string
     */
    public ImageWrapper(DsImage image, String displayString) {
      super(image);
      this.displayString = displayString;
    }

    /**
     * Returns the display string if set, otherwise the default display string of the wrapper.
     * 
     * @return the display string of the wrapped entity
     */
    @Override
    public String getDisplayString() {
      if (displayString != null) {
        return displayString;
      } else {
        return super.getDisplayString();
      }
    }

    /**
     * Creates a new ImageWrapper whose display name is the image name without the given prefix.
     * 
     * @param image
     *          the original image to wrap
     * @param prefix
     *          the prefix to strip from the image name
     * @return the new ImageWrapper
     */
    public static ImageWrapper createWithPrefix(DsImage image, String prefix) {
      // Example: with prefix "EQ_", image "EQ_Pump" is shown as "Pump". A name without the prefix
      // keeps the default display.
      String imageName = image.getName();
      // A null or empty prefix leaves the display unchanged.
      if (!StringUtilsEx.isEmpty(prefix) && imageName.startsWith(prefix)) {
        return new ImageWrapper(image, imageName.substring(prefix.length()));
      } else {
        return new ImageWrapper(image);
      }
    }

    @Override
    public boolean equals(Object obj) {
      // Delegates to the wrapper, so equality and hashing stay consistent with each other.
      return super.equals(obj);
    }

    @Override
    public int hashCode() {
      return super.hashCode();
    }
  } // ImageWrapper

  private final String category;
  private final boolean includeNullObject;

  /**
   * Keyed by getObjectName(). A later image with the same name replaces the earlier one.
   */
  private final Map<String, ImageWrapper> imageWrapperByName = new HashMap<>();

  /**
   * Underscore-terminated common name prefix found by the last refresh. It is null before the
   * first refresh.
   */
  private String prefix;

  /**
   * Constructor.
   */
  public ImageCache(String imageCategory, boolean includeNullImage) {
    this.category = imageCategory;
    this.includeNullObject = includeNullImage;
  }

  /**
   * Clears the name-to-image mapping
   */
  public void clear() {
    imageWrapperByName.clear();
  }

  public void refresh() {
    // Clearing first drops images deleted from the database since the last refresh.
    clear();
    ImageFilter filter = getImageFilter();
    List<DsImage> allDsImages = PCContext.getFunctions().getFilteredImages(filter);

    // determine common prefix
    List<String> imageNames = new ArrayList<>();
    for (DsImage image : allDsImages) {
      imageNames.add(image.getName());
    }

    // Example: "EQ_Pump_A" and "EQ_Pump_B" give "EQ_Pump_", which is kept. "EQ_Tank" and "EQ_Tap"
    // give "EQ_Ta", chopped back to "EQ_". A single image "EQ_Pump" gives "EQ_". Names sharing no
    // underscore-ended prefix give "".
    prefix = StringUtilsEx.getLongestCommonPrefix(imageNames);
    while (prefix.length() > 0 && !prefix.endsWith("_")) {
      prefix = StringUtilsEx.chop(prefix);
    }

    if (includeNullObject) {
      // Optional entry standing for "no image". It is added before the real images.
      addImage(new ImageWrapper(null));
    }

    for (DsImage image : allDsImages) {
      addImage(ImageWrapper.createWithPrefix(image, prefix));
    }
  }

  /**
   * Returns the configured filter to use for finding images
   * 
   * @return a named filter or null
   */
  private static NamedFilter getConfiguredFilter(String key, String defaultFilterName, String what) {
    // Fetched first so it serves both as the configuration default and as the fallback.
    NamedFilter defaultFilter = PCContext.getFunctions().getFilterByName(defaultFilterName);

    MESConfiguration configuration = MESConfiguration.getMESConfiguration();
    String configuredKey = "Equipment/" + key;
    Keyed configuredFilter = configuration.getKeyed(configuredKey, defaultFilter, "Named filter for " + what + ".");
    // A missing or non-filter configured value falls back to the default filter, which may itself
    // be null.
    if (configuredFilter instanceof NamedFilter) {
      return (NamedFilter) configuredFilter;
    } else {
      String message = String.format("Named filter for " + what + " not found in configuration for key '%s'.",
                                     configuredKey);
      LOGGER.warn(message);
      return defaultFilter;
    }
  }

  /**
   * Returns an ImageFilter that finds already saved images belonging to the selected equipment entity or installed
   * template.
   * 
   * @return the image filter
   */
  protected ImageFilter getImageFilter() {
    // Used only by the category search fallback below.
    String category = this.category;

    NamedFilter namedFilter = getConfiguredFilter("filterAvailableImagesForEquipmentClass",
                                                  "s88_eqm_availableImagesForEquipmentClass",
                                                  "images of an equipment class");
    ImageFilter imageFilter;
    if (null != namedFilter) {
      Filter filter = namedFilter.getFilter();
      // A named filter of another kind aborts with MESRuntimeException rather than falling back.
      if ((Object) filter instanceof ImageFilter) {
        imageFilter = (ImageFilter) (Object) filter;
      } else {
        throw new MESRuntimeException("Named filter '" + namedFilter.getName() + "' is not an image filter.");
      }
    } else {
      LOGGER.warn("Named filter for images of an equipment class not found, using fallback.");
      imageFilter = PCContext.getFunctions().createImageFilter();
      // fallback: search images by their category
      imageFilter.addSearchBy((short) 6, (short) 10, category);
    }
    return imageFilter;
  }

  /**
   * Adds an image to the name-to-image mapping. An image with the same name already in the cache is replaced.
   * 
   * @param imageWrapper
   *          the image to add
   */
  private void addImage(ImageWrapper imageWrapper) {
    imageWrapperByName.put(imageWrapper.getObjectName(), imageWrapper);
  }

  /**
   * Returns the list of images represented in the cache.
   * 
   * @return the list of images represented in the cache
   */
  public List<ImageWrapper> getImages() {
    List<ImageWrapper> result = new ArrayList<>(imageWrapperByName.values());
    // Sorted by the wrapper's natural order, since map order is unspecified.
    Collections.sort(result);
    return result;
  }

  /**
   * Returns the image with given name or null if it is not in the cache.
   * 
   * @param imageName
   *          the name of the image
   * @return image with given name or null
   */
  public ImageWrapper getImageByName(String imageName) {
    return imageWrapperByName.get(imageName);
  }

  /**
   * Fetches image from database by name. If the image is configured to belong to the relevant category, it is added to
   * the cache. Otherwise, no change of the state takes place.
   * 
   * @param imageName
   *          the image name to fetch the image for
   * @return imageWrapper for imageName, or null if the image does not exist or does not belong to the category
   */
  public ImageWrapper fetchImageByName(String imageName) {
    // A null name is never fetched from the database. It only returns the cached empty-image
    // entry, if any.
    if (imageName == null) {
      return getImageByName(null);
    }

    DsImage dsImage = PCContext.getFunctions().getDsImage(imageName, false);
    if (dsImage == null) {
      return null;
    }

    // Substring match: a category string containing this cache's category counts as a member. A
    // null category never matches.
    if (StringUtils.contains(dsImage.getCategory(), category)) {
      // Uses the prefix from the last refresh, so fetched images display like cached ones.
      ImageWrapper imageWrapper = ImageWrapper.createWithPrefix(dsImage, prefix);
      addImage(imageWrapper);
      return imageWrapper;
    }

    LOGGER.warn("Image " + imageName + " exists, but does not belong to category '" + category + "'.");
    return null;
  }

  /**
   * Returns the image cached with the given name. If no image with the given name is cached, it is fetched from the
   * database.
   * 
   * @param imageName
   *          the image name to fetch the image for
   * @return imageWrapper for imageName, or null
   */
  public ImageWrapper getOrFetchImageByName(String imageName) {
    ImageWrapper imageWrapper = getImageByName(imageName);
    if (imageWrapper == null) {
      // Only cache misses reach the database. A fetched image in the category is then cached by
      // fetchImageByName.
      imageWrapper = fetchImageByName(imageName);
    }
    return imageWrapper;
  }

} // ImageCache

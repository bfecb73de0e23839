/*
 * Immutable description of one GxP context item for logbook use: the item, an optional record key
 * and an optional text identifier. The constructor rejects a null item and stores key 0 as null,
 * and value equality and hash code cover all three fields.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GxPContextObjectForLogbook {

  private final GxPContextItemClass gxPContextItem;
  private final Long key;
  private final String identifier;

  public GxPContextObjectForLogbook(final GxPContextItemClass aGxPContextItem) {
    this(aGxPContextItem, null, null);
  }

  public GxPContextObjectForLogbook(final GxPContextItemClass aGxPContextItem, final Long aKey,
      final String aIdentifier) {
    super();
    if (aGxPContextItem == null) {
      throw new IllegalArgumentException("GxPContex information must not be null.");
    }
    this.gxPContextItem = aGxPContextItem;
    // a key of 0 is treated as no key
    this.key = (aKey != null && aKey.longValue() != 0) ? aKey : null;
    this.identifier = aIdentifier;
  }

  public GxPContextItemClass getGxPContextItem() {
    return this.gxPContextItem;
  }

  /**
   * Counts as available when either a key or a non-empty identifier is set; a key of 0 was already
   * turned into null, so it does not count.
   */
  public boolean isAvailable() {
    return this.key != null || StringUtils.isNotEmpty(this.identifier);
  }

  public Long getKey() {
    return this.key;
  }

  public String getIdentifier() {
    return this.identifier;
  }

  /**
   * Only WeighingMode and WeighingType items convert their key to a choice element; any other item
   * throws IllegalStateException, and a null key is passed on to the lookup as is.
   */
  public IMESChoiceElement getChoiceElement() {
    if (GxPContextItemClass.WeighingMode == this.gxPContextItem) {
      return MesWeighingMode.getChoiceElement(this.key);
    }
    else if (GxPContextItemClass.WeighingType == this.gxPContextItem) {
      return EnumWeighingTypes.getChoiceElement(this.key);
    }
    else {
      throw new IllegalStateException("Invalid GxPContextItem: " + this.gxPContextItem);
    }
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder().append(this.gxPContextItem).append(this.key).append(this.identifier)
        .toHashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    // The instanceof test also rejects null.
    if (!(obj instanceof GxPContextObjectForLogbook)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    final GxPContextObjectForLogbook otherObject = (GxPContextObjectForLogbook)obj;
    return new EqualsBuilder().append(this.gxPContextItem, otherObject.gxPContextItem)
        .append(this.key, otherObject.key).append(this.identifier, otherObject.identifier).isEquals();
  }

  @Override
  public String toString() {
    // The hex part comes from the value-based hashCode, so equal objects print the same prefix.
    return getClass().getSimpleName()
        + "@"
        + Integer.toHexString(hashCode())
        + " bind: "
        + this.gxPContextItem
        + " key: "
        + this.key
        + " identifier: "
        + this.identifier;
  }

}

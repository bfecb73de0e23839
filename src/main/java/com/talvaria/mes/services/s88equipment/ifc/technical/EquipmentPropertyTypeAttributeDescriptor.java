/*
 * Describes one attribute of an equipment property type: a base identifier, a value class, a
 * writeable flag and an inclusive index range. A range with minimum above maximum marks a plain
 * attribute, and the short constructor uses 0 and -1 for that. An indexed attribute expands to
 * base[i] for each index in its range. Incoming identifiers are split by a regular expression into
 * base and index to test membership. Static helpers build descriptors, flatten a list of them into
 * identifiers, and find the descriptor that matches a given identifier.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EquipmentPropertyTypeAttributeDescriptor
{
  private EquipmentPropertyTypeAttributeDescriptor(String attributeIdentifier, Class<?> type, boolean isWriteable)
  {
    this(attributeIdentifier, 0, -1, type, isWriteable);
  }
  
  private EquipmentPropertyTypeAttributeDescriptor(String baseID, int minIndex, int maxIndex, Class<?> type, boolean isWriteable)
  {
    this.baseIdentifier = baseID;
    this.minimumIndex = minIndex;
    this.maximumIndex = maxIndex;
    this.valueType = type;
    this.writeable = isWriteable;
  }
  
  public String getBaseIdentifier()
  {
    return this.baseIdentifier;
  }
  
  /**
   * With base "temp" and range 1..3, this yields temp[1], temp[2], temp[3] in that order; a plain
   * descriptor yields only its base.
   */
  public List<String> getAttributeIdentifiers()
  {
    if (!isIndexed()) {
      return Collections.singletonList(getBaseIdentifier());
    }
    List<String> list = new ArrayList<>();
    for (int i = getMinimumSupportedIndex(); i <= getMaximumSupportedIndex(); i++) {
      list.add(getBaseIdentifier() + "[" + i + "]");
    }
    return list;
  }
  
  /**
   * An indexed descriptor rejects its bare base. With range 0..2, "temp[1]" matches, while
   * "temp[3]" and "temp" do not, and "temp[01]" fails the pattern because leading zeros are not
   * allowed.
   */
  public boolean matchesAttributeIdentifier(String attributeIdentifier)
  {
    if (!isIndexed()) {
      return getBaseIdentifier().equals(attributeIdentifier);
    }
    Pair<String, Integer> pair = examineAttributeIdentifierForIndexation(attributeIdentifier);
    if (pair == null) {
      return false;
    }
    String attributeBaseIdentifier = pair.getFirst();
    int index = pair.getSecond().intValue();
    return (getBaseIdentifier().equals(attributeBaseIdentifier)) && 
      (supportsIndex(index));
  }
  
  public String getDisplayIdentifier()
  {
    if (!isIndexed()) {
      return this.baseIdentifier;
    }
    // A one-index range shows as temp[2], a wider one as temp[0..2].
    if (this.minimumIndex == this.maximumIndex) {
      return this.baseIdentifier + "[" + this.minimumIndex + "]";
    }
    return this.baseIdentifier + "[" + this.minimumIndex + ".." + this.maximumIndex + "]";
  }
  
  public boolean isIndexed()
  {
    // Any range with minimum above maximum makes the descriptor plain, not only 0 and -1.
    return this.minimumIndex <= this.maximumIndex;
  }
  
  public int getMinimumSupportedIndex()
  {
    return this.minimumIndex;
  }
  
  public int getMaximumSupportedIndex()
  {
    return this.maximumIndex;
  }
  
  public boolean supportsIndex(int index)
  {
    return (this.minimumIndex <= index) && (index <= this.maximumIndex);
  }
  
  public Class<?> getValueType()
  {
    return this.valueType;
  }
  
  public boolean isWriteable()
  {
    return this.writeable;
  }
  
  /**
   * writeable is left out of the hash although equals compares it, so descriptors that differ only
   * in writeability share a hash code, which the equals/hashCode contract allows.
   */
  public int hashCode()
  {
    int result = 1;
    result = 31 * result + this.baseIdentifier.hashCode();
    result = 31 * result + this.maximumIndex;
    result = 31 * result + this.minimumIndex;
    result = 31 * result + this.valueType.hashCode();
    return result;
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }
    EquipmentPropertyTypeAttributeDescriptor other = (EquipmentPropertyTypeAttributeDescriptor)obj;
    
    return (this.baseIdentifier.equals(other.baseIdentifier)) && 
      (this.minimumIndex == other.minimumIndex) && 
      (this.maximumIndex == other.maximumIndex) && 
      (this.valueType == other.valueType) && 
      (this.writeable == other.writeable);
  }
  
  public String toString()
  {
    return getDisplayIdentifier();
  }
  
  public static Pair<String, Integer> examineAttributeIdentifierForIndexation(String attributeIdentifier)
  {
    // Pattern.matcher throws NullPointerException for a null identifier, and matches() requires
    // the whole string to fit the pattern.
    Matcher matcher = INDEX_PROPERTY_PATTERN.matcher(attributeIdentifier);
    if (!matcher.matches()) {
      return null;
    }
    String baseId = matcher.group(1);
    // Digits beyond int range, such as a[9999999999], make Integer.valueOf throw
    // NumberFormatException, and matchesAttributeIdentifier does not catch it.
    Integer index = Integer.valueOf(matcher.group(2));
    return new Pair(baseId, index);
  }
  
  /**
   * Group 1 is greedy and takes everything before the last bracketed number, so a[1][2] splits
   * into "a[1]" and 2. The index is 0 or a digit run without a leading zero.
   */
  private static final Pattern INDEX_PROPERTY_PATTERN = Pattern.compile("(.+)\\[(0|[1-9]\\d*)\\]$");
  private final String baseIdentifier;
  
  public static EquipmentPropertyTypeAttributeDescriptor createDescriptor(String attributeIdentifier, Class<?> valueType, boolean writeable)
  {
    return new EquipmentPropertyTypeAttributeDescriptor(attributeIdentifier, valueType, writeable);
  }
  
  /**
   * Creates one plain descriptor per identifier in list order; duplicate identifiers give
   * duplicate descriptors.
   */
  public static List<EquipmentPropertyTypeAttributeDescriptor> createDescriptors(List<String> attributeIdentifiers, Class<?> valueType, boolean writeable)
  {
    List<EquipmentPropertyTypeAttributeDescriptor> list = new ArrayList<>();
    for (String attributeIdentifier : attributeIdentifiers) {
      list.add(new EquipmentPropertyTypeAttributeDescriptor(attributeIdentifier, valueType, writeable));
    }
    return list;
  }
  
  public static EquipmentPropertyTypeAttributeDescriptor createDescriptorForIndexAttribute(String baseIdentifier, Class<?> valueType, int minIndex, int maxIndex, boolean writeable)
  {
    return new EquipmentPropertyTypeAttributeDescriptor(baseIdentifier, minIndex, maxIndex, valueType, writeable);
  }
  
  /**
   * Concatenates each descriptor's expanded identifiers in list order.
   */
  public static List<String> getAttributeIdentifiers(List<EquipmentPropertyTypeAttributeDescriptor> attributeDescriptors)
  {
    List<String> list = new ArrayList<>();
    for (EquipmentPropertyTypeAttributeDescriptor descriptor : attributeDescriptors) {
      list.addAll(descriptor.getAttributeIdentifiers());
    }
    return list;
  }
  
  public static EquipmentPropertyTypeAttributeDescriptor getAttributeDescriptor(List<EquipmentPropertyTypeAttributeDescriptor> attributeDescriptors, final String attributeIdentifier)
  {
    // Uses matchesAttributeIdentifier as the test; what is returned when several descriptors
    // match, or none do, is decided by CollectionUtility.find.
    return CollectionUtility.find(attributeDescriptors,
      attributeDescriptor -> attributeDescriptor.matchesAttributeIdentifier(attributeIdentifier));
  }
  
  /**
   * Inclusive bounds; a minimum above the maximum means the attribute is not indexed.
   */
  private final int minimumIndex;
  private final int maximumIndex;
  private final Class<?> valueType;
  private final boolean writeable;
}

/*
 * Holds one flexible attribute definition, which is a trimmed identifier paired with a short data
 * type code, and validates lists of them. Supported type codes are read once, at class
 * initialization, from the named choice list and kept in a shared static set.
 * validateAttributeDefinitions walks a list in order. It checks each entry for an empty
 * identifier, then a repeated identifier, then an unsupported type, and it throws on the first
 * failure. equals and hashCode compare identifier and type together.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedDataTypeException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class AttributeDefinition {

  /**
   * Same name as EnumEqmPropertyFlexibleAttributeDataType.CHOICE_LIST_NAME, so both read one
   * choice list.
   */
  public static final String CHOICE_LIST_NAME = "EqmFlexibleAttrDataType";

  private final String identifier;
  private final short attributeDataType;

  /**
   * Filled only by the static block below and not changed afterwards; every call to
   * isSupportedAttributeType reads it.
   */
  private static final Set<Short> SUPPORTED_ATTRIBUTE_TYPES = new HashSet<>();

  static {
    // Runs once when the class is initialized, so the set reflects the list as it stood at that
    // moment.
    List<IMESChoiceElement> theChoiceList = MESChoiceListHelper.fetchChoiceElements(CHOICE_LIST_NAME);
    for (IMESChoiceElement choiceElement : theChoiceList) {
      // Each element value is narrowed with shortValue() so it can be matched against the short
      // codes held by definitions.
      SUPPORTED_ATTRIBUTE_TYPES.add(choiceElement.getValue().shortValue());
    }
  }

  private static Set<Short> getSupportedAttributeTypes() {
    return SUPPORTED_ATTRIBUTE_TYPES;
  }

  public static boolean isSupportedAttributeType(short type) {
    return getSupportedAttributeTypes().contains(type);
  }

  public static void validateAttributeDefinitions(List<AttributeDefinition> theAttributeDefinitions)
      throws S88NonUniqueAttributeIdentifierException, S88UnsupportedDataTypeException, S88EquEmptyAttributeIdentifierException {
    // A null list counts as valid and nothing is checked; an empty list also passes because the
    // loop body never runs.
    if (theAttributeDefinitions == null) {
      return;
    }

    Set<String> ids = new HashSet<>();

    // i is the zero-based position reported by the empty-identifier and unsupported-type
    // exceptions; the duplicate exception gets only the identifier.
    int i = 0;
    for (AttributeDefinition attributeDefinition : theAttributeDefinitions) {
      validateAnAttributeDefinition(ids, i, attributeDefinition);
      // An id is added only after its entry passed all checks, so the set holds the identifiers
      // before the current one; with ids A, B, A the third entry fails as a duplicate.
      ids.add(attributeDefinition.getAttributeIdentifier());
      i++;
    }
  }

  public AttributeDefinition(final String theIdentifier, final short theDataType) {
    // Trimming here makes "  " become "", which is later rejected as empty, and makes " Speed "
    // and "Speed" duplicates; a null identifier stays null.
    this.identifier = theIdentifier != null ? theIdentifier.trim() : null;
    this.attributeDataType = theDataType;
  }

  @Override
  public String toString() {
    return identifier;
  }

  public String getAttributeIdentifier() {
    return identifier;
  }

  public short getAttributeDataType() {
    return attributeDataType;
  }

  private static void validateAnAttributeDefinition(final Set<String> ids, int tagIndex, AttributeDefinition attributeDefinition)
      throws S88EquEmptyAttributeIdentifierException, S88NonUniqueAttributeIdentifierException, S88UnsupportedDataTypeException {

    // Empty comes first, so a null or blank identifier is reported by index rather than as a
    // duplicate; the first failing check throws and the later ones are skipped.
    checkForEmptyIdentifier(tagIndex, attributeDefinition);
    checkForDuplicateIdentifier(ids, attributeDefinition);
    checkForUnsupportedDataType(tagIndex, attributeDefinition);
  }

  private static void checkForUnsupportedDataType(int tagIndex, AttributeDefinition attributeDefinition) throws S88UnsupportedDataTypeException {
    short attributeDataType = attributeDefinition.getAttributeDataType();
    String attributeIdentifier = attributeDefinition.getAttributeIdentifier();
    if (!AttributeDefinition.isSupportedAttributeType(attributeDataType)) {
      throw new S88UnsupportedDataTypeException("Data type <" + attributeDataType + "> of attribute <" + attributeIdentifier
          + "> is not a valid attribute type", attributeIdentifier, attributeDataType, tagIndex);
    }
  }

  private static void checkForDuplicateIdentifier(final Set<String> ids, AttributeDefinition attributeDefinition)
      throws S88NonUniqueAttributeIdentifierException {

    String attributeIdentifier = attributeDefinition.getAttributeIdentifier();
    // Comparison is exact and case-sensitive after the constructor's trim, so "Speed" and "speed"
    // both pass.
    if (ids.contains(attributeIdentifier)) {
      throw new S88NonUniqueAttributeIdentifierException("Attribute identifier not unique: " + attributeIdentifier, attributeIdentifier);
    }
  }

  private static void checkForEmptyIdentifier(int tagIndex, AttributeDefinition attributeDefinition)
      throws S88EquEmptyAttributeIdentifierException {
    // StringUtils.isEmpty is true for null and for a zero-length string; whitespace-only
    // identifiers arrive here already trimmed to empty.
    if (StringUtils.isEmpty(attributeDefinition.getAttributeIdentifier())) {
      throw new S88EquEmptyAttributeIdentifierException(tagIndex);
    }
  }

  @Override
  public int hashCode() {
    // Uses the same two fields equals compares, so equal definitions hash alike; type 2 with a
    // null identifier gives 31*1+2=33, then 31*33+0=1023.
    final int prime = 31;
    int result = 1;
    result = prime * result + attributeDataType;
    result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Exact class match rather than instanceof, so a subclass instance never equals a plain
    // AttributeDefinition.
    if (getClass() != obj.getClass())
      return false;
    AttributeDefinition other = (AttributeDefinition) obj;
    if (attributeDataType != other.attributeDataType) {
      return false;
    }
    // Two null identifiers count as equal, matching the 0 that hashCode uses for null.
    if (identifier == null) {
      if (other.identifier != null)
        return false;
    } else if (!identifier.equals(other.identifier))
      return false;
    return true;
  }
}

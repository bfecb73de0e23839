package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Loads equipment property attribute definitions once and serves them per property type key.
 */
abstract public class EqmProxyContextAttributes implements ISimplePerspectiveSpecificEqmProxyContextMapping, IDestructible {
  /** Column index with the attribute identifier. */
  private int attributeIdentifierColumn;
  /** Column index with the attribute data type. */
  private int attributeDataTypeColumn;
  /** Column index with the attribute property type. */
  private int attributePropertyTypeColumn;

  private final MultiMap<Long, AttributeDescription> attributesForPropertyTypes = new MultiMap<>();

  @Override
  public ISqlStatement createSqlStatement() {
    final ISqlStatement attributesStatement =
      SqlStatementFactory.createSqlStatement("AT_X_EquipmentPropertyAttrDef", "pa", "Get Attributes");
    // Each addColumn returns the index used to read that cell from result rows, so this must run
    // before initializeContextData.
    this.attributeIdentifierColumn = attributesStatement.addColumn("X_identifier_S", "pa");
    this.attributeDataTypeColumn = attributesStatement.addColumn("X_dataType_I", "pa");
    this.attributePropertyTypeColumn = attributesStatement.addColumn("X_equipmentPropertyType_64", "pa");
    // Ordering by sort index fixes the order in which attributes are added per property type, and
    // so the order the getters return.
    attributesStatement.addOrderByColumn("X_sortIndex_I", "pa");
    return attributesStatement;
  }

  @Override
  public void initializeContextData(final ISqlStatement sqlStatement) {
   initializeAttributes(sqlStatement);
  }

  /**
   * Initialize the attributes for each property type.
   *
   * @param attributesStatement The SQL statement from which we load the attributes.
   */
  private void initializeAttributes(final ISqlStatement attributesStatement) {
    for (final String[] result : attributesStatement.execute()) {
      final String attributeIdentifier = result[this.attributeIdentifierColumn];
      // Data type and property type key must be numeric; a non-numeric or missing cell throws
      // NumberFormatException and stops the load.
      final short attributeDataType = Short.parseShort(result[this.attributeDataTypeColumn]);
      final long propTypeKey = Long.parseLong(result[this.attributePropertyTypeColumn]);
      this.attributesForPropertyTypes.add(propTypeKey, new AttributeDescription(attributeIdentifier, attributeDataType));
    }
  }

  /**
   * @param theEqmPropTypeIdentifier The property type identifier
   * @return The ids of the attributes of that property type
   */
  Collection<String> getAttributeIdentifiersForPropertyType(final long theEqmPropTypeIdentifier) {
    final List<String> result = new ArrayList<String>();
    // Both getters walk the same stored entries, so the identifier and the data type at one index
    // belong to the same attribute.
    for (final AttributeDescription attrDescription : this.attributesForPropertyTypes.get(theEqmPropTypeIdentifier)) {
      result.add(attrDescription.identifier);
    }
    return result;
  }

  /**
   * @param theEqmPropTypeIdentifier The property type identifier
   * @return The attribute data types of the attributes of that property type in the same order of #getAttributeIdentifiersForPropertyType(long).
   */
  Collection<Short> getAttributeDataTypesForPropertyType(final long theEqmPropTypeIdentifier) {
    final List<Short> result = new ArrayList<>();
    for (final AttributeDescription attrDescription : this.attributesForPropertyTypes.get(theEqmPropTypeIdentifier)) {
      result.add(attrDescription.dataType);
    }
    return result;
  }

  @Override
  public void destruct() {
    // Empties the cache; lookups return nothing until initializeContextData runs again.
    this.attributesForPropertyTypes.clear();
  }

  @Override
  public boolean wasDestructed() {
    return false;
  }

  /**
   * Hosts attribute data for one property type.
   */
  private static class AttributeDescription {
    /** The identifier of the attribute. */
    private final String identifier;
    /** The data type of the attribute. */
    private final short dataType;

    private AttributeDescription(final String attrIdentifier, final short attrDataType) {
      this.identifier = attrIdentifier;
      this.dataType = attrDataType;
    }

  }
}

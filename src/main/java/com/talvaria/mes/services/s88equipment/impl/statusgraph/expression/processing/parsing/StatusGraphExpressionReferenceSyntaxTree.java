/*
 * Syntax tree node for a reference in a status graph expression, which later processing annotates
 * in place. It records whether the reference must be writable, which of two reference kinds it is,
 * and a normalized property type attribute reference. The kind starts unset, so both kind checks
 * return false until one of the two kind setters is called. Calling the other setter afterwards
 * replaces the kind.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.AnnotatedSyntaxTree;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

import org.antlr.runtime.Token;

public class StatusGraphExpressionReferenceSyntaxTree extends AnnotatedSyntaxTree {

  /**
   * False until setWriteAccessRequired is called.
   */
  private boolean isWriteAccessRequired;

  private enum ReferenceType { PROPERTY_TYPE_ATTRIBUTE_REFERENCE, EXPIRY_DATE_REFERENCE };
  /**
   * Null means the kind has not been decided yet. The two setters each overwrite it.
   */
  private ReferenceType referenceType = null;

  /**
   * Null until set. Setting it does not change referenceType, and neither kind setter fills it.
   */
  private PropertyTypeAttributeReference normalizedPropertyTypeAttributeReference;

  public StatusGraphExpressionReferenceSyntaxTree(Token token) {
    // Every instance is tagged with StandardTokenType.REF, whatever token is passed in.
    super(token, StandardTokenType.REF);
  }

  public boolean isWriteAccessRequired() {
    return isWriteAccessRequired;
  }

  public void setWriteAccessRequired(boolean writeAccessRequired) {
    this.isWriteAccessRequired = writeAccessRequired;
  }

  public PropertyTypeAttributeReference getNormalizedPropertyTypeAttributeReference() {
    return this.normalizedPropertyTypeAttributeReference;
  }

  public void setNormalizedPropertyTypeAttributeReference(PropertyTypeAttributeReference propertyTypeAttributeReference) {
    this.normalizedPropertyTypeAttributeReference = propertyTypeAttributeReference;
  }

  public void setIsPropertyTypeAttributeReference() {
    this.referenceType = ReferenceType.PROPERTY_TYPE_ATTRIBUTE_REFERENCE;
  }

  public void setIsExpiryDateReference() {
    this.referenceType = ReferenceType.EXPIRY_DATE_REFERENCE;
  }

  public boolean isPropertyTypeAttributeReference() {
    // Comparing with == on the constant side gives false, not an exception, while the kind is
    // still null.
    return ReferenceType.PROPERTY_TYPE_ATTRIBUTE_REFERENCE == this.referenceType;
  }

  public boolean isExpiryDateReference() {
    return ReferenceType.EXPIRY_DATE_REFERENCE == this.referenceType;
  }

}

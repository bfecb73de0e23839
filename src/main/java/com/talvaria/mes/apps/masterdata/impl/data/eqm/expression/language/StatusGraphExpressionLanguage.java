/*
 * Exposes a status-graph expression language to the docking-view editor framework by passing each
 * language query (token marker, expression mode, comment stripping, command descriptors,
 * property-type attribute lookups, expiry-date access) to the wrapped base language. The base
 * instance is handed to ExpressionLanguageAdaptor at construction and read back through
 * getBaseLanguage() on every call. Nothing is cached, so results always reflect the base
 * language's current answers. Comment folding is the one behaviour decided locally rather than by
 * the base language.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.CLikeLanguageFoldingMarkers;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.ExpressionLanguageAdaptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IFoldingMarkersDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;

import java.util.List;

/**
 * Plain adapter class delegating methods to the provided delegate of type {@link IStatusGraphExpressionLanguageBase}. Extends
 * {@link ExpressionLanguageAdaptor} and implements {@link IStatusGraphExpressionLanguage}.
 */
public class StatusGraphExpressionLanguage extends ExpressionLanguageAdaptor<IStatusGraphExpressionLanguageBase> implements IStatusGraphExpressionLanguage {
  public StatusGraphExpressionLanguage(final IStatusGraphExpressionLanguageBase expressionLanguageBase) {
    // The adaptor stores the base language. All the delegating methods below fetch it again
    // through getBaseLanguage() on each call.
    super(expressionLanguageBase);
    //nothing else to do here
  }

  /**
   * @return the delegates' token marker
   */
  @Override
  public TokenMarker createTokenMarker() {
    return getBaseLanguage().createTokenMarker();
  }

  /** Uses C-like comment folding markers. */
  public IFoldingMarkersDescriptor getFoldingCommentsDescriptor() {
    // The marker set is fixed and shared, and it does not depend on the base language. Every
    // wrapped language therefore folds comments the same way.
    return CLikeLanguageFoldingMarkers.INSTANCE;
  }

  @Override
  public Mode getExpressionMode() {
    return getBaseLanguage().getExpressionMode();
  }

  @Override
  public String removeCommentsAndCollapseWhitespace(final String expression) {
    // The result comes straight from the base language, so comment syntax and whitespace rules are
    // defined there and not in this adaptor.
    return getBaseLanguage().removeCommentsAndCollapseWhitespace(expression);
  }

  @Override
  public List<IStatusGraphExpressionCommandDescriptor> getCommandDescriptors() {
    return getBaseLanguage().getCommandDescriptors();
  }

  @Override
  public PropertyTypeAttributeReferenceQueryResult lookUpPropertyTypeAttributeReference(
      final PropertyTypeAttributeReference attributeReference) {
    // The reference is passed through unchanged, and the base language's query result is returned
    // as is.
    return getBaseLanguage().lookUpPropertyTypeAttributeReference(attributeReference);
  }

  @Override
  public MultiMap<String, PropertyTypeAttributeReference> getPropertyTypeAttributeReferences() {
    return getBaseLanguage().getPropertyTypeAttributeReferences();
  }

  @Override
  public boolean isExpiryDateReadable() {
    // The read and write capabilities for the expiry date are queried separately. A language may
    // allow reading it without allowing writes.
    return getBaseLanguage().isExpiryDateReadable();
  }

  @Override
  public boolean isExpiryDateWriteable() {
    return getBaseLanguage().isExpiryDateWriteable();
  }
}

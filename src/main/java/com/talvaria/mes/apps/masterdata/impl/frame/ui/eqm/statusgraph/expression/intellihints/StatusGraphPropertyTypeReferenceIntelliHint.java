/*
 * Offers a property type identifier as a completion entry and builds the full list of property
 * type and attribute entries for an expression language. The static builder walks the language's
 * attribute references grouped by property type. For each group it adds one attribute entry per
 * reference followed by one property type entry, and it appends a single separator entry at the
 * end. A property type entry's writeability, and whether it leads on to attributes, are derived
 * from its references. When it does lead on, the inserted text ends with a dot and hints are shown
 * again at once.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.IStatusGraphExpressionLanguage;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class StatusGraphPropertyTypeReferenceIntelliHint extends StatusGraphReferencePartIntelliHint {
  /**
   * Shared with the attribute and separator entries, which reuse this value for their sections.
   */
  public static final int SECTION_PRIORITY = 30;
  
  static final IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY, "PropertyTypeAndExpiryDateReferences");
  
  private final String propertyTypeIdentifier;
  
  private boolean isWriteable;
  
  private final boolean offerPropertyTypeAttributeReferences;
  
  public StatusGraphPropertyTypeReferenceIntelliHint(String propertyTypeIdentifier, boolean isWriteable, boolean offerPropertyTypeAttributeReferences) {
    this.propertyTypeIdentifier = propertyTypeIdentifier;
    this.isWriteable = isWriteable;
    this.offerPropertyTypeAttributeReferences = offerPropertyTypeAttributeReferences;
  }
  
  @Override
  public boolean isReferenceReadable() {
    return true;
  }
  
  @Override
  public boolean isReferenceWriteable() {
    return this.isWriteable;
  }
  
  @Override
  public IIntelliHintDescriptorsSection getSection() {
    return SECTION;
  }
  
  @Override
  public String getDisplayText() {
    return this.propertyTypeIdentifier;
  }
  
  @Override
  public boolean matches(IIntelliHintsContext context, boolean caseSensitive) {
    if (context instanceof BasicIntelliHintsContextForReferences == false) {
      // Contexts of other kinds fall back to the inherited matching.
      return super.matches(context, caseSensitive);
    }
    BasicIntelliHintsContextForReferences referencesContext = (BasicIntelliHintsContextForReferences)context;
    // An empty references context matches every property type entry, so all of them are listed
    // before anything is typed; otherwise only the identifier is checked.
    return (referencesContext.isEmpty() || referencesContext.matches(Collections.singletonList(getDisplayText()), caseSensitive));
  }
  
  @Override
  protected String getRawInsertTextForReferencePart() {
    return this.propertyTypeIdentifier;
  }
  
  @Override
  protected boolean isReferenceFinishedAfterInsertionOfThisPart() {
    // Example: with attributes offered, the inherited insert text for P becomes {P}. instead of
    // {P}.
    return !this.offerPropertyTypeAttributeReferences;
  }
  
  protected boolean shallIntelliHintsBeOfferedAgainImmediately(IIntelliHintsContext context) {
    return this.offerPropertyTypeAttributeReferences;
  }

  public static void addPropertyTypeAttributeReferenceRelatedIntelliHintsForExpressionLanguage(List<IStaticIntelliHintDescriptor> intelliHints, final IStatusGraphExpressionLanguage expressionLanguage) {
    
    MultiMap<String, PropertyTypeAttributeReference> attributeReferences = expressionLanguage.getPropertyTypeAttributeReferences();
    for (String propertyTypeIdentifier : attributeReferences.keySet()) {
      addIntelliHintsForAttributesOfPropertyType(intelliHints, propertyTypeIdentifier, attributeReferences.get(propertyTypeIdentifier), expressionLanguage);
    }
    intelliHints.add(new StatusGraphPropertyTypeAttributeReferenceSeparatorIntelliHint(attributeReferences));
  }
  
  private static void addIntelliHintsForAttributesOfPropertyType(List<IStaticIntelliHintDescriptor> intelliHints, String propertyTypeIdentifier, Collection<PropertyTypeAttributeReference> attributeReferencesOfPropertyType, IStatusGraphExpressionLanguage expressionLanguage) {
    // Starts true so that only a reference without an attribute identifier clears it; for an empty
    // collection it stays true while writeability stays false.
    boolean allHaveAttributeIdentifiers = true;
    boolean propertyTypeIsWriteable = false;
    for (PropertyTypeAttributeReference attributeReference : attributeReferencesOfPropertyType) {
      if (!attributeReference.hasAttributeIdentifier()) {
        allHaveAttributeIdentifiers = false;
      }
      // Each reference is looked up in the language to read its writeability, and the property
      // type counts as writeable as soon as one attribute is.
      boolean isAttributeWriteable = expressionLanguage.lookUpPropertyTypeAttributeReference(attributeReference).isAttributeWriteable();
      if (isAttributeWriteable) {
        propertyTypeIsWriteable = true;
      }
      // Added even for a reference without an attribute identifier, and always before the property
      // type entry of the same group.
      intelliHints.add(new StatusGraphPropertyTypeAttributeReferenceIntelliHint(attributeReference, isAttributeWriteable));
    } 
    // Example: for P with references a (writeable) and b (read-only), both carrying identifiers,
    // the entry is writeable and offers attributes. If b lacked an identifier, the entry would
    // insert {P} with no dot.
    intelliHints.add(new StatusGraphPropertyTypeReferenceIntelliHint(propertyTypeIdentifier, propertyTypeIsWriteable, allHaveAttributeIdentifiers));
  }
}

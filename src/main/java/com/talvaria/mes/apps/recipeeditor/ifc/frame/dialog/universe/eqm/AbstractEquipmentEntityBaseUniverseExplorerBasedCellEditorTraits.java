/*
 * Shared traits for universe-explorer cell editors that pick an equipment entity of type T. Values
 * are mandatory and a clear button is offered. Every value maps to the universe object type given
 * at construction, together with a matcher that accepts any content.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.function.Predicate;

public abstract class AbstractEquipmentEntityBaseUniverseExplorerBasedCellEditorTraits<T>
                                                                                         implements
                                                                                         IUniverseExplorerBasedCellEditorTraits<T>
{

  /**
   * Public property key for an entity's identifier; it is not read in this class.
   */
  public static final String EQ_ENTITY_IDENTIFIER = "identifier";

  private final String       universeObjectTypeIdentifier;

  protected AbstractEquipmentEntityBaseUniverseExplorerBasedCellEditorTraits( String objectTypeIdentifier )
  {
    this.universeObjectTypeIdentifier = objectTypeIdentifier;
  }

  @Override
  public boolean isValueMandatory()
  {
    return true;
  }

  @Override
  public boolean addClearButton()
  {
    return true;
  }

  @Override
  public Pair<String, Predicate<IUniverseObjectContent>> getUniverseObjectTypeIdentifierAndContentMatcherForValue( T eqEntity )
  {
    // Accepts every content, so only the type identifier narrows the match. The eqEntity argument
    // is never consulted, even when it is null.
    Predicate<IUniverseObjectContent> contentMatcher = ( objectContent ) -> true;
    return new Pair<>( universeObjectTypeIdentifier, contentMatcher );
  }

}

/*
 * Traits for a universe-explorer cell editor that selects an equipment class. They name the
 * selector component and its configuration list, localize the popup title, require a value and
 * offer a clear button. When an entry is picked, its identifier property is read and used to load
 * the equipment class through the equipment service, and the result is wrapped in an
 * EquipmentClassDescriptor. For an existing value, the matcher targets the object type
 * "EquipmentClass" and accepts every content, whatever the descriptor.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.function.Predicate;

public class EqClassUniverseExplorerBasedCellEditorTraits implements IUniverseExplorerBasedCellEditorTraits<EquipmentClassDescriptor>
{

  /**
   * Returned by getNameOfDsListContainingUniverseConfiguration.
   */
  public static final String XML_CONFIG_NAME   = "red_EqClassSelectionConfiguration";

  /**
   * This key is read from the picked universe object in convertUniverseObjectContentToValue.
   */
  public static final String EQ_CLASS_IDENTIFIER  = "identifier";


  @Override
  public String getComponentName()
  {
    return "EquipmentRuntimeEqClassSelector";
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
  public String getPopupTitle()
  {
    return EqUniverseLocalization.getLocalizedMessage( "equipmentClassSelector_Title" );
  }

  @Override
  public String getNameOfDsListContainingUniverseConfiguration()
  {
    return XML_CONFIG_NAME;
  }

  @Override
  public EquipmentClassDescriptor convertUniverseObjectContentToValue( IUniverseObjectContent objectContent )
  {
    // The cast requires the identifier property to hold a String; any other type throws
    // ClassCastException.
    String eqClassIdentifier = (String) objectContent.getPropertyValue( EQ_CLASS_IDENTIFIER );
    IMESS88EquipmentClass eqClass = ServiceFactory.getService( IS88EquipmentService.class )
            .loadEquipmentClassByIdentifier(eqClassIdentifier);
    // The descriptor wraps whatever the service returns for that identifier.
    return new EquipmentClassDescriptor(eqClass);
  }

  @Override
  public Pair<String, Predicate<IUniverseObjectContent>> getUniverseObjectTypeIdentifierAndContentMatcherForValue( EquipmentClassDescriptor eqClass )
  {
    // The descriptor argument is ignored, so every EquipmentClass object matches.
    Predicate<IUniverseObjectContent> contentMatcher = (objectContent) -> true;
    return new Pair<>( "EquipmentClass", contentMatcher );
  }


}

package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.List;

/**
 * Does perform some checks based on where the building block has been
 * used, including the correction of some properties of the elements of the building block.
 */
public interface IBuildingBlockUsageCheck extends ObjectFactory.ISingleton
{

  /**
   * Checks if the definition of the given building block is compatible with the given usage type and the
   * target recipe structure where the building block will be used.
   *
   * @param buildingBlockToBeUsed   root/building block to be used.
   * @param usageType               usage type
   * @param targetStructure         recipe structure where the building block is planned to be used.
   * @return  list of errors, each error is identified by a simple localized string; the list is empty if no errors occurred.
   */
  public List<String> canBeUsed( IRecipeStructureModel buildingBlockToBeUsed, BuildingBlockUsageType usageType,
                                 IRecipeStructureModel targetStructure );

  /**
   * Adjusts some properties of the given recipe element of the building block after
   * being used (this method is called <u>after</u> being added to its target / destination structure).
   *
   * @param element  the added recipe element to correct, including its children.
   */
  public void correctElement( IRecipeElement element );

  /**
   * Adjusts some properties of the given recipe element group after
   * being used (this method is called <u>after</u> being added to its target / destination structure).
   *
   * @param group  the added recipe element group to correct, including its children.
   */
  public void correctGroup( IRecipeElementGroup group );

}

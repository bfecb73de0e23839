/*
 * Base for set-list controllers: it holds the SetList it was built with and reaches the editor,
 * perspective, component and button panel through it. Every selection callback and objectRemoved
 * are no-ops, so subclasses override only the events they handle. objectAdded brings a category
 * forward on its first added object or on a paste template, and updateEnabledStateOfButtons
 * disables all buttons by default. Subclasses must supply updateVisibleObjectTypes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.awt.Component;

abstract class AbstractSetListController implements ISetListListener {
  /**
   * Set once in the constructor without a null check, and every accessor below delegates to it, so
   * a null SetList fails only when an accessor is first used.
   */
  private final SetList setList;

  public AbstractSetListController(SetList theSetList) {
    setList = theSetList;
  }

  protected final SetList getSetList() {
    return setList;
  }

  protected final RDEditorInstance getEditor() {
    return getSetList().getEditor();
  }

  protected final RDPerspective getPerspective() {
    return getSetList().getPerspective();
  }

  protected final Component getComponent() {
    return getSetList().getComponent();
  }

  protected final SetListButtonPanel getButtonPanel() {
    return getSetList().getButtonPanel();
  }

  protected final boolean isDummyLibraryEntity(IBuildingBlockTemplate libraryEntity) {
    return getSetList().isDummyLibraryEntity(libraryEntity);
  }

  @Override
  public void objectAdded(Object object, SetListCategory category) {
    // A size of 1 means the object just added is the first in its category, so the view switches
    // to that category. Later additions leave the current view alone unless the object is a paste
    // template, which always brings its category forward.
    if (getSetList().getAddedObjectsOfCategory(category).size() == 1 || object instanceof TemporaryBuildingBlockForPaste) {
      getSetList().showObjectsOfType(category);
    }
  }

  @Override
  public void objectRemoved(Object object, SetListCategory category) {
    // do nothing
  }

  @Override
  public void partSelected(Part part) {
    // do nothing
  }

  @Override
  public void erpBomItemSelected(IMESERPBomItem erpBomItem) {
    // do nothing
  }

  @Override
  public void privilegeSelected(AccessPrivilege accessPrivilege) {
    // do nothing
  }

  @Override
  public void equipmentClassSelected(IMESS88EquipmentClass equipmentClass) {
    // do nothing
  }

  @Override
  public void equipmentPropertyTypeSelected(IMESEquipmentPropertyType equipmentpropertyType) {
    // do nothing
  }

  @Override
  public void equipmentSelected(WorkCenter workCenter) {
    // do nothing
  }

  @Override
  public void equipmentSelected(Station station) {
    // do nothing
  }

  @Override
  public void capabilitySelected(IRecipeEntityCapability capability) {
    // do nothing
  }

  @Override
  public void buildingBlockTemplateSelected(IBuildingBlockTemplate bbTemplate, BuildingBlockUsageType usageType) {
    // do nothing
  }

  @Override
  public void temporaryBuildingBlockForPasteSelected(TemporaryBuildingBlockForPaste buildingBlockForPaste) {
    // do nothing
  }

  /**
   * Each subclass decides which object types the set list offers.
   */
  public abstract void updateVisibleObjectTypes();

  public void updateEnabledStateOfButtons() {
    // By default no button is usable; subclasses that enable buttons override this.
    getSetList().getButtonPanel().disableAllButtons();
  }
}

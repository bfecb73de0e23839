/*
 * Keeps every perspective's universe model in step with recipe designer file events: opening or
 * saving a persistent file refreshes its row, deleting a file removes its row, and structures
 * changed as a side effect are refreshed by key. For each event it walks all models in the map and
 * asks each one for the universe object type that matches the file or structure. A model that
 * returns null for that type is skipped. The models act only on a table model that
 * `getCachedTableModel` already returns.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.AbstractRecipeDesignerFileEventListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureDescriptorByKey;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;

import java.util.Collection;
import java.util.Map;

public class FileModelToUniverseModelsSynchronizer
    extends AbstractRecipeDesignerFileEventListener {
  /**
   * Map of perspective to model, kept as the same reference the caller passed, so models the
   * caller adds to it later are also visited.
   */
  private final Map<RDPerspective, ? extends UniverseModel> universeModels;

  public FileModelToUniverseModelsSynchronizer(
      Map<RDPerspective, ? extends UniverseModel> universeModels) {
    super();

    this.universeModels = universeModels;
  }

  @Override
  public void fileOpened(IRecipeDesignerFile openedFile) {
    // Files that are not `IPersistentRecipeDesignerFile` are ignored, which is what makes the cast
    // below valid.
    if (openedFile instanceof IPersistentRecipeDesignerFile) {
      refreshUniverseObjectOfFile((IPersistentRecipeDesignerFile) openedFile);
    }
  }

  @Override
  public void fileSaved(IPersistentRecipeDesignerFile savedFile) {
    refreshUniverseObjectOfFile(savedFile);
  }

  /**
   * A file type other than S88 structure or bulk change makes `getUniverseObjectTypeForFile` throw
   * `MESRuntimeException`, and this loop does not catch it, so later models are not visited.
   */
  private void refreshUniverseObjectOfFile(IPersistentRecipeDesignerFile openedFile) {
    for (UniverseModel universeModel : universeModels.values()) {
      IUniverseObjectType universeObjectType = universeModel.getUniverseObjectTypeForFile(openedFile);
      if (universeObjectType != null) {
        // The row is found by the file's key inside that type's table model.
        universeModel.refreshObject(universeObjectType, openedFile.getKey());
      }
    }
  }

  /**
   * Same lookup as the refresh path. The boolean from `removeObject` is dropped, so a key absent
   * from the table is not reported.
   */
  @Override
  public void fileDeleted(IPersistentRecipeDesignerFile deletedFile) {
    for (UniverseModel universeModel : universeModels.values()) {
      IUniverseObjectType universeObjectType = universeModel.getUniverseObjectTypeForFile(deletedFile);
      if (universeObjectType != null) {
        universeModel.removeObject(universeObjectType, deletedFile.getKey());
      }
    }
  }

  @Override
  public void structuresChangedAsSideEffect(
      Collection<IRecipeStructureDescriptorByKey> structureDescriptors) {
    // Descriptors form the outer loop, so the lookup runs once for each descriptor and model pair:
    // two descriptors and three models give six lookups.
    for (IRecipeStructureDescriptorByKey structureDescriptor : structureDescriptors) {
      for (UniverseModel universeModel : universeModels.values()) {
        IUniverseObjectType universeObjectType = getUniverseObjectType(
            universeModel, structureDescriptor);
        if (universeObjectType != null) {
          universeModel.refreshObject(
              universeObjectType, structureDescriptor.getKey());
        }
      }
    }
  }

  /**
   * Structure events carry no file, so the type is resolved from the structure type and root level
   * instead of through `getUniverseObjectTypeForFile`.
   */
  private IUniverseObjectType getUniverseObjectType(UniverseModel universeModel,
      IRecipeStructureDescriptorByKey structureDescriptor) {
    return universeModel.getUniverseObjectTypeOfS88Structure(
        structureDescriptor.getStructureType(), structureDescriptor.getRootLevel());
  }
}

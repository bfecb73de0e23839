/*
 * Explorer model whose object types come from a pluggable factory and whose table model for each
 * type is built from a configuration object. The first list is made with
 * `createObjectTypes(false)` and later reloads use `createObjectTypes(true)`. Classes, files and
 * S88 structures are mapped to object types by comparing implementation class names. Refreshing or
 * removing one object by key is forwarded to that type's table model. Subclasses override
 * `createUniverseConfiguration` to change how tables are configured, and the nested
 * `UniverseObjectType` reads name, icon and named properties from a generated `UniverseObject`.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.DefaultUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseConfigurationForObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseConfigurationForObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.ExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.Properties;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.Property;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;

public class UniverseModel extends ExplorerModel<IUniverseObjectType> {
  /**
   * Kept so `refreshObjectTypes` can ask the same factory again.
   */
  private final IUniverseObjectTypesFactory universeObjectTypesFactory;
  /**
   * Passed both to the default table model in the superclass call and to each table model built
   * for a type.
   */
  private final int quickFilterListCount;


  public UniverseModel(IUniverseObjectTypesFactory universeObjectTypesFactory,
      int quickFilterListCount) {
    // Fields are not yet assigned here, so the factory is used through the parameter.
    super(universeObjectTypesFactory.createObjectTypes(false),
        new DefaultUniverseTableModel(quickFilterListCount));

    this.universeObjectTypesFactory = universeObjectTypesFactory;
    this.quickFilterListCount = quickFilterListCount;
  }

  /**
   * Builds a factory that filters the XML configuration's object types by perspective.
   */
  public UniverseModel(String xmlConfigurationName, RDPerspective thePerspective,
      int quickFilterListCount) {
    this(new UniverseObjectTypesFactoryWithPerspectiveFiltering(xmlConfigurationName,
        thePerspective), quickFilterListCount);
  }


  public int getQuickFilterListCount() {
    return quickFilterListCount;
  }

  /**
   * The configuration comes from the `createUniverseConfiguration` hook, so subclasses can change
   * filtering without touching table creation.
   */
  @Override
  protected IExplorerTableModel createTableModelForObjectType(IUniverseObjectType objectType) {
    return createUniverseTableModel(createUniverseConfiguration(objectType), quickFilterListCount);
  }

  protected IUniverseConfigurationForObjectType createUniverseConfiguration(
      IUniverseObjectType objectType) {
    return new UniverseConfigurationForObjectType(objectType);
  }

  protected UniverseTableModel createUniverseTableModel(
      IUniverseConfigurationForObjectType configurationForObjectType, int quickFilterListCount) {
    return new UniverseTableModel(configurationForObjectType, quickFilterListCount);
  }

  @Override
  protected List<IUniverseObjectType> refreshObjectTypes() {
    return universeObjectTypesFactory.createObjectTypes(true);
  }

  /**
   * Returns false both when no table model is cached for the type and when the table model reports
   * nothing removed.
   */
  public boolean removeObject(IUniverseObjectType objectType, long key) {
    boolean removeEntityResult = false;

    IUniverseTableModel tableModel = (IUniverseTableModel) getCachedTableModel(objectType);
    if (tableModel != null) {
      removeEntityResult = tableModel.removeObjectWithKey(key);
    }

    return removeEntityResult;
  }

  /**
   * Does nothing when the type's table model has not been cached.
   */
  public void refreshObject(IUniverseObjectType objectType, long key) {
    IUniverseTableModel tableModel = (IUniverseTableModel) getCachedTableModel(objectType);
    if (tableModel != null) {
      tableModel.refreshObjectWithKey(key);
    }
  }

  /**
   * Unlike the two methods above, this uses `getTableModel` rather than the cached lookup. It
   * returns whatever `refreshObjectWithKey` reports for the key.
   */
  public boolean containsObjectAfterRefresh(IUniverseObjectType objectType,
      long key) {
    IUniverseTableModel tableModel = (IUniverseTableModel) getTableModel(objectType);
    return tableModel.refreshObjectWithKey(key);
  }

  /**
   * Linear scan that returns the first type whose implementation class name equals the fully
   * qualified `Class.getName()`, or null if none does.
   */
  public IUniverseObjectType getUniverseObjectTypeForClass(Class objClass) {
    for (IUniverseObjectType universeObjectType : getObjectTypes()) {
      String implClassName = universeObjectType.getImplementationClassName();
      if (implClassName.equals(objClass.getName())) {
        return universeObjectType;
      }
    }
    return null;
  }

  public IUniverseObjectType getUniverseObjectTypeForFile(IPersistentRecipeDesignerFile file) {
    RecipeDesignerFileType recipeDesignerFileType = file.getFileType();
    // S88 structures resolve through structure type and hierarchy level. Bulk changes resolve
    // through the bulk change request class. Any other type throws.
    switch (recipeDesignerFileType) {
      case S88_STRUCTURE:
        IS88File s88File = (IS88File) file;
        return getUniverseObjectTypeOfS88Structure(s88File.getStructureType(),
            s88File.getHierarchyLevel());
      case BULK_CHANGE:
        return getUniverseObjectTypeForClass(
                ObjectDescriptorUtils.getBulkChangeRequestClass());
      default:
        throw new MESRuntimeException(
            "unsupported file type " + recipeDesignerFileType);
    }
  }

  /**
   * The structure type and root level pick a header entity class, which is then matched by name,
   * so null means no configured type uses that class.
   */
  public IUniverseObjectType getUniverseObjectTypeOfS88Structure(RecipeStructureType structureType,
      HierarchyLevel rootLevel) {
    return getUniverseObjectTypeForClass(
        ObjectDescriptorUtils.getS88StructureHeaderEntityClass(structureType, rootLevel));
  }

  public ObjectDescriptor getObjectDescriptor(long key, RecipeStructureType structureType,
      HierarchyLevel rootLevel) {
    IUniverseObjectType objectType = getUniverseObjectTypeOfS88Structure(structureType, rootLevel);
    // Null when no type matches, so callers must check before using the descriptor.
    return objectType == null ? null : ObjectDescriptor.create(key, objectType);
  }


  /**
   * Adapter from one generated `UniverseObject` entry to `IUniverseObjectType`, with its
   * identifier taken from the entry's name.
   */
  public static class UniverseObjectType implements IUniverseObjectType {
    private final UniverseObject universeObject;

    public UniverseObjectType(UniverseObject theUniverseObject) {
      this.universeObject = theUniverseObject;
    }

    @Override
    public String getIdentifier() {
      return universeObject.getName();
    }

    @Override
    public UniverseObject getUniverseObject() {
      return this.universeObject;
    }

    @Override
    public String getImplementationClassName() {
      // A new configuration is built on every call, so display name and class name are not cached.
      return getConfiguration().getImplementationClassName();
    }

    private IUniverseConfigurationForObjectType getConfiguration() {
      return new UniverseConfigurationForObjectType(this);
    }

    @Override
    public String getDisplayName() {
      return getConfiguration().getDisplayName();
    }

    @Override
    public String getIconName() {
      return universeObject.getIcon();
    }

    @Override
    public boolean showComboboxForRetiredStates() {
      // Defaults to true: a missing properties block or a missing property gives true, only the
      // exact string "false" gives false, and a value such as "FALSE" or "no" gives true.
      String stringValue = getPropertyValueByName("ShowComboboxForRetiredStates");
      return stringValue == null ? true : !stringValue.equals("false");
    }

    /**
     * Linear scan where the first property with a matching name wins. Returns null if there are no
     * properties or no match.
     */
    private String getPropertyValueByName(String name) {
      Properties properties = this.universeObject.getProperties();
      if (properties == null) {
        return null;
      }
      Property[] propertArray = properties.getProperty();
      String retVal = null;
      for (int i = 0; i < propertArray.length; i++) {
        Property property = propertArray[i];
        if (name.equals(property.getName())) {
          retVal = property.getValue();
          break;
        }
      }

      return retVal;
    }

    @Override
    public String toString() {
      return getIdentifier();
    }
  }

  /**
   * The flag is false for the initial load in the constructor and true when `refreshObjectTypes`
   * reloads.
   */
  public interface IUniverseObjectTypesFactory {
    List<IUniverseObjectType> createObjectTypes(boolean isRefresh);
  }
}

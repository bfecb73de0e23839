package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;

import org.mesa.xml.b2MMLV0600.BuildingBlockElementIDType;
import org.mesa.xml.b2MMLV0600AllExtensions.BuildingBlockElementType;

/**
 * Converts recipe entities to building block element IDs and elements, and composes or resolves
 * unique names. Composed names follow "{name} {revision}.{version}", or "{name} {version}" when no
 * revision is present. For example, name Mix, revision 2 and version 3 give "Mix 2.3".
 * getBuildingBlockByUniqueName reads the name from the first part and revision and version from
 * the second. It returns null when no entity matches, so callers must check the result. toBrItems
 * and brItemFormat select the item name format.
 */
public interface IBuildingBlockElementConverter extends IDataConverter
{
  /**
   * @return the ID from the entity as {@link BuildingBlockElementIDType} with given format for the column UNIQUE_NAME.
   */
  public BuildingBlockElementIDType convert(final IRecipeEntity buildingBlockElement);

  /**
   * @return the ID from the entity as {@link BuildingBlockElementIDType}
   */
  public BuildingBlockElementIDType convert(final IRecipeEntity buildingBlockElement,
      boolean toBrItems);

  /**
   * @param buildingBlockElement the BlockElement for which the name should be returned.
   * @return the unique name for the given elements element: "{name} {revision}.{version}"
   * @deprecated use {@link #getBuildingBlockName(IRecipeEntity, String, boolean)}
   */
  @Deprecated
  public String getBuildingBlockName(final IRecipeEntity buildingBlockElement,
      final String uniqueName);

  /**
   * @param buildingBlockElement the BlockElement for which the name should be returned.
   * @return the unique name for the given elements element: "{name} {revision}.{version}"
   * @deprecated
   */
  @Deprecated
  public String getBuildingBlockName(final IRecipeEntity buildingBlockElement,
      final String uniqueName,
      boolean toBrItems);

  /**
   * @param uniqueName the unique name of the element.
   * @return the name for the given elements element: "{name} {revision}.{version}" or "{name} {version}", if no
   * revision is present.
   */
  public String composeBuildingBlockName(final String uniqueName,
      final String brItemFormat,
      final boolean isContainerItem);

  /**
   * Retrieves the IBuildingBlock from the _AT_RECIPE_ELEMENT_MANAGER_ which is identified by the given name in the
   * first
   * part and by the given revision and previous revision in the second part of the String.
   *
   * @param filter    filter for query
   * @param uniqueName the unique name matching the pattern name-revision.version
   * @return the entity or null if no entity was found.
   */
  public ILibraryEntity getBuildingBlockByUniqueName(final ILibraryEntityFilter filter,
      final String uniqueName);

  /**
   *
   * @param recipeEntity the recipe.
   * @param attributeName the name of the attribute to be returned.
   * @return the value of an attribute, but only if not null.
   */
  public Object getValue(final IRecipeEntity recipeEntity,
      final String attributeName);

  /**
   * @param iRecipeEntity to be converted.
   * @return an instance of BuildingBlockElementType.
   */
  public BuildingBlockElementType getBuildingBlockElement(final IRecipeEntity iRecipeEntity, boolean fromProductionRecordExtension);
}

package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Mutable search criteria. Status names start unset (null), while status categories start as
 * EFFECTIVE only.
 */
public class UsageSearchRequest {

  private S88StructureType usingStructureType;
  private S88ProcessingType usingStructureProcessingType;
  private List<String> usingStructureStatuses;
  /**
   * A null value here means the state of the using structure is not restricted; see
   * setUsingStructureStatusCategories.
   */
  private Set<VersioningStatusCategory> usingStructureStatusCategories = EnumSet.of(VersioningStatusCategory.EFFECTIVE);

  public S88StructureType getUsingStructureType() {
    return usingStructureType;
  }

  public void setUsingStructureType( final S88StructureType _usingStructureType ) {
    this.usingStructureType = _usingStructureType;
  }

  public S88ProcessingType getUsingStructureProcessingType() {
    return usingStructureProcessingType;
  }

  public void setUsingStructureProcessingType( final S88ProcessingType _usingStructureProcessingType ) {
    this.usingStructureProcessingType = _usingStructureProcessingType;
  }

  public Collection<String> getUsingStructureStatuses() {
    // Null is returned as is, so callers can tell an unset filter apart from an empty one.
    return usingStructureStatuses != null ? Collections.unmodifiableList(usingStructureStatuses) : null;
  }

  public void setUsingStructureStatuses( final Collection<String> _acceptableStatuses ) {
    // A copy is stored, so later changes to the caller's collection do not affect this request.
    this.usingStructureStatuses = _acceptableStatuses != null ? new ArrayList<>(_acceptableStatuses) : null;
  }

  public void setUsingStructureBBStatuses( final Collection<BuildingBlockStatus> _usingStructureBBStatuses ) {
    // Each building block status is stored by its enum name. A null collection clears the filter.
    setUsingStructureStatuses(convertBBStatusesToNames(_usingStructureBBStatuses));
  }

  public Collection<VersioningStatusCategory> getUsingStructureStatusCategories() {
    return usingStructureStatusCategories != null ? Collections.unmodifiableSet( usingStructureStatusCategories ) : null;
  }

  public void setUsingStructureStatusCategories( final Collection<VersioningStatusCategory> _acceptableStatusCategories ) {
    // Passing every possible category also stores null. The getter then returns null rather than
    // the full set.
    if ( _acceptableStatusCategories == null || _acceptableStatusCategories.isEmpty() || _acceptableStatusCategories.containsAll(getAllPossibleStatusCategories()) ) {
      /* By passing a null, an empty collection or ALL possible categories the user makes a statement to
       * be indifferent to the state of the using structure.
       */
      this.usingStructureStatusCategories = null;
    } else {
      // EnumSet drops duplicates and iterates in enum declaration order, whatever the input order.
      this.usingStructureStatusCategories = EnumSet.noneOf(VersioningStatusCategory.class);
      this.usingStructureStatusCategories.addAll(_acceptableStatusCategories);
    }
  }

  /**
   * Sets the {@link #setUsingStructureStatusCategories(Collection) acceptable states category} to include only {@link VersioningStatusCategory#EFFECTIVE} or all possible, depending on the value of
   * the parameter.
   *
   * @param _includeInvalidStructures - {@code true} to accept all possible status categories
   * @deprecated Pass the {@link #getAllPossibleStatusCategories() possible sets of states} to parameter of {@link #setUsingStructureStatusCategories(Collection)}
   */
  @Deprecated
  public void setIncludeInvalidStructures( final boolean _includeInvalidStructures ) {
    // false limits the categories to EFFECTIVE only; true clears the restriction.
    setUsingStructureStatusCategories(_includeInvalidStructures ? getAllPossibleStatusCategories() : VersioningStatusCategory.only(VersioningStatusCategory.EFFECTIVE));
  }





  /**
   * Convert bb status to name.
   *
   * @param _status the status
   * @return the string
   */
  public static String convertBBStatusToName( final BuildingBlockStatus _status ) {
    // A null status maps to null, so convertBBStatusesToNames can return a list containing null
    // entries.
    return _status != null ? _status.name() : null;
  }

  /**
   * Convert bb statuses to names.
   *
   * @param _bbStatuses the bb statuses
   * @return the collection
   */
  public static Collection<String> convertBBStatusesToNames( final Collection<BuildingBlockStatus> _bbStatuses ) {
    if ( _bbStatuses == null ) return null;

    final Collection<String> c = new ArrayList<String>();
    for (final BuildingBlockStatus status : _bbStatuses ) {
      c.add(convertBBStatusToName(status));
    }
    return c;
  }

  /**
   * Convert bb status from name.
   *
   * @param _statusAsString the status as string
   * @return the building block status
   */
  public static BuildingBlockStatus convertBBStatusFromName( final String _statusAsString ) {
    // Inverse of convertBBStatusToName. valueOf is case-sensitive and throws
    // IllegalArgumentException for an unknown name.
    return _statusAsString != null ? BuildingBlockStatus.valueOf(_statusAsString) : null;
  }


  /**
   * Gets all possible status categories.
   *
   * @return the all possible status categories
   */
  public static List<VersioningStatusCategory> getAllPossibleStatusCategories() {
    // The same unmodifiable list is returned on every call.
    return FieldHolder.ALL_STATUS_CATEGORIES;
  }

  /**
   * Lazily initialized holder of all status categories of master recipes and custom building blocks.
   */
  private static final class FieldHolder {
    /**
     * Class initialization runs once, on first access, and the JVM makes it thread-safe. If the
     * static block throws, later uses of FieldHolder fail with NoClassDefFoundError.
     */
    private static final List<VersioningStatusCategory> ALL_STATUS_CATEGORIES;
    static {
      // The EnumSet merges categories that are possible for both master recipes and custom
      // building blocks into one entry each.
      final Set<VersioningStatusCategory> possibleStatusCategories = EnumSet.noneOf(VersioningStatusCategory.class);
      possibleStatusCategories.addAll(VersioningUtility.getPossibleStatusCategories(MasterRecipe.class));
      possibleStatusCategories.addAll(BuildingBlockStatus.getAllStatusCategoriesForCustomBuildingBlocks());

      final List<VersioningStatusCategory> stateCategories = new ArrayList<>( possibleStatusCategories );
      // Enum natural order is declaration order, so the list is in a fixed order independent of
      // the two sources.
      Collections.sort(stateCategories);
      ALL_STATUS_CATEGORIES = Collections.unmodifiableList(stateCategories);
    }
  }
}

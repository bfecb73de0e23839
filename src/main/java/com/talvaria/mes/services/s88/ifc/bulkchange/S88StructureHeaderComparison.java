package com.talvaria.mes.services.s88.ifc.bulkchange;

import java.util.Comparator;

public class S88StructureHeaderComparison {

  /**
   * Orders only by level, name and version. Unlike compare(IS88StructureHeader,
   * IS88StructureHeader), validity is ignored.
   */
  private static final Comparator<IS88StructureDescriptorByNameAndVersion> COMPARATOR_DESCRIPTOR_BY_NAME_REVISION = new Comparator<IS88StructureDescriptorByNameAndVersion>() {
    @Override
    public int compare( final IS88StructureDescriptorByNameAndVersion _d1, final IS88StructureDescriptorByNameAndVersion _d2 ) {
      return compareByLevelNameAndVersion(_d1, _d2);
    }
  };


  /**
   * Compares two structure headers; valid headers come first, then by level, name and version.
   *
   * @param _h1 the first header
   * @param _h2 the second header
   * @return the comparison result
   */
  public static int compare( final IS88StructureHeader _h1, final IS88StructureHeader _h2 ) {
    // Headers whose isValid differs are decided here; a valid header sorts before an invalid one
    // regardless of level or name.
    if ( _h1.isValid() != _h2.isValid() ) return _h1.isValid() ? -1 : 1;
    return compareByLevelNameAndVersion(_h1, _h2);
  }


  /**
   * Compares by root level and name ascending, then by version descending.
   *
   * @param _d1 the first descriptor
   * @param _d2 the second descriptor
   * @return the comparison result
   */
  public static int compareByLevelNameAndVersion( final IS88StructureDescriptorByNameAndVersion _d1, final IS88StructureDescriptorByNameAndVersion _d2 ) {
    // Root level, name and version must all be non-null, or compareTo throws NullPointerException.
    int compareVal = _d1.getRootLevel().compareTo(_d2.getRootLevel());
    if ( compareVal != 0 ) return compareVal;

    compareVal = _d1.getName().compareTo(_d2.getName());
    if ( compareVal != 0 ) return compareVal;

    // The arguments are swapped so versions sort descending. Versions compare as strings, so "9"
    // sorts before "10".
    return (_d2.getVersion()).compareTo(_d1.getVersion());
  }


  /**
   * Gets the structure descriptor by name and revision comparator.
   *
   * @return the structure descriptor by name and revision comparator
   */
  public static Comparator<IS88StructureDescriptorByNameAndVersion> getComparatorForStructureDescriptorByNameAndRevision() {
    return COMPARATOR_DESCRIPTOR_BY_NAME_REVISION;
  }
}

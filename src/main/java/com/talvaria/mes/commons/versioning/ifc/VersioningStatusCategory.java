/*
 * Sorts versioning states into five categories, each with a fixed numeric code for storage. It
 * also maps categories to codes and back, with null passing through both ways. Its set helpers
 * build category filters.
 */
package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Categorization of versioning statuses, supporting major typical states.
 */
public enum VersioningStatusCategory implements ILocalizedValue {
  EDITABLE( 10 ),
  IN_VERIFICATION( 20 ),
  EFFECTIVE( 30 ),
  RETIRED( 40 ),
  NONE_OF_THE_KNOWN( 99 );

  /**
   * This code is what gets stored, so an existing constant's value must not change. A new constant
   * needs a code no other constant uses, or fromPersistentValue would return the first match.
   */
  private final long persistentValue;

  VersioningStatusCategory( long persistentCategory ) {
    this.persistentValue = persistentCategory;
  }

  public long getPersistentValue() {
    return persistentValue;
  }

  /**
   * Derive the localizer name from enum constant
   *
   * @return camel case of current value
   */
  public String nameCamelCase() {
    return StringUtilsEx.toCamelCase( this.name() );
  }

  @Override
  public String getLocalizedRepresentation() {
    // The message key is "VersioningStatusCategory_" followed by the camel-cased constant name.
    return I18nMessageUtility.getLocalizedMessage( IVersioningService.MESSAGE_PACK_NAME, "VersioningStatusCategory_" + nameCamelCase() );
  }

  /**
   * Determines the category of the given state, checked in the order editable, in verification, effective, retired
   */
  public static VersioningStatusCategory getCategory( final State state ) {
    // The first test that matches wins. A state that is both editable and effective therefore
    // counts as EDITABLE, so changing this order changes results.
    if ( VersioningUtility.isStateEditable( state ) ) {
      return EDITABLE;
    }
    if ( VersioningUtility.isStateInVerification( state ) ) {
      return IN_VERIFICATION;
    }
    if ( VersioningUtility.isStateEffective( state )) {
      return EFFECTIVE;
    }
    if ( VersioningUtility.isStateRetired( state )) {
      return RETIRED;
    }
    else {
      return NONE_OF_THE_KNOWN;
    }
  }

  public static Long toPersistentValue( final VersioningStatusCategory category ) {
    return category != null ? category.getPersistentValue() : null;
  }

  public static Collection<Long> toPersistentValues( final Collection<VersioningStatusCategory> categories ) {
    if ( categories == null ) {
      return null;
    }
    // Null entries in the collection map to null codes rather than failing.
    return categories.stream().map( VersioningStatusCategory::toPersistentValue ).collect( Collectors.toList() );
  }

  public static VersioningStatusCategory fromPersistentValue( final Long persistentValue ) {
    if ( persistentValue == null ) {
      return null;
    }

    for ( final VersioningStatusCategory value : VersioningStatusCategory.values() ) {
      // The long is compared with the unboxed Long, so codes are compared by value. An unknown
      // code such as 50 reaches the exception below.
      if ( value.getPersistentValue() == persistentValue ) {
        return value;
      }
    }
    throw new IllegalArgumentException( "No corresponding category for " + persistentValue );
  }


  public static Set<VersioningStatusCategory> all() {
    // Returns a new mutable set on each call, which allExceptFor depends on when it removes from
    // the result.
    return EnumSet.allOf( VersioningStatusCategory.class );
  }


  public static Set<VersioningStatusCategory> only( final VersioningStatusCategory category ) {
    return EnumSet.of( category );
  }


  public static Set<VersioningStatusCategory> allExceptFor( final VersioningStatusCategory category ) {
    final Set<VersioningStatusCategory> allExcept = all();
    // Passing null removes nothing, so all five categories are returned.
    allExcept.remove( category );
    return allExcept;
  }
}

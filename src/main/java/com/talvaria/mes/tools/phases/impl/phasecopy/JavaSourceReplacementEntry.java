package com.talvaria.mes.tools.phases.impl.phasecopy;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Class, containing the names of the
 * <ul>
 * <li>Packages</li>
 * <li>Classes</li>
 * <li>Variables in the RtPhaseData</li>
 * <li>Variable in the PhaseOutput</li>
 * </ul>
 * , which should be replaced.
 *
 * Comparable sortable by weight, for having in the correct order in the map and
 * the replacement sequence.
 *
 * Example: Comp->"" , CompMover -> Mover , Comp Mover . If Comp -> "" is
 * processes before Comp Mover . Replacement of "Comp Mover" is not possible.
 */
public class JavaSourceReplacementEntry implements Comparable< JavaSourceReplacementEntry > {

  /** what must be replaced. */
  private String oldName;

  /** with what should be replaced. */
  private String newName;

  /**
   * This flag indicates the names, which should not be modified.
   */
  private boolean isReadOnly;

  /** The weight - inside the set. */
  private int weight = 0;

  /**
   * Instantiates a new java source replacement entry. The readOnlyFlag is by
   * default true.
   *
   * @param argOldName
   *          the old name
   * @param argNewName
   *          the new name
   */
  public JavaSourceReplacementEntry( String argOldName, String argNewName ) {
    this.oldName = argOldName;
    this.newName = argNewName;
    // Entries created from configuration values default to read-only.
    this.isReadOnly = true;
  }

  /**
   * Instantiates a new java source replacement entry. The readOnlyFlag is
   * explicitly set by a parameter.
   *
   * @param argOldName
   *          the old name
   * @param argNewName
   *          the new name
   * @param argReadOnly
   *          is the mapping name readOnly
   */
  public JavaSourceReplacementEntry( String argOldName, String argNewName, boolean argReadOnly ) {
    this.oldName = argOldName;
    this.newName = argNewName;
    this.isReadOnly = argReadOnly;
  }

  /**
   * Gets the old name.
   *
   * @return the old name
   */
  public String getOldName() {
    return this.oldName;
  }

  /**
   * Sets the old name.
   *
   * @param oldName
   *          the new old name
   */
  public void setOldName( String oldName ) {
    this.oldName = oldName;
  }

  /**
   * Gets the new name.
   *
   * @return the new name
   */
  public String getNewName() {
    return this.newName;
  }

  /**
   * Sets the new name.
   *
   * @param newName
   *          the new new name
   */
  public void setNewName( String newName ) {
    this.newName = newName;
  }

  /**
   * Checks if is read only.
   *
   * @return true, if is read only
   */
  public boolean isReadOnly() {
    return this.isReadOnly;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo( JavaSourceReplacementEntry o ) {
    // Weights are counts bounded by the list size, so the subtraction cannot overflow.
    return this.weight - o.weight;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // The weight is part of both hash and equality and changes in sortList. Entries kept in hashed
    // collections across a sort can no longer be found.
    final int prime = 31;
    int result = 1;
    result = prime * result + Boolean.valueOf( this.isReadOnly ).hashCode();
    result = prime * result + ( ( this.newName == null ) ? 0 : this.newName.hashCode() );
    result = prime * result + ( ( this.oldName == null ) ? 0 : this.oldName.hashCode() );
    result = prime * result + this.weight;
    return result;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals( Object obj ) {
    if ( this == obj ) {
      return true;
    }
    if ( obj == null ) {
      return false;
    }
    if ( getClass() != obj.getClass() ) {
      return false;
    }
    JavaSourceReplacementEntry other = (JavaSourceReplacementEntry) obj;
    if ( this.isReadOnly != other.isReadOnly ) {
      return false;
    }
    if ( !StringUtils.equals( this.newName, other.newName ) ) {
      return false;
    }
    if ( !StringUtils.equals( this.oldName, other.oldName ) ) {
      return false;
    }
    if ( this.weight != other.weight ) {
      return false;
    }
    return true;
  }

  /**
   * Sort the list of JavaSource replacements.
   *
   * Names which are contained in other names get a higher weight and are
   * therefore replaced later - otherwise the longer names could not be
   * replaced anymore.
   *
   * @param javaReplacementList
   */
  public static void sortList( List< JavaSourceReplacementEntry > javaReplacementList ) {
    // An entry's weight is the number of other entries whose old name contains its own. For
    // example, Comp inside CompMover gives Comp 1 and CompMover 0, so CompMover sorts first.
    // Weights are never reset, so a second call adds to them. Collections.sort is stable, so equal
    // weights keep their list order.
    for ( final JavaSourceReplacementEntry srcEntry : javaReplacementList ) {

      for ( final JavaSourceReplacementEntry targetEntry : javaReplacementList ) {
        // Skips the entry itself and any entry equal to it at that moment, so exact duplicates do
        // not raise each other's weight.
        if ( targetEntry.equals( srcEntry ) ) {
          continue;
        }

        if ( targetEntry.getOldName().contains( srcEntry.getOldName() ) ) {
          // Example: the package PKG_SAMPLE works also for the package
          // PKG_SAMPLE1- This is not allowed, so one must be hgher...

          srcEntry.weight++;
        }
      }
    }

    // sort
    Collections.sort( javaReplacementList );
  }
}

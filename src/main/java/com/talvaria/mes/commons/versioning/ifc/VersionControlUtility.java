/*
 * Static helpers for revision strings and versioning state of versioned objects. They compute the
 * next numeric revision from a filter's result, test and split revision strings, pack a name and a
 * revision into one tab-separated string and unpack it, and read the current versioning state's
 * name without failing on missing data.
 */
package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.plantops.common.utility.VersioningRulesCheckingUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class VersionControlUtility {

  /**
   * An empty string counts as no revision, the same as null (see isRevision).
   */
  public static final String NO_REVISION = "";
  public static final String INITIAL_REVISION = "0";
  public static final String DEFAULT_REVISION = "1";

  public static final String VV_RELATION_SHIP = VersioningRulesCheckingUtil.VERSIONING_RESERVED_RELATIONSHIP_NAME;
  /**
   * A tab joins name and revision, so a name that already holds a tab will not decode into exactly
   * two parts.
   */
  private static final String NAME_REVISION_SEPARATOR = "\t";
  public static final char EXTENDED_REVISION_SEPARATOR = '.';

  /**
   * This method determines the next available revision number of a versioned object.
   *
   * @param filterForName
   * @return the next available revision number.
   */
  public static String determineNextRevNoByFilter(final Filter filterForName) {
    int maxRevNoNum = 0;
    List<IVPVersionObject> allObjects;

    // The query's result is read as a list of versioned objects; a ClassCastException from it
    // becomes an IllegalArgumentException naming the filter's object identifier, and a Datasweep
    // failure becomes a runtime exception.
    try {
      allObjects = filterForName.exec();
    }
    catch (final ClassCastException e) {
      throw new IllegalArgumentException("It is not possible to determine next revision number for Classes which are"
                                               + " not implementing the IVPVersionedObject interface of Production Centre. ObjectIdentifier: "
                                               + filterForName.getObjectIdentifier());
    }
    catch (final DatasweepException e) {
      throw new MESRuntimeException("Unknown Production Centre Exception occurred.", e);
    }

    // Takes the largest numeric revision among the results. Null revisions are skipped, but a
    // non-numeric one such as "2.1" makes parseInt throw NumberFormatException.
    for (final IVPVersionObject vObj : allObjects) {
      if (vObj.getRevision() == null) {
        continue;
      }
      final int temp = Integer.parseInt(vObj.getRevision());
      if (temp > maxRevNoNum) {
        maxRevNoNum = temp;
      }
    }

    // Example: revisions "1", "3" and null give a maximum of 3, so "4" is returned; an empty
    // result returns "1".
    return Integer.toString(++maxRevNoNum);
  }

  public static boolean isRevision(final String revision) {
    return revision != null && !Objects.equals(revision, NO_REVISION);
  }

  public static boolean isInitialRevision(final String revision) {
    return Objects.equals(revision, INITIAL_REVISION);
  }

  public static String encodeRevisionIntoName(final String name, final String revision) {
    return name + NAME_REVISION_SEPARATOR + revision;
  }

  /**
   * @param name
   *          encoded name
   * @return [0] name, [1] revision
   */
  public static String[] decodeRevisionInName(final String name) {
    // Example: "Pump\t3" gives ["Pump", "3"]. A name without a tab, or with an empty revision
    // (split drops the trailing empty part), gives a one-element array.
    return name.split(NAME_REVISION_SEPARATOR);
  }

  /**
   * Returns "" when the object or its versioning state is null, so callers never receive null.
   */
  public static String getCurrentVersioningStateName(final IVPVersionObject vObj) {
    String stateName = "";
    if (vObj != null) {
      final ObjectState versioningState = vObj.getCurrentVersioningState();
      if (versioningState != null) {
        stateName = versioningState.getState().getName();
      }
    }
    return stateName;
  }

  public static String getCurrentVersioningStateLocalizedName(final IVPVersionObject vObj) {
    String stateName = "";
    if (vObj != null) {
      final ObjectState versioningState = vObj.getCurrentVersioningState();
      if (versioningState != null) {
        stateName = versioningState.getState().getLocalizedName();
      }
    }
    return stateName;
  }

  public static String getUniqueDisplayName(final String versionedObjectName, final String revision) {
    return I18nMessageUtility.getLocalizedMessage(IVersioningService.MSG_PACK, "NameRevision_Format", versionedObjectName, revision);
  }

  public static boolean isDeletable(final IStatefulObject vObj) {
    return FSMSemanticPropertyHelper.isDeletable(vObj, VV_RELATION_SHIP);
  }

  /**
   * Example: "2.1" is extended, "2" is not; null and "" are never extended.
   */
  public static boolean isExtendedRevision(final String revision) {
    return isRevision(revision) && StringUtils.indexOf(revision, EXTENDED_REVISION_SEPARATOR) >= 0;
  }

  public static String getMajorRevision(final String extendedRevision) {
    // StringUtils.indexOf returns -1 for null input, so null passes through unchanged. Example:
    // "2.1.3" gives "2", and "2" stays "2".
    final int pos = StringUtils.indexOf(extendedRevision, EXTENDED_REVISION_SEPARATOR);
    if (pos >= 0) {
      return extendedRevision.substring(0, pos);
    }
    return extendedRevision;
  }

}

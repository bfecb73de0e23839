/*
 * Holds one table row of localized strings for the show-values phase: a fixed leading column, up
 * to five dynamic value columns and a fixed trailing column. The constructor fills the fields
 * once, and the getters only read them. The same seven fields, in that order, are joined with "|"
 * by both toString and compareByContent, so the text form and the content comparison always agree.
 * Listener registration is passed on to a PropertyChangeSupport that reports this row as its
 * source.
 */
package com.talvaria.mes.phase.showvalues;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseValuesTableRowModelShowValues0210 implements IMESBasePropertyChangeSupport {
  /**
   * Listener registry whose event source is this row; the add and remove methods below both work
   * on this one instance.
   */
  private final PropertyChangeSupport pcs = new PropertyChangeSupport( this );

  /**
   * Every column defaults to the empty string so that unused dynamic columns read as "" rather
   * than null.
   */
  private String firstColumnDataAsLocalizedString = StringUtils.EMPTY;

  private String dynamicValue1ValueAsLocalizedString = StringUtils.EMPTY;
  private String dynamicValue2ValueAsLocalizedString = StringUtils.EMPTY;
  private String dynamicValue3ValueAsLocalizedString = StringUtils.EMPTY;
  private String dynamicValue4ValueAsLocalizedString = StringUtils.EMPTY;
  private String dynamicValue5ValueAsLocalizedString = StringUtils.EMPTY;

  private String lastColumnDataAsLocalizedString = StringUtils.EMPTY;

  /**
   * The fixed columns are stored as given, so a null argument replaces the empty default with
   * null. Dynamic values fill columns 1 to 5 in argument order, and columns without a value keep
   * "". For example, ("A", "Z", "1", "2") gives A, 1, 2, "", "", "", Z.
   */
  public RtPhaseValuesTableRowModelShowValues0210(final String fixedLeadingColumnData, final String fixedTrailingColumnData, final String... dynamicDataValuesAsLocalizedStrings) {
    firstColumnDataAsLocalizedString = fixedLeadingColumnData;
    lastColumnDataAsLocalizedString = fixedTrailingColumnData;
    // A null or empty varargs array leaves all five dynamic columns empty.
    if (dynamicDataValuesAsLocalizedStrings != null && dynamicDataValuesAsLocalizedStrings.length > 0) {
      dynamicValue1ValueAsLocalizedString = dynamicDataValuesAsLocalizedStrings[0];

      if (dynamicDataValuesAsLocalizedStrings.length > 1) {
        dynamicValue2ValueAsLocalizedString = dynamicDataValuesAsLocalizedStrings[1];
        if (dynamicDataValuesAsLocalizedStrings.length > 2) {
          dynamicValue3ValueAsLocalizedString = dynamicDataValuesAsLocalizedStrings[2];
          if (dynamicDataValuesAsLocalizedStrings.length > 3) {
            dynamicValue4ValueAsLocalizedString = dynamicDataValuesAsLocalizedStrings[3];
            if (dynamicDataValuesAsLocalizedStrings.length > 4) {
              dynamicValue5ValueAsLocalizedString = dynamicDataValuesAsLocalizedStrings[4];
              // A sixth value fails construction with a runtime exception, even though the first
              // five have already been assigned.
              if (dynamicDataValuesAsLocalizedStrings.length > 5) {
                throw new MESRuntimeException("Maximum 5 dynamic values supported.");
              }
            }
          }
        }
      }

    }
  }

  public String getFirstColumnValue() {
    return firstColumnDataAsLocalizedString;
  }

  public String getDynamicValue1Value() {
    return dynamicValue1ValueAsLocalizedString;
  }

  public String getDynamicValue2Value() {
    return dynamicValue2ValueAsLocalizedString;
  }

  public String getDynamicValue3Value() {
    return dynamicValue3ValueAsLocalizedString;
  }

  public String getDynamicValue4Value() {
    return dynamicValue4ValueAsLocalizedString;
  }

  public String getDynamicValue5Value() {
    return dynamicValue5ValueAsLocalizedString;
  }

  public String getLastColumnValue() {
    return lastColumnDataAsLocalizedString;
  }

  public void addPropertyChangeListener( PropertyChangeListener listener ) {
    pcs.addPropertyChangeListener( listener );

  }

  public void removePropertyChangeListener( PropertyChangeListener listener ) {
    pcs.removePropertyChangeListener( listener );

  }

  /**
   * Joins the seven columns in display order with "|". StringUtils.join writes null elements as
   * empty text, so the example row above prints "A|1|2||||Z".
   */
  @Override
  public String toString() {
    return StringUtils.join( new String[] { firstColumnDataAsLocalizedString, 
                                            dynamicValue1ValueAsLocalizedString, 
                                            dynamicValue2ValueAsLocalizedString, 
                                            dynamicValue3ValueAsLocalizedString, 
                                            dynamicValue4ValueAsLocalizedString, 
                                            dynamicValue5ValueAsLocalizedString, 
                                            lastColumnDataAsLocalizedString }, "|" );
  }

  /**
   * Two rows match when their joined "|" texts are equal, so a null column and an empty one count
   * as the same. rowData must not be null, because its getters are called directly.
   */
  protected boolean compareByContent( RtPhaseValuesTableRowModelShowValues0210 rowData ) {
    return Objects.equals(StringUtils.join( new String[] { firstColumnDataAsLocalizedString, 
                                                           dynamicValue1ValueAsLocalizedString, 
                                                           dynamicValue2ValueAsLocalizedString, 
                                                           dynamicValue3ValueAsLocalizedString, 
                                                           dynamicValue4ValueAsLocalizedString, 
                                                           dynamicValue5ValueAsLocalizedString, 
                                                           lastColumnDataAsLocalizedString }, "|" ),
                          StringUtils.join( new String[] { rowData.getFirstColumnValue(), 
                                                           rowData.getDynamicValue1Value(), 
                                                           rowData.getDynamicValue2Value(), 
                                                           rowData.getDynamicValue3Value(), 
                                                           rowData.getDynamicValue4Value(), 
                                                           rowData.getDynamicValue5Value(), 
                                                           rowData.getLastColumnValue() }, "|" ));
  }

}

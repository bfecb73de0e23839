/*
 * Declares a query filter over UI use-case configuration records. Each for... method takes one
 * value for one column (ID, XML, PRIVILEGE, POSITION or ISADMINISTRATIVE) and returns the
 * IMESUiUsecaseConfigurationFilter sub-interface, so calls can be chained. getFilteredObjects then
 * yields the matching records. Every for... method declares DatasweepException, so callers
 * building a chain must handle it; getFilteredObjects does not.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

public abstract interface IMESGeneratedUiUsecaseConfigurationFilter extends IMESATObjectFilter
{
  /**
   * The list is typed to the sub-interface IMESUiUsecaseConfiguration, not the generated base, so
   * callers get the Comparable form.
   */
  public abstract List<IMESUiUsecaseConfiguration> getFilteredObjects();

  public abstract IMESUiUsecaseConfigurationFilter forIDContaining(String value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forIDEqualTo(String value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forIDNotEqualTo(String value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forIDStartingWith(String value)
    throws DatasweepException;

  /**
   * XML criteria offer only equal and not-equal on the byte array, with no containing or
   * starting-with forms.
   */
  public abstract IMESUiUsecaseConfigurationFilter forXMLEqualTo(byte[] value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forXMLNotEqualTo(byte[] value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forPRIVILEGEContaining(String value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forPRIVILEGEEqualTo(String value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forPRIVILEGENotEqualTo(String value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forPRIVILEGEStartingWith(String value)
    throws DatasweepException;

  /**
   * POSITION has equal, not-equal, greater-than-or-equal and less-than, but no greater-than or
   * less-than-or-equal.
   */
  public abstract IMESUiUsecaseConfigurationFilter forPOSITIONEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forPOSITIONGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forPOSITIONLessThan(Long value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forPOSITIONNotEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forISADMINISTRATIVEEqualTo(Boolean value)
    throws DatasweepException;

  public abstract IMESUiUsecaseConfigurationFilter forISADMINISTRATIVENotEqualTo(Boolean value)
    throws DatasweepException;
}

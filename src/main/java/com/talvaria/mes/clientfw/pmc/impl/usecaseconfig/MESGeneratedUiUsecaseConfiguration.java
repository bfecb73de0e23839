/*
 * Maps one row of the X_UiUsecaseConfiguration definition onto five typed properties: ID, XML
 * bytes, privilege, position and administrative flag. Each setter reads the current value, writes
 * the new one into the inherited dgtATRow under its column name, and then reports the change
 * through pcs under its property name. The static helpers create filters over the same definition
 * and turn their results into MESUiUsecaseConfiguration objects. Save hands its arguments on to
 * the superclass.
 */
package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESGeneratedUiUsecaseConfiguration;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

public class MESGeneratedUiUsecaseConfiguration extends MESATObject implements IMESGeneratedUiUsecaseConfiguration {
  /**
   * The filter class holds the same literal. If the two ever differ, filters would query a
   * different definition from the one these objects report.
   */
  private static final String ATDEFINITION_NAME = "X_UiUsecaseConfiguration";

  /**
   * COL_NAME constants key the row values and PROP_NAME constants name the change events; for
   * example, setID writes X_ID and fires ID.
   */
  public static final String COL_NAME_ID = "X_ID";
  public static final String PROP_NAME_ID = "ID";
  public static final String COL_NAME_XML = "X_XML";
  public static final String PROP_NAME_XML = "XML";
  public static final String COL_NAME_PRIVILEGE = "X_PRIVILEGE";
  public static final String PROP_NAME_PRIVILEGE = "PRIVILEGE";
  public static final String COL_NAME_POSITION = "X_POSITION";
  public static final String PROP_NAME_POSITION = "POSITION";
  public static final String COL_NAME_ISADMINISTRATIVE = "X_IS_ADMINISTRATIVE";
  public static final String PROP_NAME_ISADMINISTRATIVE = "ISADMINISTRATIVE";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Each constructor passes its argument straight to MESATObject; the no-argument one relies on
   * the implicit super() call.
   */
  public MESGeneratedUiUsecaseConfiguration(long key) {
    super(key);
  }

  public MESGeneratedUiUsecaseConfiguration(final MESGeneratedUiUsecaseConfiguration source) {
    super(source);
  }

  public MESGeneratedUiUsecaseConfiguration(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESGeneratedUiUsecaseConfiguration() {

  }

  /**
   * The Server overload binds the filter to the given server; the no-argument one leaves that
   * choice to the filter's own constructor.
   */
  public static MESUiUsecaseConfigurationFilter createFilter(Server server) {
    return new MESUiUsecaseConfigurationFilter(server);
  }

  public static MESUiUsecaseConfigurationFilter createFilter() {
    return new MESUiUsecaseConfigurationFilter();
  }

  /**
   * The class argument tells the helper which type to build for each row, and
   * MESUiUsecaseConfiguration code casts returned elements to that subclass.
   */
  public static List<IMESUiUsecaseConfiguration> getFilteredObjects(MESUiUsecaseConfigurationFilter filter) {
    return getFilteredMESATObjectList(filter, MESUiUsecaseConfiguration.class);
  }

  @Override
  public void setID(String id) {
    // The old value is read before the write so the event carries both; reading it afterwards
    // would report the new value twice.
    String oldValue = this.getID();
    dgtATRow.setValue(COL_NAME_ID, id);
    pcs.firePropertyChange(PROP_NAME_ID, oldValue, id);
  }

  @Override
  public String getID() {
    // Returns the column value cast to String: null stays null, and a value of another type throws
    // ClassCastException.
    return (String) dgtATRow.getValue(COL_NAME_ID);
  }

  @Override
  public void setXML(byte[] xml) {
    byte[] oldValue = this.getXML();
    dgtATRow.setValue(COL_NAME_XML, xml);
    pcs.firePropertyChange(PROP_NAME_XML, oldValue, xml);
  }

  @Override
  public byte[] getXML() {
    return (byte[])dgtATRow.getValue(COL_NAME_XML);
  }

  @Override
  public void setPRIVILEGE(String privilege) {
    String oldValue = this.getPRIVILEGE();
    dgtATRow.setValue(COL_NAME_PRIVILEGE, privilege);
    pcs.firePropertyChange(PROP_NAME_PRIVILEGE, oldValue, privilege);
  }

  @Override
  public String getPRIVILEGE() {
    return (String) dgtATRow.getValue(COL_NAME_PRIVILEGE);
  }

  @Override
  public void setPOSITION(Long position) {
    Long oldValue = this.getPOSITION();
    dgtATRow.setValue(COL_NAME_POSITION, position);
    pcs.firePropertyChange(PROP_NAME_POSITION, oldValue, position);
  }

  @Override
  public Long getPOSITION() {
    return (Long) dgtATRow.getValue(COL_NAME_POSITION);
  }

  @Override
  public void setISADMINISTRATIVE(Boolean isadministrative) {
    Boolean oldValue = this.getISADMINISTRATIVE();
    dgtATRow.setValue(COL_NAME_ISADMINISTRATIVE, isadministrative);
    pcs.firePropertyChange(PROP_NAME_ISADMINISTRATIVE, oldValue, isadministrative);
  }

  @Override
  public Boolean getISADMINISTRATIVE() {
    return (Boolean) dgtATRow.getValue(COL_NAME_ISADMINISTRATIVE);
  }

  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    Response responce = new Response();
    if (0 != 0) {
      throw new DatasweepException(responce);
    }
    super.Save(time, comment, accessPrivilege);
  }
}

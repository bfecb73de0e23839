package com.talvaria.mes.commons.parameter.uomdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * PLMConnect implementation class for AT 'RS_ParamUoMDefinition0100'
 */
public abstract class MESGeneratedParamUoMDefinition0100 extends BulkSaveableMESATObject
{
  // Constants
  protected static final String ATDEFINITION_NAME = "RS_ParamUoMDefinition0100";

  /**
   * Subclasses override this to bind the same RS_UoM column to another AT, as
   * MESRtParamUoMDefinition0100 does.
   */
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  // Constructors
  public MESGeneratedParamUoMDefinition0100(long id)
  {
    super(id);
  }

  public MESGeneratedParamUoMDefinition0100(MESGeneratedParamUoMDefinition0100 copyFrom)
  {
    super(copyFrom);
  }

  public MESGeneratedParamUoMDefinition0100(ATRow atRow)
  {
    super(atRow);
  }

  public MESGeneratedParamUoMDefinition0100()
  {
    super();
  }

  // Static finder methods
  public static MESParamUoMDefinition0100Filter createFilter(Server server)
  {
    return new MESParamUoMDefinition0100Filter(server);
  }

  public static MESParamUoMDefinition0100Filter createFilter()
  {
    return new MESParamUoMDefinition0100Filter();
  }

  public static List<MESParamUoMDefinition0100> getFilteredObjects(MESParamUoMDefinition0100Filter filter)
  {
    // The class argument decides the element type, so it must stay MESParamUoMDefinition0100
    // to match the declared list type.
    return MESATObject.getFilteredMESATObjectList(filter, MESParamUoMDefinition0100.class);
  }

  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    // This class keeps no fields cached from the row, so there is nothing to resync beyond the
    // parent.
    super.synchronizeAfterATRowRefresh();
  }

  // Getters/Setters
  /**
   * Access the value of column 'RS_UoM'.
   * 
   * @return the UoM (null if not defined)
   */
  public String getUoM()
  {
    String ret = (String) dgtATRow.getValue("RS_UoM");
    return ret;
  }
  
  /**
   * Set the value of column 'RS_UoM'.
   * 
   * @param UoM The UoM to set (null is allowed)
   */
  public void setUoM(String UoM)
  {
    // get old value
    String oldUoM = getUoM();
    
    // The old value is read before writing so listeners get both values. The event uses property
    // name "uoM", not the column name "RS_UoM".
    dgtATRow.setValue("RS_UoM", UoM);
    
    // inform listener
    pcs.firePropertyChange("uoM", oldUoM, UoM);
  }
  
  @Override
  public Response prepareATRowForSave(boolean isBulkSave)
  {
    // prepare parent class
    Response response = super.prepareATRowForSave(isBulkSave);
    return response;
  }
  
  /**
   * Saves the object.
   *
   * @param logTime Time of last change
   * @param comment comment for the save
   * @param accessPrivilege Access privilege
   * @throws DatasweepException
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(Time logTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
  {
    // Final, so subclasses cannot change how saving works.
    super.Save(logTime, comment, accessPrivilege);
  }
}

package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupDefinition;

/**
 * Generated base class for tag group definitions stored in the X_TagGroupDefinition table.
 **/
public abstract class MESGeneratedTagGroupDefinition extends BulkSaveableMESATObject
    implements IMESGeneratedTagGroupDefinition
{

  public static final String COL_NAME_IDENTIFIER = "X_identifier";

  @Override
  public String getATDefinitionName()
  {
    // Same table as the ATDEFINITION_NAME of MESGeneratedTagGroupDefinitionFilter; change both
    // together.
    return "X_TagGroupDefinition";
  }

  /**
   * KEY constructor
   *
   * @param key
   */
  public MESGeneratedTagGroupDefinition(final long key)
  {
    super(key);
  }

  /**
   * COPY constructor
   *
   * @param source
   */
  public MESGeneratedTagGroupDefinition(final MESGeneratedTagGroupDefinition source)
  {
    // Unlike MESGeneratedTagGroup, there is no reference handler to copy, so the superclass copy
    // is the whole copy.
    super(source);
  }

  /**
   * ATRow initialization
   *
   * @param baseATRow
   */
  public MESGeneratedTagGroupDefinition(final ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * default constructor
   */
  public MESGeneratedTagGroupDefinition()
  {
    super();

  }

  //
  // internal synchronization method for DB OPERATION
  //
  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    // Only delegates, since there are no complex attributes to resynchronize.
    super.synchronizeAfterATRowRefresh();
  }

  @Override
  public String getIdentifier()
  {
    return (String) this.dgtATRow.getValue(COL_NAME_IDENTIFIER);
  }

  @Override
  public void setIdentifier(final String value)
  {
    final java.lang.String identifierOld = getIdentifier();
    // The old value is read first so the "identifier" event carries the previous value.
    this.dgtATRow.setValue(COL_NAME_IDENTIFIER, value);
    this.pcs.firePropertyChange("identifier", identifierOld, value);

  }

  //
  // internal synchronization method for DB OPERATIONS
  //
  @Override
  protected Response prepareATRowForSave()
  {
    final Response res = super.prepareATRowForSave();
    // Nothing beyond the superclass needs writing into the row before save.
    return res;
  }

}

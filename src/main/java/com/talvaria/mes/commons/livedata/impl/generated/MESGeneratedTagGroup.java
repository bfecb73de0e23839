/*
 * Wraps one X_TagGroup row and exposes its identifier and its parent, an IMESTagGroupDefinition
 * stored in X_parent. The identifier is read and written directly on dgtATRow. The parent goes
 * through a reference handler, which is synchronized after the row is refreshed and fed the save
 * Response after the base prepares the row. Both setters report changes through pcs.
 */
package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroup;

/**
 * Generated base class for tag group objects stored in the X_TagGroup table.
 **/
public abstract class MESGeneratedTagGroup extends BulkSaveableMESATObject
    implements IMESGeneratedTagGroup
{

  /**
   * Column names shared by the accessors and the parent handler; MESGeneratedTagGroupFilter
   * queries the same literals.
   */
  public static final String COL_NAME_IDENTIFIER = "X_identifier";
  public static final String COL_NAME_PARENT     = "X_parent";

  @Override
  public String getATDefinitionName()
  {
    // Returns the same name that MESGeneratedTagGroupFilter uses, so filter results and these
    // objects refer to one definition.
    return "X_TagGroup";
  }

  // private fields for reference parent
  private final MESATObjectReferenceFieldHandler<IMESTagGroupDefinition> refParent = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
                                                                                                                                                this,
                                                                                                                                                IMESTagGroupDefinition.class,
                                                                                                                                                COL_NAME_PARENT
  );

  /**
   * KEY constructor
   *
   * @param key
   */
  public MESGeneratedTagGroup(final long key)
  {
    super(key);
  }

  /**
   * COPY constructor
   *
   * @param source
   */
  public MESGeneratedTagGroup(final MESGeneratedTagGroup source)
  {
    // By the time super(source) returns, the refParent field initializer has already built a new
    // handler for this object. initFromCopyConstructor then fills it from the source's handler;
    // without that call, the copy keeps only that new handler.
    super(source);
    this.refParent.initFromCopyConstructor(source.refParent);
  }

  /**
   * ATRow initialization
   *
   * @param baseATRow
   */
  public MESGeneratedTagGroup(final ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * default constructor
   */
  public MESGeneratedTagGroup()
  {
    super();

  }

  //
  // internal synchronization method for DB OPERATION
  //
  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    // synchronized complex attributes
    this.refParent.synchronizeAfterATRowRefresh();
    // The parent handler is synchronized first, and the base refresh runs after it.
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
    // The old value is read before the write so that the change event can carry both the old and
    // the new identifier.
    final java.lang.String identifierOld = getIdentifier();
    this.dgtATRow.setValue(COL_NAME_IDENTIFIER, value);
    this.pcs.firePropertyChange("identifier", identifierOld, value);

  }

  // Getter and Setter  parent
  @Override
  public IMESTagGroupDefinition getParent()
  {
    // The parent is read through the handler, not with dgtATRow.getValue as the identifier is.
    return refParent.getReference();
  }

  @Override
  public void setParent(final IMESTagGroupDefinition value)
  {
    // Unlike setIdentifier, the handler receives pcs and the property name "parent", so it is the
    // handler that reports the change.
    this.refParent.setReference(value, this.pcs, "parent");
  }

  //
  // internal synchronization method for DB OPERATIONS
  //
  @Override
  protected Response prepareATRowForSave()
  {
    // The base preparation runs first, and its Response is passed to the handler, so the parent's
    // part of the save goes into the same result.
    final Response res = super.prepareATRowForSave();
    this.refParent.prepareATRowForSave(res);
    return res;
  }

}

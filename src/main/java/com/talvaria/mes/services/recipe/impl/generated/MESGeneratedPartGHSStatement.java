package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatement;

/**
 * This class represents an object from type X_PartGHSStatement.<br>
 * This class is based on the wrapper class for the object type.<br>
 * Do not modify this file, changes will be lost as soon as the file is generated again.
 *
 */
public abstract class MESGeneratedPartGHSStatement extends MESATObject implements IMESGeneratedPartGHSStatement {

  /**
   * This field handler controls the X_GHSStatement column
   */
  private final MESATObjectReferenceFieldHandler<IMESGHSStatement> refGHSStatement =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESGHSStatement.class, "X_GHSStatement");
  
  /**
   * This field handler controls the X_part column
   */
  private final MESATObjectReferenceFieldHandler<Part> refPart =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_part");
  
  /**
   * Implementation of method 'getATDefinitionName'.
   *
   * @see AbstractATObject#getATDefinitionName()
   */
  @Override
  public String getATDefinitionName() {
    // Must match the AT definition name exactly; the filter class uses the same string in
    // ATDEFINITION_NAME.
    return "X_PartGHSStatement";
  }
  
  /**
   * Implementation of the abstract base constructor.
   *
   * @param key key of the object
   */
  public MESGeneratedPartGHSStatement(final long key) {
    super(key);
  }
  
  /**
   * Implementation of "copy constructor".
   *
   * @param source Source object for the copy.
   */
  public MESGeneratedPartGHSStatement(final MESGeneratedPartGHSStatement source) {
    super(source);
    // The field handlers are created by field initializers, which run only after super(source)
    // returns, so their state can be copied from the source only at this point.
    refGHSStatement.initFromCopyConstructor(source.refGHSStatement);
    refPart.initFromCopyConstructor(source.refPart);
  }

  /**
   * Implementation of the abstract base constructor.
   *
   * @param baseATRow the base {@link ATRow} for the new object. Must not be <code>null</code>.
   */
  public MESGeneratedPartGHSStatement(final ATRow baseATRow) {
    super(baseATRow);
  }
  
  /**
   * public constructor for an empty wrapper ojbect.<br>
   *
   */
  public MESGeneratedPartGHSStatement() {
    super();
  }
  
  /**
   * Implementation of method "synchronizeAfterATRowRefresh", in order to update the object members after {@link #dgtATRow} has been
   * refreshed.<br>
   *
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#synchronizeAfterATRowRefresh()
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    // Both reference handlers re-read their columns from the refreshed row before the base class
    // runs its own synchronization.
    refGHSStatement.synchronizeAfterATRowRefresh();
    refPart.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatement
   * #getGHSStatement()
   */
  @Override
  public IMESGHSStatement getGHSStatement() {
    // The value comes from the handler's inside-field, so a reference that was set but not yet
    // saved is returned here.
    return ( IMESGHSStatement ) refGHSStatement.getReference();
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatement
   * #setGHSStatement(com.talvaria.mes.services.recipe.ifc
   * .IMESGHSStatement)
   */
  @Override
  public void setGHSStatement( final IMESGHSStatement value ) {
    // The change event uses the property name "GHSStatement", not the column name.
    refGHSStatement.setReference( value, pcs, "GHSStatement" );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatement
   * #getPart()
   */
  @Override
  public Part getPart() {
    return ( Part ) refPart.getReference();
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatement
   * #setPart(com.datasweep.compatibility.client.Part)
   */
  @Override
  public void setPart( final Part value ) {
    // The property name here is "part", in lower case.
    refPart.setReference( value, pcs, "part" );
  }

  /**
   * We override {@link MESATObject#prepareATRowForSave()} in order to copy all properties which are handled inside via
   * {@link MESATObjectReferenceFieldHandler} from the inside-fields to the {@link Response}-object which is a copy for
   * {@link MESATObject#dgtATRow}.<br>
   *
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave()
   */
  @Override
  protected Response prepareATRowForSave() {
    // The base class builds the response first; the handlers then write their references into it,
    // so they must run after this call.
    final Response response = super.prepareATRowForSave();
    refGHSStatement.prepareATRowForSave(response);
    refPart.prepareATRowForSave(response);
    return response;
  }

  
}

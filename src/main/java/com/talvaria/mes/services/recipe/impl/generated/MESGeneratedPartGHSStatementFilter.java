package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatementFilter;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilter;

import java.util.List;

/**
 * The class {@link MESGeneratedPartGHSStatementFilter} is a wrapper for the AT X_PartGHSStatement.<br>
 * It should be used for filtering objects from type X_PartGHSStatement from DB.<br>
 * This class is based on the MESATObjectFilter class.<br>
 * Do not modify this file, changes will be lost as soon as the file is generated again.
 *
 */
public abstract class MESGeneratedPartGHSStatementFilter extends MESATObjectFilter implements
  IMESGeneratedPartGHSStatementFilter {

  /** identifies the {@link Serializable} implementation of this class */
  private static final long serialVersionUID = 1L;
  
  /** Name of the ATDefinition. Use constant for string comparisons. */
  protected static final String ATDEFINITION_NAME = "X_PartGHSStatement";
  
  /**
   * Constructor with an input server
   *
   * @param server a server to connect to the DB
   */
  public MESGeneratedPartGHSStatementFilter(final Server server) {
    // All queries of this filter target the X_PartGHSStatement definition.
    super(server, ATDEFINITION_NAME);
  }
  
  /**
   * public constructor with a default server <br/>
   * (see {@link PCContext#getServerImpl()})
   *
   */
  public MESGeneratedPartGHSStatementFilter() {
    // Delegates to the server constructor, using the context's default server.
    this(PCContext.getServerImpl());
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilter
   * #getFilteredObjects()
   */
  @Override
  public List<IMESPartGHSStatement> getFilteredObjects() {
    // Results are typed by the interface, not by a concrete class.
    return MESATObject.getFilteredMESATObjectList( this, IMESPartGHSStatement.class );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilter
   * #forGHSStatementEqualTo(com.talvaria.mes.services.recipe.ifc.IMESGHSStatement)
   */
  @Override
  public IMESPartGHSStatementFilter forGHSStatementEqualTo( final IMESGHSStatement value ) throws DatasweepException {
    // The statement is matched by its key, boxed as Long; null is passed on as null instead of
    // being dereferenced. The cast throws ClassCastException unless the returned filter implements
    // IMESPartGHSStatementFilter.
    return ( IMESPartGHSStatementFilter ) forColumnNameEqualTo( "X_GHSStatement", 
      ( null == value ? null : Long.valueOf( value.getKey() ) ) );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilter
   * #forGHSStatementNotEqualTo(com.talvaria.mes.services.recipe.ifc.IMESGHSStatement)
   */
  @Override
  public IMESPartGHSStatementFilter forGHSStatementNotEqualTo( final IMESGHSStatement value ) throws DatasweepException {
    // Uses the same key conversion as forGHSStatementEqualTo.
    return ( IMESPartGHSStatementFilter ) forColumnNameNotEqualTo( "X_GHSStatement", 
      ( null == value ? null : Long.valueOf( value.getKey() ) ) );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilter
   * #forPartEqualTo(com.datasweep.compatibility.client.Part)
   */
  @Override
  public IMESPartGHSStatementFilter forPartEqualTo( final Part value ) throws DatasweepException {
    // Unlike the statement column, the Part is handed over as an object, not as its key.
    return ( IMESPartGHSStatementFilter ) forColumnNameEqualTo( "X_part", 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilter
   * #forPartNotEqualTo(com.datasweep.compatibility.client.Part)
   */
  @Override
  public IMESPartGHSStatementFilter forPartNotEqualTo( final Part value ) throws DatasweepException {
    return ( IMESPartGHSStatementFilter ) forColumnNameNotEqualTo( "X_part", 
      value );
  }
  
  
}

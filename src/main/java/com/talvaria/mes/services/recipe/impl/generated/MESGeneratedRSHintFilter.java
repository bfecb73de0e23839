package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRSHintFilter;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter;
import com.talvaria.mes.services.recipe.impl.MESRSHint;

import java.util.List;

/**
 * The class {@link MESGeneratedRSHintFilter} is a wrapper for the AT X_RSHint.<br>
 * It should be used for filtering objects from type X_RSHint from DB.<br>
 * This class is based on the ATRowFilter class.<br>
 * Do not modify this file, changes will be lost as soon as the file is generated again.
 *
 */
public class MESGeneratedRSHintFilter extends ATRowFilter implements IMESGeneratedRSHintFilter {

  /** identifies the {@link Serializable} implementation of this class */
  private static final long serialVersionUID = 1L;
  
  /** Name of the ATDefinition. Use constant for string comparisons. */
  protected static final String ATDEFINITION_NAME = "X_RSHint";
  
  /**
   * Constructor with an input server
   *
   * @param server a server to connect to the DB
   */
  public MESGeneratedRSHintFilter(final Server server) {
    // This filter extends ATRowFilter directly, unlike the PartGHSStatement filter, which extends
    // MESATObjectFilter.
    super(server, ATDEFINITION_NAME);
  }
  
  /**
   * public constructor with a default server <br/>
   * (see {@link PCContext#getServerImpl()})
   *
   */
  public MESGeneratedRSHintFilter() {
    // Same effect as this(PCContext.getServerImpl()): the filter uses the default server of the
    // context.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #getFilteredObjects()
   */
  @Override
  public List<IMESRSHint> getFilteredObjects() {
    // Objects are built as the concrete MESRSHint class and returned as IMESRSHint.
    return MESATObject.getFilteredMESATObjectList( this, MESRSHint.class );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forIdentifierContaining(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forIdentifierContaining( final String value ) throws DatasweepException {
    // Matches identifiers that contain the value anywhere, whereas forIdentifierStartingWith
    // matches only at the start. The cast throws ClassCastException unless the returned filter
    // implements IMESRSHintFilter.
    return ( IMESRSHintFilter ) forColumnNameContaining( MESGeneratedRSHint.COL_NAME_IDENTIFIER, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forIdentifierEqualTo(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forIdentifierEqualTo( final String value ) throws DatasweepException {
    // The cast to Object makes the call resolve to an overload that takes Object; removing it can
    // bind a different overload of forColumnNameEqualTo.
    return ( IMESRSHintFilter ) forColumnNameEqualTo( MESGeneratedRSHint.COL_NAME_IDENTIFIER, 
      ( Object ) value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forIdentifierNotEqualTo(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forIdentifierNotEqualTo( final String value ) throws DatasweepException {
    return ( IMESRSHintFilter ) forColumnNameNotEqualTo( MESGeneratedRSHint.COL_NAME_IDENTIFIER, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forIdentifierStartingWith(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forIdentifierStartingWith( final String value ) throws DatasweepException {
    return ( IMESRSHintFilter ) forColumnNameStartingWith( MESGeneratedRSHint.COL_NAME_IDENTIFIER, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTextContaining(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forTextContaining( final String value ) throws DatasweepException {
    return ( IMESRSHintFilter ) forColumnNameContaining( MESGeneratedRSHint.COL_NAME_TEXT, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTextEqualTo(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forTextEqualTo( final String value ) throws DatasweepException {
    // Uses the same Object cast as forIdentifierEqualTo, for the same overload reason.
    return ( IMESRSHintFilter ) forColumnNameEqualTo( MESGeneratedRSHint.COL_NAME_TEXT, 
      ( Object ) value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTextNotEqualTo(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forTextNotEqualTo( final String value ) throws DatasweepException {
    return ( IMESRSHintFilter ) forColumnNameNotEqualTo( MESGeneratedRSHint.COL_NAME_TEXT, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTextStartingWith(java.lang.String)
   */
  @Override
  public IMESRSHintFilter forTextStartingWith( final String value ) throws DatasweepException {
    return ( IMESRSHintFilter ) forColumnNameStartingWith( MESGeneratedRSHint.COL_NAME_TEXT, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTypeEqualTo(java.lang.Long)
   */
  @Override
  public IMESRSHintFilter forTypeEqualTo( final Long value ) throws DatasweepException {
    // Type conditions compare the raw Long stored in the column, not a choice element, so callers
    // pass the element's value.
    return ( IMESRSHintFilter ) forColumnNameEqualTo( MESGeneratedRSHint.COL_NAME_TYPE, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTypeGreaterThanOrEqualTo(java.lang.Long)
   */
  @Override
  public IMESRSHintFilter forTypeGreaterThanOrEqualTo( final Long value ) throws DatasweepException {
    // If used together with forTypeLessThan, this gives a half-open range:
    // forTypeGreaterThanOrEqualTo(2) with forTypeLessThan(5) matches 2, 3 and 4.
    return ( IMESRSHintFilter ) forColumnNameGreaterThanOrEqualTo( MESGeneratedRSHint.COL_NAME_TYPE, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTypeLessThan(java.lang.Long)
   */
  @Override
  public IMESRSHintFilter forTypeLessThan( final Long value ) throws DatasweepException {
    return ( IMESRSHintFilter ) forColumnNameLessThan( MESGeneratedRSHint.COL_NAME_TYPE, 
      value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter
   * #forTypeNotEqualTo(java.lang.Long)
   */
  @Override
  public IMESRSHintFilter forTypeNotEqualTo( final Long value ) throws DatasweepException {
    return ( IMESRSHintFilter ) forColumnNameNotEqualTo( MESGeneratedRSHint.COL_NAME_TYPE, 
      value );
  }
  
  
}

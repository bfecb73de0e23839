package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpression;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpressionFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedParamInputExpressionFilter;

import java.util.List;

/** Database generated filter for type X_ParamInputExpression. */
public abstract class MESGeneratedParamInputExpressionFilter
  extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter
  implements IMESGeneratedParamInputExpressionFilter
{
  /**
   * This only takes effect if the filter is serialized. Changing it makes filters serialized under
   * the old value unreadable.
   */
  private static final long serialVersionUID = 1L;
  /** The name of the database AT definition. */
  protected final static String ATDEFINITION_NAME = "X_ParamInputExpression";


  /**
   * Create a new filter on the database AT type <code>X_ParamInputExpression</code>.
   *
   * @param server the server object.
   */
  public MESGeneratedParamInputExpressionFilter(com.datasweep.compatibility.client.Server server)
  {
    // The definition name selects the database AT type. Every column name passed by the methods
    // below, such as X_attributeName or X_refKey, must be a column of that definition.
    super(server, ATDEFINITION_NAME);
  }


  /**
   * Create a new filter. The object will be created on the current server implementation, that must be set on the
   * PCContext on call of the constructor.
   */
  public MESGeneratedParamInputExpressionFilter()
  {
    // The server is fetched from PCContext when this constructor runs, so it has to be set before
    // the filter is created.
    this(com.talvaria.mes.commons.base.ifc.services.PCContext.getServerImpl());
  }


  /**
   * Command - Get filtered objects.
   *
   * @return a list of IMESParamInputExpression.
   */
  @Override
  public List<IMESParamInputExpression> getFilteredObjects()
  {
    // This runs the query with every condition added to this filter so far. The class argument
    // sets the element type of the returned list.
    return com.talvaria.mes.commons.base.ifc.objects.MESATObject.getFilteredMESATObjectList(this, IMESParamInputExpression.class);
  }


  /**
   * Modify this filter for the Attribute name of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forAttributeNameContaining(String value) throws DatasweepException
  {
    // The cast relies on the inherited forColumnName methods returning this filter itself. It
    // succeeds only for a concrete subclass that also implements IMESParamInputExpressionFilter,
    // because this abstract class declares only the generated interface. A subclass without it
    // fails here with ClassCastException, and every for method below shares that rule.
    return (IMESParamInputExpressionFilter)forColumnNameContaining("X_attributeName", value);
  }


  /**
   * Modify this filter for the Attribute name of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forAttributeNameEqualTo(String value) throws DatasweepException
  {
    // This is an exact match on the whole stored attribute name, unlike the Containing and
    // StartingWith variants, which match part of it.
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_attributeName", value);
  }


  /**
   * Modify this filter for the Attribute name of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forAttributeNameNotEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_attributeName", value);
  }


  /**
   * Modify this filter for the Attribute name of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forAttributeNameStartingWith(String value) throws DatasweepException
  {
    // This is a prefix match on the stored attribute name; the value must appear at its start.
    return (IMESParamInputExpressionFilter)forColumnNameStartingWith("X_attributeName", value);
  }


  /**
   * Modify this filter for the Description of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forDescriptionContaining(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameContaining("X_description", value);
  }


  /**
   * Modify this filter for the Description of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forDescriptionEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_description", value);
  }


  /**
   * Modify this filter for the Description of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forDescriptionNotEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_description", value);
  }


  /**
   * Modify this filter for the Description of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forDescriptionStartingWith(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameStartingWith("X_description", value);
  }


  /**
   * Modify this filter for the Has External Reference of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forHasExternalReferenceEqualTo(java.lang.Boolean value) throws DatasweepException
  {
    // The boxed Boolean is handed on unchanged, so a null argument reaches the condition as null.
    // This flag offers only equality and inequality tests.
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_hasExternalReference", value);
  }


  /**
   * Modify this filter for the Has External Reference of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forHasExternalReferenceNotEqualTo(java.lang.Boolean value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_hasExternalReference", value);
  }


  /**
   * Modify this filter for the Has Resolved Reference of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forHasResolvedReferenceEqualTo(java.lang.Boolean value) throws DatasweepException
  {
    // Resolved and external reference are separate flag columns, each filtered on its own.
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_hasResolvedReference", value);
  }


  /**
   * Modify this filter for the Has Resolved Reference of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forHasResolvedReferenceNotEqualTo(java.lang.Boolean value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_hasResolvedReference", value);
  }


  /**
   * Modify this filter for the Pnuts Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forPnutsExpressionContaining(String value) throws DatasweepException
  {
    // The expression is matched as stored text and is never evaluated here. A substring of the
    // script source is what gets compared.
    return (IMESParamInputExpressionFilter)forColumnNameContaining("X_pnutsExpression", value);
  }


  /**
   * Modify this filter for the Pnuts Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forPnutsExpressionEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_pnutsExpression", value);
  }


  /**
   * Modify this filter for the Pnuts Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forPnutsExpressionNotEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_pnutsExpression", value);
  }


  /**
   * Modify this filter for the Pnuts Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forPnutsExpressionStartingWith(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameStartingWith("X_pnutsExpression", value);
  }


  /**
   * Modify this filter for the Process Parameter of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forProcessParameterEqualTo(IMESProcessParameterInstance value) throws DatasweepException
  {
    // The column holds the row key of the process parameter instance, so the object is reduced to
    // Long.valueOf(getKey()). An instance with key 42 filters on X_processParameter = 42. A null
    // instance becomes a null comparison value instead of causing a NullPointerException.
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_processParameter", (value==null ? null : Long.valueOf(value.getKey())));
  }


  /**
   * Modify this filter for the Process Parameter of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forProcessParameterNotEqualTo(IMESProcessParameterInstance value) throws DatasweepException
  {
    // This uses the same key conversion as forProcessParameterEqualTo, including passing null on
    // for a null instance.
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_processParameter", (value==null ? null : Long.valueOf(value.getKey())));
  }


  /**
   * Modify this filter for the Ref Key of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefKeyEqualTo(java.lang.Long value) throws DatasweepException
  {
    // Ref key is a numeric column, so it gets range tests instead of the Containing and
    // StartingWith tests offered for the text columns.
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_refKey", value);
  }


  /**
   * Modify this filter for the Ref Key of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefKeyGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException
  {
    // The lower bound is inclusive, while forRefKeyLessThan gives an exclusive upper bound. With
    // the values 100 and 200, keys 100 through 199 are selected when both conditions apply.
    return (IMESParamInputExpressionFilter)forColumnNameGreaterThanOrEqualTo("X_refKey", value);
  }


  /**
   * Modify this filter for the Ref Key of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefKeyLessThan(java.lang.Long value) throws DatasweepException
  {
    // The given key itself is excluded. Pass one more than the last wanted key to get an inclusive
    // limit; for example, 200 keeps key 199 but not key 200.
    return (IMESParamInputExpressionFilter)forColumnNameLessThan("X_refKey", value);
  }


  /**
   * Modify this filter for the Ref Key of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefKeyNotEqualTo(java.lang.Long value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_refKey", value);
  }


  /**
   * Modify this filter for the Ref Type of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefTypeContaining(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameContaining("X_refType", value);
  }


  /**
   * Modify this filter for the Ref Type of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefTypeEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_refType", value);
  }


  /**
   * Modify this filter for the Ref Type of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefTypeNotEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_refType", value);
  }


  /**
   * Modify this filter for the Ref Type of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forRefTypeStartingWith(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameStartingWith("X_refType", value);
  }


  /**
   * Modify this filter for the Referenced Outputs of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forReferencedOutputsContaining(String value) throws DatasweepException
  {
    // X_referencedOutputs is filtered as a single text column. Containing therefore tests for a
    // substring of the stored text as a whole.
    return (IMESParamInputExpressionFilter)forColumnNameContaining("X_referencedOutputs", value);
  }


  /**
   * Modify this filter for the Referenced Outputs of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forReferencedOutputsEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_referencedOutputs", value);
  }


  /**
   * Modify this filter for the Referenced Outputs of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forReferencedOutputsNotEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_referencedOutputs", value);
  }


  /**
   * Modify this filter for the Referenced Outputs of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forReferencedOutputsStartingWith(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameStartingWith("X_referencedOutputs", value);
  }


  /**
   * Modify this filter for the Ui Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forUiExpressionContaining(String value) throws DatasweepException
  {
    // As with the Pnuts expression, only the stored text of the UI expression is compared.
    return (IMESParamInputExpressionFilter)forColumnNameContaining("X_uiExpression", value);
  }


  /**
   * Modify this filter for the Ui Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forUiExpressionEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameEqualTo("X_uiExpression", value);
  }


  /**
   * Modify this filter for the Ui Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forUiExpressionNotEqualTo(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameNotEqualTo("X_uiExpression", value);
  }


  /**
   * Modify this filter for the Ui Expression of the object {@link IMESParamInputExpression}.
   *
   * @param value comparison value
   * @return this
   * @throws DatasweepException if an SQL error occurred.
   */
  public IMESParamInputExpressionFilter forUiExpressionStartingWith(String value) throws DatasweepException
  {
    return (IMESParamInputExpressionFilter)forColumnNameStartingWith("X_uiExpression", value);
  }


}

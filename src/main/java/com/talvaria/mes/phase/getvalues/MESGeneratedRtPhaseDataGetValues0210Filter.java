package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Query builder for the rows of the AT definition named by ATDEFINITION_NAME. The class is
 * abstract, so it cannot be instantiated directly. Every condition method casts this to
 * MESRtPhaseDataGetValues0210Filter, so calling one on any other concrete subtype throws
 * ClassCastException. Column names are plain string literals: if a column is renamed in the
 * definition, the compiler does not catch it, and every affected literal below has to be edited by
 * hand.
 */
public abstract class MESGeneratedRtPhaseDataGetValues0210Filter extends MESATObjectFilter
{
  /**
   * Changing this value makes previously serialized instances of the filter fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Both constructors bind the filter to this one definition name. Every column literal used below
   * (X_parent and the RS_attr1 to RS_attr10 columns) has to exist in that definition.
   */
  private static final String ATDEFINITION_NAME = "RS_PhDatGetValues0210";

  /**
   * Creates a new instance of MESRtPhaseDataGetValues0210Filter class.
   *
   * @param aServer the Server object.
   */
  public MESGeneratedRtPhaseDataGetValues0210Filter(Server aServer)
  {
    // Queries run against the server passed in here, not against the one held by PCContext.
    super(aServer, ATDEFINITION_NAME);
  }

  /**
   * Creates a new instance of MESRtPhaseDataGetValues0210Filter class.
   *
   */
  public MESGeneratedRtPhaseDataGetValues0210Filter()
  {
    // The server is looked up through PCContext once, when the filter is constructed, and is
    // handed to the superclass from there.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Returns the filtered Objects
   * 
   */
  @SuppressWarnings("unchecked")
  public List<MESRtPhaseDataGetValues0210> getFilteredObjects()
  {
    // The class argument fixes the element type of the returned list, and that typing is not
    // checked by the compiler, hence the suppressed unchecked warning. Only the conditions added
    // before this call shape the result. Conditions added afterwards are not reflected in a list
    // that was already returned.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataGetValues0210.class);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A IMESRtPhase object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forParentEqualTo(final IMESRtPhase value) throws DatasweepException
  {
    // X_parent is compared with the phase's key, not with the phase object. A null value throws
    // NullPointerException in getKey() before any condition reaches the filter.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("X_parent", value.getKey());
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A IMESRtPhase object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forParentNotEqualTo(final IMESRtPhase value) throws DatasweepException
  {
    // This is the negated form of forParentEqualTo and uses the same key comparison. A null value
    // fails in getKey() in the same way, before the filter is touched.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("X_parent", value.getKey());
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr1 block. Each of the ten attribute slots has six columns. Identifier,
    // string and choice columns take equal, not-equal, containing and starting-with tests.
    // Measured-value, boolean and date-time columns take only equal and not-equal tests.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr1Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1IdentifierNotEqualTo(final String value) throws DatasweepException
  {
    // This is the negated form of the identifier equality test above, on the same column and with
    // the same cast of the result.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr1Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1IdentifierContaining(final String value) throws DatasweepException
  {
    // Substring match on the attr1 identifier column. The value is passed on unchanged, with no
    // trimming or case folding done here.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr1Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr1 identifier column. The value is handed to the base filter exactly
    // as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr1Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr1 string column. This column is separate from the identifier column,
    // so a value stored in one is not found through the other.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr1StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr1 string column. It pairs with forAttr1StringValueEqualTo.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr1StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr1 string column. The value is passed on without conversion.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr1StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr1 string column. The value is passed on without conversion.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr1StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue is handed on as given; no unit or scale conversion happens in this class.
    // Measured values offer no containing or prefix test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr1MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of forAttr1MVValueEqualTo. The MeasuredValue is again passed on
    // unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr1MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr1 choice column. The argument is a String, so choices are matched by
    // their stored text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr1ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr1 choice column. It pairs with the equality test above.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr1ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr1 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr1ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr1 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr1ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean wrapper is passed through, so null is not turned into false here.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr1BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // Negated Boolean test on attr1. Null is passed through as it is, just as in the equality
    // form.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr1BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time object is passed on without rounding or time-zone conversion in this class.
    // Date-time columns offer only equality tests, and no range test exists here.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr1DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr1DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr1 date-time test. The Time value is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr1DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr2 block. It has the same six columns and the same sets of tests as attr1.
    // Only the digit in the column literal differs, and that digit must match the method name.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr2Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr2 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr2Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr2 identifier column. The value is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr2Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr2 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr2Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr2 string column, which is separate from the identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr2StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr2 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr2StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr2 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr2StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr2 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr2StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr2 is handed on without conversion. Only equal and not-equal exist
    // for it.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr2MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr2 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr2MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr2 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr2ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr2 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr2ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr2 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr2ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr2 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr2ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean wrapper for attr2 is passed through, null included.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr2BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr2 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr2BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr2 is passed on unchanged. There is no range form of this test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr2DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr2DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr2 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr2DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr3 block. It mirrors attr1, and the column literals carry the digit 3.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr3Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr3 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr3Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr3 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr3Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr3 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr3Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr3 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr3StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr3 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr3StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr3 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr3StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr3 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr3StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr3 is handed on as given. Only equality tests exist for it.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr3MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr3 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr3MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr3 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr3ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr3 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr3ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr3 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr3ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr3 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr3ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr3 is passed through without turning null into false.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr3BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr3 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr3BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr3 is passed on without conversion.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr3DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr3DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr3 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr3DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr4 block. It has the same column set and tests as attr1, and the column
    // literals carry the digit 4.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr4Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr4 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr4Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr4 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr4Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr4 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr4Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr4 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr4StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr4 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr4StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr4 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr4StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr4 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr4StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr4 is handed on unchanged. Only equal and not-equal exist for it.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr4MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr4 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr4MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr4 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr4ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr4 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr4ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr4 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr4ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr4 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr4ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr4 is passed through as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr4BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr4 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr4BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr4 is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr4DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr4DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr4 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr4DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr5 block. It mirrors attr1, and the column literals carry the digit 5.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr5Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr5 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr5Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr5 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr5Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr5 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr5Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr5 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr5StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr5 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr5StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr5 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr5StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr5 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr5StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr5 is handed on as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr5MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr5 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr5MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr5 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr5ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr5 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr5ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr5 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr5ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr5 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr5ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr5 is passed through, null included.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr5BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr5 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr5BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr5 is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr5DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr5DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr5 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr5DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr6 block. It has the same six columns as attr1, and the column literals
    // carry the digit 6.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr6Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr6 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr6Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr6 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr6Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr6 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr6Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr6 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr6StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr6 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr6StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr6 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr6StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr6 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr6StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr6 is handed on without conversion.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr6MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr6 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr6MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr6 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr6ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr6 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr6ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr6 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr6ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr6 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr6ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr6 is passed through as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr6BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr6 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr6BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr6 is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr6DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr6DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr6 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr6DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr7 block. It mirrors attr1, and the column literals carry the digit 7.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr7Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr7 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr7Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr7 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr7Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr7 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr7Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr7 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr7StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr7 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr7StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr7 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr7StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr7 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr7StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr7 is handed on as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr7MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr7 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr7MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr7 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr7ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr7 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr7ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr7 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr7ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr7 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr7ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr7 is passed through as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr7BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr7 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr7BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr7 is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr7DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr7DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr7 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr7DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr8 block. It mirrors attr1, and the column literals carry the digit 8.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr8Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr8 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr8Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr8 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr8Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr8 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr8Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr8 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr8StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr8 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr8StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr8 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr8StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr8 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr8StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr8 is handed on as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr8MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr8 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr8MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr8 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr8ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr8 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr8ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr8 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr8ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr8 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr8ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr8 is passed through as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr8BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr8 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr8BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr8 is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr8DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr8DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr8 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr8DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the attr9 block. It mirrors attr1, and the column literals carry the digit 9.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr9Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr9 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr9Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr9 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr9Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr9 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr9Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr9 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr9StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr9 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr9StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr9 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr9StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr9 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr9StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr9 is handed on as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr9MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr9 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr9MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr9 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr9ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr9 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr9ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr9 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr9ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr9 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr9ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr9 is passed through as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr9BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr9 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr9BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr9 is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr9DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr9DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // This is the negated form of the attr9 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr9DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10IdentifierEqualTo(final String value) throws DatasweepException
  {
    // Start of the last block, attr10. The literals use the two-digit suffix, for example
    // RS_attr10Identifier. Because RS_attr1Identifier is a prefix of RS_attr10Identifier, a text
    // search for the attr1 names also hits these lines.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr10Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10IdentifierNotEqualTo(final String value)
      throws DatasweepException
  {
    // This is the negated form of the attr10 identifier equality test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr10Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10IdentifierContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr10 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr10Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10IdentifierStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr10 identifier column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr10Identifier", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10StringValueEqualTo(final String value) throws DatasweepException
  {
    // Exact match on the attr10 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr10StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10StringValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr10 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr10StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10StringValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr10 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr10StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10StringValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr10 string column.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr10StringValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10MVValueEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // The MeasuredValue for attr10 is handed on as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr10MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A MeasuredValue object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10MVValueNotEqualTo(final MeasuredValue value)
      throws DatasweepException
  {
    // This is the negated form of the attr10 measured-value test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr10MVValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10ChoiceValueEqualTo(final String value)
      throws DatasweepException
  {
    // Exact match on the attr10 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr10ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10ChoiceValueNotEqualTo(final String value)
      throws DatasweepException
  {
    // Negated exact match on the attr10 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr10ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10ChoiceValueContaining(final String value)
      throws DatasweepException
  {
    // Substring match on the attr10 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameContaining("RS_attr10ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A String object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10ChoiceValueStartingWith(final String value)
      throws DatasweepException
  {
    // Prefix match on the attr10 choice text.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameStartingWith("RS_attr10ChoiceValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10BooleanValueEqualTo(final Boolean value)
      throws DatasweepException
  {
    // The Boolean for attr10 is passed through as given.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr10BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Boolean object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10BooleanValueNotEqualTo(final Boolean value)
      throws DatasweepException
  {
    // This is the negated form of the attr10 Boolean test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr10BooleanValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10DateTimeValueEqualTo(final Time value)
      throws DatasweepException
  {
    // The Time value for attr10 is passed on unchanged.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameEqualTo("RS_attr10DateTimeValue", value);
  }

  /**
   * Add a filter condition to the filter object.
   *
   * @param value A Time object.
   * @return The filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataGetValues0210Filter forAttr10DateTimeValueNotEqualTo(final Time value)
      throws DatasweepException
  {
    // Last condition method. This is the negated form of the attr10 date-time test.
    return (MESRtPhaseDataGetValues0210Filter) this.forColumnNameNotEqualTo("RS_attr10DateTimeValue", value);
  }
}

/*
 * Maps one row of an attribute table onto typed bean properties: every getter reads a column from
 * the inherited dgtATRow by its RS_-prefixed name, and every setter writes that column back and
 * then fires a change event through the inherited pcs. String columns pass through
 * StringUtilsEx.encodeStringForDB on the way in and StringUtilsEx.decodeStringForUI on the way
 * out, while the two Long columns are stored and returned with no conversion. Besides a sequence,
 * a data provider key and a data reference label, the row carries twelve numbered groups, each
 * with a value, display string, identifier, label and type. Construction, refresh and save
 * handling are all passed up to MESRtPhaseData, and every accessor dereferences dgtATRow without a
 * null check, so the row must be set before any getter or setter runs.
 */
package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Declares no fields of its own, so all of its state lives in the row held by MESRtPhaseData; a
 * subclass changes behaviour by overriding these accessors or the two hooks at the end.
 */
public abstract class MESGeneratedRtPhaseDataShowValues0210 extends MESRtPhaseData
{

  
  /**
   * Returned by getATDefinitionName; because it is static and protected, every instance and every
   * subclass shares this one value.
   */
  protected static final String ATDEFINITION_NAME = "RS_PhDatShowValues0210";

  
  /**
   * Returns the constant rather than per-instance data, so all instances report the same
   * definition name unless a subclass overrides this method.
   */
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  
  /**
   * Constructor.
   * 
   * @param key
   */
  public MESGeneratedRtPhaseDataShowValues0210(long key)
  {
    // Passes the key straight to MESRtPhaseData; this class reads and sets no column here, so
    // later accessor results depend only on what the superclass does with the key.
    super(key);
  }

  
  /**
   * Copy constructor.
   * 
   * @param instance
   */
  public MESGeneratedRtPhaseDataShowValues0210(MESGeneratedRtPhaseDataShowValues0210 instance)
  {
    // All copying is left to MESRtPhaseData; with no fields declared here, there is nothing extra
    // for this constructor to copy.
    super(instance);
  }

  
  /**
   * Constructor.
   * 
   * @param baseATRow
   */
  public MESGeneratedRtPhaseDataShowValues0210(ATRow baseATRow)
  {
    // Hands the given row to the superclass; the accessors below then read and write that row's
    // columns.
    super(baseATRow);
  }

  
  /**
   * Default constructor.
   */
  public MESGeneratedRtPhaseDataShowValues0210()
  {
    // No key or row is supplied, so whether dgtATRow is usable afterwards depends only on the
    // superclass default constructor.
    super();
  }

  
  /**
   * synchronizeAfterATRowRefresh
   */
  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    // Only defers to the superclass; because every getter reads dgtATRow on each call instead of
    // caching, this class has no local copy to bring back in line after a refresh.
    super.synchronizeAfterATRowRefresh();
  }
  

  /**
   * getter of sequence
   */
  public Long getSequence()
  {
    // The cast is only checked at run time: a null column value comes back as null, but a stored
    // value of any other type throws ClassCastException here.
    return (Long) dgtATRow.getValue("RS_sequence");
  }
  
  /**
   * setter of sequence
   */
  public void setSequence(Long value)
  {
    // The old value must be read before setValue, because reading it afterwards would return the
    // new value and the event would report old and new as equal.
    final Long sequence = this.getSequence();
    // Long columns take the argument as is, with no encoding step, unlike the String columns
    // below.
    dgtATRow.setValue("RS_sequence", value);
    // The event name is the column name without the RS_ prefix, so listeners register for
    // "sequence", not "RS_sequence".
    this.pcs.firePropertyChange("sequence", sequence, value);
  }

  /**
   * getter of dataReferenceLabel
   */
  public String getDataReferenceLabel()
  {
    // Unlike the Long getters, this passes the stored text through decodeStringForUI, so callers
    // see the decoded form rather than what is held in the row; a non-String column value still
    // throws ClassCastException at the cast.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_dataReferenceLabel"));
  }
  
  /**
   * setter of dataReferenceLabel
   */
  public void setDataReferenceLabel(String value)
  {
    // The old value captured here has already gone through decodeStringForUI, so the event
    // compares caller-form values rather than stored text.
    final String dataReferenceLabel = this.getDataReferenceLabel();
    // The argument is encoded before it is stored; a later get decodes it again, so the round trip
    // returns whatever these two helpers make of the value, which need not be the same object that
    // was passed in.
    dgtATRow.setValue("RS_dataReferenceLabel", StringUtilsEx.encodeStringForDB(value));
    // The new value reported is the raw argument, not the encoded text just written to the row.
    this.pcs.firePropertyChange("dataReferenceLabel", dataReferenceLabel, value);
  }

  /**
   * getter of dataProviderKey
   */
  public Long getDataProviderKey()
  {
    // Same cast rule as getSequence: null passes through, and any other stored type throws.
    return (Long) dgtATRow.getValue("RS_dataProviderKey");
  }
  
  /**
   * setter of dataProviderKey
   */
  public void setDataProviderKey(Long value)
  {
    // Follows setSequence step for step: the old value is read first, the argument is written
    // without encoding, and then an event named "dataProviderKey" is fired.
    final Long dataProviderKey = this.getDataProviderKey();
    dgtATRow.setValue("RS_dataProviderKey", value);
    this.pcs.firePropertyChange("dataProviderKey", dataProviderKey, value);
  }

  /**
   * getter of value1
   */
  public String getValue1()
  {
    // Value group 1 of twelve; every group has five String columns, RS_valueN,
    // RS_valueNdisplaystring, RS_valueNidentifier, RS_valueNlabel and RS_valueNtype, and all of
    // them are read with the same decode step.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value1"));
  }
  
  /**
   * setter of value1
   */
  public void setValue1(String value)
  {
    // Same three steps as setDataReferenceLabel: capture the decoded old value, store the encoded
    // new one, then fire the event with the raw argument.
    final String value1 = this.getValue1();
    dgtATRow.setValue("RS_value1", StringUtilsEx.encodeStringForDB(value));
    // Listeners must match this name exactly, because "value1" is also a prefix of "value10",
    // "value11" and "value12".
    this.pcs.firePropertyChange("value1", value1, value);
  }

  /**
   * getter of value1displaystring
   */
  public String getValue1displaystring()
  {
    // The column and event names keep a lower-case s in displaystring, and the method names copy
    // that spelling, so callers must use value1displaystring exactly.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value1displaystring"));
  }
  
  /**
   * setter of value1displaystring
   */
  public void setValue1displaystring(String value)
  {
    // Writing the display string leaves RS_value1 untouched; nothing in this class keeps the two
    // columns consistent, so callers that change one must set the other themselves if needed.
    final String value1displaystring = this.getValue1displaystring();
    dgtATRow.setValue("RS_value1displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value1displaystring", value1displaystring, value);
  }

  /**
   * getter of value1identifier
   */
  public String getValue1identifier()
  {
    // Identifiers are read per group; no method checks that the twelve identifiers differ, so
    // duplicates come back exactly as stored.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value1identifier"));
  }
  
  /**
   * setter of value1identifier
   */
  public void setValue1identifier(String value)
  {
    // Any text is accepted, including a value already used by another group, because no check runs
    // before the write.
    final String value1identifier = this.getValue1identifier();
    dgtATRow.setValue("RS_value1identifier", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value1identifier", value1identifier, value);
  }

  /**
   * getter of value1label
   */
  public String getValue1label()
  {
    // This label is a separate column from RS_dataReferenceLabel; setting one never changes the
    // other.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value1label"));
  }
  
  /**
   * setter of value1label
   */
  public void setValue1label(String value)
  {
    final String value1label = this.getValue1label();
    dgtATRow.setValue("RS_value1label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value1label", value1label, value);
  }

  /**
   * getter of value1type
   */
  public String getValue1type()
  {
    // The type is held as free text rather than a checked enumeration, so this getter returns
    // whatever string was stored.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value1type"));
  }
  
  /**
   * setter of value1type
   */
  public void setValue1type(String value)
  {
    // Nothing here compares the new type with the text in RS_value1, so a type and a value that do
    // not fit together are both stored without complaint.
    final String value1type = this.getValue1type();
    dgtATRow.setValue("RS_value1type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value1type", value1type, value);
  }

  /**
   * getter of value2
   */
  public String getValue2()
  {
    // Group 2 uses the same five-column pattern; only the number inside the column and event names
    // changes.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value2"));
  }
  
  /**
   * setter of value2
   */
  public void setValue2(String value)
  {
    // Every setter first calls its getter, so a non-String stored value or a failing decode throws
    // before the new value is written, and the row is left as it was.
    final String value2 = this.getValue2();
    dgtATRow.setValue("RS_value2", StringUtilsEx.encodeStringForDB(value));
    // An event is requested even when the new value equals the old one; whether listeners are
    // notified then depends on pcs, not on this class.
    this.pcs.firePropertyChange("value2", value2, value);
  }

  /**
   * getter of value2displaystring
   */
  public String getValue2displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value2displaystring"));
  }
  
  /**
   * setter of value2displaystring
   */
  public void setValue2displaystring(String value)
  {
    final String value2displaystring = this.getValue2displaystring();
    dgtATRow.setValue("RS_value2displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value2displaystring", value2displaystring, value);
  }

  /**
   * getter of value2identifier
   */
  public String getValue2identifier()
  {
    // The group 2 identifier is independent of the group 1 identifier; no method here links or
    // compares them.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value2identifier"));
  }
  
  /**
   * setter of value2identifier
   */
  public void setValue2identifier(String value)
  {
    final String value2identifier = this.getValue2identifier();
    dgtATRow.setValue("RS_value2identifier", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value2identifier", value2identifier, value);
  }

  /**
   * getter of value2label
   */
  public String getValue2label()
  {
    // Returns the decoded label text of group 2.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value2label"));
  }
  
  /**
   * setter of value2label
   */
  public void setValue2label(String value)
  {
    final String value2label = this.getValue2label();
    dgtATRow.setValue("RS_value2label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value2label", value2label, value);
  }

  /**
   * getter of value2type
   */
  public String getValue2type()
  {
    // Read on every call, with no caching, so a change made directly on dgtATRow is visible here
    // at once.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value2type"));
  }
  
  /**
   * setter of value2type
   */
  public void setValue2type(String value)
  {
    final String value2type = this.getValue2type();
    dgtATRow.setValue("RS_value2type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value2type", value2type, value);
  }

  /**
   * getter of value3
   */
  public String getValue3()
  {
    // Group 3; no method takes a group number, so code that walks the groups has to call the named
    // accessor for each N in turn.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value3"));
  }
  
  /**
   * setter of value3
   */
  public void setValue3(String value)
  {
    // Capturing the old value through getValue3 costs one extra read and decode on every set.
    final String value3 = this.getValue3();
    dgtATRow.setValue("RS_value3", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value3", value3, value);
  }

  /**
   * getter of value3displaystring
   */
  public String getValue3displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value3displaystring"));
  }
  
  /**
   * setter of value3displaystring
   */
  public void setValue3displaystring(String value)
  {
    final String value3displaystring = this.getValue3displaystring();
    dgtATRow.setValue("RS_value3displaystring", StringUtilsEx.encodeStringForDB(value));
    // The event carries the decoded old text and the raw new argument, so listeners see both in
    // caller form.
    this.pcs.firePropertyChange("value3displaystring", value3displaystring, value);
  }

  /**
   * getter of value3identifier
   */
  public String getValue3identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value3identifier"));
  }
  
  /**
   * setter of value3identifier
   */
  public void setValue3identifier(String value)
  {
    final String value3identifier = this.getValue3identifier();
    dgtATRow.setValue("RS_value3identifier", StringUtilsEx.encodeStringForDB(value));
    // A null argument is handed to encodeStringForDB as is; this method adds no null check of its
    // own.
    this.pcs.firePropertyChange("value3identifier", value3identifier, value);
  }

  /**
   * getter of value3label
   */
  public String getValue3label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value3label"));
  }
  
  /**
   * setter of value3label
   */
  public void setValue3label(String value)
  {
    final String value3label = this.getValue3label();
    dgtATRow.setValue("RS_value3label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value3label", value3label, value);
  }

  /**
   * getter of value3type
   */
  public String getValue3type()
  {
    // The type text of group 3 is returned decoded, just like the value it belongs to.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value3type"));
  }
  
  /**
   * setter of value3type
   */
  public void setValue3type(String value)
  {
    final String value3type = this.getValue3type();
    dgtATRow.setValue("RS_value3type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value3type", value3type, value);
  }

  /**
   * getter of value4
   */
  public String getValue4()
  {
    // Group 4 repeats the five-column pattern under the RS_value4 prefix.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value4"));
  }
  
  /**
   * setter of value4
   */
  public void setValue4(String value)
  {
    // Reading the old value must stay before setValue, for the same reason as in setSequence.
    final String value4 = this.getValue4();
    dgtATRow.setValue("RS_value4", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value4", value4, value);
  }

  /**
   * getter of value4displaystring
   */
  public String getValue4displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value4displaystring"));
  }
  
  /**
   * setter of value4displaystring
   */
  public void setValue4displaystring(String value)
  {
    final String value4displaystring = this.getValue4displaystring();
    dgtATRow.setValue("RS_value4displaystring", StringUtilsEx.encodeStringForDB(value));
    // The event name matches the getter's property name, so a bean introspector and the events
    // agree on "value4displaystring".
    this.pcs.firePropertyChange("value4displaystring", value4displaystring, value);
  }

  /**
   * getter of value4identifier
   */
  public String getValue4identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value4identifier"));
  }
  
  /**
   * setter of value4identifier
   */
  public void setValue4identifier(String value)
  {
    final String value4identifier = this.getValue4identifier();
    dgtATRow.setValue("RS_value4identifier", StringUtilsEx.encodeStringForDB(value));
    // The write is unconditional: setting the identifier a group already has still writes the
    // column again.
    this.pcs.firePropertyChange("value4identifier", value4identifier, value);
  }

  /**
   * getter of value4label
   */
  public String getValue4label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value4label"));
  }
  
  /**
   * setter of value4label
   */
  public void setValue4label(String value)
  {
    final String value4label = this.getValue4label();
    dgtATRow.setValue("RS_value4label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value4label", value4label, value);
  }

  /**
   * getter of value4type
   */
  public String getValue4type()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value4type"));
  }
  
  /**
   * setter of value4type
   */
  public void setValue4type(String value)
  {
    final String value4type = this.getValue4type();
    dgtATRow.setValue("RS_value4type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value4type", value4type, value);
  }

  /**
   * getter of value5
   */
  public String getValue5()
  {
    // Group 5; its columns are independent of groups 1 to 4, so clearing one group leaves the
    // others untouched.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value5"));
  }
  
  /**
   * setter of value5
   */
  public void setValue5(String value)
  {
    final String value5 = this.getValue5();
    dgtATRow.setValue("RS_value5", StringUtilsEx.encodeStringForDB(value));
    // The event goes out only after the write, so a listener that calls getValue5 already sees the
    // new value.
    this.pcs.firePropertyChange("value5", value5, value);
  }

  /**
   * getter of value5displaystring
   */
  public String getValue5displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value5displaystring"));
  }
  
  /**
   * setter of value5displaystring
   */
  public void setValue5displaystring(String value)
  {
    final String value5displaystring = this.getValue5displaystring();
    dgtATRow.setValue("RS_value5displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value5displaystring", value5displaystring, value);
  }

  /**
   * getter of value5identifier
   */
  public String getValue5identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value5identifier"));
  }
  
  /**
   * setter of value5identifier
   */
  public void setValue5identifier(String value)
  {
    final String value5identifier = this.getValue5identifier();
    dgtATRow.setValue("RS_value5identifier", StringUtilsEx.encodeStringForDB(value));
    // The identifier event is named "value5identifier", distinct from the event for the value
    // itself, so a listener for "value5" does not hear identifier changes.
    this.pcs.firePropertyChange("value5identifier", value5identifier, value);
  }

  /**
   * getter of value5label
   */
  public String getValue5label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value5label"));
  }
  
  /**
   * setter of value5label
   */
  public void setValue5label(String value)
  {
    final String value5label = this.getValue5label();
    dgtATRow.setValue("RS_value5label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value5label", value5label, value);
  }

  /**
   * getter of value5type
   */
  public String getValue5type()
  {
    // Decoding is applied even to short type codes, so the stored form and the returned form may
    // differ.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value5type"));
  }
  
  /**
   * setter of value5type
   */
  public void setValue5type(String value)
  {
    final String value5type = this.getValue5type();
    dgtATRow.setValue("RS_value5type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value5type", value5type, value);
  }

  /**
   * getter of value6
   */
  public String getValue6()
  {
    // Group 6 follows the same get, encode-and-set, then fire sequence as every other group.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value6"));
  }
  
  /**
   * setter of value6
   */
  public void setValue6(String value)
  {
    final String value6 = this.getValue6();
    dgtATRow.setValue("RS_value6", StringUtilsEx.encodeStringForDB(value));
    // If the encoded form differs from the argument, listeners still see the argument, while the
    // row holds the encoded text.
    this.pcs.firePropertyChange("value6", value6, value);
  }

  /**
   * getter of value6displaystring
   */
  public String getValue6displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value6displaystring"));
  }
  
  /**
   * setter of value6displaystring
   */
  public void setValue6displaystring(String value)
  {
    final String value6displaystring = this.getValue6displaystring();
    dgtATRow.setValue("RS_value6displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value6displaystring", value6displaystring, value);
  }

  /**
   * getter of value6identifier
   */
  public String getValue6identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value6identifier"));
  }
  
  /**
   * setter of value6identifier
   */
  public void setValue6identifier(String value)
  {
    final String value6identifier = this.getValue6identifier();
    dgtATRow.setValue("RS_value6identifier", StringUtilsEx.encodeStringForDB(value));
    // No order is required between the setters of one group; each writes only its own column and
    // fires only its own event.
    this.pcs.firePropertyChange("value6identifier", value6identifier, value);
  }

  /**
   * getter of value6label
   */
  public String getValue6label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value6label"));
  }
  
  /**
   * setter of value6label
   */
  public void setValue6label(String value)
  {
    final String value6label = this.getValue6label();
    dgtATRow.setValue("RS_value6label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value6label", value6label, value);
  }

  /**
   * getter of value6type
   */
  public String getValue6type()
  {
    // A non-String type column makes the cast throw here, and also makes setValue6type throw,
    // since it reads the old value first.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value6type"));
  }
  
  /**
   * setter of value6type
   */
  public void setValue6type(String value)
  {
    final String value6type = this.getValue6type();
    dgtATRow.setValue("RS_value6type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value6type", value6type, value);
  }

  /**
   * getter of value7
   */
  public String getValue7()
  {
    // Group 7; returns the decoded text of RS_value7, or null when the cast meets a null column
    // value.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value7"));
  }
  
  /**
   * setter of value7
   */
  public void setValue7(String value)
  {
    final String value7 = this.getValue7();
    dgtATRow.setValue("RS_value7", StringUtilsEx.encodeStringForDB(value));
    // Fired after setValue, so an exception from the write means no event is sent.
    this.pcs.firePropertyChange("value7", value7, value);
  }

  /**
   * getter of value7displaystring
   */
  public String getValue7displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value7displaystring"));
  }
  
  /**
   * setter of value7displaystring
   */
  public void setValue7displaystring(String value)
  {
    final String value7displaystring = this.getValue7displaystring();
    dgtATRow.setValue("RS_value7displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value7displaystring", value7displaystring, value);
  }

  /**
   * getter of value7identifier
   */
  public String getValue7identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value7identifier"));
  }
  
  /**
   * setter of value7identifier
   */
  public void setValue7identifier(String value)
  {
    final String value7identifier = this.getValue7identifier();
    dgtATRow.setValue("RS_value7identifier", StringUtilsEx.encodeStringForDB(value));
    // The identifier is stored as encoded text; it is never turned into a key or checked against
    // another table here.
    this.pcs.firePropertyChange("value7identifier", value7identifier, value);
  }

  /**
   * getter of value7label
   */
  public String getValue7label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value7label"));
  }
  
  /**
   * setter of value7label
   */
  public void setValue7label(String value)
  {
    final String value7label = this.getValue7label();
    dgtATRow.setValue("RS_value7label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value7label", value7label, value);
  }

  /**
   * getter of value7type
   */
  public String getValue7type()
  {
    // Type, label, identifier and display string of group 7 are all read separately; none of them
    // is derived from RS_value7.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value7type"));
  }
  
  /**
   * setter of value7type
   */
  public void setValue7type(String value)
  {
    final String value7type = this.getValue7type();
    dgtATRow.setValue("RS_value7type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value7type", value7type, value);
  }

  /**
   * getter of value8
   */
  public String getValue8()
  {
    // Group 8 keeps the same column layout, with RS_value8 as the prefix.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value8"));
  }
  
  /**
   * setter of value8
   */
  public void setValue8(String value)
  {
    final String value8 = this.getValue8();
    dgtATRow.setValue("RS_value8", StringUtilsEx.encodeStringForDB(value));
    // The event name drops the RS_ prefix, as for every other property in this class.
    this.pcs.firePropertyChange("value8", value8, value);
  }

  /**
   * getter of value8displaystring
   */
  public String getValue8displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value8displaystring"));
  }
  
  /**
   * setter of value8displaystring
   */
  public void setValue8displaystring(String value)
  {
    final String value8displaystring = this.getValue8displaystring();
    dgtATRow.setValue("RS_value8displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value8displaystring", value8displaystring, value);
  }

  /**
   * getter of value8identifier
   */
  public String getValue8identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value8identifier"));
  }
  
  /**
   * setter of value8identifier
   */
  public void setValue8identifier(String value)
  {
    final String value8identifier = this.getValue8identifier();
    dgtATRow.setValue("RS_value8identifier", StringUtilsEx.encodeStringForDB(value));
    // Setting the group 8 identifier does not touch the identifiers of the other groups, so
    // keeping them distinct is left to the caller.
    this.pcs.firePropertyChange("value8identifier", value8identifier, value);
  }

  /**
   * getter of value8label
   */
  public String getValue8label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value8label"));
  }
  
  /**
   * setter of value8label
   */
  public void setValue8label(String value)
  {
    final String value8label = this.getValue8label();
    dgtATRow.setValue("RS_value8label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value8label", value8label, value);
  }

  /**
   * getter of value8type
   */
  public String getValue8type()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value8type"));
  }
  
  /**
   * setter of value8type
   */
  public void setValue8type(String value)
  {
    final String value8type = this.getValue8type();
    dgtATRow.setValue("RS_value8type", StringUtilsEx.encodeStringForDB(value));
    // Like the other type setters, this accepts any text and leaves RS_value8 as it is.
    this.pcs.firePropertyChange("value8type", value8type, value);
  }

  /**
   * getter of value9
   */
  public String getValue9()
  {
    // Group 9; the getter reads dgtATRow afresh, so two calls can return different text if the row
    // changed in between.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value9"));
  }
  
  /**
   * setter of value9
   */
  public void setValue9(String value)
  {
    final String value9 = this.getValue9();
    dgtATRow.setValue("RS_value9", StringUtilsEx.encodeStringForDB(value));
    // Old and new values are both in caller form: the old one was decoded by getValue9, and the
    // new one is the unencoded argument.
    this.pcs.firePropertyChange("value9", value9, value);
  }

  /**
   * getter of value9displaystring
   */
  public String getValue9displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value9displaystring"));
  }
  
  /**
   * setter of value9displaystring
   */
  public void setValue9displaystring(String value)
  {
    final String value9displaystring = this.getValue9displaystring();
    dgtATRow.setValue("RS_value9displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value9displaystring", value9displaystring, value);
  }

  /**
   * getter of value9identifier
   */
  public String getValue9identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value9identifier"));
  }
  
  /**
   * setter of value9identifier
   */
  public void setValue9identifier(String value)
  {
    final String value9identifier = this.getValue9identifier();
    dgtATRow.setValue("RS_value9identifier", StringUtilsEx.encodeStringForDB(value));
    // The identifier event is named "value9identifier", so it is separate from the "value9" event.
    this.pcs.firePropertyChange("value9identifier", value9identifier, value);
  }

  /**
   * getter of value9label
   */
  public String getValue9label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value9label"));
  }
  
  /**
   * setter of value9label
   */
  public void setValue9label(String value)
  {
    final String value9label = this.getValue9label();
    dgtATRow.setValue("RS_value9label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value9label", value9label, value);
  }

  /**
   * getter of value9type
   */
  public String getValue9type()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value9type"));
  }
  
  /**
   * setter of value9type
   */
  public void setValue9type(String value)
  {
    final String value9type = this.getValue9type();
    dgtATRow.setValue("RS_value9type", StringUtilsEx.encodeStringForDB(value));
    // Fires "value9type" even when the text is unchanged; whether that reaches listeners depends
    // on pcs.
    this.pcs.firePropertyChange("value9type", value9type, value);
  }

  /**
   * getter of value10
   */
  public String getValue10()
  {
    // Group 10; its column names are longer by one digit, but the accessors follow exactly the
    // same pattern as groups 1 to 9.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value10"));
  }
  
  /**
   * setter of value10
   */
  public void setValue10(String value)
  {
    final String value10 = this.getValue10();
    dgtATRow.setValue("RS_value10", StringUtilsEx.encodeStringForDB(value));
    // Listeners must compare the full name, since "value10" begins with "value1".
    this.pcs.firePropertyChange("value10", value10, value);
  }

  /**
   * getter of value10displaystring
   */
  public String getValue10displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value10displaystring"));
  }
  
  /**
   * setter of value10displaystring
   */
  public void setValue10displaystring(String value)
  {
    final String value10displaystring = this.getValue10displaystring();
    dgtATRow.setValue("RS_value10displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value10displaystring", value10displaystring, value);
  }

  /**
   * getter of value10identifier
   */
  public String getValue10identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value10identifier"));
  }
  
  /**
   * setter of value10identifier
   */
  public void setValue10identifier(String value)
  {
    final String value10identifier = this.getValue10identifier();
    dgtATRow.setValue("RS_value10identifier", StringUtilsEx.encodeStringForDB(value));
    // Identifier of group 10, written as encoded text with no uniqueness check.
    this.pcs.firePropertyChange("value10identifier", value10identifier, value);
  }

  /**
   * getter of value10label
   */
  public String getValue10label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value10label"));
  }
  
  /**
   * setter of value10label
   */
  public void setValue10label(String value)
  {
    final String value10label = this.getValue10label();
    dgtATRow.setValue("RS_value10label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value10label", value10label, value);
  }

  /**
   * getter of value10type
   */
  public String getValue10type()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value10type"));
  }
  
  /**
   * setter of value10type
   */
  public void setValue10type(String value)
  {
    final String value10type = this.getValue10type();
    dgtATRow.setValue("RS_value10type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value10type", value10type, value);
  }

  /**
   * getter of value11
   */
  public String getValue11()
  {
    // Group 11, read from RS_value11 through the same decode step as every other String column.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value11"));
  }
  
  /**
   * setter of value11
   */
  public void setValue11(String value)
  {
    final String value11 = this.getValue11();
    dgtATRow.setValue("RS_value11", StringUtilsEx.encodeStringForDB(value));
    // The event name "value11" shares its leading characters with "value1", so only an exact match
    // tells them apart.
    this.pcs.firePropertyChange("value11", value11, value);
  }

  /**
   * getter of value11displaystring
   */
  public String getValue11displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value11displaystring"));
  }
  
  /**
   * setter of value11displaystring
   */
  public void setValue11displaystring(String value)
  {
    final String value11displaystring = this.getValue11displaystring();
    dgtATRow.setValue("RS_value11displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value11displaystring", value11displaystring, value);
  }

  /**
   * getter of value11identifier
   */
  public String getValue11identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value11identifier"));
  }
  
  /**
   * setter of value11identifier
   */
  public void setValue11identifier(String value)
  {
    final String value11identifier = this.getValue11identifier();
    dgtATRow.setValue("RS_value11identifier", StringUtilsEx.encodeStringForDB(value));
    // The old identifier is read first so that the event can report the true previous value.
    this.pcs.firePropertyChange("value11identifier", value11identifier, value);
  }

  /**
   * getter of value11label
   */
  public String getValue11label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value11label"));
  }
  
  /**
   * setter of value11label
   */
  public void setValue11label(String value)
  {
    final String value11label = this.getValue11label();
    dgtATRow.setValue("RS_value11label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value11label", value11label, value);
  }

  /**
   * getter of value11type
   */
  public String getValue11type()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value11type"));
  }
  
  /**
   * setter of value11type
   */
  public void setValue11type(String value)
  {
    final String value11type = this.getValue11type();
    dgtATRow.setValue("RS_value11type", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value11type", value11type, value);
  }

  /**
   * getter of value12
   */
  public String getValue12()
  {
    // Group 12 is the last group; no accessor exists for a thirteenth, so this row holds at most
    // twelve value groups.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value12"));
  }
  
  /**
   * setter of value12
   */
  public void setValue12(String value)
  {
    final String value12 = this.getValue12();
    dgtATRow.setValue("RS_value12", StringUtilsEx.encodeStringForDB(value));
    // The last value setter follows the same three steps: read the old value, write the encoded
    // new one, fire the event.
    this.pcs.firePropertyChange("value12", value12, value);
  }

  /**
   * getter of value12displaystring
   */
  public String getValue12displaystring()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value12displaystring"));
  }
  
  /**
   * setter of value12displaystring
   */
  public void setValue12displaystring(String value)
  {
    final String value12displaystring = this.getValue12displaystring();
    dgtATRow.setValue("RS_value12displaystring", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value12displaystring", value12displaystring, value);
  }

  /**
   * getter of value12identifier
   */
  public String getValue12identifier()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value12identifier"));
  }
  
  /**
   * setter of value12identifier
   */
  public void setValue12identifier(String value)
  {
    final String value12identifier = this.getValue12identifier();
    dgtATRow.setValue("RS_value12identifier", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value12identifier", value12identifier, value);
  }

  /**
   * getter of value12label
   */
  public String getValue12label()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value12label"));
  }
  
  /**
   * setter of value12label
   */
  public void setValue12label(String value)
  {
    final String value12label = this.getValue12label();
    dgtATRow.setValue("RS_value12label", StringUtilsEx.encodeStringForDB(value));
    this.pcs.firePropertyChange("value12label", value12label, value);
  }

  /**
   * getter of value12type
   */
  public String getValue12type()
  {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_value12type"));
  }
  
  /**
   * setter of value12type
   */
  public void setValue12type(String value)
  {
    final String value12type = this.getValue12type();
    dgtATRow.setValue("RS_value12type", StringUtilsEx.encodeStringForDB(value));
    // The last String setter in the class; every String column is written through
    // encodeStringForDB in the same way.
    this.pcs.firePropertyChange("value12type", value12type, value);
  }

  
  /**
   * prepareATRowForSave
   */
  @Override
  protected Response prepareATRowForSave()
  {
    // Adds no checks of the columns above; the Response produced by the superclass is returned
    // unchanged.
    return super.prepareATRowForSave();
  }
}

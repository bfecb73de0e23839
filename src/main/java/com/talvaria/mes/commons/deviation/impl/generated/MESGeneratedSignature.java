/*
 * Wraps one row of the "X_ESignature" definition held in dgtATRow. Each getter reads one named
 * column and casts it; each public column setter reads the old value, writes the new one and fires
 * a property change under the column's name without its "X_" prefix. The station is not read as a
 * plain column but goes through a reference handler, which is kept in step when copying, after a
 * row refresh and before a save. On the first save of a new object, prepareATRowForSave stamps a
 * process-wide counter into "X_creationSeqIndex".
 */
package com.talvaria.mes.commons.deviation.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedSignature;

import java.util.concurrent.atomic.AtomicLong;

public abstract class MESGeneratedSignature extends MESATObject implements IMESGeneratedSignature {
  /**
   * Shared by every instance and starting at 1; AtomicLong lets concurrent saves draw distinct
   * values. It lives in memory only, so it begins again at 1 each time this class is loaded.
   */
  private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1L);
  @Override
  public String getATDefinitionName() {
    return "X_ESignature";
  }

  /**
   * Field initializers run right after the superclass constructor in each constructor, so the
   * handler exists before the copy constructor's body uses it.
   */
  private final MESATObjectReferenceFieldHandler<Station> refStation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, "X_station");

  public MESGeneratedSignature(long key) {
    super(key);
  }

  public MESGeneratedSignature(MESGeneratedSignature source) {
    super(source);
    // This object's handler is its own, created for this instance, so the source's reference state
    // is loaded into it explicitly.
    refStation.initFromCopyConstructor(source.refStation);
  }

  public MESGeneratedSignature(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESGeneratedSignature() {}

  @Override
  protected void synchronizeAfterATRowRefresh() {
    // The handler is re-synchronized from the refreshed row before the superclass runs its own
    // synchronization.
    refStation.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  @Override
  public String getComment() {
    return (String) dgtATRow.getValue("X_comment");
  }

  @Override
  public void setComment(String value) {
    // The old value is read before the write so listeners receive both old and new values; the
    // other column setters below follow the same order.
    String prevVal = getComment();
    dgtATRow.setValue("X_comment", value);
    firePropertyChange("comment", prevVal, value);
  }

  @Override
  public String getComment2() {
    return (String) dgtATRow.getValue("X_comment2");
  }

  @Override
  public void setComment2(String value) {
    String prevVal = getComment2();
    dgtATRow.setValue("X_comment2", value);
    firePropertyChange("comment2", prevVal, value);
  }

  /**
   * The creation index is protected and its setter fires no property change; in this class it is
   * set only by prepareATRowForSave.
   */
  protected Long getCreationSeqIndex() {
    return (Long) dgtATRow.getValue("X_creationSeqIndex");
  }

  protected void setCreationSeqIndex(Long value) {
    dgtATRow.setValue("X_creationSeqIndex", value);
  }

  @Override
  public String getDescription() {
    return (String) dgtATRow.getValue("X_description");
  }

  @Override
  public void setDescription(String value) {
    String prevVal = getDescription();
    dgtATRow.setValue("X_description", value);
    firePropertyChange("description", prevVal, value);
  }

  @Override
  public String getDescription2() {
    return (String) dgtATRow.getValue("X_description2");
  }

  @Override
  public void setDescription2(String value) {
    String prevVal = getDescription2();
    dgtATRow.setValue("X_description2", value);
    firePropertyChange("description2", prevVal, value);
  }

  @Override
  public String getLoggedInUser() {
    return (String) dgtATRow.getValue("X_loggedInUser");
  }

  @Override
  public void setLoggedInUser(String value) {
    String prevVal = getLoggedInUser();
    dgtATRow.setValue("X_loggedInUser", value);
    firePropertyChange("loggedInUser", prevVal, value);
  }

  @Override
  public String getLoggedInUserFirstName() {
    return (String) dgtATRow.getValue("X_loggedInUserFirstName");
  }

  @Override
  public void setLoggedInUserFirstName(String value) {
    String prevVal = getLoggedInUserFirstName();
    dgtATRow.setValue("X_loggedInUserFirstName", value);
    firePropertyChange("loggedInUserFirstName", prevVal, value);
  }

  @Override
  public String getLoggedInUserLastName() {
    return (String) dgtATRow.getValue("X_loggedInUserLastName");
  }

  @Override
  public void setLoggedInUserLastName(String value) {
    String prevVal = getLoggedInUserLastName();
    dgtATRow.setValue("X_loggedInUserLastName", value);
    firePropertyChange("loggedInUserLastName", prevVal, value);
  }

  @Override
  public String getReason() {
    return (String) dgtATRow.getValue("X_reason");
  }

  @Override
  public void setReason(String value) {
    String prevVal = getReason();
    dgtATRow.setValue("X_reason", value);
    firePropertyChange("reason", prevVal, value);
  }

  @Override
  public String getReason2() {
    return (String) dgtATRow.getValue("X_reason2");
  }

  @Override
  public void setReason2(String value) {
    String prevVal = getReason2();
    dgtATRow.setValue("X_reason2", value);
    firePropertyChange("reason2", prevVal, value);
  }

  @Override
  public Long getSigType() {
    return (Long) dgtATRow.getValue("X_sigType");
  }

  @Override
  public void setSigType(Long value) {
    Long prevVal = getSigType();
    dgtATRow.setValue("X_sigType", value);
    firePropertyChange("sigType", prevVal, value);
  }

  @Override
  public String getSigname() {
    return (String) dgtATRow.getValue("X_signame");
  }

  @Override
  public void setSigname(String value) {
    String prevVal = getSigname();
    dgtATRow.setValue("X_signame", value);
    firePropertyChange("signame", prevVal, value);
  }

  @Override
  public Station getStation() {
    // Read through the handler rather than straight from dgtATRow.
    return refStation.getReference();
  }

  @Override
  public void setStation(Station value) {
    // The handler receives pcs and the property name "station", so no firePropertyChange call
    // appears here as it does in the other setters.
    refStation.setReference(value, pcs, "station");
  }

  @Override
  public Time getTimestamp() {
    return (Time) dgtATRow.getValue("X_timestamp");
  }

  @Override
  public void setTimestamp(Time value) {
    Time prevVal = getTimestamp();
    dgtATRow.setValue("X_timestamp", value);
    firePropertyChange("timestamp", prevVal, value);
  }

  @Override
  public Time getTimestamp2() {
    return (Time) dgtATRow.getValue("X_timestamp2");
  }

  @Override
  public void setTimestamp2(Time value) {
    Time prevVal = getTimestamp2();
    dgtATRow.setValue("X_timestamp2", value);
    firePropertyChange("timestamp2", prevVal, value);
  }

  @Override
  public String getUser2FirstName() {
    return (String) dgtATRow.getValue("X_user2FirstName");
  }

  @Override
  public void setUser2FirstName(String value) {
    String prevVal = getUser2FirstName();
    dgtATRow.setValue("X_user2FirstName", value);
    firePropertyChange("user2FirstName", prevVal, value);
  }

  @Override
  public String getUser2LastName() {
    return (String) dgtATRow.getValue("X_user2LastName");
  }

  @Override
  public void setUser2LastName(String value) {
    String prevVal = getUser2LastName();
    dgtATRow.setValue("X_user2LastName", value);
    firePropertyChange("user2LastName", prevVal, value);
  }

  @Override
  public String getUserFirstName() {
    return (String) dgtATRow.getValue("X_userFirstName");
  }

  @Override
  public void setUserFirstName(String value) {
    String prevVal = getUserFirstName();
    dgtATRow.setValue("X_userFirstName", value);
    firePropertyChange("userFirstName", prevVal, value);
  }

  @Override
  public String getUserLastName() {
    return (String) dgtATRow.getValue("X_userLastName");
  }

  @Override
  public void setUserLastName(String value) {
    String prevVal = getUserLastName();
    dgtATRow.setValue("X_userLastName", value);
    firePropertyChange("userLastName", prevVal, value);
  }

  @Override
  public String getUsername() {
    return (String) dgtATRow.getValue("X_username");
  }

  @Override
  public void setUsername(String value) {
    String prevVal = getUsername();
    dgtATRow.setValue("X_username", value);
    firePropertyChange("username", prevVal, value);
  }

  @Override
  public String getUsername2() {
    return (String) dgtATRow.getValue("X_username2");
  }

  @Override
  public void setUsername2(String value) {
    String prevVal = getUsername2();
    dgtATRow.setValue("X_username2", value);
    firePropertyChange("username2", prevVal, value);
  }

  @Override
  protected Response prepareATRowForSave() {
    // The superclass prepares the row first, and its response is passed on to the station handler.
    Response response = super.prepareATRowForSave();
    // Only a new object gets an index, so a resave keeps its first one. getAndIncrement returns,
    // then advances: the first new signature saved gets 1 and the counter moves to 2; the next
    // gets 2; saving the first again leaves its 1.
    if (isNew()) {
      setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
    }
    // The handler prepares the station reference last, after the index is set, using the same
    // response.
    refStation.prepareATRowForSave(response);
    return response;
  }
}

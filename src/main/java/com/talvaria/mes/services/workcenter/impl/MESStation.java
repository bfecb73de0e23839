/*
 * Wraps a platform Station so the MES layer can read and edit its identifier, description,
 * barcode, access privilege and work center assignment. It fires property change events for
 * barcode and access privilege, and writes change history entries for creation, work center
 * changes and deletion. Instances come only from the static createStation factory, which adds a
 * creation history entry when the wrapped station is new. The assigned work center is cached in a
 * field that is filled lazily from the platform object and cleared when a refresh reports success.
 */
package com.talvaria.mes.services.workcenter.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStation;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractPersistentMESObjectWrapperWithChangeHistory;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;
import com.talvaria.mes.services.workcenter.ifc.MESStationAlreadyAssignedToWorkCenterException;
import com.talvaria.mes.services.workcenter.impl.history.WkcStationChangeHistoryCreator;

import org.apache.commons.lang3.StringUtils;

public class MESStation extends AbstractPersistentMESObjectWrapperWithChangeHistory<Station> implements IMESStation {
   /**
    * Lazily built wrapper for the platform work center. While it stays null, getWorkCenter asks
    * the platform station again on each call.
    */
   private IMESWorkCenter mesWorkCenter;

   static {
      // Sets up the UDA mappings once when the class loads, so they exist before any station
      // wrapper is used.
      registerUDASupport();
   }

   /**
    * Maps both the station interface and the customer config class onto the platform Station type,
    * so their UDA properties resolve against it.
    */
   public static void registerUDASupport() {
      UDAUtility.registerMappingForViewModelWithUDASupport(IMESStation.class, Station.class);
      UDAUtility.registerMappingForViewModelWithUDASupport(MESStationCustomerConfig.class, Station.class);
   }

   /**
    * Only platform stations that report isNew get a creation history entry. Wrapping an already
    * loaded station records nothing.
    */
   static MESStation createStation(Station pcStation) {
      MESStation station = new MESStation(pcStation);
      if (pcStation.isNew()) {
         station.createChangeHistoryEntryForCreateEvent();
      }

      return station;
   }

   private MESStation(Station stationToWrap) {
      super(stationToWrap);
   }

   protected WkcStationChangeHistoryCreator createChangeHistoryCreator() {
      return new WkcStationChangeHistoryCreator(this);
   }

   protected WkcStationChangeHistoryCreator getChangeHistoryCreator() {
      return (WkcStationChangeHistoryCreator)super.getChangeHistoryCreator();
   }

   public Station getPCStation() {
      return this.getWrappedCategorical();
   }

   public String getIdentifier() {
      return this.getWrappedCategorical().getName();
   }

   public String getDescription() {
      return this.getWrappedCategorical().getDescription();
   }

   public void setDescription(String desc) {
      this.getWrappedCategorical().setDescription(desc);
   }

   public final String getBarcode() {
      return DataBaseUtility.dbStringToUIString(this.getRawValueOfBarcode());
   }

   public final void setBarcode(String barcode) {
      // Skips the write only when the station is not new, the new value is empty and the stored
      // raw barcode already counts as empty. Clearing an already empty barcode on a saved station
      // therefore changes nothing.
      if (this.isNew() || !StringUtils.isEmpty(barcode) || !DataBaseUtility.representsEmptyDbString(this.getRawValueOfBarcode())) {
         String dbBarcode;
         if (StringUtils.isEmpty(barcode)) {
            // Empty input is converted to its database form, with the station identifier passed
            // along. Non-empty input is stored trimmed, so ' ST1 ' becomes 'ST1'.
            dbBarcode = DataBaseUtility.uiStringToDbString(barcode, this.getIdentifier());
         } else {
            dbBarcode = barcode.trim();
         }

         String oldBarcode = this.getBarcode();
         // The event fires only when the raw value actually changed. Its new value is the argument
         // as given, not the trimmed or converted one.
         if (this.setRawValueOfBarcode(dbBarcode)) {
            this.firePropertyChange("barcode", oldBarcode, barcode);
         }

      }
   }

   private boolean setRawValueOfBarcode(String rawValue) {
      // Compares raw database values null-safely, so writing the same value again neither touches
      // the UDA nor fires an event.
      if (StringUtils.equals(this.getRawValueOfBarcode(), rawValue)) {
         return false;
      } else {
         MESNamedUDAStation.setBarcode(this.getWrappedCategorical(), rawValue);
         return true;
      }
   }

   private String getRawValueOfBarcode() {
      return MESNamedUDAStation.getBarcode(this.getWrappedCategorical());
   }

   public AccessPrivilege getAccessPrivilege() {
      return MESNamedUDAStation.getAccessPrivilege(this.getWrappedCategorical());
   }

   public void setAccessPrivilege(AccessPrivilege accessPrivilege) {
      // The event fires even when the privilege passed in equals the current one.
      AccessPrivilege oldAccessPrivilege = this.getAccessPrivilege();
      MESNamedUDAStation.setAccessPrivilege(this.getWrappedCategorical(), accessPrivilege);
      this.firePropertyChange("accessPrivilege", oldAccessPrivilege, accessPrivilege);
   }

   public boolean isAssignedToWorkCenter() {
      return this.getWorkCenter() != null;
   }

   public IMESWorkCenter getWorkCenter() {
      if (this.mesWorkCenter != null) {
         return this.mesWorkCenter;
      } else {
         WorkCenter workCenter = this.getWrappedCategorical().getWorkCenter();
         if (workCenter == null) {
            return null;
         } else {
            // Builds the wrapper through the work center service and keeps it. Later calls return
            // the same instance until setWorkCenter or a successful refresh replaces it.
            this.mesWorkCenter = ServiceFactory.getService(IMESWorkCenterService.class).createWorkCenter(workCenter);
            return this.mesWorkCenter;
         }
      }
   }

   public void setWorkCenter(IMESWorkCenter newWorkCenter) throws MESStationAlreadyAssignedToWorkCenterException {
      IMESWorkCenter oldWorkCenter = this.getWorkCenter();
      WorkCenter pcWorkCenter = null;
      if (newWorkCenter != null) {
         // Throws before any state changes if the station already belongs to a different work
         // center. Passing null skips the check and unassigns the station.
         checkAssignmentOfStationToWorkCenter(this, newWorkCenter);
         pcWorkCenter = newWorkCenter.getPCWorkCenter();
      }

      // The cache, the platform reference and the history entry are updated together. The history
      // entry receives the old work center, which was read before the change.
      this.mesWorkCenter = newWorkCenter;
      this.getWrappedCategorical().setWorkCenter(pcWorkCenter);
      this.getChangeHistoryCreator().createEntryForChangeOfStationToWorkcenterEvent(oldWorkCenter, newWorkCenter);
   }

   static void checkAssignmentOfStationToWorkCenter(IMESStation station, IMESWorkCenter workCenter) throws MESStationAlreadyAssignedToWorkCenterException {
      IMESWorkCenter existingWorkCenter = station.getWorkCenter();
      // Work centers are compared by identifier, so reassigning a station to the same work center
      // is allowed. An unassigned station passes the check for any work center.
      if (existingWorkCenter != null && !existingWorkCenter.getIdentifier().equals(workCenter.getIdentifier())) {
         throw new MESStationAlreadyAssignedToWorkCenterException(existingWorkCenter);
      }
   }

   public String getWorkCenterIdentifier() {
      IMESWorkCenter workCenter = this.getWorkCenter();
      return workCenter == null ? "" : workCenter.getIdentifier();
   }

   /**
    * Drops the cached work center only when the base refresh returns true, so the next
    * getWorkCenter call reads it again from the platform.
    */
   public boolean refresh() {
      boolean refresh = super.refresh();
      if (refresh) {
         this.mesWorkCenter = null;
      }

      return refresh;
   }

   protected void deleteWrappedObject(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
      // Records the unassignment from the current work center before the platform delete runs,
      // while the station can still be read.
      this.createChangeHistoryEntryForUnassigningWorkCenter();
      this.getWrappedCategorical().Delete(time, comment, accessPrivilege);
   }

   private void createChangeHistoryEntryForUnassigningWorkCenter() {
      IMESWorkCenter workCenter = this.getWorkCenter();
      this.getChangeHistoryCreator().createEntryForChangeOfStationToWorkcenterEvent(workCenter, (IMESWorkCenter)null);
   }
}

/*
 * Wraps a platform WorkCenter for the MES layer. It exposes identifier, description, storage area
 * and a step type choice, queries its stations from the database, and validates station
 * assignments and station counts. Saving a newly created work center also creates a production
 * line named after it, strips that line's ports and adds the work center to it. Deleting detaches
 * the work center from every production line it belongs to, deletes it, and then deletes the
 * production line that carries its name.
 */
package com.talvaria.mes.services.workcenter.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Port;
import com.datasweep.compatibility.client.ProductionLine;
import com.datasweep.compatibility.client.ProductionLineFilter;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.StationFilter;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.EnumStepType;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAWorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractPersistentMESObjectWrapperWithChangeHistory;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.MESStationAlreadyAssignedToWorkCenterException;
import com.talvaria.mes.services.workcenter.ifc.StationToWorkCenterAssignmentValidationError;
import com.talvaria.mes.services.workcenter.impl.history.WkcWorkCenterChangeHistoryCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESWorkCenter extends AbstractPersistentMESObjectWrapperWithChangeHistory<WorkCenter> implements IMESWorkCenter, IMESBasePropertyChangeSupport {
   private static final Log LOGGER = LogFactory.getLog(MESWorkCenter.class);

   static {
      registerUDASupport();
   }

   public static void registerUDASupport() {
      // Registers the interface and the customer config class against the platform WorkCenter
      // type. The static block runs this once at class load.
      UDAUtility.registerMappingForViewModelWithUDASupport(IMESWorkCenter.class, WorkCenter.class);
      UDAUtility.registerMappingForViewModelWithUDASupport(MESWorkCenterCustomerConfig.class, WorkCenter.class);
   }

   /**
    * Wrapping writes no creation history entry here, unlike MESStation.createStation.
    */
   MESWorkCenter(WorkCenter wcToWrap) {
      super(wcToWrap);
   }

   protected WkcWorkCenterChangeHistoryCreator createChangeHistoryCreator() {
      return new WkcWorkCenterChangeHistoryCreator(this);
   }

   public WorkCenter getPCWorkCenter() {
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

   public Location getStorageArea() {
      return this.getWrappedCategorical().getLocation();
   }

   public void setStorageArea(Location storageArea) {
      Location oldStorageArea = this.getStorageArea();
      this.getWrappedCategorical().setLocation(storageArea);
      // Fires the change event after the platform location is replaced, even if the location is
      // unchanged.
      this.firePropertyChange("storageArea", oldStorageArea, storageArea);
   }

   public List<IMESStation> getStationsFromDB() {
      StationFilter filter = PCContext.getFunctions().createStationFilter();
      long wkcKey = this.getWrappedCategorical().getKey();
      // Filters stations by this work center's key. hasStationsInDB builds the same filter, so
      // both methods see the same set of stations.
      filter.addSearchBy((short)10, (short)1, wkcKey);
      List rawResults = null;

      try {
         // Each loaded station is then wrapped through MESStation.createStation.
         rawResults = PCContext.getServerImpl().getStationManager().getObjectsFromDB(filter);
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Could not read stations of work-center with key " + wkcKey, e);
      }

      List<IMESStation> stationList = new ArrayList();
      List<Station> stations = rawResults;
      Iterator iterator = stations.iterator();

      while(iterator.hasNext()) {
         Station s = (Station)iterator.next();
         stationList.add(MESStation.createStation(s));
      }

      return stationList;
   }

   public boolean hasStationsInDB() {
      StationFilter filter = PCContext.getFunctions().createStationFilter();
      long wkcKey = this.getWrappedCategorical().getKey();
      filter.addSearchBy((short)10, (short)1, wkcKey);

      try {
         // Counts the matching stations rather than loading them.
         long count = filter.getCount();
         return count > 0L;
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Could not read station count of work-center with key " + wkcKey, e);
      }
   }

   public List<IValidationMessage> validate() {
      // No validation rules apply at this level; the list is always empty.
      return Collections.emptyList();
   }

   /**
    * Returns null when the station is unassigned or is assigned to a work center with the same
    * identifier. Otherwise it returns an error naming the station and the work center that holds
    * it; for example, station S1 held by WC-A yields an error carrying WC-A and S1. The check is
    * shared with MESStation.setWorkCenter, and here its exception becomes a returned result.
    */
   public IValidationError validateStationAssignment(IMESStation newStation) {
      boolean noStationOfTypeAssigned = true;
      String identifierOfAssignedWorkCenter = null;

      try {
         MESStation.checkAssignmentOfStationToWorkCenter(newStation, this);
      } catch (MESStationAlreadyAssignedToWorkCenterException e) {
         noStationOfTypeAssigned = false;
         identifierOfAssignedWorkCenter = e.getExistingWorkCenter().getIdentifier();
      }

      if (noStationOfTypeAssigned) {
         return null;
      } else {
         return new StationToWorkCenterAssignmentValidationError(identifierOfAssignedWorkCenter, newStation.getIdentifier());
      }
   }

   protected void saveWrappedObject(Time myTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
      // Read before the base save runs, so the production line step depends on whether the work
      // center was new before this save.
      boolean isAdded = this.getWrappedCategorical().isNew();
      super.saveWrappedObject(myTime, comment, accessPrivilege);
      if (isAdded) {
         // If this step throws, the base save has already run.
         this.createWorkCenterSpecificProductionLineAndAddWorkCenter();
      }

   }

   private void createWorkCenterSpecificProductionLineAndAddWorkCenter() throws DatasweepException {
      ProductionLine productionLine = this.createProductionLineForWorkCenter();
      // Adds the wrapped work center to the new line and saves the line with the default access
      // privilege. The work center is refreshed afterwards.
      productionLine.addWorkCenter(this.getWrappedCategorical());
      productionLine.Save((Time)null, (String)null, PCContext.getDefaultAccessPrivilege());
      this.getWrappedCategorical().refresh();
   }

   private ProductionLine createProductionLineForWorkCenter() {
      String productionLineName = this.getProductionLineName();
      ProductionLine existingProductionLine = null;
      ProductionLineFilter filter = PCContext.getFunctions().createProductionLineFilter();
      filter.forNameEqualTo(productionLineName);

      Vector<ProductionLine> vec;
      try {
         vec = filter.exec();
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Failed to execute production line filter", e);
      }

      // Only the first match is inspected. Any existing line with this name causes a logged error
      // and a runtime exception.
      if (vec.size() > 0) {
         existingProductionLine = vec.get(0);
      }

      if (existingProductionLine != null) {
         LOGGER.error("Production Line " + productionLineName + " already exists for " + this.getPCWorkCenter() + " work center!");
         throw new MESRuntimeException("Production Line " + productionLineName + " already exists!");
      } else {
         ProductionLine productionLine = PCContext.getFunctions().createProductionLine(productionLineName);
         Vector<Port> ports = (Vector<Port>)productionLine.getPorts();

         // Clears the ports of the freshly created line before it is returned.
         for(Port p : ports) {
            productionLine.removePort(p);
         }

         return productionLine;
      }
   }

   private String getProductionLineName() {
      // The production line shares the work center's name, which is how both creation and deletion
      // find it.
      return this.getPCWorkCenter().getName();
   }

   protected void deleteWrappedObject(Time myTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
      // Order matters here. The work center leaves all of its production lines before its own
      // delete, and the line bearing its name is deleted only afterwards, once it no longer
      // contains the work center.
      this.removeWorkCenterFromProductionLine();
      this.getWrappedCategorical().Delete(myTime, comment, accessPrivilege);
      this.deleteWorkCenterSpecificProductionLine();
   }

   private void removeWorkCenterFromProductionLine() throws DatasweepException {
      Vector<ProductionLine> productionLines = (Vector<ProductionLine>)(Vector)this.getPCWorkCenter().getProductionLines();

      for(ProductionLine productionLine : productionLines) {
         try {
            // Platform errors propagate unchanged, and an IllegalArgumentException becomes a
            // DatasweepException. Anything else is wrapped in a runtime exception. The first
            // failure stops the loop, and lines saved before it stay saved.
            productionLine.removeWorkCenter(this.getWrappedCategorical());
         } catch (DatasweepException e) {
            throw e;
         } catch (IllegalArgumentException e) {
            throw this.createDatasweepExceptionSimulatingPCReferenceError();
         } catch (Exception e) {
            throw new MESRuntimeException(e);
         }

         // Each line is saved right after the removal, with no time or comment and the context's
         // default access privilege.
         productionLine.Save((Time)null, (String)null, PCContext.getDefaultAccessPrivilege());
      }

      this.getWrappedCategorical().refresh();
   }

   private DatasweepException createDatasweepExceptionSimulatingPCReferenceError() {
      // Builds a platform error whose parameters are the class simple name and the work center
      // identifier. Callers can then handle it like any other DatasweepException.
      String[] parameters = new String[]{MESWorkCenter.class.getSimpleName(), this.getIdentifier()};
      return new DatasweepException(new Response(new com.datasweep.compatibility.client.Error("0213", parameters, PCContext.getServerImpl())));
   }

   private void deleteWorkCenterSpecificProductionLine() throws DatasweepException {
      String productionLineName = this.getProductionLineName();
      ProductionLineFilter filter = PCContext.getFunctions().createProductionLineFilter();
      filter.forNameEqualTo(productionLineName);
      Vector<ProductionLine> vec = filter.exec();
      // A missing line is not an error, and only the first match is deleted. Filter failures
      // propagate as DatasweepException.
      if (vec.size() > 0) {
         ProductionLine productionLine = vec.get(0);
         productionLine.Delete((Time)null, (String)null, PCContext.getDefaultAccessPrivilege());
      }

   }

   public IMESChoiceElement getForStepType() {
      return MESNamedUDAWorkCenter.getForStepType(this.getWrappedCategorical());
   }

   public String getForStepTypeAsMeaning() {
      return MESNamedUDAWorkCenter.getForStepTypeAsMeaning(this.getWrappedCategorical());
   }

   public Long getForStepTypeAsValue() {
      return MESNamedUDAWorkCenter.getForStepTypeAsValue(this.getWrappedCategorical());
   }

   public void setForStepType(IMESChoiceElement newElement) {
      IMESChoiceElement oldElement = this.getForStepType();
      // Events carry the Long values rather than the choice elements, under the property name
      // forStepTypeAsValue, with null for an unset step type.
      Long oldValue = oldElement != null ? oldElement.getValue() : null;
      Long newValue = newElement != null ? newElement.getValue() : null;
      MESNamedUDAWorkCenter.setForStepType(this.getWrappedCategorical(), newElement);
      this.firePropertyChange("forStepTypeAsValue", oldValue, newValue);
   }

   public void setForStepTypeAsMeaning(String val) {
      // Looks the meaning up in the StepType choice list; null clears the step type.
      this.setForStepType(null == val ? null : MESChoiceListHelper.getChoiceElement("StepType", val));
   }

   public void setForStepTypeAsValue(Long val) {
      this.setForStepType(null == val ? null : MESChoiceListHelper.getChoiceElement("StepType", val));
   }

   public boolean isWeighAndDispense() {
      // Uses Objects.equals, so an unset step type counts as not weigh and dispense.
      return Objects.equals(this.getForStepType(), EnumStepType.WEIGHING);
   }

   /**
    * Work centers that are not weigh and dispense accept any count. For a weigh and dispense work
    * center, a given count is used as is, and null triggers a database query. The count is valid
    * when it is at most one, so 1 passes and 2 fails.
    */
   public boolean isStationCountValid(Integer numberOfAssignedStations) {
      if (!this.isWeighAndDispense()) {
         return true;
      } else {
         int stationCount;
         if (numberOfAssignedStations == null) {
            List vecStations = this.getStationsFromDB();
            stationCount = vecStations.size();
         } else {
            stationCount = numberOfAssignedStations;
         }

         return stationCount <= 1;
      }
   }

   public String toString() {
      // The identifier doubles as the display text.
      return this.getIdentifier();
   }
}

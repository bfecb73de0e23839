/*
 * Service entry point for stations: it lists, counts, looks up and creates platform stations
 * through the platform context and wraps each result in MESStation. New stations get a barcode
 * that a singleton barcode parser generates from their identifier. Copies go through the same
 * creation path, so each copy carries its own barcode and has no work center. Platform
 * DatasweepException failures are rethrown as MESRuntimeException.
 */
package com.talvaria.mes.services.workcenter.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.StationFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESStationService;
import com.talvaria.mes.services.workcenter.ifc.IStationBarcodeParser;
import com.talvaria.mes.services.workcenter.ifc.IWkcHistoryOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESStationService implements IMESStationService {
   private static final Log LOGGER = LogFactory.getLog(MESStationService.class);
   /**
    * Fetched once per service instance from the object factory, and also handed out through
    * getStationBarcodeParser.
    */
   private final IStationBarcodeParser stationBarcodeParser = ObjectFactory.getInstance().getSingletonInstance(IStationBarcodeParser.class);

   public MESStationService() {
   }

   public List<IMESStation> getAllStations() {
      List<IMESStation> list = new ArrayList();
      List<Station> allStations = PCContext.getFunctions().getAllStations();
      Iterator iterator = allStations.iterator();

      while(iterator.hasNext()) {
         Station station = (Station)iterator.next();
         list.add(MESStation.createStation(station));
      }

      return list;
   }

   public boolean existsStation(String identifier) {
      StationFilter filter = PCContext.getFunctions().createStationFilter();

      try {
         filter.addSearchBy((short)3, (short)1, identifier);
         // True when the filter counts at least one matching station. The stations themselves are
         // not loaded.
         return filter.getCount() > 0L;
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Filtering for stations failed", e);
      }
   }

   public IMESStation getStationByKey(long key) {
      Station station;
      try {
         station = (Station)(Object)PCContext.getServerImpl().getStationManager().getObject(key);
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Could not find the station with key " + key, e);
      }

      // A key with no stored station yields null instead of an exception.
      return station == null ? null : MESStation.createStation(station);
   }

   public IMESStation createStation(String identifier) {
      Station station = PCContext.getFunctions().createStation(identifier);
      MESStation mesStation = MESStation.createStation(station);
      // The generated barcode goes through setBarcode, so it is trimmed or converted like any
      // other input.
      mesStation.setBarcode(this.stationBarcodeParser.generateBarcodeString(identifier));
      return mesStation;
   }

   public IMESStation copyStation(String identifier, IMESStation sourceStation) {
      IMESStation targetStation = this.createStation(identifier);
      List<String> excludeListForCopying = GenericCopyUtility.getDefaultExcludeListForCopyPropertiesWithSameName();
      // Barcode and work center are excluded, so the copy keeps the barcode generated for its own
      // identifier and starts unassigned. Copying therefore never gives a second station the
      // source barcode.
      excludeListForCopying.add("UDA_X_barcode");
      excludeListForCopying.add("barcode");
      excludeListForCopying.add("workCenter");
      GenericCopyUtility.copyPropertiesWithSameName(sourceStation, targetStation, excludeListForCopying);
      return targetStation;
   }

   public IStationBarcodeParser getStationBarcodeParser() {
      return this.stationBarcodeParser;
   }

   public IMESStation getStationByBarcode(String station) {
      // Null or empty input returns null without querying.
      if (StringUtils.isEmpty(station)) {
         return null;
      } else {
         StationFilter filter = PCContext.getFunctions().createStationFilter();
         filter.forUdaEqualTo("X_barcode", station);

         List result;
         try {
            result = filter.exec();
         } catch (DatasweepException e) {
            throw new MESRuntimeException("Failed to filter stations for barcode" + station, e);
         }

         int resultSize = result.size();
         if (resultSize == 0) {
            return null;
         } else {
            // Duplicate barcodes are tolerated: a warning is logged and the first row the filter
            // returns is used. Which station is returned then depends on the result order.
            if (resultSize > 1) {
               LOGGER.warn("Barcode '" + station + "' is not unique for stations.");
            }

            Station pcStation = (Station)result.get(0);
            MESStation mesStation = MESStation.createStation(pcStation);
            return mesStation;
         }
      }
   }

   public void createMigrationChangeHistoryEvent(IWkcHistoryOwner stationHistoryOwner, String sourceSchemaVersion, String targetSchemaVersion) {
      // Delegates entirely to the history owner that is passed in; the service keeps no state for
      // this.
      stationHistoryOwner.createEntryForMigrationEvent(sourceSchemaVersion, targetSchemaVersion);
   }
}

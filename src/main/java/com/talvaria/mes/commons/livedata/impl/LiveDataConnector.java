/*
 * Adapts live-data requests to a single handler and accepts only the local access server name.
 * Each operation opens a timing measurement that is logged at DEBUG, then delegates to the static
 * handler. Most operations turn an MESRuntimeException into a result object that carries the
 * exception's message, so callers check the result's error instead of catching. The handler is
 * static and final, so all instances share it and the credentials it was built with.
 * flushLiveDataGroup and cancelMonitorLiveData let exceptions propagate, and pingWithoutTTL never
 * calls the handler.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.plantops.common.utility.EncryptionUtils;
import com.talvaria.livedata.FTException;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDGroup;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDMonitorResult;
import com.talvaria.mes.commons.livedata.ifc.LDPingResult;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.commons.livedata.ifc.LDResult;
import com.talvaria.mes.commons.livedata.ifc.LDVerifyTagsResult;
import com.talvaria.mes.commons.livedata.ifc.LDWriteResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.Operators;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class LiveDataConnector implements ILiveDataConnector {
   
   private static final Log LOGGER = LogFactory.getLog(LiveDataConnector.class);

   /**
    * The user name and password are read from configuration once, during class initialization, and
    * are passed to the handler; later configuration changes are not seen here.
    */
   private static final LiveDataHandler HANDLER = new LiveDataHandler(getUserName(), getPassword());

   /**
    * Only "LocalLiveDataAccess" in any letter case is accepted. Any other value, including null
    * (equalsIgnoreCase returns false for null), throws IllegalArgumentException. The argument is
    * not stored; it only gates creation.
    */
   public LiveDataConnector(String automationIntegrationServerName) {
      if (!"LocalLiveDataAccess".equalsIgnoreCase(automationIntegrationServerName)) {
         throw new IllegalArgumentException("The automationIntegrationServerName must be 'LocalLiveDataAccess' but is '"
            + automationIntegrationServerName + "'");
      }
   }

   /**
    * Delegates with the single accepted name, so this constructor never throws.
    */
   public LiveDataConnector() {
      this("LocalLiveDataAccess");
   }
   
   @Override
   public LDGroup getLiveDataGroup(LiveDataGroupDescriptor group) {
      // Declared outside the try so the group can be returned after the timing resource is closed.
      // There is no catch here, so handler exceptions reach the caller.
      LDGroup ldGroup;
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.getLiveDataGroup()", LOGGER,
            Level.DEBUG)) {
         ldGroup = HANDLER.getLDGroup(group);

         // When the handler returns null, the caller gets an empty group whose error names the
         // group and server instead of null. The caller should check getError.
         if (ldGroup == null) {
            ldGroup = new LDGroup();
            ldGroup.setError("No such group " + group.getGroupName() + ", for Server " + group.getServerPath() + " has been created.");
            LOGGER.warn(ldGroup.getError());
         }
      }
      return ldGroup;
   }

   /**
    * A null or empty configured value is returned unchanged, without any decryption attempt.
    * Otherwise the code tries to decrypt the value, and any exception from decryption falls back
    * to the stored string.
    */
   static String getPassword() {
      String string =
         MESConfiguration.getMESConfiguration().getString("Equipment/LiveDataPassword", null, "Password for live data");
      if (StringUtils.isEmpty(string)) {
         return string;
      }
      try {
         return EncryptionUtils.getPlainTextPassword(string);
      }catch (Exception e) {
         // If the Equipment/LiveDataPassword cannot be decrypted, it is used as is
         return string;
      }
   }

   /**
    * Within this class it is only called while HANDLER is initialized, as is getPassword.
    */
   static String getUserName() {
      return MESConfiguration.getMESConfiguration().getString("Equipment/LiveDataUsername", null, "User name for live data");
   }

   @Override
   public LDReadResult readLiveData(LiveDataGroupDescriptor group, int source, String[] tagIDs) {
      // Try-with-resources closes the timer before the catch block runs, so the measurement covers
      // only the handler call. Only MESRuntimeException is caught; it is logged at warn with its
      // stack trace and returned as an LDReadResult holding the message.
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.readLiveData()", LOGGER, Level.DEBUG)) {
         return HANDLER.readLiveData(group, source, tagIDs);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e);
         LDReadResult result = new LDReadResult();
         result.setError(e.getMessage());
         return result;
      }
   }

   @Override
   public LDReadResult readMultipleTagsLiveData(LiveDataGroupDescriptor group, int source, List<LDItem> liveDataItems) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.readMultipleTagsLiveData()", LOGGER,
            Level.DEBUG)) {
         // Same pattern as readLiveData, but the tags come as LDItem objects instead of plain id
         // strings.
         return HANDLER.readMultipleTagsLiveData(group, source, liveDataItems);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e);
         LDReadResult result = new LDReadResult();
         result.setError(e.getMessage());
         return result;
      }
   }

   @Override
   public LDWriteResult writeLiveData(LiveDataGroupDescriptor group, String[] tagIDs, Object[] writeData) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.writeLiveData()", LOGGER, Level.DEBUG)) {
         // Failures come back as an LDWriteResult with the exception message rather than as a
         // thrown MESRuntimeException.
         return HANDLER.writeLiveData(group, tagIDs, writeData);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e);
         LDWriteResult result = new LDWriteResult();
         result.setError(e.getMessage());
         return result;
      }
   }

   @Override
   public LDWriteResult writeMultipleTagsLiveData(LiveDataGroupDescriptor group, Map<LDItem, Object> writeDataMap) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.writeMultipleTagsLiveData()", LOGGER,
            Level.DEBUG)) {
         // Tags and values travel together as map entries here, instead of as two parallel arrays.
         return HANDLER.writeMultipleTagsLiveData(group, writeDataMap);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e);
         LDWriteResult result = new LDWriteResult();
         result.setError(e.getMessage());
         return result;
      }
   }

   @Override
   public LDMonitorResult monitorLiveData(LiveDataGroupDescriptor group, String tagID, Operators compareOperator, Object compareValue1,
         Object compareValue2, int maxWaitMs) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.monitorLiveData()", LOGGER,
            Level.DEBUG)) {
         // Unlike the read and write methods, the error text comes from getLocalizedMessage rather
         // than getMessage.
         return HANDLER.monitorLiveData(group, tagID, compareOperator, compareValue1, compareValue2, maxWaitMs);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e); 
         LDMonitorResult result = new LDMonitorResult();
         result.setError(e.getLocalizedMessage());
         return result;
      }
   }

   /**
    * Not part of the interface: identifies the server by a path string instead of a group
    * descriptor, and otherwise follows the same error handling as the overload below.
    */
   public LDVerifyTagsResult verifyTagsOfLiveDataGroup(String path2server, LDGroupDetails lDGroupDetails) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.verifyTagsOfLiveDataGroup()", LOGGER,
            Level.DEBUG)) {
         return HANDLER.verifyTagsOfLiveDataGroup(path2server, lDGroupDetails);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e);
         LDVerifyTagsResult result = new LDVerifyTagsResult();
         result.setError(e.getLocalizedMessage());
         return result;
      }
   }

   @Override
   public LDVerifyTagsResult verifyTagsOfLiveDataGroup(LiveDataGroupDescriptor ldGroupDescriptor, LDGroupDetails lDGroupDetails) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.verifyTagsOfLiveDataGroup()", LOGGER,
            Level.DEBUG)) {
         // Handler failures become an LDVerifyTagsResult carrying the localized message.
         return HANDLER.verifyTagsOfLiveDataGroup(ldGroupDescriptor, lDGroupDetails);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e);
         LDVerifyTagsResult result = new LDVerifyTagsResult();
         result.setError(e.getLocalizedMessage());
         return result;
      }
   }

   @Override
   public LDResult flushLiveDataGroup(LiveDataGroupDescriptor group) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.flushLiveDataGroup()", LOGGER, Level.DEBUG)) {
         // The second argument to the handler is always true here. No catch is present, so an
         // MESRuntimeException reaches the caller.
         return HANDLER.flushLiveDataGroup(group, true);
      }
   }

   @Override
   public LDResult cancelMonitorLiveData(LiveDataGroupDescriptor group, String tagID) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.cancelMonitorLiveData()", LOGGER, Level.DEBUG)) {
         // Like flushLiveDataGroup, this has no catch, so handler exceptions propagate.
         return HANDLER.cancelMonitorLiveData(group, tagID);
      }
   }

   @Override
   public LDPingResult pingWithoutTTL() {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.pingWithoutTTL()", LOGGER, Level.DEBUG)) {
         // Returns a newly built LDPingResult without contacting the handler; only the timing is
         // logged.
         return new LDPingResult();
      }
   }

   @Override
   public List<LDBrowseResult> browse(String serverPath, List<String[]> childPaths, int browseOptions, String sessionId) {
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.browse()", LOGGER, Level.DEBUG)) {
         // On failure, the caller gets a one-element list from Collections.singletonList, which
         // cannot be modified. Its result keeps the requested browseOptions and holds the error
         // message.
         return HANDLER.browse(serverPath, childPaths, browseOptions, sessionId);
      } catch (MESRuntimeException e) {
         LOGGER.warn(e, e);
         LDBrowseResult result = new LDBrowseResult(browseOptions);
         result.setError(e.getLocalizedMessage());
         return Collections.singletonList(result);
      }
   }
   
   /**
    * STARTS browsing the data for the specified path.
    */
   @Override
   public LDBrowseResult startBrowsing(String ldAreaPath, String sessionId) {
      // The result is created before the try with option 0 and is returned whether or not browsing
      // started. On failure only its error is set.
      LDBrowseResult result = new LDBrowseResult(0);
      
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.startBrowsing()", LOGGER, Level.DEBUG)) {
         // The catch here also covers FTException, and failures are logged at error level rather
         // than warn.
         HANDLER.startBrowsing(ldAreaPath, sessionId);
      } catch (MESRuntimeException | FTException e) {
         LOGGER.error(e, e);
         result.setError(e.getLocalizedMessage());
      }
      
      return result;
   }
   
   /**
    * STOPS browsing the data for the specified path.
    */
   @Override
   public LDBrowseResult stopBrowsing(String ldAreaPath, String sessionId) {
      LDBrowseResult result = new LDBrowseResult(0);
      
      try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("LiveDataConnector.stopBrowsing()", LOGGER, Level.DEBUG)) {
         // Only MESRuntimeException is caught here, unlike startBrowsing, which also catches
         // FTException.
         HANDLER.stopBrowsing(ldAreaPath, sessionId);
      } catch (MESRuntimeException e) {
         LOGGER.error(e, e);
         result.setError(e.getLocalizedMessage());
      }
      
      return result;
   }

}

/*
 * Pings a live-data server at a fixed URL and flags clock drift between the parties. ping gets the
 * live-data service, pings without time-to-live and stamps the URL on the result. Only on a
 * successful ping does it compare the server clock and the client clock, each against the broker
 * clock. isTimeDeviation takes two times through getTime and measures the absolute gap between
 * them. When the gap exceeds the message time-to-live, it writes an error text into the result and
 * returns true.
 */
package com.talvaria.mes.clientfw.commons.impl.view;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDPingResult;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;

import java.util.concurrent.TimeUnit;

public class AIServerPingRequestor implements IServerPingRequestor {
   private String url;

   /**
    * Labels the three clocks in a ping result; type holds the readable word used in the deviation
    * message.
    */
   private enum TimeType {
      CLIENT("client"), AI("AI server"), BROKER("broker");

      private final String type;

      TimeType(String argType) {
         this.type = argType;
      }
   };

   public AIServerPingRequestor(String argUrl) {
      this.url = argUrl;
   }

   @Override
   public IServerPingMessage ping() {
      ILiveDataService liveDataService = ServiceFactory.getService(ILiveDataService.class);
      LDPingResult liveDataPingResult = liveDataService.getLiveDataConnector(url).pingWithoutTTL();
      liveDataPingResult.setServerURL(url);
      if (liveDataPingResult.isPingSuccessful()) {
         // Short-circuits: when the server/broker pair fails, the client/broker pair is not
         // checked, so the error text describes only the first failing pair.
         boolean isTimeDeviationErr = isTimeDeviation(liveDataPingResult, TimeType.AI, TimeType.BROKER)
               || isTimeDeviation(liveDataPingResult, TimeType.CLIENT, TimeType.BROKER);
         liveDataPingResult.setIsTimeDeviationErr(isTimeDeviationErr);
      }

      return liveDataPingResult;
   }

   private boolean isTimeDeviation(LDPingResult liveDataPingResult, TimeType type1, TimeType type2) {
      // absoluteValue makes the check symmetric: with a time-to-live of 30000 ms, a broker 40 s
      // ahead and a broker 40 s behind both exceed it.
      MESDuration delta =
            MESDuration.delta(getTime(liveDataPingResult, type1), getTime(liveDataPingResult, type2)).absoluteValue();
      MESDuration timeToLive =
            MESDuration.create(MessageInfrastructureDefinition.getMessageTimeToLive4AI(), TimeUnit.MILLISECONDS);

      // The comparison is strict, so a gap exactly equal to the time-to-live is not an error.
      if (delta.isLongerThan(timeToLive)) {
         StringBuilder err = new StringBuilder();
         err.append(String.format("Deviation of %s time and %s time is too big. ", type1.type, type2.type));
         err.append(String.format("Actual value: %s seconds. ", delta.convert(TimeUnit.SECONDS)));
         err.append(String.format("Maximum time to live: %s seconds. ", timeToLive.convert(TimeUnit.SECONDS)));
         liveDataPingResult.setError(err.toString());
         return true;
      } else {
         return false;
      }
   }

   private Time getTime(LDPingResult liveDataPingResult, TimeType type) {
      switch (type) {
         case AI:
            return liveDataPingResult.getServerTime();
         case CLIENT:
            return liveDataPingResult.getClientTime();
         case BROKER:
            return liveDataPingResult.getBrokerTime();
         // The three constants all have cases, so this only guards a constant without a case here.
         default:
            throw new MESRuntimeException("Time type not supported " + type.type);
      }
   }
}

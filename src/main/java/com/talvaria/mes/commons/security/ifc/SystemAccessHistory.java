package com.talvaria.mes.commons.security.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IImmutableObject;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

/**
 * System access history entry, containing time stamp, operator (user) name, transaction type and event classification.
 */
public class SystemAccessHistory implements IImmutableObject
{
   /**
    * Transaction information belonging to the corresponding login history entry
    */
   private final TransactionInfo trxInfo;

   /**
    * Constructor is used for the initialization of the internal {@link TransactionInfo} object
    *
    * @param transactionInfo Corresponding transaction information for the system login history entry
    */
   public SystemAccessHistory(final TransactionInfo transactionInfo)
   {
      // The object is stored without a copy or null check. Every getter delegates to it, so a null
      // argument fails on the first getter call.
      this.trxInfo = transactionInfo;
   }

   /**
    * The triggering time stamp for the login history entry.
    */
   public Time getTimeStamp()
   {
      // Each getter reads the transaction live, so results follow whatever the transaction object
      // holds.
      return trxInfo.getTime();
   }

   /**
    * The name of the operator to which the system login history entry belongs to.
    */
   public String getLoginName()
   {
      return trxInfo.getUserName();
   }

   /**
    * The system login history entry transaction type name.
    */
   public String getTransactionType()
   {
      // The transaction type is the transaction name itself.
      return trxInfo.getName();
   }

   /**
    * Attribute that indicates the event classification within a system login history entry transaction type name.
    */
   public String getEventClassification()
   {
      // The event classification is stored in the transaction reason field.
      return trxInfo.getReason();
   }

   /**
    * The ID of (data perspective) site for this system login history transaction
    *
    * @return The ID of a data perspective site.
    */
   public String getSiteId()
   {
      return trxInfo.getSiteId();
   }

   /**
    * The first name of the user, who triggered this system login history entry
    *
    * @return First name of the user, who triggered this system login history entry
    */
   public String getFirstName() {
      return trxInfo.getUserFirstName();
   }

   /**
    * The last name of the user, who triggered this system login history entry
    *
    * @return Last name of the user, who triggered this system login history entry
    */
   public String getLastName() {
      return trxInfo.getUserLastName();
   }

   @Override
   public String toString()
   {
      // The plain form leaves out the transaction details.
      return this.toString(false);
   }

   /**
    * @param withDetails whether to include the details of {@link #trxInfo} under the label <code>trxInfo=</code>.
    * @return system access history as string.
    */
   public String toString(final boolean withDetails)
   {
      // The hash code in the prefix distinguishes instances that have equal field values.
      return "SystemAccessHistory@" + Integer.toHexString(this.hashCode())
            + " [time stamp=" + MESDateUtility.getFormattedTimeForDebugging(this.getTimeStamp())
            + ", transaction type=" + this.getTransactionType()
            + ", login name=" + this.getLoginName()
            + (withDetails ? ", trxInfo=" + trxInfo : "")
            + "]";
   }
}

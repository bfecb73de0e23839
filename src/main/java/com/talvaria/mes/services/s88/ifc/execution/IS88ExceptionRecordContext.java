/*
 * Context that exception records are attached to, which exposes its process order item and can be
 * flagged as having exception records. The nested FACTORY singleton maps an AT definition name to
 * the context interface registered for it. It uses that mapping to fetch context objects through
 * MESATObjectManager, either by definition name and key or from an existing ATRow. A name that is
 * not in the map resolves to a null class.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;

import java.util.HashMap;
import java.util.Map;

public interface IS88ExceptionRecordContext extends IMESATObject
    {

    ProcessOrderItem getProcessOrderItem();

    /**
     * Marks this context as having exception records.
     */
    void markHasExceptionRecords();

    public static enum FACTORY
        {
        INSTANCE;

        /**
         * Fixed registry that the constructor fills once and that is only read afterwards.
         */
        private final Map<String, Class<? extends IS88ExceptionRecordContext>> map;

        FACTORY()
            {
            map = new HashMap<>();
            map.put( "X_RtPhase", IMESRtPhase.class );
            map.put( "X_RtOperation", IMESRtOperation.class );
            map.put( "X_OperationRtTemplate", IMESOperationRtTemplate.class );
            map.put( "X_RtUnitProcedure", IMESRtUnitProcedure.class );
            }

        /**
         * A null context gives null; otherwise the result is the definition name of its ATRow, for
         * example "X_RtPhase".
         */
        public String getContextTypeName( final IS88ExceptionRecordContext context )
            {
            return context != null ? getContextTypeName( context.getATRow() ) : null;
            }

        /**
         * Passes the row's definition name to the map lookup, so a row whose definition is not one
         * of the four registered names yields null.
         */
        public Class<? extends IS88ExceptionRecordContext> getMESATObjectClass( final ATRow atRow )
            {
            return getMESATObjectClass( getContextTypeName( atRow ) );
            }

        /**
         * A null row throws a NullPointerException here, because the value is dereferenced without
         * a check.
         */
        private String getContextTypeName( final ATRow atRow )
            {
            return atRow.getATDefinition().getName();
            }

        /**
         * Plain map lookup; for example, "X_RtOperation" returns IMESRtOperation.class.
         */
        public Class<? extends IS88ExceptionRecordContext> getMESATObjectClass( final String atDefinitionName )
            {
            return map.get( atDefinitionName );
            }

        /**
         * Because the cast is unchecked, an expected type that does not match shows up only as a
         * ClassCastException where the caller assigns the result.
         */
        public <CONTEXT_TYPE extends IS88ExceptionRecordContext> CONTEXT_TYPE getInstance( final String atDefinitionName, final long key )
            {
            return (CONTEXT_TYPE) MESATObjectManager.getInstance( INSTANCE.getMESATObjectClass( atDefinitionName ), key );
            }

        /**
         * Works like getInstance, but the class is chosen from the definition name of an existing
         * ATRow, which is passed on as well.
         */
        public <CONTEXT_TYPE extends IS88ExceptionRecordContext> CONTEXT_TYPE getSynchronizedInstance( final ATRow atRow )
            {
            return (CONTEXT_TYPE) MESATObjectManager.getSynchronizedInstance( INSTANCE.getMESATObjectClass( atRow ), atRow );
            }
        }
    }

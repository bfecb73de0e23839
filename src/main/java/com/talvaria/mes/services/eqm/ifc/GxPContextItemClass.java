/*
 * Models the kinds of item an S88 equipment's GxP context can hold, from process order and batch
 * to weighing mode, and gives each kind the same operations over a current slot and a last slot.
 * Each constant forwards the abstract accessors to its own getters and setters on
 * IMESS88EquGxPContext, each slot having a value and a Boolean bound flag. The static builders
 * refresh the equipment's context, then visit the constants in declaration order. Each constant
 * writes its current or last value into a GxPContextMap only when that slot's flag is set.
 * shiftCurrentToLast moves one constant's current slot into its last slot and empties current, and
 * each constant owns a key-to-object cache shared by all code that uses it.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * gxp context item class enumeration
 * 
 */
public enum GxPContextItemClass {
    /** Process Order */
    ProcessOrder {
        /** {@inheritDoc} */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Reads the key accessor rather than the order object. putContext then stores the
            // value through putLong when it is a Long, and as an explicit null entry when it is
            // null. It is only consulted after the current bound flag has been found true.
            return gxpContext.getCurrentProcessOrderKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            // Empties the current slot through the object setter. shiftCurrentToLast calls this as
            // its very last step, after setLastFromCurrent has already copied the object across,
            // so the value is preserved in last before it is cleared here.
            gxpContext.setCurrentProcessOrder(null);
        }
        
        /** {@inheritDoc} */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            // In shiftCurrentToLast this is read before setLastFromCurrent runs, so the equality
            // test there compares the previous last key against the current key rather than two
            // values that were just made identical.
            return gxpContext.getLastProcessOrderKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            // Copies through the object getter and setter, not the key accessors that getCurrent
            // and getLast read. Whatever the current getter returns, including null, is handed
            // straight to the last setter.
            gxpContext.setLastProcessOrder(gxpContext.getCurrentProcessOrder());
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            // nvl maps a null flag to false, so a context that holds no flag for this item counts
            // as unbound and putCurrent adds nothing for ProcessOrder.
            return nvl(gxpContext.getCurrProcessOrderBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            // The enum declares this method protected; the constant widens it to public, which
            // Java allows for overrides. shiftCurrentToLast sets it to false once the value has
            // moved to last.
            gxpContext.setCurrentProcessOrderBound(value);
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            // Read by putLast, and by shiftCurrentToLast once before that method overwrites the
            // last flag. A null flag reads as false through nvl.
            return nvl(gxpContext.getLastProcessOrderBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            // shiftCurrentToLast passes the current slot's flag here, so the last slot inherits
            // whether current was bound at the moment of the shift.
            gxpContext.setLastProcessOrderBound(value);
        }
    },
    /** Order Step */
    OrderStep {
        /** {@inheritDoc} */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // OrderStep follows the ProcessOrder pattern: key accessors for getCurrent and
            // getLast, and object accessors for the reset and for the copy into last.
            return gxpContext.getCurrentOrderStepKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentOrderStep(null);
        }
        
        /** {@inheritDoc} */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastOrderStepKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setLastOrderStep(gxpContext.getCurrentOrderStep());
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            // The flag getter here starts with getCurr while its setter starts with setCurrent.
            // Each constant calls the exact names of its own context accessors, and those names
            // vary from constant to constant.
            return nvl(gxpContext.getCurrOrderStepBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentOrderStepBound(value);
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastOrderStepBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastOrderStepBound(value);
        }
    },
    /** Part */
    ProductPart("Part") {
        /** {@inheritDoc} */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // ProductPart passes Part to the constructor, so getMessageID yields
            // bindableClassPart_Label rather than a label built from the constant name.
            return gxpContext.getCurrentProductPartKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentProductPart(null);
        }
        
        /** {@inheritDoc} */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastProductPartKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setLastProductPart(gxpContext.getCurrentProductPart());
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrProductPartBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentProductPartBound(value);
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastProductPartBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastProductPartBound(value);
        }
    },
    /** Sublot */
    Sublot {
        /** {@inheritDoc} */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Sublot reads through the sublot key accessor, while its reset and shift below go
            // through the sublot object accessors.
            return gxpContext.getCurrentSublotKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentSublot(null);
        }
        
        /** {@inheritDoc} */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastSublotKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setLastSublot(gxpContext.getCurrentSublot());
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            // This flag getter uses the full getCurrent prefix, unlike ProcessOrder, OrderStep and
            // ProductPart, which use getCurr.
            return nvl(gxpContext.getCurrentSublotBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentSublotBound(value);
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastSublotBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastSublotBound(value);
        }
    },
    /** Batch */
    Batch {
        /** {@inheritDoc} */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Batch takes the no-argument constructor, so its prefix is its constant name and its
            // message ID is bindableClassBatch_Label.
            return gxpContext.getCurrentBatchKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentBatch(null);
        }
        
        /** {@inheritDoc} */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastBatchKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            // The last batch is set from the current batch object. The key that getLast later
            // reads comes from a separate key accessor.
            gxpContext.setLastBatch(gxpContext.getCurrentBatch());
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentBatchBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentBatchBound(value);
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastBatchBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastBatchBound(value);
        }
    },
    /** Order Step Input */
    OrderStepInput {
        /** {@inheritDoc} */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // OrderStepInput works on the key alone: getCurrent, getLast, resetCurrent and
            // setLastFromCurrent all use the OSI key accessors, and no object accessor is
            // involved.
            return gxpContext.getCurrentOSIKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            // Sets the current key to null directly instead of clearing an object, as the other
            // constants do.
            gxpContext.setCurrentOSIKey(null);
        }
        
        /** {@inheritDoc} */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastOSIKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            // Copies the key value from current to last in one call. A null current key is passed
            // on as null.
            gxpContext.setLastOSIKey(gxpContext.getCurrentOSIKey());
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentOSIBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentOSIBound(value);
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastOSIBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastOSIBound(value);
        }
    },
    /** Order Step Output */
    OrderStepOutput {
        /** {@inheritDoc} */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // OrderStepOutput mirrors OrderStepInput using the OSO key accessors: reading,
            // resetting and shifting all go through the key.
            return gxpContext.getCurrentOSOKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentOSOKey(null);
        }
        
        /** {@inheritDoc} */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastOSOKey();
        }
        
        /** {@inheritDoc} */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setLastOSOKey(gxpContext.getCurrentOSOKey());
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentOSOBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentOSOBound(value);
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastOSOBound());
        }
        
        /** {@inheritDoc} */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastOSOBound(value);
        }
    },
    /** Location */
    Location {
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Location reads the location key. Reset and shift below go through the location
            // object accessors.
            return gxpContext.getCurrentLocationKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#resetCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentLocation(null);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getLast(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastLocationKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastFromCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            // The current location object is handed to the last setter as returned, including
            // null.
            gxpContext.setLastLocation(gxpContext.getCurrentLocation());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasCurrentBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentLocationBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setCurrentBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentLocationBound(value);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasLastBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastLocationBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastLocationBound(value);
        }
    },
    /** Room */
    Room {
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Room reads the room key, and uses the room object accessors for reset and shift.
            return gxpContext.getCurrentRoomKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#resetCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentRoom(null);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getLast(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastRoomKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastFromCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setLastRoom(gxpContext.getCurrentRoom());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasCurrentBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentRoomBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setCurrentBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentRoomBound(value);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasLastBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastRoomBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastRoomBound(value);
        }
    },
    /** Material */
    MaterialPart("Material") {
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // MaterialPart reads the OSIOSO part key. It passes Material to the constructor, which
            // gives the message ID bindableClassMaterial_Label.
            return gxpContext.getCurrentOSIOSOPartKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#resetCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentOSIOSOPart(null);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getLast(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastOSIOSOPartKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastFromCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            // The copy uses the OSIOSO part object accessors. getCurrent and getLast use the
            // matching key accessors.
            gxpContext.setLastOSIOSOPart(gxpContext.getCurrentOSIOSOPart());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasCurrentBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrOSIOSOPartBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setCurrentBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentOSIOSOPartBound(value);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasLastBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastOSIOSOPartBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastOSIOSOPartBound(value);
        }
    },
    /** Station */
    Station {
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Station reads the station key and uses the station object accessors for reset and
            // shift.
            return gxpContext.getCurrentStationKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#resetCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentStation(null);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getLast(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastStationKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastFromCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setLastStation(gxpContext.getCurrentStation());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasCurrentBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentStationBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setCurrentBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentStationBound(value);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasLastBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastStationBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastStationBound(value);
        }
    },
    /** Device */
    Device {
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Device reads the device key and uses the device object accessors for reset and
            // shift.
            return gxpContext.getCurrentDeviceKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#resetCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentDevice(null);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getLast(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastDeviceKey();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastFromCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setLastDevice(gxpContext.getCurrentDevice());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasCurrentBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentDeviceBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setCurrentBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentDeviceBound(value);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasLastBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastDeviceBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastDeviceBound(value);
        }
    },
    /** Weighing Type */
    WeighingType {
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // Returns the value of getCurrentWeighingType directly, with no separate key accessor.
            // putContext accepts it only if it is null, a Long or an IMESChoiceElement, and throws
            // IllegalArgumentException for any other type.
            return gxpContext.getCurrentWeighingType();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#resetCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentWeighingType(null);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getLast(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            // The equality test in shiftCurrentToLast compares this value with getCurrent using
            // Objects.equals, so the result depends on that type's equals method.
            return gxpContext.getLastWeighingType();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastFromCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            // The copy goes through the same accessor pair that getCurrent and getLast read, so
            // the value that is compared and the value that is copied are the same.
            gxpContext.setLastWeighingType(gxpContext.getCurrentWeighingType());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasCurrentBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentWTypeBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setCurrentBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentWTypeBound(value);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasLastBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastWTypeBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastWTypeBound(value);
        }
    },
    /** Weighing Mode */
    WeighingMode {
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getCurrent(final IMESS88EquGxPContext gxpContext) {
            // WeighingMode, like WeighingType, returns the accessor's value itself, and putContext
            // applies the same three-type rule to it.
            return gxpContext.getCurrentWeighingMode();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#resetCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void resetCurrent(final IMESS88EquGxPContext gxpContext) {
            gxpContext.setCurrentWeighingMode(null);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#getLast(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public Object getLast(final IMESS88EquGxPContext gxpContext) {
            return gxpContext.getLastWeighingMode();
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastFromCurrent(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        protected void setLastFromCurrent(final IMESS88EquGxPContext gxpContext) {
            // Copies current to last through the same accessors that getCurrent and getLast use.
            gxpContext.setLastWeighingMode(gxpContext.getCurrentWeighingMode());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasCurrentBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasCurrentBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getCurrentWModeBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setCurrentBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setCurrentBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setCurrentWModeBound(value);
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#hasLastBoundObject(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext)
         */
        @Override
        public boolean hasLastBoundObject(IMESS88EquGxPContext gxpContext) {
            return nvl(gxpContext.getLastWModeBound());
        }
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.services.eqm.ifc.GxPContextItemClass#setLastBound(com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext, boolean)
         */
        @Override
        public void setLastBound(final IMESS88EquGxPContext gxpContext, boolean value) {
            gxpContext.setLastWModeBound(value);
        }
    };
    
    /** object cache */
    private final Map<Long, Keyed> cache = new HashMap<>();
    /** message id prefix */
    private final String messageIDPrefix;
    /** max cache size */
    private final int cacheMaxSize = 1000;
    
    /** constructor using the constant name as message ID prefix */
    GxPContextItemClass() {
        // name() returns the constant's declared identifier, so OrderStep gets the prefix
        // OrderStep and the message ID bindableClassOrderStep_Label.
        messageIDPrefix = name();
    }
    
    /**
     * constructor with an explicit message ID prefix
     * 
     * @param msgIDPrefix
     *            message ID prefix
     */
    GxPContextItemClass(final String msgIDPrefix) {
        // Only ProductPart, with Part, and MaterialPart, with Material, use this constructor.
        // Every other constant takes the no-argument one.
        messageIDPrefix = msgIDPrefix;
    }
    
    // --- null value replacement ---

    /**
     * null value replacement
     * 
     * @param value boolean Object
     * @return boolean always not null
     */
    protected boolean nvl(Boolean value) {
    	// Unboxing a null Boolean directly would throw NullPointerException. The conditional
    	// avoids that, so an absent flag reads as false, meaning unbound.
    	return value == null ? false : value.booleanValue();
    }
    
    // --- objects cache ---

    /**
     * put some keyed object into cache
     * @param obj object to cache; ignored unless it is keyed
     */
    void putIntoCache(final Object obj) {
        // An object that does not implement Keyed, null included, fails instanceof and is dropped
        // without error, so the cache only ever holds non-null Keyed values.
        if (obj instanceof Keyed) {
            // The size check runs before the put and uses strict greater-than. At 1000 entries a
            // new key is still added, giving 1001. The next put finds 1001 > 1000, empties the
            // whole map and leaves one entry, even when that put replaces an existing key.
            // Eviction is all-or-nothing.
            if (cache.size() > cacheMaxSize) {
                cache.clear();
            }
            // The key from getKey is boxed to Long for the map. An object whose key is already
            // present replaces the earlier one.
            cache.put(((Keyed)obj).getKey(), (Keyed)obj);
        }
    }

    /**
     * cache contains key
     * @param key object key
     * @return true if an object with this key is cached
     */
    boolean containsKey(final long key) {
        // The long argument is boxed to Long, matching how putIntoCache stores keys. Since only
        // non-null values are stored, this is true exactly when getFromCache returns non-null.
        return cache.containsKey(key);
    }
    
    /**
     * get some keyed object from cache
     * @param key object key
     * @return cached object or null
     */
    Keyed getFromCache(final long key) {
        // Returns null for a key never cached, or once clearCache or the size limit in
        // putIntoCache has emptied this constant's map.
        return cache.get(key);
    }

    /** clear cache method */
    static void clearCache() {
	    // values() gives every constant in declaration order, so every constant's cache is
	    // emptied, not only one. Apart from the size limit, this is the only place the caches are
	    // cleared.
	    for (GxPContextItemClass gpcic : values()) {
	        gpcic.cache.clear();
	    }
    }
    
    // --- current and last ---

    /**
     * provides message id
     * 
     * @return message id
     */
    public String getMessageID() {
        // Joins fixed text around the prefix. For example, Room gives bindableClassRoom_Label and
        // MaterialPart gives bindableClassMaterial_Label.
        return "bindableClass" + messageIDPrefix + "_Label";
    }

	/**
	 * gets the current object and puts into a context map
	 * 
	 * @param contextMap
	 *        context map
	 * @param gxpContext
	 *        gxp context information container
	 */
	public void putCurrent(final GxPContextMap contextMap, final IMESS88EquGxPContext gxpContext) {
        // An unbound current slot adds nothing to the map. A bound slot whose value is null still
        // adds an entry, through the null branch of putContext.
        if (hasCurrentBoundObject(gxpContext)) {
	        putContext(contextMap, getCurrent(gxpContext));
    	}
    }

	/**
	 * gets the current object by binding class
	 * 
	 * @param gxpContext
	 *        gxp context information container
	 * @return current key or object
	 */
	public abstract Object getCurrent(final IMESS88EquGxPContext gxpContext);

	/**
	 * gets the last object and puts into a context map
	 * 
	 * @param contextMap
	 *        context map
	 * @param gxpContext
	 *        gxp context information container
	 */
	public void putLast(final GxPContextMap contextMap, final IMESS88EquGxPContext gxpContext) {
        // Applies the same gate as putCurrent, using the last slot's flag and value.
        if (hasLastBoundObject(gxpContext)) {
	        putContext(contextMap, getLast(gxpContext));
    	}
    }
	
	/**
	 * gets the last object by binding class
	 * 
	 * @param gxpContext
	 *        gxp context information container
	 * @return last key or object
	 */
	public abstract Object getLast(final IMESS88EquGxPContext gxpContext);

	/**
	 * puts specified object as key or value into context map
	 * 
	 * @param contextMap
	 *        resulting context map
	 * @param object
	 *        key or value
	 */
	@SuppressWarnings("deprecation")
	private void putContext(final GxPContextMap contextMap, final Object object) {
		// A null value is recorded under this constant through putObject. The code gets here only
		// when the slot's bound flag was true.
		if (object == null) {
			contextMap.putObject(this, null);
		} else if (object instanceof Long) {
			// A Long key is unboxed and stored with putLong under this constant.
			contextMap.putLong(this, ((Long)object).longValue());
		} else if (object instanceof IMESChoiceElement) {
			// A choice element is stored as it is, under this constant.
			contextMap.putChoiceElement(this, (IMESChoiceElement)object);
		} else {
			// Any other type ends the whole build: the exception propagates out of putCurrent or
			// putLast, and the static builders return no map at all.
			throw new IllegalArgumentException("Unsupported type: " + object.getClass().getSimpleName());
		}
	}

    /**
     * checks bindable object by class
     * 
     * @param gxpContext
     *            gxp context information container
     * @return true if the current object is bound
     */
    public abstract boolean hasCurrentBoundObject(final IMESS88EquGxPContext gxpContext);
    
    /**
     * checks bindable object by class
     * 
     * @param gxpContext
     *            gxp context information container
     * @return true if the last object is bound
     */
    public abstract boolean hasLastBoundObject(final IMESS88EquGxPContext gxpContext);

	/**
	 * gets the gxp context for the assigned s88 equipment
	 * 
	 * @param equipment
	 *            equipment
	 * @return gxp context map
	 */
	public static GxPContextMap getGxPContextMap(IMESS88Equipment equipment) {
		// There is no null check, so a null equipment fails here, and a null context fails on
		// refresh, each with NullPointerException.
		IMESS88EquGxPContext gxPContext = equipment.getGxPContext();
		// Refresh runs once, before the loop, so every constant reads the same refreshed context
		// instead of each one refreshing it.
		gxPContext.refresh();
        final GxPContextMap map = new GxPContextMap();
        // Visits each constant in declaration order, ProcessOrder first and WeighingMode last, and
        // each one adds its current slot if that slot is bound.
        for (GxPContextItemClass gpcic : values()) {
            gpcic.putCurrent(map, gxPContext);
        }
		// If no constant had a bound current slot, the loop added nothing to the new map.
		return map;
	}

    /**
     * gets the gxp context for the assigned s88 equipment assuming gxp context refreshing prior to calling this method
     * 
     * @param gxpContext
     *            gxp context information container
     * @return gxp context map
     */
    public static GxPContextMap getGxPContextMapWithoutRefreshing(final IMESS88EquGxPContext gxpContext) {
        // The same loop as getGxPContextMap, but without the refresh. The caller supplies the
        // context directly instead of an equipment and is responsible for having refreshed it.
        final GxPContextMap map = new GxPContextMap();
        for (GxPContextItemClass gpcic : values()) {
            gpcic.putCurrent(map, gxpContext);
        }
        return map;
    }

	/**
	 * gets the last gxp context for the assigned s88 equipment
	 * 
	 * @param equipment
	 *            equipment
	 * @return last gxp context map
	 */
	public static GxPContextMap getLastGxPContextMap(IMESS88Equipment equipment) {
		// The same refresh-then-loop as getGxPContextMap, except that each constant contributes
		// its last slot, gated by the last bound flag.
		IMESS88EquGxPContext gxPContext = equipment.getGxPContext();
		gxPContext.refresh();
		final GxPContextMap map = new GxPContextMap();
        for (GxPContextItemClass gpcic : values()) {
            gpcic.putLast(map, gxPContext);
        }
		return map;
	}

	/**
	 * shifts current objects to last
	 * 
     * @param gxpContext gxp context information container
	 * @return true if the current object was bound, the last object was not bound, last and current were equal or a
	 *         current object was set
	 */
	public boolean shiftCurrentToLast(IMESS88EquGxPContext gxpContext) {
        // The first term is true when current is bound or last is not. It must be taken before
        // setLastBound below: after that call the last flag equals the current flag, so this
        // expression would always be true.
        boolean result = hasCurrentBoundObject(gxpContext) || !hasLastBoundObject(gxpContext);
        // The last slot inherits current's bound flag. hasCurrentBoundObject is read a second
        // time, but the current flag has not been changed yet.
        setLastBound(gxpContext, hasCurrentBoundObject(gxpContext));
        // Runs before setLastFromCurrent, so it compares the old last value with the current one.
        // Objects.equals counts two nulls as equal, and the || skips both reads when result is
        // already true.
        result = result || Objects.equals(getLast(gxpContext), getCurrent(gxpContext));
        // Copies current into last. This is why the comparison above has to come first.
        setLastFromCurrent(gxpContext);
		// Checked before resetCurrent below empties the current slot.
		result = result || getCurrent(gxpContext) != null;
		// The current flag is set to false whatever it was before, and only then is the value
		// itself cleared.
		setCurrentBound(gxpContext, false);
        resetCurrent(gxpContext);
		// Worked case: current unbound with a null value, last bound with value 42. The first term
		// is false, 42 does not equal null, and current is null, so the result is false. With
		// current bound to 7 and last unbound, the first term alone makes it true.
		return result;
	}

	/**
	 * set last bound object
	 * 
	 * @param gxpContext
	 *        gxp context information container
	 * @param value
	 *        bound
	 */
	protected abstract void setLastBound(IMESS88EquGxPContext gxpContext, boolean value);

	/**
	 * set current bound object
	 * 
	 * @param gxpContext
	 *        gxp context information container
	 * @param value
	 *        bound
	 */
	protected abstract void setCurrentBound(IMESS88EquGxPContext gxpContext, boolean value);

	/**
	 * set last object by current
	 * 
	 * @param gxpContext
	 *        gxp context information container
	 */
	protected abstract void setLastFromCurrent(IMESS88EquGxPContext gxpContext);

	/**
	 * reset current object information
	 * 
	 * @param gxpContext
	 *        gxp context information container
	 */
	protected abstract void resetCurrent(IMESS88EquGxPContext gxpContext);

}

package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IDeleteableMESObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.ISaveableMESObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.Set;

/**
 * Base interface of all equipment entities.
 */
public interface IMESEquipment
        extends IDeleteableMESObject, ISaveableMESObject, IMESPropertyChangeSupport, IMESEquipmentStatus {

    /**
     * The MIN_SHELF_LIFE_TIME is the default shelf life time in milliseconds
     */
    static final long MIN_SHELF_LIFE_TIME = 2 * 1000L;

    /**
     * Erfragt den Namen der Equipment-Einheit.
     *
     * @return Name. Not null.
     */
    String getName();

    /**
     * Setzt den Namen der Equipment-Einheit.
     *
     * @param name Name. Not null.
     */
    void setName(final String name);

    /**
     * Erfragt Beschreibung der Equipment-Einheit.
     *
     * @return Beschreibung.
     */
    String getDescription();

    /**
     * Setzt Beschreibung der Equipment-Einheit.
     *
     * @param description Beschreibung.
     */
    void setDescription(final String description);

    /**
     * Returns a short description of the equipment.
     *
     * @return short description
     */
    String getShortDescription();

    /**
     * Set a short description of the equipment.
     *
     * @param description short description
     */
    void setShortDescription(String description);

    /**
     * Erfragt den Key.
     *
     * @return Key.
     */
    long getKey();

    /**
     * Erfragt MES-Typ des Equipment-Objekts.<br>
     *
     * @return MES-Typ des Equipment-Objekts.
     */
    MESEquipmentTypeEnum getMESType();

    /**
     * Erfragt Barcode des Equipment-Objekts.
     *
     * @return Barcode des Equipment-Objekts.
     */
    String getBarcode();

    /**
     * Setzt Barcode des Equipment-Objekts.
     *
     * @param barcode Barcode des Equipment-Objekts.
     */
    void setBarcode(final String barcode);

    /**
     * Erfragt, ob das Equipment für das Aktuelle Datum eingesetzt werden darf.
     *
     * @return true wenn das Equipment für das Aktuelle Datum eingesetzt werden darf, ansonsten false
     */
    boolean isUsableForProduction();

    /**
     * Erfragt Inventarnummer des Equipment-Objekts.
     *
     * @return Inventarnummer des Equipment-Objekts.
     */
    String getInventoryNumber();

    /**
     * Setzt Inventarnummer des Equipment-Objekts.
     *
     * @param value Inventarnummer des Equipment-Objekts.
     */
    void setInventoryNumber(final String value);

    /**
     * Erfragt Herstelldatum des Equipment-Objekts.
     *
     * @return Herstelldatum des Equipment-Objekts.
     */
    Time getDateOfManufacture();

    /**
     * Setzt Herstelldatum des Equipment-Objekts.
     *
     * @param value Herstelldatum des Equipment-Objekts.
     */
    void setDateOfManufacture(final Time value);

    /**
     * Gibt zurück welcher FsmStateModel-Name Verwalltungsprozess für dieses Equipment Konfiguriert ist
     *
     * @param relationshipName Gibt an welche FsmStateModel zurückgegeben werden soll
     * @return FsmStateModel-Name
     */
    @Override
    String getFlexibleStateModelName(final String relationshipName);

    /**
     * Setzt welcher FsmStateModel-Name Verwalltungsprozess für dieses Equipment verwendet wird
     *
     * @param relationshipName Gibt an welche FsmStateModel gespeichert werden soll
     * @param flexibleStateModelName der zu speichernde Name
     */
    @Override
    void setFlexibleStateModelName(final String relationshipName, final String flexibleStateModelName);

    /**
     * Returns the shelf life time in millis of this equipment.
     *
     * @param relationshipName the relationship the shelf life time belongs to
     * @return the shelf life time in millis
     */
    @Override
    long getShelfLifeTimeInMillis(final String relationshipName);

    /**
     * Setzt die Haltbarkeitsdauer in Millisekunden für dieses Equipment
     *
     * @param relationshipName Gibt an für welche Beziehung die Dauer gespeichert werden soll
     * @param shelfLifeTimeInMillis die zu speichernde Dauer in Millisekunden
     */
    @Override
    void setShelfLifeTimeInMillis(final String relationshipName, final long shelfLifeTimeInMillis);

    /**
     * Get the referenced s88 equipment of the MES equipment
     *
     * @return The s88 equipment (Or null if it has no s88 equipment representative)
     */
    IMESS88Equipment getS88Equipment();

    boolean addWorkCenterAssignment(final IMESWorkCenter workCenter);

    boolean removeWorkCenterAssignment(final IMESWorkCenter workCenter);

    /**
     * Assignments come back as a Set, so one work center is held at most once, given its equals
     * and hashCode.
     */
    Set<IMESWorkCenter> getWorkCenterAssignments();

    /**
     * A single platform WorkCenter, a different type from the IMESWorkCenter entries in the
     * assignment Set above.
     */
    WorkCenter getWorkCenter();

    /**
     * Gibt Informationen zurück ob das Object im Speicher verändert wurde
     *
     * @return True wenn das Object im Speicher verändert wurde
     */
    boolean isChanged();

    /**
     * This method deletes the local object and reloads it from database if it exists
     *
     * @return returns true if the object was reloaded successfully from the database or returns false if the object
     * could not be reloaded or does not exists
     */
    boolean refresh();

    String getClassUILabel();

    /**
     * Returns the S88 GxP context type, not the GxPContextMap that IGxPContextMapService builds.
     */
    IMESS88EquGxPContext getGxPContext();

}

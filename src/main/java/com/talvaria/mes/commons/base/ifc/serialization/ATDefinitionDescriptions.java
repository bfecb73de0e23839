package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper for {@link ATDefinitionDescription} objects supporting serialization.
 * This class describes the relevant attributes of a {@link ATDefinition}, specifically the name
 * and a list of {@link ATDefinitionDescription.ATColumnDescription} objects describing the columns.
 * 
 * Usage: 
 * Create an instance of this class and call one of the {@link #addATDefinitionDescription(ATDefinition)} or
 * {@link #addATDefinitionDescription(ATRow)} methods to register the {@link ATDefinitionDescription}
 * contained in this class. To retrieve the required ATDefinitionDescription use the
 * {@link #getATDefinitionDescription(String)} method specifying the name of the table.
 */
public class ATDefinitionDescriptions implements Serializable, Iterable<ATDefinitionDescription> {

   private static final long serialVersionUID = -3960313802451862905L;

   /** Contains all {@link ATDefinitionDescription}s. */
   private final List<ATDefinitionDescription> atDefinitionDescriptions = new ArrayList<>();

   /**
    * Registers and adds an {@link ATDefinitionDescription} object.
    * 
    * @param atDefinitionDescription is the description to be added.
    */
   public void addATDefinitionDescription(final ATDefinitionDescription atDefinitionDescription) {
      // At most one description is kept per name. A later one with a name already present is
      // dropped, even if its columns differ.
      if (!containsATDefinitionDescription(atDefinitionDescription.getName())) {
         atDefinitionDescriptions.add(atDefinitionDescription);
      }
   }

   /**
    * Registers the provided {@link ATDefinition} object and adds the corresponding {@link ATDefinitionDescription}.
    * If the ATDefinitionDescription for this ATDefinition is already locally contained within this class it is not added again.
    * The same applies for registering the ATDefinitionDescription in the registry using
    * {@link ATDefinitionDescription#getRegisteredDescription(String)}.
    * 
    * @param atDefinition is the active table definition.
    */
   public void addATDefinitionDescription(final ATDefinition atDefinition) {
      final String tableName = atDefinition.getName();

      if (!containsATDefinitionDescription(tableName)) {
         // The description is taken from the registry and not built from atDefinition, so its
         // column order matches what ATRowSerializationProxy uses.
         final ATDefinitionDescription atDefinitionDescription = ATDefinitionDescription.getRegisteredDescription(tableName);
         atDefinitionDescriptions.add(atDefinitionDescription);
      }
   }

   /**
    * Registers the provided {@link ATRow}'s {@link ATDefinition} object and adds the corresponding {@link ATDefinitionDescription}.
    * If the ATDefinitionDescription for this ATDefinition is already locally contained within this class it is not added again.
    * The same applies for registering the ATDefinitionDescription in the registry using
    * {@link ATDefinitionDescription#getRegisteredDescription(String)}.
    * 
    * @param atRow is an active table row.
    */
   public void addATDefinitionDescription(final ATRow atRow) {
      addATDefinitionDescription(atRow.getATDefinition());
   }

   /**
    * Registers the {@link ATDefinition} objects from the specified {@link ATRow} objects and adds the corresponding {@link ATDefinitionDescription}.
    * This method may be used e.g. when creating this object with all ATDefinitionDescription objects of the ATDefinition object
    * for the provided ATRows. If the ATDefinitionDescription for an ATDefinition is already locally contained within this
    * class it is not added again. The same applies for registering the ATDefinitionDescription in the registry using
    * {@link ATDefinitionDescription#getRegisteredDescription(String)}.
    * 
    * @param atRows contains the ATRow objects for which the ATDefinitionDescription shall be created and added.
    */
   public void addATDefinitionDescriptions(final Iterable<ATRow> atRows) {
      for (final ATRow atRow : atRows) {
         addATDefinitionDescription(atRow);
      }
   }

   /**
    * @return an unmodifiable collection containing all {@link ATDefinitionDescription} objects represented by this object.
    */
   public Collection<ATDefinitionDescription> getATDefinitionDescriptions() {
      return Collections.unmodifiableCollection(atDefinitionDescriptions);
   }

   /**
    * Looks up the {@link ATDefinitionDescription} for the specified active table in the {@link #getATDefinitionDescriptions()} of this instance.
    * 
    * @param atDefinitionName is the name of the active table.
    * @return the {@link ATDefinitionDescription} for the specified active table or <code>null</code> if not found.
    */
   public ATDefinitionDescription getATDefinitionDescription(final String atDefinitionName) {
      // This is a linear search by name. atDefinitionName must not be null.
      for (final ATDefinitionDescription desc : atDefinitionDescriptions) {
         if (atDefinitionName.equals(desc.getName())) {
            return desc;
         }
      }
      return null;
   }

   /**
    * @param atDefName is the name of the {@link ATDefinition} to look for.
    * @return <code>true</code> if this object contains an {@link ATDefinitionDescription} with the specified AT DefinitonName, otherwise <code>false</code>.
    */
   public boolean containsATDefinitionDescription(final String atDefName) {
      return getATDefinitionDescription(atDefName) != null;
   }

   @Override
   public Iterator<ATDefinitionDescription> iterator() {
      // The iterator comes from an unmodifiable view, so remove() throws
      // UnsupportedOperationException.
      return getATDefinitionDescriptions().iterator();
   }

   @Override
   public String toString() {
      return dump();
   }

   /**
    * @return a description dumping the detailed information about the contained ATDefinitionDescription objects.
    */
   public String dump() {
      final StringBuilder sb = new StringBuilder();
      // Example output: "ATDefinitionDescriptions:", followed by each description's toString on
      // its own line.
      sb.append(this.getClass().getSimpleName()).append(":");
      for (final ATDefinitionDescription desc : getATDefinitionDescriptions()) {
         sb.append(StringConstants.LINE_BREAK).append(desc);
      }
      return sb.toString();
   }

   /**
    * @return a description dumping the names information about the contained ATDefinitionDescription objects.
    */
   public String dumpATDefinitionNames() {
      final StringBuilder sb = new StringBuilder();
      // Example output: "ATDefinitionDescriptions: TableA TableB".
      sb.append(this.getClass().getSimpleName()).append(":");
      for (final ATDefinitionDescription desc : getATDefinitionDescriptions()) {
         sb.append(" ").append(desc.getName());
      }
      return sb.toString();
   }
}

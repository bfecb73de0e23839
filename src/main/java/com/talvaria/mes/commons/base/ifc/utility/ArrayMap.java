package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.serialization.MeasuredValueSerializationProxy;
import com.talvaria.mes.commons.base.ifc.serialization.TimeSerializationProxy;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The ArrayMap is a map backed by a list of entries, kept in insertion order, meant for a small number of entries.
 * Lookups are linear, so for a large number of entries a {@link java.util.HashMap} is the better choice.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public final class ArrayMap<K,V> extends AbstractMap<K, V> implements Cloneable, Serializable
{
	/** as Serializable */
	private static final long serialVersionUID = 3376339313637963377L;

	/**
	 * Both fields are transient. The list is written by writeObject, and the entry view is created
	 * lazily over the list.
	 */
	private transient List<SimpleEntry<K,V>> list;
	private transient Set<Entry<K, V>> entries;

	/**
	 * Initialize map with an initial capacity.
	 * @param initialCapacity to avoid storage realloactions
	 */
	public ArrayMap(final int initialCapacity)
	{
		// A negative capacity throws IllegalArgumentException from ArrayList.
		this.list = new ArrayList<SimpleEntry<K,V>>(initialCapacity);
	}

	/**
	 * Initialize a empty map
	 */
	public ArrayMap()
	{
		this.list = new ArrayList<SimpleEntry<K,V>>();
	}

	/**
	 * Initialize map with entries from the source map.
	 * @param source map with entries
	 */
	public ArrayMap(final Map<? extends K, ? extends V> source)
	{
		this.list = new ArrayList<SimpleEntry<K, V>>();
		this.putAll(source);
	}

	/**
	 * Puts a value for a key in the map.
	 *
	 * @param key the key
	 * @param value the value
	 * @return old value for the key or null if not exists
	 */
	@Override
	public V put(final K key, final V value)
	{
		for(SimpleEntry<K,V> entry: this.list)
		{
			// Objects.equals allows a null key. The search is linear in the number of entries.
			if(Objects.equals(key, entry.getKey()))
			{
				V oldValue = entry.getValue();
				// An existing key keeps its insertion position, and only its value is replaced.
				entry.setValue(value);
				return oldValue;
			}
		}
		this.list.add(new SimpleEntry<K,V>(key, value));
		return null;
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet()
	{
		if (this.entries == null)
		{
			this.entries = new AbstractSet<Map.Entry<K, V>>()
			{
				@Override
				@SuppressWarnings({ "unchecked", "rawtypes" })
				public Iterator iterator()
				{
					// The list's own iterator is returned, so removal through it and setValue on
					// entries write through to the map. AbstractMap's get, remove and containsKey
					// rely on this view.
					return ArrayMap.this.list.iterator();
				}

				@Override
				public int size()
				{
					return ArrayMap.this.list.size();
				}

				@Override
				public void clear()
				{
					ArrayMap.this.list.clear();
				}
			};
		}
		return this.entries;
	}

	/**
	 * Writes the entry count followed by each key and value, wrapping values that need a serialization proxy.
	 * 
	 * @param out where to stream
	 * @throws IOException in case of an IO problem
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException
	{
		// Writes no fields because both are transient, but keeps the stream layout that
		// defaultReadObject expects.
		out.defaultWriteObject();
		out.writeInt(this.list.size());
		for(SimpleEntry<K,V> entry: this.list)
		{
			// Keys are wrapped the same way as values.
			out.writeObject(getSerializableValue(entry.getKey()));
			out.writeObject(getSerializableValue(entry.getValue()));
		}
	}
		
	/**
	 * Wraps Time and MeasuredValue objects into their serialization proxies; other objects are returned unchanged.
	 * @param argToWrap the object to wrap
	 * @return wrapped object
	 */
	private static Object getSerializableValue(Object argToWrap)
	{
		if (argToWrap instanceof Time)
		{
			return new TimeSerializationProxy((Time) argToWrap);
		}
		if (argToWrap instanceof MeasuredValue)
		{
			return new MeasuredValueSerializationProxy((MeasuredValue)argToWrap);
		}
		return argToWrap;
	}
	
	/**
	 * Reads the entry count followed by each key and value as written by {@link #writeObject(ObjectOutputStream)}.
	 *
	 * @param in from where to stream
	 * @throws IOException in case of an IO problem
	 * @throws ClassNotFoundException in case of an unknown class
	 */
	@SuppressWarnings("unchecked")
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// Transient fields are null after deserialization, so the list is rebuilt. The entry view
		// is recreated on the next entrySet call.
		this.list = new ArrayList<SimpleEntry<K, V>>();
		int size = in.readInt();
		for(int i = 0; i < size; i++)
		{
			K key = (K)in.readObject();
			V value = (V)in.readObject();
			this.list.add(new SimpleEntry<K, V>(key, value));
		}
	}

	/**
	 * Clones the map
	 */
	@SuppressFBWarnings(value="CN_IDIOM_NO_SUPER_CALL", justification="class is final")
	@Override
	public Object clone()
	{
		// A shallow copy: new entries, but the keys and values are shared with this map.
		return new ArrayMap<K,V>(this);
	}
}

/*
 * Keeps the versioned document schemas of one index and finds a held schema to reuse for a given
 * one. Schemas sit in a map by version, with reverse indexes from each attribute and field key to
 * the versions containing it, and from each attribute id to its types; additions go through
 * addSchemaVersions and addAttrsTypes so these stay in step. With a storage, the constructor loads
 * everything, reads reload newer versions at most once per interval, and registerSchema persists
 * each new version. Without one, schemas live only in memory and may be removed. A read-write lock
 * guards the maps.
 */
package com.e1c.fts.core;

import com.e1c.base.KeyValue;
import com.e1c.base.collection.ILineList;
import com.e1c.base.concurrent.ILock;
import com.e1c.base.concurrent.IReadWriteLock;
import com.e1c.core.collection.LineList;
import com.e1c.core.concurrent.ReadWriteLocker;
import com.e1c.fts.api.core.IFtsIndexSchemas;
import com.e1c.fts.api.model.FtsAttrDef;
import com.e1c.fts.api.model.FtsFieldDef;
import com.e1c.fts.api.model.FtsType;
import com.e1c.fts.api.model.IFtsAttrDef;
import com.e1c.fts.api.model.IFtsDocSchema;
import com.e1c.fts.api.model.IFtsFieldDef;
import com.e1c.fts.api.model.IFtsSchemaId;
import com.e1c.fts.api.storage.IFtsSchemaStorage;
import com.e1c.meta.ReturnNull;
import com.e1c.meta.Threadsafe;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Threadsafe
public class FtsIndexSchemas implements IFtsIndexSchemas
{

	/**
	 * Both locks come from one ReentrantReadWriteLock: a thread holding the write lock may also
	 * take the read lock, but a thread holding only the read lock cannot take the write lock.
	 */
	protected final ILock readLock;
	protected final ILock writeLock;
	protected final String indexName;
	/**
	 * Wall-clock milliseconds of the last load or reload attempt, used to throttle reloads.
	 */
	protected long lastUpdated = 0;
	/**
	 * Throttle interval in milliseconds, one minute.
	 */
	protected final int minTimeBetweenUpdates = 60000;

	/**
	 * Highest version held, or 0 when none.
	 */
	protected int lastVersion = 0;
	protected final Map<Integer, IFtsDocSchema> schemas = new HashMap<>();
	/**
	 * Merge key of an attribute mapped to the versions whose schema contains it; fieldVersions
	 * does the same for fields.
	 */
	protected final Map<Object, Set<Integer>> attrVersions = new HashMap<>();
	/**
	 * Attribute id mapped to each type it has had, and for each type the first version seen with
	 * it and the number of held schemas using it.
	 */
	protected final Map<String, Map<FtsType, KeyValue<Integer, Integer>>> attrTypes = new HashMap<>();
	protected final Map<Object, Set<Integer>> fieldVersions = new HashMap<>();

	protected final IFtsSchemaStorage schemaStorage;

	public FtsIndexSchemas(String indexName, IFtsSchemaStorage schemaStorage)
	{

		IReadWriteLock lock = new ReadWriteLocker(new ReentrantReadWriteLock());
		readLock = lock.readLock();
		writeLock = lock.writeLock();

		this.indexName = Objects.requireNonNull(indexName);
		this.schemaStorage = schemaStorage;

		// A null storage makes the instance in-memory only: nothing is loaded or saved, and
		// reloads return 0.
		if (schemaStorage != null)
		{

			loadSchemas(schemaStorage);
		}
	}

	/**
	 * Runs from the constructor without locking; the highest loaded version becomes lastVersion.
	 */
	protected void loadSchemas(IFtsSchemaStorage schemaStorage)
	{

		lastUpdated = System.currentTimeMillis();

		List<IFtsDocSchema> loadedSchemas = schemaStorage.loadSchemas();

		int lastVer = 0;
		for (IFtsDocSchema schema : loadedSchemas)
		{

			int ver = schema.getId().getSchemaVersion();
			if (lastVer < ver)
			{

				lastVer = ver;
			}

			schemas.put(ver, schema);
			addSchemaVersions(schema);
			addAttrsTypes(schema);
		}

		lastVersion = lastVer;
	}

	protected long lastUpdateTimePassed()
	{

		return System.currentTimeMillis() - lastUpdated;
	}

	public String getIndexName()
	{

		return indexName;
	}

	@Override
	public IFtsDocSchema getSchema(int version)
	{

		// May take the write lock to reload, so it must not be called while this thread holds only
		// the read lock.
		tryUpdateSchemas(minTimeBetweenUpdates);

		readLock.lock();
		try
		{

			return schemas.get(version);
		}
		finally
		{

			readLock.unlock();
		}
	}

	@Override
	@ReturnNull
	public IFtsDocSchema getLastSchema()
	{

		tryUpdateSchemas(minTimeBetweenUpdates);

		readLock.lock();
		try
		{

			return schemas.get(lastVersion);
		}
		finally
		{

			readLock.unlock();
		}
	}

	/**
	 * Unlike getSchema, this does not trigger a reload.
	 */
	public int getLastVersion()
	{

		readLock.lock();
		try
		{

			return lastVersion;
		}
		finally
		{

			readLock.unlock();
		}
	}

	@Override
	public IFtsDocSchema registerSchema(IFtsDocSchema schema)
	{

		// Fast path without the write lock: a held schema covering this one is returned as is.
		IFtsDocSchema oldSchema = findMatchingSchema(schema);
		if (oldSchema != null)
		{

			return oldSchema;
		}

		writeLock.lock();
		try
		{

			// Loads any newer stored versions first, so lastVersion is current before the next
			// number is chosen.
			reloadSchemas();

			// Repeated under the write lock: another writer may have registered an equal schema.
			oldSchema = findMatchingSchema(schema);
			if (oldSchema != null)
			{

				return oldSchema;
			}

			// E.g. with lastVersion 4 the new schema becomes version 5.
			int ver = lastVersion + 1;

			IFtsDocSchema newSchema = schema.changeVersion(ver);
			schemas.put(ver, newSchema);
			lastVersion = ver;
			addSchemaVersions(newSchema);
			addAttrsTypes(newSchema);

			// Persisted while the write lock is still held, after the in-memory maps already list
			// it.
			saveSchema(newSchema);

			return newSchema;
		}
		finally
		{

			writeLock.unlock();
		}
	}

	/**
	 * Returns how many schemas the reload added, or 0 when the interval has not yet passed; the
	 * elapsed-time check runs outside the lock.
	 */
	protected int tryUpdateSchemas(int maxTimePassed)
	{

		if (lastUpdateTimePassed() > maxTimePassed)
		{

			writeLock.lock();
			try
			{

				return reloadSchemas();
			}
			finally
			{

				writeLock.unlock();
			}
		}

		return 0;
	}

	/**
	 * Caller must hold the write lock. Returns the number of schemas newly added.
	 */
	protected int reloadSchemas()
	{

		if (schemaStorage == null)
		{

			return 0;
		}

		lastUpdated = System.currentTimeMillis();

		// Probe: if the next version is not stored, the full load is skipped.
		if (!schemaStorage.isSchemaExists(lastVersion + 1))
		{

			return 0;
		}

		Set<Integer> oldSchemas = schemas.keySet();
		// The held versions are passed along; any schema returned for a version already held is
		// kept out by putIfAbsent and counted.
		ILineList<IFtsDocSchema> newSchemas = schemaStorage.loadSchemas(oldSchemas);

		int newLastVer = lastVersion;
		int nAlreadyHeld = 0;
		for (IFtsDocSchema schema : newSchemas)
		{

			int ver = schema.getId().getSchemaVersion();

			IFtsDocSchema prev = schemas.putIfAbsent(ver, schema);
			if (prev == null)
			{

				if (ver > newLastVer)
				{

					newLastVer = ver;
				}

				addSchemaVersions(schema);
				addAttrsTypes(schema);
			}
			else
			{

				nAlreadyHeld++;
			}
		}

		if (lastVersion != newLastVer)
		{

			lastVersion = newLastVer;
		}

		// E.g. 3 schemas returned with 1 already held gives 2.
		return newSchemas.size() - nAlreadyHeld;
	}

	@Override
	public IFtsDocSchema removeSchema(IFtsDocSchema schema)
	{

		// Removal is limited to in-memory instances.
		if (schemaStorage != null)
		{

			throw new UnsupportedOperationException("Removing schemas from storage is not allowed!");
		}

		IFtsSchemaId schemaId = schema.getId();
		if (!indexName.equals(schemaId.getIndexName()))
		{

			throw new IllegalArgumentException("Illegal index: " + schemaId.getIndexName());
		}

		int version = schemaId.getSchemaVersion();

		writeLock.lock();
		try
		{

			// Identity check: only the exact held instance is removed, otherwise null is returned.
			if (schemas.get(version) != schema)
			{

				return null;
			}

			IFtsDocSchema removed = schemas.remove(version);
			if (version == lastVersion)
			{

				// The next lower version becomes the last, or 0 once the map is empty.
				lastVersion = schemas.keySet().stream().max(Integer::compare).orElse(0);
			}

			for (IFtsAttrDef attr : removed.getAttrs().values())
			{

				Object attrKey = FtsAttrDef.Merge.getKey(attr);
				// Version sets are shrunk but kept even when they become empty.
				Set<Integer> vers = attrVersions.get(attrKey);
				vers.remove(version);

				Map<FtsType, KeyValue<Integer, Integer>> types = attrTypes.get(attr.getId());
				types.compute(attr.getType(), (type, info) ->
				{

					if (info != null)
					{

						// Lowers the usage count; the type disappears for this attribute once no
						// held schema uses it.
						info.value = info.value - 1;
						if (info.value <= 0)
						{

							return null;
						}
					}

					return info;
				});
			}

			for (IFtsFieldDef field : removed.getFields().values())
			{

				Object fieldKey = FtsFieldDef.Merge.getKey(field);
				Set<Integer> vers = fieldVersions.get(fieldKey);
				vers.remove(version);
			}

			return removed;
		}
		finally
		{

			writeLock.unlock();
		}
	}

	/**
	 * Finds the highest held version that contains every attribute and field key of the given
	 * schema, and the held one may have extra keys. E.g. attribute A in versions 1, 2, 3 and field
	 * F in 2, 3 leave 2 and 3, so version 3 is returned. A schema with no attributes and no fields
	 * yields null.
	 */
	@Override
	public IFtsDocSchema findMatchingSchema(IFtsDocSchema schema)
	{

		checkIndexName(schema);

		if (isEmpty())
		{

			return null;
		}

		// contains compares by identity, so only the very instance held under its version returns
		// here.
		if (contains(schema))
		{

			return schema;
		}

		// null means no constraint yet; an empty set means no version can match.
		Set<Integer> vers = null;

		readLock.lock();
		try
		{

			vers = getVersionsForAttrs(vers, schema.getAttrs().values());
			vers = getVersionsForFields(vers, schema.getFields().values());
		}
		finally
		{

			readLock.unlock();
		}

		if (vers != null && !vers.isEmpty())
		{

			int last = -1;
			for (int v : vers)
			{

				if (v > last)
				{

					last = v;
				}
			}

			// Called after the read lock is released, since getSchema may need the write lock.
			return getSchema(last);
		}

		return null;
	}

	/**
	 * Ranks held versions by how many of the schema's attribute and field keys they contain, ties
	 * going to the higher version: counts v1=2, v2=3, v3=3 give v3. With a single held schema, or
	 * no shared keys, the last schema is returned.
	 */
	@ReturnNull
	@Override
	public IFtsDocSchema findNearestSchema(IFtsDocSchema schema)
	{

		checkIndexName(schema);

		if (isEmpty())
		{

			return null;
		}

		if (contains(schema))
		{

			return schema;
		}

		readLock.lock();
		try
		{

			// Uses schemas.get directly, because getSchema could try the write lock while this
			// thread holds the read lock.
			if (schemas.size() == 1)
			{

				return schemas.get(lastVersion);
			}

			Map<Integer, Integer> vers = new HashMap<>();

			for (IFtsAttrDef attr : schema.getAttrs().values())
			{

				Object attrKey = FtsAttrDef.Merge.getKey(attr);
				Set<Integer> attrVers = attrVersions.get(attrKey);

				if (attrVers != null)
				{

					for (int ver : attrVers)
					{

						vers.compute(ver, (k, v) ->
						{

							return (v == null) ? 1 : (v + 1);
						});
					}
				}
			}

			for (IFtsFieldDef field : schema.getFields().values())
			{

				Object fieldKey = FtsFieldDef.Merge.getKey(field);
				Set<Integer> fieldVers = fieldVersions.get(fieldKey);

				if (fieldVers != null)
				{

					for (int ver : fieldVers)
					{

						vers.compute(ver, (k, v) ->
						{

							return (v == null) ? 1 : (v + 1);
						});
					}
				}
			}

			if (vers.isEmpty())
			{

				return schemas.get(lastVersion);
			}

			LineList<Map.Entry<Integer, Integer>> sortedVers = LineList.copy(vers.entrySet());
			Collections.sort(sortedVers, (e1, e2) ->
			{

				int count1 = e1.getValue();
				int count2 = e2.getValue();
				int countComp = Integer.compare(count2, count1);
				if (countComp != 0)
				{

					return countComp;
				}

				int ver1 = e1.getKey();
				int ver2 = e2.getKey();
				return Integer.compare(ver2, ver1);
			});

			int version = sortedVers.get(0).getKey();
			return schemas.get(version);
		}
		finally
		{

			readLock.unlock();
		}
	}

	protected void checkIndexName(IFtsDocSchema schema)
	{

		IFtsSchemaId schemaId = schema.getId();
		if (!indexName.equals(schemaId.getIndexName()))
		{

			throw new IllegalArgumentException("Illegal index: " + schemaId.getIndexName());
		}
	}

	/**
	 * Narrows vers by each attribute in turn and stops as soon as it is empty.
	 */
	protected Set<Integer> getVersionsForAttrs(Set<Integer> vers, Collection<IFtsAttrDef> attrs)
	{

		// Here is no single threaded protection, assuming that
		// collection modifications are done on copied collection

		if ((vers != null) && (vers.isEmpty()))
		{

			return vers;
		}

		for (IFtsAttrDef attr : attrs)
		{

			vers = getVersionsForAttr(vers, attr);
			if (vers.isEmpty())
			{

				break;
			}
		}

		return vers;
	}

	/**
	 * An unknown key empties the result; the first known key starts a fresh copy, so retainAll
	 * never changes the index sets themselves.
	 */
	protected Set<Integer> getVersionsForAttr(Set<Integer> vers, IFtsAttrDef attr)
	{

		Object attrKey = FtsAttrDef.Merge.getKey(attr);
		Set<Integer> attrVers = attrVersions.get(attrKey);

		if (attrVers == null)
		{

			return new HashSet<>();
		}

		if (vers == null)
		{

			return new HashSet<>(attrVers);
		}

		vers.retainAll(attrVers);
		return vers;
	}

	protected Set<Integer> getVersionsForFields(Set<Integer> vers, Collection<IFtsFieldDef> fields)
	{

		// Here is no single threaded protection, assuming that
		// collection modifications are done on copied collection

		if ((vers != null) && (vers.isEmpty()))
		{

			return vers;
		}

		for (IFtsFieldDef field : fields)
		{

			vers = getVersionsForField(vers, field);
			if (vers.isEmpty())
			{

				break;
			}
		}

		return vers;
	}

	/**
	 * Field counterpart of getVersionsForAttr, with the same rules.
	 */
	protected Set<Integer> getVersionsForField(Set<Integer> vers, IFtsFieldDef field)
	{

		Object fieldKey = FtsFieldDef.Merge.getKey(field);
		Set<Integer> fieldVers = fieldVersions.get(fieldKey);

		if (fieldVers == null)
		{

			return new HashSet<>();
		}

		if (vers == null)
		{

			return new HashSet<>(fieldVers);
		}

		vers.retainAll(fieldVers);
		return vers;
	}

	protected void saveSchema(IFtsDocSchema newSchema)
	{

		if (schemaStorage != null)
		{

			schemaStorage.saveSchema(newSchema);
		}
	}

	/**
	 * Records the schema's version under each of its attribute and field keys, creating the set on
	 * first use.
	 */
	protected void addSchemaVersions(IFtsDocSchema schema)
	{

		int version = schema.getId().getSchemaVersion();
		for (IFtsAttrDef attr : schema.getAttrs().values())
		{

			Object attrKey = FtsAttrDef.Merge.getKey(attr);
			attrVersions.compute(attrKey, (key, vers) ->
			{

				if (vers == null)
				{

					vers = new HashSet<>();
				}

				vers.add(version);
				return vers;
			});
		}

		for (IFtsFieldDef field : schema.getFields().values())
		{

			Object fieldKey = FtsFieldDef.Merge.getKey(field);
			fieldVersions.compute(fieldKey, (key, vers) ->
			{

				if (vers == null)
				{

					vers = new HashSet<>();
				}

				vers.add(version);
				return vers;
			});
		}
	}

	/**
	 * E.g. attribute title typed String in versions 1 and 3 ends as first version 1 with count 2.
	 */
	protected void addAttrsTypes(IFtsDocSchema schema)
	{

		int version = schema.getId().getSchemaVersion();
		for (IFtsAttrDef attr : schema.getAttrs().values())
		{

			Map<FtsType, KeyValue<Integer, Integer>> types = attrTypes.computeIfAbsent(attr.getId(), s -> new EnumMap<>(FtsType.class));
			types.compute(attr.getType(), (type, info) ->
			{

				if (info == null)
				{

					info = new KeyValue<>(version, 0);
				}

				info.value++;
				return info;
			});
		}
	}

	/**
	 * Identity, not equality; may trigger a reload through getSchema.
	 */
	@Override
	public boolean contains(IFtsDocSchema schema)
	{

		return getSchema(schema.getId().getSchemaVersion()) == schema;
	}

	public boolean isEmpty()
	{

		readLock.lock();
		try
		{

			return schemas.isEmpty();
		}
		finally
		{

			readLock.unlock();
		}
	}

	/**
	 * A read-only view of the live type map, not a copy, so it reflects later registrations and
	 * removals.
	 */
	@Override
	public Set<FtsType> getAttrTypes(String attrId)
	{

		readLock.lock();
		try
		{

			Map<FtsType, KeyValue<Integer, Integer>> types = attrTypes.get(attrId);
			if (types == null)
			{

				return Collections.emptySet();
			}

			return Collections.unmodifiableSet(types.keySet());
		}
		finally
		{

			readLock.unlock();
		}
	}
}

/*
 * Plain schema that keeps the very attribute and field maps it was given, without copying them,
 * along with its id.
 */
package com.e1c.fts.api.model;

import java.util.Map;

public class FtsDocSchema implements IFtsDocSchema
{

	protected final IFtsSchemaId id;
	protected final Map<String, IFtsAttrDef> attrs;
	protected final Map<String, IFtsFieldDef> fields;

	public FtsDocSchema(IFtsSchemaId id, Map<String, IFtsAttrDef> attrs, Map<String, IFtsFieldDef> fields)
	{

		this.id = id;
		this.attrs = attrs;
		this.fields = fields;
	}

	@Override
	public IFtsSchemaId getId()
	{

		return id;
	}

	@Override
	public Map<String, IFtsAttrDef> getAttrs()
	{

		return attrs;
	}

	@Override
	public Map<String, IFtsFieldDef> getFields()
	{

		return fields;
	}

	@Override
	public IFtsDocSchema changeVersion(int version)
	{

		// The new schema shares both maps with this one, so a change to a map shows in both. Only
		// the id differs: changeVersion(2) on idx version 0 gives idx version 2.
		return new FtsDocSchema(new FtsSchemaId(id.getIndexName(), version), attrs, fields);
	}
}

/*
 * Tests the schema registries made by the tools factory. It covers version numbering on
 * registration, reuse of a version that already covers a schema, matching and nearest lookups,
 * attribute types across versions, removal by identity, and persistent registries sharing one
 * storage.
 */
package com.e1c.fts.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.e1c.fts.api.core.IFtsIndexSchemas;
import com.e1c.fts.api.model.FtsAttrDef;
import com.e1c.fts.api.model.FtsDocSchema;
import com.e1c.fts.api.model.FtsFieldDef;
import com.e1c.fts.api.model.FtsSchemaId;
import com.e1c.fts.api.model.FtsType;
import com.e1c.fts.api.model.IFtsAttrDef;
import com.e1c.fts.api.model.IFtsDocSchema;
import com.e1c.fts.api.model.IFtsFieldDef;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class FtsIndexSchemasTest
{
	/**
	 * A null Lucene factory and empty dependencies are enough to build schema registries.
	 */
	private final FtsIndexToolsFactory tools = new FtsIndexToolsFactory(null, new FtsRootDependencies());

	private final IFtsIndexSchemas schemas = tools.createInMemorySchemas("idx");

	/**
	 * A schema of version 0 of index "idx"; each def is "id:Type" for an attribute or "id" for a
	 * field.
	 */
	static IFtsDocSchema schema(String... defs)
	{
		Map<String, IFtsAttrDef> attrs = new HashMap<>();
		Map<String, IFtsFieldDef> fields = new HashMap<>();
		for (String def : defs)
		{
			// A def with one colon splits in two and becomes an attribute whose type name must be
			// an FtsType constant. Any other def, such as "f", becomes a field.
			String[] parts = def.split(":");
			if (parts.length == 2)
			{
				attrs.put(parts[0], new FtsAttrDef(parts[0], FtsType.valueOf(parts[1])));
			}
			else
			{
				fields.put(def, new FtsFieldDef(def));
			}
		}
		return new FtsDocSchema(new FtsSchemaId("idx", 0), attrs, fields);
	}

	@Test
	public void registerAndMatch()
	{
		// Versions are numbered from 1 in order of registration.
		IFtsDocSchema v1 = schemas.registerSchema(schema("a:Text", "f"));
		IFtsDocSchema v2 = schemas.registerSchema(schema("a:Text", "b:Int32"));
		assertEquals(1, v1.getId().getSchemaVersion());
		assertEquals(2, v2.getId().getSchemaVersion());
		assertSame(v2, schemas.getLastSchema());

		// Attributes and fields that a version holds already give that version's schema
		assertSame(v1, schemas.registerSchema(schema("a:Text", "f")));
		// Version 2 already covers b:Int32 alone, so no version 3 is made and the last schema
		// stays v2.
		assertSame(v2, schemas.registerSchema(schema("b:Int32")));
		assertSame(v2, schemas.getLastSchema());

		// a:Text is contained in a registered version and matches it. The empty schema and
		// a:Int32, whose type differs, match nothing.
		assertSame(v2, schemas.findMatchingSchema(schema("a:Text")));
		assertNull(schemas.findMatchingSchema(schema()));
		assertNull(schemas.findMatchingSchema(schema("a:Int32")));
		// A schema of another index is refused.
		assertThrows(IllegalArgumentException.class, () -> schemas.registerSchema(
				new FtsDocSchema(new FtsSchemaId("other", 0), Map.of(), Map.of())));
	}

	@Test(timeout = 5000)
	public void findNearestSchema()
	{
		IFtsDocSchema v1 = schemas.registerSchema(schema("a:Text", "f"));
		// With one version, even a schema that shares nothing with it is nearest to it.
		assertSame(v1, schemas.findNearestSchema(schema("zz:Text")));

		IFtsDocSchema v2 = schemas.registerSchema(schema("a:Text", "b:Int32"));
		IFtsDocSchema v3 = schemas.registerSchema(schema("c:Text"));
		// v1 shares a and f, two entries, while v2 shares only a because its b has another type,
		// so the older v1 wins.
		assertSame(v1, schemas.findNearestSchema(schema("a:Text", "f", "b:Text")));
		// A tie goes to the higher version
		assertSame(v2, schemas.findNearestSchema(schema("a:Text")));
		// Sharing nothing with any version is a tie at zero, which the highest version, v3, wins.
		assertSame(v3, schemas.findNearestSchema(schema("zz:Text")));
	}

	@Test
	public void attrTypesAndRemoval()
	{
		schemas.registerSchema(schema("a:Text"));
		IFtsDocSchema v2 = schemas.registerSchema(schema("a:Int32"));
		// An id keeps every type it has in any version, and an unknown id gives an empty set.
		assertEquals(Set.of(FtsType.Text, FtsType.Int32), schemas.getAttrTypes("a"));
		assertEquals(Set.of(), schemas.getAttrTypes("zz"));

		// An equal copy is not the registered instance
		assertNull(schemas.removeSchema(schema("a:Int32").changeVersion(2)));
		assertSame(v2, schemas.removeSchema(v2));
		assertNull(schemas.getSchema(2));
		// Once version 2 is removed, its Int32 no longer counts as a type of a.
		assertEquals(Set.of(FtsType.Text), schemas.getAttrTypes("a"));
	}

	@Test
	public void persistedThroughStorage()
	{
		MemoryIndexStorage storage = new MemoryIndexStorage("idx");
		IFtsDocSchema saved = schema("a:Text").changeVersion(1);
		storage.saveSchema(saved);

		// Both registries load the saved version 1 from the shared storage.
		IFtsIndexSchemas first = tools.createPersistentSchemas(storage);
		IFtsIndexSchemas second = tools.createPersistentSchemas(storage);
		assertSame(saved, first.getLastSchema());

		// Each registry sees the other's saves before numbering: first makes version 2, and second
		// then makes 3, not 2.
		assertEquals(2, first.registerSchema(schema("b:Text")).getId().getSchemaVersion());
		IFtsDocSchema v3 = second.registerSchema(schema("c:Text"));
		assertEquals(3, v3.getId().getSchemaVersion());
		// The storage hands back the very instance that was registered.
		assertSame(v3, storage.loadSchemas().stream().filter(s -> s.getId().getSchemaVersion() == 3)
				.findFirst().get());
		// Persistent registries refuse removal.
		assertThrows(UnsupportedOperationException.class, () -> second.removeSchema(v3));
	}
}

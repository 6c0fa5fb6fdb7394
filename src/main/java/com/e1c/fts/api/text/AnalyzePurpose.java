/*
 * Purposes an analyzer may be chosen for; StrictQuery is the only one.
 */
package com.e1c.fts.api.text;

public enum AnalyzePurpose
{
	StrictQuery
}

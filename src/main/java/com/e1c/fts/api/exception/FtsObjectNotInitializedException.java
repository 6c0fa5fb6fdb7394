/*
 * Unchecked exception whose message names the class and the member used before it was set. Because
 * it extends IllegalStateException, callers need no throws clause.
 */
package com.e1c.fts.api.exception;

/**
 * Thrown when a member of an object is used before it is initialized.
 */
public class FtsObjectNotInitializedException extends IllegalStateException
{

	private static final long serialVersionUID = 1L;

	public FtsObjectNotInitializedException(Class<?> objectClass, String member)
	{

		super("Object " + objectClass.getName() + " is not initialized: " + member);
	}
}

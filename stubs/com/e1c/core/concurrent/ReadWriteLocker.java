// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.concurrent;

import com.e1c.base.concurrent.ILock;
import com.e1c.base.concurrent.IReadWriteLock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Wraps the read and write locks of a JDK lock.
 */
public class ReadWriteLocker implements IReadWriteLock
{

	private final ILock readLock;
	private final ILock writeLock;

	public ReadWriteLocker(ReadWriteLock lock)
	{

		readLock = wrap(lock.readLock());
		writeLock = wrap(lock.writeLock());
	}

	private static ILock wrap(Lock lock)
	{

		return new ILock()
		{

			@Override
			public void lock()
			{

				lock.lock();
			}

			@Override
			public void unlock()
			{

				lock.unlock();
			}
		};
	}

	@Override
	public ILock readLock()
	{

		return readLock;
	}

	@Override
	public ILock writeLock()
	{

		return writeLock;
	}
}

/*
 * Orders keys by absolute expiry time in milliseconds. dataMap_ maps each key to its time, and the
 * sorted queue_ maps each time to the keys due then, in insertion order. Both maps must stay in
 * step, so changes go through add and remove. get collects expired keys, oldest first, and then
 * removes them.
 */
package com.belrebex.component.aace.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

public class TimerQueue<K>
{
	protected HashMap<K, Long> dataMap_;
	protected TreeMap<Long, LinkedList<K>> queue_;
	
	public TimerQueue()
	{
		dataMap_ = new HashMap<K, Long>();
		queue_ = new TreeMap<Long, LinkedList<K>>();
	}
	
	public void add(K key, long time)
	{
		// Re-adding a key moves it to the new time instead of leaving two entries.
		if(dataMap_.containsKey(key))
		{
			remove(key);
		}
		dataMap_.put(key, time);
		LinkedList<K> valueQueue = queue_.get(time);
		if (valueQueue == null)
		{
			valueQueue = new LinkedList<K>();
			valueQueue.add(key);
			queue_.put(time, valueQueue);
		}
		else
		{
			valueQueue.add(key);
		}
	}
	
	public boolean insert(K key, int timeout)
	{
		long time = System.currentTimeMillis();
		time += timeout;
		add(key, time);
		return true;
	}
	
	public boolean remove(K key)
	{
		Long time = dataMap_.remove(key);
		if (time == null)
		{
			return false;
		}
		LinkedList<K> valueQueue = queue_.get(time);
		if (valueQueue == null)
		{
			return true;
		}
		
		if (valueQueue.remove(key) && valueQueue.isEmpty()){
			queue_.remove(time);
		}
		return true;
	}
	
	public ArrayList<K> get(int number)
	{
		long now = System.currentTimeMillis();
		ArrayList<K> out;
		if (number > 0)
			out = new ArrayList<K>(number);
		else
			out = new ArrayList<K>();
		int accCount = 0;
		Iterator<Map.Entry<Long, LinkedList<K>>> iter = queue_.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry<Long, LinkedList<K>> entry = iter.next();
			// Keys due exactly now are not yet expired; the sorted order lets the scan stop at the
			// first future time.
			if (entry.getKey() >= now)
			{
				break;
			}
			LinkedList<K> valueQueue = entry.getValue();
			if (valueQueue == null)
			{
				continue;
			}
			for (K v : valueQueue)
			{
				out.add(v);
				accCount++;
				if (number > 0 && accCount >= number)
					break;
			}
			if (number > 0 && accCount >= number)
				break;
		}
		// Returns null, not an empty list, when nothing has expired.
		if (out.isEmpty())
		{
			return null;
		}
		// Removal waits until the scan ends, since changing queue_ while iterating over it would
		// throw ConcurrentModificationException.
		for (K v : out)
		{
			remove(v);
		}
		return out;
	}
}

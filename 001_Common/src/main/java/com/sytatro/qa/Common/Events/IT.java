/*
 * Builds a CSIT with a fixed label and stores cacheId as _cacheName.
 */
package com.sytatro.qa.Common.Events;

public class IT extends CSIT {

	public IT(String cacheId) {
		super("Insentance of 'IT' Class.");
		this._cacheName = cacheId;
	}
}

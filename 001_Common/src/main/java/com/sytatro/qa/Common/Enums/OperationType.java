/*
 * Enumerates add and insert operations, each in single, bulk and asynchronous form.
 */
package com.sytatro.qa.Common.Enums;

public enum OperationType
	{
	    Add,
	    AddBulk,
	    AddAsync,
	    Insert,
	    InsertBulk,
	    InsertAsync;
	}

/*
 * Enumerates five operation outcomes; a LogEntry's Status field holds one of them.
 */
package com.sytatro.qa.Common.Enums;

public enum OperationStatus
{
	Success, Failure, FailureRetry, FailureDontRemove, Skipped;
}

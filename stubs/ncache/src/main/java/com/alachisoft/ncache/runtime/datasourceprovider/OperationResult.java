// Stand-in for NCache's OperationResult, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.datasourceprovider;

/** Result of a data source provider operation; the project only uses its Status. */
public class OperationResult {
    public enum Status {
        Success, Failure, FailureRetry, FailureDontRemove
    }
}

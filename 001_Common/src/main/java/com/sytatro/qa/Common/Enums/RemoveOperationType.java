/*
 * Enumerates five delete and remove operations, including bulk and asynchronous forms.
 */
package com.sytatro.qa.Common.Enums;

public enum RemoveOperationType
{
    Delete,
    DeleteBulk,
    Remove,
    RemoveBulk,
    RemoveAsync;	
}

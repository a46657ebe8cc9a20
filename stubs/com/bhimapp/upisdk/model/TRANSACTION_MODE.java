/* Stand-in for the UPI SDK's transaction mode (not served here): the one mode UpiPayments sets. */
package com.bhimapp.upisdk.model;

public enum TRANSACTION_MODE {
    DEFAULT
}

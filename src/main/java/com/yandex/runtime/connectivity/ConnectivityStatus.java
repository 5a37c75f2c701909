package com.yandex.runtime.connectivity;

/** Connectivity state. */
public enum ConnectivityStatus {
    /** No connectivity. */
    NONE,
    /** Mobile connection. */
    CELLULAR,
    /** Broadband connection. */
    BROADBAND;
}

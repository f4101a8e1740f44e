/*
 * Stand-in for the Calldorado SDK's phone number of a manual search (the SDK is not served by any
 * registry).
 */
package com.calldorado.search.manual_search;

public final class CDOPhoneNumber {
    private final String number;

    public CDOPhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}

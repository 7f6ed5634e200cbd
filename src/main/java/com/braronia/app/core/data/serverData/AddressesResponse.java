package com.braronia.app.core.data.serverData;

/** The customer's address book (GET customers/addresses). Only a type here: no caller reads its fields yet. */
public class AddressesResponse {
}

package com.braronia.app.core.models;

/** A location's special opening hours (ba/locations/{l}/custom-hours). Only a type here: no caller reads its fields yet. */
public class CustomHoursResponse {
}

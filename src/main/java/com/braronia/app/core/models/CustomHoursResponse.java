package com.braronia.app.core.models;

/** A location's special opening hours (ba/locations/{l}/custom-hours). No caller reads its fields. */
public class CustomHoursResponse {
}

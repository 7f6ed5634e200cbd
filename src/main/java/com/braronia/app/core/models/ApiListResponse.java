package com.braronia.app.core.models;

/** A page of a list the backend pages (orders, notifications, broadcasts). Only a type here: no caller reads its fields yet. */
public class ApiListResponse<T> {
}

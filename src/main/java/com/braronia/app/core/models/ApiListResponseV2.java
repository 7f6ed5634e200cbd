package com.braronia.app.core.models;

/** A page of a list in the backend's second paging shape (articles). Only a type here: no caller reads its fields yet. */
public class ApiListResponseV2<T> {
}

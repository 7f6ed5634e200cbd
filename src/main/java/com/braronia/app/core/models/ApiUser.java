package com.braronia.app.core.models;

/** The signed-in customer's profile (GET customers/me). Only a type here: no caller reads its fields yet. */
public class ApiUser {
}

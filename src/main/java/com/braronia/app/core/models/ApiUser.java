/*
 * Subclasses supply the uuid; this base shares nothing else.
 */
package com.braronia.app.core.models;

/** A customer as the backend names one: User is the signed-in one. */
public abstract class ApiUser {
    public abstract String getUuid();
}

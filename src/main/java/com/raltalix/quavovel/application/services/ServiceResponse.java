/*
 * JSON envelope of every server reply; result holds the typed payload.
 */
package com.raltalix.quavovel.application.services;

/**
 * La risposta del server: error è valorizzato quando la richiesta è rifiutata.
 */
public class ServiceResponse<T> {
    public String error;
    public T result;
}

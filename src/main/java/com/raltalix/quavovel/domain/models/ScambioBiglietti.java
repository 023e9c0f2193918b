/*
 * Stored contact exchange: the user who was read and a note that callers always get as a string.
 */
package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Un contatto incontrato all'evento, con la nota di chi lo ha letto. La nota non è mai null.
 */
@DatabaseTable
public class ScambioBiglietti {

    @DatabaseField(id = true)
    private long Id;
    @DatabaseField
    private long IdUtenteLetto;
    @DatabaseField
    private String Nota;

    public long getIdUtenteLetto() { return IdUtenteLetto; }
    /**
     * Null reads as ""; setNota stores the value as given, null included.
     */
    public String getNota() { return Nota == null ? "" : Nota; }
    public void setNota(String nota) { Nota = nota; }
}

/*
 * Contract for objects that give a CSV text and their CSV field names.
 */
package de.meltadex.mobilegastrolite.commander.interfaces;

public interface ToCSV {
    public String toCSV();
    public String getCSVFieldsName();
}

/*
 * Contract for objects that render themselves as an XML string.
 */
package de.meltadex.mobilegastrolite.commander.interfaces;

public interface ToXML {
    public String toXML();
}

package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A composite order as the REST server sends it (getAllCompositeOrders). The app reads none of its
 * values, so no field is mapped.
 */
public class CompositeOrderWrapper {
}

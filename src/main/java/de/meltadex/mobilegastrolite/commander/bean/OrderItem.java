package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

/**
 * An order line selected on the till screen. The commander only keeps a reference to it
 * (MainActivityFormValues.selectedOrderItem) and never reads it.
 */
public class OrderItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "OrderItem";
}

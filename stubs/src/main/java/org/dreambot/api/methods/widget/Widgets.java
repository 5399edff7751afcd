/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.widget;

import java.awt.Rectangle;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.widgets.Widget;
import org.dreambot.api.wrappers.widgets.WidgetChild;

/** The widgets present, by their ids joined with commas ("270,14"). */
public class Widgets {

	public WidgetChild getWidgetChild(int... ids) {
		StringBuilder key = new StringBuilder();
		for (int id : ids)
			key.append(key.length() == 0 ? "" : ",").append(id);
		Rectangle r = Client.get().widgets.get(key.toString());
		return r == null ? null : new WidgetChild(r);
	}

	public Widget getWidget(int id) {
		return Client.get().widgets.containsKey(Integer.toString(id)) ? new Widget() : null;
	}
}

package no.torteno.guibase.node;

import org.openide.nodes.ChildFactory;

/**
 * Node factories that are refreshable
 */
public abstract class RefreshableFactory<T> extends ChildFactory<T> {

	/**
	 * Refresh the node factory immediately
	 */
	public void refresh() {
		// true makes key creation run on the calling thread instead of being deferred.
		super.refresh(true);
	}
}

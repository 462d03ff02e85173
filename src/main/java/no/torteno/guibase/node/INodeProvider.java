package no.torteno.guibase.node;

import org.openide.nodes.Node;

/**
 * Interface that supports the select method and marks objects as
 * nodeproviders.
 *
 */
public interface INodeProvider {

    /**
     * Marks an object as a node provider; both methods take nodes.
     */
    public void select(Node n);

    public void refresh(Node refercencenode);
}

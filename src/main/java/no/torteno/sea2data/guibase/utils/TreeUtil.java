package no.torteno.sea2data.guibase.utils;

import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Swing tree helpers. They find the node or path whose user object equals a given object, and they
 * collect leaf nodes.
 */
public class TreeUtil {

    public static TreePath getPathFromObject(JTree t, Object o) {
        DefaultMutableTreeNode n = getNodeFromObject(t, null, o);
        if (n != null) {
            return new TreePath(n.getPath());
        }
        return null;
    }

    /**
     * Searches depth-first in pre-order and returns the first match, or null if none is found.
     */
    public static DefaultMutableTreeNode getNodeFromObject(JTree t, DefaultMutableTreeNode node, Object o) {
        TreeModel tm = t.getModel();
        // A null node starts the search at the model root; the node passed in is never compared
        // itself, only its descendants.
        DefaultMutableTreeNode parent = node != null ? node : (DefaultMutableTreeNode) (tm.getRoot());
        for (int i = 0; i < tm.getChildCount(parent); i++) {
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) tm.getChild(parent, i);
            Object child = childNode.getUserObject();
            // Matching uses equals on the user object, and nodes with a null user object are
            // skipped but still searched below.
            if (child != null && child.equals(o)) {
                return childNode;
            }
            DefaultMutableTreeNode res = getNodeFromObject(t, childNode, o);
            if (res != null) {
                return res;
            }
        }
        return null;
    }

    /**
     * Adds every leaf under parent to selLeafNodes, left to right, without checking tree
     * selection. If parent is itself a leaf, only parent is added.
     */
    public static void getSelectedLeafNodes(TreeNode parent, List<TreeNode> selLeafNodes) {
        if (parent.isLeaf()) {
            selLeafNodes.add(parent);
        } else {
            for (int i = 0; i < parent.getChildCount(); i++) {
                getSelectedLeafNodes(parent.getChildAt(i), selLeafNodes);
            }
        }
    }
}

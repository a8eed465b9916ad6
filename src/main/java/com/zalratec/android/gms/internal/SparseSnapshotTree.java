/*
 * Stores nodes at arbitrary paths without a full tree: each level holds either one whole node
 * value or a map of child subtrees. rememberNode sets a node at a path, and forgetNode removes one
 * and reports whether anything is left. forEachNode hands a stored value to a visitor, or passes
 * each child subtree to a SparseVisitorImpl.
 */
package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

final class SparseSnapshotTree
{

	private Node value = null;
	private Map<ChildKey, SparseSnapshotTree> children = null;

	public SparseSnapshotTree()
	{
	}

	public final void forEachNode(Path path, NodeVisitor nodevisitor)
	{
		// A stored value covers the whole subtree, so the children are not consulted.
		if (value != null)
			nodevisitor.visit(path, value);
		else
		{
			SparseVisitor sparsevisitor = new SparseVisitorImpl(this, path,
					nodevisitor);
			if (children != null)
			{

				for (Map.Entry<ChildKey, SparseSnapshotTree> entry : children.entrySet())
				{
					sparsevisitor.visitChild(entry.getKey(), entry.getValue());
				}

			}
		}
	}

	public final void rememberNode(Path path, Node node)
	{
		SparseSnapshotTree tree = this;
		// Walks down one key at a time and creates subtrees as needed. For example, remembering at
		// a/b on an empty tree creates children a and then b, and sets b's value.
		for (; !path.isEmpty(); path = path.popFront())
		{
			// When an ancestor already holds a node, the new node is merged into it there instead
			// of growing the tree.
			if (tree.value != null)
			{
				tree.value = tree.value.updateChild(path, node);
				return;
			}
			if (tree.children == null)
				tree.children = new HashMap<>();
			ChildKey childkey = path.getFront();
			if (!tree.children.containsKey(childkey))
				tree.children.put(childkey, new SparseSnapshotTree());
			tree = tree.children.get(childkey);
		}
		// Setting the value drops any deeper entries under this path.
		tree.value = node;
		tree.children = null;
	}

	// Returns true when nothing is left in this tree after the path is removed.
	public final boolean forgetNode(Path path)
	{
		while (!path.isEmpty())
		{
			if (this.value == null)
			{
				boolean empty;
				if (children != null)
				{
					ChildKey childkey = path.getFront();
					Path path1 = path.popFront();
					if (children.containsKey(childkey)
							&& children.get(childkey).forgetNode(path1))
						children.remove(childkey);
					if (children.isEmpty())
					{
						children = null;
						empty = true;
					} else
					{
						empty = false;
					}
				} else
				{
					empty = true;
				}
				return empty;
			}
			// A leaf has no children to remove a path from, so it is kept and the tree is not
			// empty.
			if (this.value.isLeaf())
				return false;
			// Split the stored node into its children so the path can be removed from them.
			ChildrenNode childrenNode = (ChildrenNode) this.value;
			this.value = null;
			// After the split the loop repeats with value null and takes the children branch.
			childrenNode.forEachChild(new RememberChildVisitor(this, path), false);
		}
		// An empty path clears this whole level.
		this.value = null;
		children = null;
		return true;
	}
}

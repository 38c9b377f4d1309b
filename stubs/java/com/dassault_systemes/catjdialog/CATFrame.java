/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a frame that
 * lays out the components placed in it.
 */
package com.dassault_systemes.catjdialog;

import java.util.ArrayList;
import java.util.List;

public class CATFrame extends CATDialog {

	private final List<CATDialog> _children = new ArrayList<>();

	public void setConstraints(CATDialog child, GC constraints) {
		_children.remove(child);
		_children.add(child);
	}

	/** Host side: the components of the frame. */
	public List<CATDialog> children() {
		return _children;
	}

	public String show() {
		StringBuilder b = new StringBuilder(show("frame", ""));
		for (CATDialog child : _children)
			b.append('\n').append(child.show());
		return b.toString();
	}
}

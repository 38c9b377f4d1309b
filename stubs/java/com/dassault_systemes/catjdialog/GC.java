/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: the grid
 * constraints of a component in a frame (column, row, width, height, anchor, fill).
 */
package com.dassault_systemes.catjdialog;

public class GC {

	/** The stand-in frame shows its components one after the other, whatever their constraints. */
	public GC(int column, int row, int width, int height, int anchor, int fill) {
	}
}

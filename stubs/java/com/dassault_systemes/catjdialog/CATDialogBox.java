/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a dialog box.
 */
package com.dassault_systemes.catjdialog;

public class CATDialogBox extends CATDialog {
}

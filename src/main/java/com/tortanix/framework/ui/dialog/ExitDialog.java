/*
 * Declares an empty public class with no state and no behavior.
 */
package com.tortanix.framework.ui.dialog;

public class ExitDialog {

}

/*
 * Declares one no-argument callback that implementers supply for an exit step.
 */
package com.obdelix.game.lib.callback;

public interface UtilExitCallback{
	
	public void addExitFunntion();
}

/*
 * All-zero tuple, so its 0.0 estimate sorts below any positive one.
 */
package net.cyvero.nextset;

public class SetTupleHeader extends SetTuple {
	public SetTupleHeader() {
		/* 0.0's */
		super(0.0, 0, 0.0, 0.0);
	}
}

/*
 * Holds six integer constants numbered one to six, and a private array that lists them in
 * ascending order.
 */
package com.zalratec.android.gms.internal;

final class ConnectionSteps {
	public static final int STEP_FIRST = 1;
	public static final int STEP_SECOND = 2;
	public static final int STEP_THIRD = 3;
	public static final int STEP_FOURTH = 4;
	public static final int STEP_FIFTH = 5;		
	public static final int STEP_SIXTH = 6;	

	private static final int[] STEPS = { STEP_FIRST, STEP_SECOND, STEP_THIRD, STEP_FOURTH, STEP_FIFTH, STEP_SIXTH };
}

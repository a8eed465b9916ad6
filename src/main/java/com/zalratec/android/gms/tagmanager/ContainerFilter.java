/*
 * Single test of whether a container is acceptable.
 */
package com.zalratec.android.gms.tagmanager;

interface ContainerFilter {
	boolean isAcceptable(Container paramContainer);
}

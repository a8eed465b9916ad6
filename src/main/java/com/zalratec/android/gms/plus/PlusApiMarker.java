package com.zalratec.android.gms.plus;

/**
 * Internal API tag.
 */
public interface PlusApiMarker {}

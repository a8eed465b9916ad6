package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiOperation;

import com.zalratec.android.gms.common.api.internal.GoogleApi;

/**
 * Pairs an API operation with an id and the GoogleApi it belongs to.
 */
public final class ApiRegistration {

    /**
     * All three fields are final and set once by the constructor, and none of them is checked for
     * null here.
     */
    public final GoogleApi<?> api;

    public final ApiOperation registration;

    public final int clientId;

    /**
     * @param registration the API operation
     * @param clientId     the id kept with the operation
     * @param api          the GoogleApi the operation belongs to
     */
    public ApiRegistration(ApiOperation registration, int clientId, GoogleApi<?> api) {
        this.registration = registration;
        this.clientId = clientId;
        this.api = api;
    }

}

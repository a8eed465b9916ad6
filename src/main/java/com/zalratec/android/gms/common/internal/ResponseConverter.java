/*
 * ResultConverter that stores the Result into the wrapped Response and returns that same Response
 * object, so each convert call overwrites the earlier result.
 */
package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.Response;
import com.zalratec.android.gms.common.api.internal.Result;

final class ResponseConverter implements ResultConverter {
    private Response response;

    ResponseConverter(Response response) {
        this.response = response;
    }

    @Override
    public final Object convert(Result result) {
        this.response.setResult(result);
        return this.response;
    }
}

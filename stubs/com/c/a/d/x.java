// Stands in for the OneDrive SDK's client and its builder (obfuscated com.c.a.d.x and x.a_2).
package com.c.a.d;

import android.app.Activity;

import com.c.a.a.f;
import com.c.a.b.c_2;
import com.c.a.c.e_2;

public class x implements k {

    private final e_2 config;

    x(e_2 config) {
        this.config = config;
    }

    @Override
    public f a() {
        return config.a();
    }

    @Override
    public g b() {
        return new g(config);
    }

    public static class a_2 {

        private e_2 config;

        public a_2 a(e_2 config) {
            this.config = config;
            return this;
        }

        /** Signs in through the configuration's authenticator and hands over the client. */
        public void a(Activity activity, c_2<k> callback) {
            final e_2 config = this.config;
            s.async(new s.Call<k>() {
                @Override
                public k run() {
                    config.a().g();
                    return new x(config);
                }
            }, callback);
        }
    }
}

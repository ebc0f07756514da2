/*
 * Keeps one store value, built in the constructor by passing D_2.x through u_2.c and then u_2.g,
 * plus a volatile static slot for a shared instance.
 */
package app.image.share;

import B6.d0_2;
import B6.u_2;

import R4.C_2;
import R4.D_2;

public final class GifStore {

    public static volatile GifStore instance;
    public final d0_2 store;

    public static final GifStoreCompanion Companion = new GifStoreCompanion();

    public GifStore() {
        this.store = u_2.g(u_2.c(D_2.x));
        C_2 emptyValue = C_2.x;
        u_2.c(emptyValue);
        u_2.c(emptyValue);
    }
}

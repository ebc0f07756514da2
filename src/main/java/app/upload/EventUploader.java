/*
 * Holds the collaborators this E2.b_2 implementation works with, all supplied through the
 * constructor and kept in final fields: an executor, an h_2 scheduler, a d_2 event store, a G2.d_2
 * guard and a c_2 config, plus a class-wide logger.
 */
package app.upload;

import A2.h_2;

import F2.d_2;

import H2.c_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import z2.o_2;

public final class EventUploader implements E2.b_2 {
    public static final Logger logger = Logger.getLogger(o_2.class.getName());
    public final Executor executor;
    public final h_2 scheduler;
    public final d_2 eventStore;
    public final G2.d_2 guard;
    public final c_2 config;

    public EventUploader(Executor executor, h_2 scheduler, d_2 eventStore, G2.d_2 guard, c_2 config) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.guard = guard;
        this.config = config;
    }

}

package org.evvotor;

/**
 * Stand-in for the speech engine's listener (see a_2): playing cancelled, failed, started, stopped
 * and succeeded.
 */
public interface b_2 {
    void a();

    void a(Exception e);

    void b();

    void c();

    void d();
}

package ma.dravano.player;

import f.b.a.b.m1.j_2;

/**
 * Gives empty defaults for the player event callbacks so subclasses override only the ones they
 * need. b(int) and c(boolean) pass on to f.b.b.a.o0.
 */
public abstract class PlayerEventAdapter implements f.b.a.b.p0.a {

    @Override
    public void a(f.b.a.b.k1.a0 trackGroups, j_2 trackSelections) {
    }

    @Override
    public void a(boolean b) {
    }

    @Override
    public void b(boolean b) {

    }

    @Override
    public void a(boolean b, int i) {

    }

    @Override
    public void a(f.b.a.b.m0 b) {

    }

    @Override
    public void c(int i) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(f.b.a.b.x error) {

    }

    @Override
    public void b(int i) {
        f.b.a.b.o0.a(this, i);
    }

    @Override
    public void c(boolean b) {
        f.b.a.b.o0.a(this, b);
    }

    @Override
    public void a(f.b.a.b.y0 timeline, Object manifest, int reason) {

    }

    @Override
    public void d(int i) {

    }
}

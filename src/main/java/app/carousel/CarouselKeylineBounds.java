/*
 * Returns four bounds from a CarouselLayoutManager, picked by variant. For 0, e is o, h is n minus
 * D(), i is 0 and g is C(). For any other value, e is o minus B(), h is n, i is E() and g is 0.
 * The constructor passes 0 to c_2 when variant is 1, and 1 otherwise.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import k2.D_2;
import M1.c_2;

public final class CarouselKeylineBounds extends c_2 {
    public final CarouselLayoutManager layoutManager;
    public final int variant;

    public CarouselKeylineBounds(CarouselLayoutManager layoutManager, int i) {
        super(i == 1 ? 0 : 1, 1);
        this.variant = i;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int e() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.o;
            default:
                return ((D_2) this.layoutManager).o - ((D_2) this.layoutManager).B();
        }
    }

    @Override
    public final int h() {
        switch (this.variant) {
            case 0:
                return ((D_2) this.layoutManager).n - ((D_2) this.layoutManager).D();
            default:
                return this.layoutManager.n;
        }
    }

    @Override
    public final int i() {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return this.layoutManager.E();
        }
    }

    @Override
    public final int g() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.C();
            default:
                return 0;
        }
    }
}

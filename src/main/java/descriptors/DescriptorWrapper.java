/*
 * Holds one descriptor inside an I_2 that is constructed with the value 3.
 */
package descriptors;

import reflection.I_2;

import u5.e_2;

public final class DescriptorWrapper extends I_2 {
    public final e_2 descriptor;

    public DescriptorWrapper(e_2 descriptor) {
        super(3);
        this.descriptor = descriptor;
    }
}

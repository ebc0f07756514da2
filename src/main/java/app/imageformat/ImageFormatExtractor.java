/*
 * Sniffs and reads one of two still-image container types by wrapping a shared delegate z built
 * for that type. The constructor picks HEIF when given 1 and WebP otherwise. e checks the header
 * itself by reading four-byte words into one reused scratch buffer. a, f and g forward unchanged
 * to the delegate whichever branch runs, so all real parsing happens in z.
 */
package app.imageformat;

import d1.o_2;
import keys.J_2;
import t1.i;
import t1.m_2;
import t1.n_2;
import t1.p_2;
import t1.z;

public final class ImageFormatExtractor implements m_2 {

    /**
     * Chooses the branch taken in every switch below and never changes after construction.
     */
    public final int formatType;

    public final z extractor;
    /**
     * Holds one four-byte word at a time; C(4) resets it before each read, so an earlier word
     * never leaks into a later check.
     */
    public final o_2 buffer;

    public ImageFormatExtractor(int i) {
        this.formatType = i;
        switch (i) {
            case 1:
                this.buffer = new o_2(4);
                this.extractor = new z(-1, -1, "image/heif");
                break;
            default:
                this.buffer = new o_2(4);
                this.extractor = new z(-1, -1, "image/webp");
                break;
        }
    }

    @Override
    public final void a(J_2 output) {
        switch (formatType) {
            case 0:
                extractor.a(output);
                break;
            default:
                extractor.a(output);
                break;
        }
    }

    @Override
    public final boolean e(n_2 extractorInput) {
        switch (formatType) {
            case 0:
                // "RIFF" chunk whose form type is "WEBP"
                o_2 byteScratch = buffer;
                byteScratch.C(4);
                ((i) extractorInput).d(byteScratch.a, 0, 4, false);
                boolean isWebp = false;
                // The second word is read only when the first one matches. Between them, c(4,
                // false) moves past four bytes, so the form type comes from byte offset 8.
                if (byteScratch.v() == 1380533830L) {
                    ((i) extractorInput).c(4, false);
                    byteScratch.C(4);
                    ((i) extractorInput).d(byteScratch.a, 0, 4, false);
                    if (byteScratch.v() == 1464156752L) {
                        isWebp = true;
                    }
                }
                return isWebp;
            default:
                // "ftyp" box whose major brand is "heic"
                boolean isHeif = false;
                ((i) extractorInput).c(4, false);
                // The skip just above makes the box-type read start at byte offset 4 and the brand
                // read start at offset 8. A mismatch at either step leaves isHeif false.
                o_2 byteScratch2 = buffer;
                byteScratch2.C(4);
                ((i) extractorInput).d(byteScratch2.a, 0, 4, false);
                if (byteScratch2.v() == 1718909296) {
                    byteScratch2.C(4);
                    ((i) extractorInput).d(byteScratch2.a, 0, 4, false);
                    if (byteScratch2.v() == 1751476579) {
                        isHeif = true;
                    }
                }
                return isHeif;
        }
    }

    @Override
    public final void release() {
        // No branch does any work, so release frees nothing here.
        switch (formatType) {
            default:
        }
    }

    @Override
    public final void f(long position, long timeUs) {
        switch (formatType) {
            case 0:
                extractor.f(position, timeUs);
                break;
            default:
                extractor.f(position, timeUs);
                break;
        }
    }

    @Override
    public final int g(n_2 extractorInput, p_2 positionHolder) {
        // Both branches return the delegate's result code as it is, so callers see z's read status
        // directly.
        switch (formatType) {
            case 0:
                return extractor.g(extractorInput, positionHolder);
            default:
                return extractor.g(extractorInput, positionHolder);
        }
    }

    private final void flushState$1() {
    }

    private final void resetState$1() {
    }
}

/*
 * Describes the image settings for a share card. The only stored setting is the format, which is
 * always "jpeg". Width 400, height 600 and quality 90 are constants that appear only in hashCode
 * and toString. DEFAULT is one shared instance created in the static initializer.
 */
package app.image.share;

public final class ShareCardOptions {

    public static final ShareCardOptionsCompanion Companion = new ShareCardOptionsCompanion();

    public static final class ShareCardOptionsCompanion {
    }
    public static final ShareCardOptions DEFAULT;
    public final String format;

    static {
        ShareCardOptions shareCardOptions = new ShareCardOptions();
        DEFAULT = shareCardOptions;
    }

    public ShareCardOptions() {
        this.format = "jpeg";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareCardOptions)) {
            return false;
        }
        ShareCardOptions shareCardOptions = (ShareCardOptions) obj;
        shareCardOptions.getClass();
        // Only the format is compared, because every instance has the same width, height and
        // quality.
        return this.format.equals(shareCardOptions.format);
    }

    @Override
    public final int hashCode() {
        // Folds the constants 400, 600 and 90, in that order, with factor 31, then
        // adds the format hash, so objects that are equal by format always hash alike.
        int hashCode = Integer.hashCode(400);
        int i = (((hashCode * 31) + Integer.hashCode(600)) * 31 + Integer.hashCode(90)) * 31;
        return this.format.hashCode() + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShareCardOptions(width=400, height=600, quality=90, format=");
        return sb.append(this.format).append(")").toString();
    }
}

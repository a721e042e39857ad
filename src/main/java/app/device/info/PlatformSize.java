/*
 * Immutable width and height pair with value equality and a text form.
 */
package app.device.info;

import app.util.json.MessageBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlatformSize {

    public final int width;

    public final int height;

    public PlatformSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Identity returns true at once; otherwise o must be a PlatformSize with equal width and
        // height, so null or any other type gives false.
        if (this != o) {
            if (o instanceof PlatformSize) {
                PlatformSize other = (PlatformSize) o;
                if (this.width == other.width && this.height == other.height) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    @NotNull
    public String toString() {
        // For 1920 by 1080 this yields "ScreenSize(width=1920, height=1080)".
        return MessageBuilder.newBuilder("ScreenSize(width=").append(this.width).append(", height=")
                .append(this.height).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes; 1920 by 1080 gives 1920*31+1080 = 60600, and large values
        // wrap silently in int arithmetic.
        return this.width * 31 + this.height;
    }
}

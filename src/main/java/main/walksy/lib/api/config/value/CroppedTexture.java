/*
 * Pairs an optional texture with a UV sub-rectangle in the 0..1 range. The compact constructor
 * clamps every corner so each axis spans at least MIN_SPAN. The factories build either the full
 * image or a crop centred to a target aspect ratio.
 */
package main.walksy.lib.api.config.value;

import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public record CroppedTexture(@Nullable Identifier texture, float u0, float v0, float u1, float v1) {

    public static final CroppedTexture NONE = new CroppedTexture(null, 0f, 0f, 1f, 1f);

    private static final float MIN_SPAN = 0.001f;

    /**
     * u0 and v0 are clamped first, and the far edges are then clamped against those results, so u1
     * > u0 always holds; for example u0 = 0.5 and u1 = 0.2 becomes u1 = 0.501.
     */
    public CroppedTexture {
        u0 = Mth.clamp(u0, 0f, 1f - MIN_SPAN);
        v0 = Mth.clamp(v0, 0f, 1f - MIN_SPAN);
        u1 = Mth.clamp(u1, u0 + MIN_SPAN, 1f);
        v1 = Mth.clamp(v1, v0 + MIN_SPAN, 1f);
    }

    public static CroppedTexture of(@Nullable Identifier texture) {
        return new CroppedTexture(texture, 0f, 0f, 1f, 1f);
    }

    public static CroppedTexture centered(@Nullable Identifier texture, int imageWidth, int imageHeight, float aspect) {
        // A non-positive aspect or image size cannot be cropped, so the full image is used.
        if (aspect <= 0f || imageWidth <= 0 || imageHeight <= 0) return of(texture);
        float imageAspect = (float) imageWidth / imageHeight;
        // A 200x100 image at aspect 1 gives imageAspect 2 and span 0.5, so u runs from 0.25 to
        // 0.75 with full v; a narrower image trims v instead.
        if (imageAspect > aspect) {
            float span = aspect / imageAspect;
            return new CroppedTexture(texture, (1f - span) / 2f, 0f, (1f + span) / 2f, 1f);
        }
        float span = imageAspect / aspect;
        return new CroppedTexture(texture, 0f, (1f - span) / 2f, 1f, (1f + span) / 2f);
    }

    public boolean isEmpty() {
        return texture == null;
    }

    public CroppedTexture withCrop(float newU0, float newV0, float newU1, float newV1) {
        return new CroppedTexture(texture, newU0, newV0, newU1, newV1);
    }

    @Override
    public @Nullable Identifier texture() {
        return texture;
    }
}

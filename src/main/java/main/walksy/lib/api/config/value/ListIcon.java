/*
 * Lists candidate sources for one list icon in order. Each candidate is an atlas sprite, a
 * standalone texture, or a sprite produced on demand by a supplier. The factories make
 * single-candidate icons, and or chains fallbacks by appending another icon's candidates after
 * this one's.
 */
package main.walksy.lib.api.config.value;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record ListIcon(List<ListIcon.Ref> candidates) {

    public sealed interface Ref permits Ref.Sprite, Ref.Texture, Ref.Resolved {
        record Sprite(Identifier atlas, Identifier texture) implements Ref {
        }

        record Texture(Identifier texture) implements Ref {
        }

        record Resolved(Supplier<TextureAtlasSprite> sprite) implements Ref {
        }
    }

    public static ListIcon sprite(Identifier atlas, Identifier texture) {
        return new ListIcon(List.of(new Ref.Sprite(atlas, texture)));
    }

    public static ListIcon texture(Identifier texture) {
        return new ListIcon(List.of(new Ref.Texture(texture)));
    }

    public static ListIcon resolved(Supplier<TextureAtlasSprite> sprite) {
        return new ListIcon(List.of(new Ref.Resolved(sprite)));
    }

    public ListIcon or(ListIcon other) {
        List<Ref> merged = new ArrayList<>(this.candidates);
        merged.addAll(other.candidates());
        // Returns a new immutable list and leaves both inputs unchanged.
        return new ListIcon(List.copyOf(merged));
    }
}

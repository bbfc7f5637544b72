// Stand-in for the game's GUI drawing: prints each draw call, in GUI coordinates.
package net.minecraft.client.gui;

import java.io.PrintStream;
import java.util.Locale;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final TextureManager textures;
    private final PrintStream out;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphicsExtractor(TextureManager textures, PrintStream out) {
        this.textures = textures;
        this.out = out;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int left, int top, int right, int bottom, int color) {
        print("fill %d,%d %d,%d #%08X", left, top, right, bottom, color);
    }

    /**
     * Prints the call instead of drawing, with "missing" as the size when the texture manager has
     * nothing registered under that identifier.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        DynamicTexture registered = textures.getTexture(texture);
        String size = registered == null ? "missing"
            : registered.getPixels().getWidth() + "x" + registered.getPixels().getHeight();
        print("blit %s (%s) at %d,%d size %dx%d from %.0f,%.0f %dx%d of %dx%d", texture, size, x, y, width, height,
            u, v, regionWidth, regionHeight, textureWidth, textureHeight);
    }

    /**
     * The font and the shadow flag are ignored here, whereas the game draws a shadow when asked.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        print("text \"%s\" at %d,%d #%08X", text, x, y, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.text(), x, y, color, shadow);
    }

    /**
     * Only items pass through the pose here; the other calls print raw coordinates, while the game
     * applies the pose to all drawing.
     */
    public void item(ItemStack stack, int x, int y) {
        Vector2f corner = pose.transformPosition(x, y, new Vector2f());
        print("item %s at %.1f,%.1f size %.1f", BuiltInRegistries.ITEM.getKey(stack.getItem()), corner.x, corner.y,
            16 * pose.m00);
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        print("tooltip \"%s\" at %d,%d", text.getString(), x, y);
    }

    public void enableScissor(int left, int top, int right, int bottom) {
        print("scissor %d,%d %d,%d", left, top, right, bottom);
    }

    public void disableScissor() {
        print("scissor off");
    }

    private void print(String format, Object... args) {
        out.println("  " + String.format(Locale.ROOT, format, args));
    }
}

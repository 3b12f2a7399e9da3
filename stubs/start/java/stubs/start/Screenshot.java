/*
 * Paints a laid-out view tree to a PNG with Java2D: draw walks it depth-first, places each child
 * at its left and top minus the parent's scroll, clips it to its parent, and paints background,
 * text or image.
 */
package stubs.start;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for a device screenshot. Robolectric's native graphics, which would draw the real pixels,
 * has no build for Linux on Arm, so this paints the laid-out view tree with Java2D: backgrounds in
 * their colours, texts in their colours and sizes, images as outlined boxes.
 */
public final class Screenshot {
    private Screenshot() {
    }

    /** Paints the laid-out view and everything in it to a PNG file. */
    public static File write(View root, File file) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        draw(root, g, 0, 0);
        g.dispose();
        File folder = file.getAbsoluteFile().getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void draw(View view, Graphics2D g, int x, int y) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (view.getVisibility() != View.VISIBLE || width <= 0 || height <= 0) {
            return;
        }
        Shape clip = g.getClip();
        g.clipRect(x, y, width, height);
        fill(view.getBackground(), g, x, y, width, height);
        if (view instanceof TextView) {
            text((TextView) view, g, x, y);
        } else if (view instanceof ImageView) {
            image((ImageView) view, g, x, y);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                draw(child, g, x + child.getLeft() - view.getScrollX(), y + child.getTop() - view.getScrollY());
            }
        }
        g.setClip(clip);
    }

    private static void fill(Drawable drawable, Graphics2D g, int x, int y, int width, int height) {
        Integer color = null;
        if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
        } else if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            color = ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        if (color != null) {
            g.setColor(new Color(color, true));
            g.fillRect(x, y, width, height);
        }
    }

    private static void text(TextView view, Graphics2D g, int x, int y) {
        String text = view.getText() == null ? "" : view.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        boolean bold = view.getTypeface() != null && view.getTypeface().isBold();
        g.setFont(new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, Math.round(view.getTextSize())));
        g.setColor(new Color(view.getCurrentTextColor(), true));
        FontMetrics metrics = g.getFontMetrics();
        int left = x + view.getPaddingLeft();
        int room = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int horizontal = view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left += Math.max(0, (room - metrics.stringWidth(text)) / 2);
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            left += Math.max(0, room - metrics.stringWidth(text));
        }
        // Unlike Android's TextView, this draws the text on one line with no wrapping or ellipsis
        // and ignores vertical gravity.
        g.drawString(text, left, y + view.getPaddingTop() + metrics.getAscent());
    }

    private static void image(ImageView view, Graphics2D g, int x, int y) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return;
        }
        if (drawable instanceof ColorDrawable) {
            fill(drawable, g, x, y, view.getWidth(), view.getHeight());
            return;
        }
        // Where Android would draw the drawable's picture, this draws only a rounded outline inset
        // by a fifth of the smaller side.
        int inset = Math.min(view.getWidth(), view.getHeight()) / 5;
        g.setColor(new Color(0xB3FFFFFF, true));
        g.setStroke(new BasicStroke(2f));
        g.drawRoundRect(x + inset, y + inset, view.getWidth() - 2 * inset, view.getHeight() - 2 * inset, inset, inset);
    }
}

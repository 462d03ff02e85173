package no.torteno.sea2data.guibase.utils;

import java.awt.Color;

public class ColorUtil {

    /**
     * Moves each colour component the given fraction of the way towards white. For example, 200
     * lightened by 0.1 gives 205. The alpha value is kept.
     */
    public static Color lighter(Color c, double fraction) {
        int r = (int) Math.round(c.getRed() + (255 - c.getRed()) * fraction);
        int g = (int) Math.round(c.getGreen() + (255 - c.getGreen()) * fraction);
        int b = (int) Math.round(c.getBlue() + (255 - c.getBlue()) * fraction);
        // A fraction above 1 would push a component past 255, so each is capped there.
        return new Color(Math.min(255, r), Math.min(255, g), Math.min(255, b), c.getAlpha());
    }
}

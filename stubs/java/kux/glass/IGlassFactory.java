/*
 * Stand-in for the glass factory type of DockingFrames' glass extension, which Maven Central does
 * not serve. Only the parameter class that the project uses is here.
 */
package kux.glass;

import java.awt.Color;

public interface IGlassFactory {

    /**
     * The colours of a glass tab, from top to bottom: super light, center, boundary. The numbers
     * shape the glass in the original renderer; this stand-in paints from the colours alone.
     */
    class SGlassParameter {

        public Color colorCenter;
        public Color colorSuperLight;
        public Color colorBoundary;

        public SGlassParameter(double d1, double d2, double d3, double d4, double d5, double d6,
                Color center, Color superLight, Color boundary, double d7, double d8, double d9, double d10) {
            colorCenter = center;
            colorSuperLight = superLight;
            colorBoundary = boundary;
        }
    }
}
